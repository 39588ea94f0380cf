/*
 * Starts EvaluateNewActivity, passing evaids and isFromLogin as string extras under those same
 * keys; ctx should be an Activity, since no new-task flag is set.
 */
package com.talrovia.patient.utils.db;

import android.content.Context;
import android.content.Intent;

import com.talrovia.patient.MVP.activity.EvaluateNewActivity;

public class EvaluateUtil{
    public static void startEvaluate(Context ctx,String evaids,String isFromLogin){
        Intent intent = new Intent(ctx, EvaluateNewActivity.class);
        intent.putExtra("isFromLogin",isFromLogin);
        intent.putExtra("evaids",evaids);
        ctx.startActivity(intent);
    }
}
