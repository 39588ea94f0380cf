/*
 * Activity that shows the community feed. initView sets the title bar and swaps a new
 * TopicFragment into the community_frame container. The activity loads no data of its own.
 */
package com.talrovia.patient.activity;

import com.talrovia.patient.MVP.fragment.TopicFragment;
import com.talrovia.patient.R;

/**
 * 社区: hosts the community feed (TopicFragment) below a title bar, as the community task opens
 * it.
 */
public class CommunityActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView() {
        setBackgroundWhite();
        setMyTitle("社区");
        // replace rather than add, so the container never holds more than the one fragment
        // committed here.
        getSupportFragmentManager().beginTransaction().replace(R.id.community_frame, new TopicFragment()).commit();
    }

    @Override
    protected void initHttpData() {

    }
}
