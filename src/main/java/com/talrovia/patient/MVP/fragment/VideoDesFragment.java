/*
 * Shows a fixed video description layout with the title bar hidden; the factory stores a type
 * argument, and initHttpData has an empty body.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;

public class VideoDesFragment extends BaseFragment {
    public static VideoDesFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        VideoDesFragment fragment = new VideoDesFragment();
        // The arguments are set before the fragment is returned, so type can be read from them
        // once the fragment is attached.
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_video_des;
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
    }

    @Override
    protected void initHttpData() {


    }
}
