/*
 * Reads a list of image URL strings and a start index from the launching intent, gives the list to
 * MyImageAdapter on a HackyViewPager, and opens the pager at that index. A page listener then
 * keeps currentPosition equal to whichever page the user swipes to.
 */
package com.talrovia.patient.packagelv.look;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.packagelv.view.HackyViewPager;

import java.util.List;

public class Lookpic2Activity extends BaseActivity implements View.OnClickListener {
    HackyViewPager mViewPager;
    private int currentPosition;
    private List<String> Urls;
    private MyImageAdapter adapter;

    @Override protected void onCreate(final Bundle bundle) {

        super.onCreate(bundle);
    }

    @Override protected void initView() {
        mViewPager = (HackyViewPager)findViewById(R.id.view_pager_photo);
        Bundle bundle = getIntent().getExtras();
        getIntent();
        // If the "position" extra is missing, the pager starts on the first image (index 0).
        currentPosition = getIntent().getIntExtra("position", 0);
        // The list arrives as a Serializable extra under "list", and its order becomes the page
        // order.
        Urls=(List<String>)bundle.getSerializable("list");

        adapter = new MyImageAdapter(Urls, Lookpic2Activity.this);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the chosen page instead of animating through the pages
        // before it.
        mViewPager.setCurrentItem(currentPosition, false);
        //页面滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        });

    }

    @Override protected void initHttpData() {

    }

    @Override protected int getContentLayoutRes() {
        return R.layout.activity_lookpic2;
    }

    @Override public void onClick(View view) {

    }
}
