/*
 * Screen for the user's comments that only hosts a CommentMessageFragment. The fragment goes into
 * the container view of the reused activity_sleep_report layout, and the activity fetches no data
 * itself.
 */
package com.talrovia.patient.activity;

import androidx.fragment.app.FragmentTransaction;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.CommentMessageFragment;

public class CommentMessageActivity extends BaseActivity {
    @Override
    protected void initView() {
        setMyTitle("我的评论");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CommentMessageFragment commentMessageFragment = new CommentMessageFragment();
        // replace swaps out any fragment already in the container instead of stacking another one.
        transaction.replace(R.id.container, commentMessageFragment);
        transaction.commit();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_report;
    }

    @Override
    protected void initHttpData() {

    }
}
