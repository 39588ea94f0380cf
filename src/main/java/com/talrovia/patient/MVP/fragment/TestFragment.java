/*
 * A bare fragment that supplies fragment_main4 as its content layout and adds no view setup or
 * data loading.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;

public class TestFragment extends BaseFragment {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main4;
    }
}
