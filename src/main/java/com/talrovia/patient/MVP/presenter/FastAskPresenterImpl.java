/*
 * Presenter for the quick consultation entry. initHttpData asks the FastAskViewModel to load data,
 * and gotoFastAsk opens the activity that matches the consultation step held in step, passing
 * busid along. The FastAskView is cast to Activity to build and start intents, so the view passed
 * in must be an Activity or a ClassCastException follows.
 */
package com.talrovia.patient.MVP.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talrovia.patient.MVP.view.FastAskView;
import com.talrovia.patient.MVP.viewmodel.FastAskViewModel;
import com.talrovia.patient.activity.NowCallDescActivity;
import com.talrovia.patient.activity.NowCallResultActivity;
import com.talrovia.patient.activity.NowCallWaitActivity;

public class FastAskPresenterImpl implements FastAskPresenter {

    private FastAskViewModel viewModel;
    private FastAskView view;
    private String step;//立即咨询步骤
    private String busid;

    public FastAskPresenterImpl(FastAskViewModel viewModel, FastAskView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initHttpData() {
        viewModel.getHttpData();
    }

    @Override
    public void gotoFastAsk() {
        // Navigation needs both values; if either is null or empty the call does nothing.
        if(TextUtils.isEmpty(step) ||TextUtils.isEmpty(busid)){
            return;
        }
        // Step "1" opens the description screen, "3" the waiting screen and "4" the result screen.
        // Step "2" and any other value start nothing. Each intent carries busid and the type
        // "tel".
        switch (step){
            case "1":
                Intent intent = new Intent((Activity) view, NowCallDescActivity.class);
                intent.putExtra("busid", busid);
                intent.putExtra("type","tel");
                ((Activity) view).startActivity(intent);
                break;
            case "2":
                break;
            case "3":
                Intent intent1 = new Intent((Activity) view, NowCallWaitActivity.class);
                intent1.putExtra("busid", busid);
                intent1.putExtra("type","tel");
                ((Activity) view).startActivity(intent1);
                break;
            case "4":
                Intent intent3 = new Intent((Activity) view, NowCallResultActivity.class);
                intent3.putExtra("busid", busid);
                intent3.putExtra("type","tel");
                ((Activity) view).startActivity(intent3);
                break;
            default:
                break;
        }
    }
}
