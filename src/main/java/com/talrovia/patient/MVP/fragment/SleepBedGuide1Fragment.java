/*
 * First guide step: taps on the confirm button or the right step view are forwarded to the hosting
 * activity through CallBack. The callback is taken from the context in onAttach only when it
 * implements CallBack, and it is dropped in onDetach.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;

public class SleepBedGuide1Fragment extends BaseFragment {
    @BindView(R.id.guide1_btn_confirm)
    Button btnConfirm;
    /**
     * Set only while attached to a host that implements CallBack.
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
        // Dropping the reference keeps a detached fragment from holding its former activity.
        callBack = null;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_bed_guide1;
    }

    /**
     * Each id maps to one CallBack method; other ids do nothing.
     */
    @OnClick({R.id.guide1_btn_confirm, R.id.step_tv_right})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.guide1_btn_confirm:
                callBack.onConfirm1Click();
                break;
            case R.id.step_tv_right:
                callBack.onJumpGuideClick();
                break;
        }
    }

    public interface CallBack {
        void onConfirm1Click();

        void onJumpGuideClick();
    }
}
