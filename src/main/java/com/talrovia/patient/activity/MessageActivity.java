/*
 * Message screen with two tabs, 通知 and 评论, each backed by a fragment in a custom view pager. It
 * hides the shared title bar and uses its own back icon instead.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;
import com.talrovia.patient.fragment.ActiveMessageFragment;
import com.talrovia.patient.fragment.CommentMessageFragment;
import com.talrovia.patient.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.rl_message_back)
    ImageView rlMessageBack;
    @BindView(R.id.tab_active_message)
    XTabLayout tabActiveMessage;
    @BindView(R.id.myviewpager)
    MyViewPager myViewPager;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void initHttpData() {


    }

    @Override
    protected void initView() {
        // The status bar is tinted to the screen background because the base title bar is hidden
        // and replaced by the layout's own header.
        setStatueBarColor("#F9F8F9");
        hideTitleBar();
        myViewPager.setNoScroll(false);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ActiveMessageFragment());
        fragments.add(new CommentMessageFragment());
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        myViewPager.setOffscreenPageLimit(2);
        List<String> pagerTitles = new ArrayList<>();
        pagerTitles.add("通知");
        pagerTitles.add("评论");
        // Fragments and titles are matched by index, so the two lists must stay the same length
        // and in the same order.
        XTabPagerAdapter adapter = new XTabPagerAdapter(getSupportFragmentManager(), this, fragments, pagerTitles);
        myViewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the adapter's titles and stays in step with the
        // pager's swipes.
        tabActiveMessage.setupWithViewPager(myViewPager);
    }


    /**
     * The back icon is the only bound click; the default branch ignores any other id.
     */
    @OnClick({R.id.rl_message_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message_back:
                removeActivity(this);
                break;
            default:
                break;
        }
    }
}
