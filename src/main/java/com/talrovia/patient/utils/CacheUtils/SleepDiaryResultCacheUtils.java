/*
 * Queues sleep diary entries in user preferences as one JSON array and uploads them later.
 * saveToLocal merges new entries into the stored array. initLocalSleepDiaryResult posts the whole
 * array as the diarydata field and empties the key once the server answers 200; any other outcome
 * leaves the queue for the next call.
 */
package com.talrovia.patient.utils.CacheUtils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.model.SleepDiaryResult;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepDiaryResultCacheUtils {
    public static void initLocalSleepDiaryResult(Context context) {
        String local = UserSPUtil.getString("sleep_diary_result");
        if (!TextUtils.isEmpty(local)) {
            HttpUtils utils = new HttpUtils(context);
            Map<String, String> map = new HashMap<>();
            map.put("diarydata", local);
            utils.request("https://www.sleepclinic.example:8080/patient/Sleepdiary/save", map, new Callback<String>() {

                @Override
                public void onSucceed(String url, String code, String result) {
                    if (code.equals("200")) {
                        UserSPUtil.put("sleep_diary_result", "");
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {

                }

                @Override
                public void onFinish(int what) {

                }

                @Override
                public void onStart(int what) {

                }
            });

        }
    }

    /**
     * Replaces at most one stored entry whose date equals the first new entry's date, then appends
     * all new entries. Example: stored [A on d1, B on d2] plus [C on d2] gives [A, C]. When the
     * store is non-empty, resultData must hold at least one entry because its first element is
     * read.
     */
    public static void saveToLocal(List<SleepDiaryResult> resultData) {
        String local = UserSPUtil.getString("sleep_diary_result");

        if (!TextUtils.isEmpty(local)) {
            List<SleepDiaryResult> localDiaryAnsw = JSONObject.parseArray(local, SleepDiaryResult.class);
            for (int i = 0; i < localDiaryAnsw.size(); i++) {
                if (localDiaryAnsw.get(i).getDate().equals(resultData.get(0).getDate())) {
                    localDiaryAnsw.remove(i);
                    break;
                }
            }

            localDiaryAnsw.addAll(resultData);
            UserSPUtil.put("sleep_diary_result", JSONObject.toJSONString(localDiaryAnsw));
        } else {
            UserSPUtil.put("sleep_diary_result", JSONObject.toJSONString(resultData));
        }


    }
}
