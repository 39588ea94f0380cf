/*
 * Retries a pending upload of evaluation answers kept in user preferences. The stored answers and
 * their newcode value are posted together, and both keys are emptied only when the server accepts
 * them, so a rejected or unanswered call leaves them for a later retry.
 */
package com.talrovia.patient.utils.CacheUtils;

import android.content.Context;
import android.text.TextUtils;

import com.talrovia.patient.model.EvaluateBackResult;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class EvaluateResultCacheUtils {
    /**
     * Re-sends cached evaluation answers, if any. A reply with code 200 clears the cache; on any
     * other code or failure it stays for the next call.
     */
    public static void initLocalEvaluateResult(Context context) {
        // TextUtils.isEmpty counts null and "" alike, so a key that was never written and a key
        // emptied by onSucceed both skip the request.
        String local = UserSPUtil.getString("evaluate_result");
        final String newCode = UserSPUtil.getString("evaluate_result-newcode");
        if (!TextUtils.isEmpty(local)) {
            HttpUtils utils = new HttpUtils(context);
            Map<String, String> map = new HashMap<>();
            map.put("answers", local);
            map.put("newcode", newCode);
            // Registers EvaluateBackResult as the parsed reply type, matching the Callback type
            // parameter that onSucceed receives.
            utils.setFastParseJsonType(1, EvaluateBackResult.class);
            utils.request("https://www.sleepclinic.example:8080/patient/Evaluation/addUserAnswerAndCalculateBaseScore", map, new Callback<EvaluateBackResult>() {

                @Override
                public void onSucceed(String url, String code, EvaluateBackResult result) {
                    // Both keys are reset together so the stored answers and newcode stay paired.
                    if ("200".equals(code)) {
                        UserSPUtil.put("evaluate_result", "");
                        UserSPUtil.put("evaluate_result-newcode", "");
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
}
