/*
 * Keeps the advice dictionary text and its version number in a private SharedPreferences file, and
 * fills the text from the bundled asset on first read. getComment calls ReadAssetAdvice.readAdvice
 * when the stored text is empty, which writes through setComment with version 0, and then reads
 * the entry again.
 */
package com.talrovia.patient.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrovia.patient.App.App;
import com.talrovia.patient.utils.LogUtil;

public class AdviceCommentDao {
    private final String Name = "AdviceCommentDao";// 保存的文件
    private SharedPreferences sharedP;
    private final String VersionName = "Version";



    public AdviceCommentDao() {
        sharedP = App.getInstance().getSharedPreferences(
                "AdviceCommentDao", Context.MODE_PRIVATE);
    }

    /**
     * 获取建议字典内容，为空时从预置文件初始化
     *@return 内容
     */
    public String getComment() {
        String content = sharedP.getString(Name, "");
        // Null and "" both count as empty; if the asset load also stores "", the second read still
        // returns "".
        if (TextUtils.isEmpty(content)){
            LogUtil.logTemp("    SharePrefrence里面的建议字典是空的，从预置内初始化");
            ReadAssetAdvice.readAdvice();
            content = sharedP.getString(Name, "");
        }
        return content;
    }

    /**
     * 获取当前的版本号
     * @return version
     */
    public int getVersion() {
        return sharedP.getInt(VersionName, 0);
    }

    /**
     * 设置文件内容  version
     */
    public void setComment(String comment,int version) {
        SharedPreferences.Editor editor = sharedP.edit();
        editor.putString(Name, comment);
        editor.putInt(VersionName, version);
        editor.commit();
    }

}
