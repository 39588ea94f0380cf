/*
 * Holds per-member integer timestamps and a last sleep state flag in a private SharedPreferences
 * file. Per-member entries are keyed as the key name plus "_" plus memberId, e.g. "RemarkTime_7".
 */
package com.talrovia.patient.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存各个用户备注最大的时间
 *
 */
public class RemarkTimePreference {

	public final String RemarkTime = "RemarkTime";
	private String name = "RemarkTimePreference";// 保存的文件
	private SharedPreferences sp;
	private String LastSleepBegin="LastSleepBegin";

	public RemarkTimePreference(Context context) {
		super();
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 清除数据
	 */
	public void clearData() {
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	public int getInt(String key, int memberId) {
		return sp.getInt(key + "_" + memberId, 0);	
	}
	
	public boolean getLastSleepState() {
		// Defaults to true when nothing has been saved.
		return sp.getBoolean(LastSleepBegin, true);	
	}
	
	public void saveLastSleepState(boolean b) {
	    SharedPreferences.Editor edit = sp.edit();
	    edit.putBoolean(LastSleepBegin, b);
	    edit.commit();
	}

	public void setInt(String key, int time, int memberId) {
        // Writes the RemarkTime entry for memberId only when time is greater than getInt(key,
        // memberId); with 500 read back, 400 is ignored and 600 is stored.
        if (time > getInt(key, memberId)) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(RemarkTime + "_" + memberId, time);
            edit.commit();
        }
	}

}
