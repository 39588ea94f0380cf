/*
 * Second guide step, with no bound fields: the confirm button and the left step view are forwarded
 * to the host through CallBack. The callback is obtained in onAttach when the host implements it
 * and cleared in onDetach.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;

public class SleepBedGuide2Fragment extends BaseFragment {
    /**
     * Holds the host only between onAttach and onDetach, and only if the host implements CallBack.
     */
    private CallBack callBack;

    @Override
    protected void initView(View parentView) {
        hideTitleBar();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CallBack) {
            callBack = (CallBack) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callBack = null;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_bed_guide2;
    }

    /**
     * Each id maps to one CallBack method; other ids are ignored.
     */
    @OnClick({R.id.guide2_btn_confirm, R.id.step_tv_left})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.guide2_btn_confirm:
                callBack.onConfirm2Click();
                break;
            case R.id.step_tv_left:
                callBack.onPreviousClick();
                break;
        }
    }

    public interface CallBack {
        void onConfirm2Click();

        void onPreviousClick();
    }
}
