/*
 * Screen for the expert classroom: it sets the title, paints the status bar and title bar light
 * grey, and places a SchoolFragment in the container view, which supplies all of the content.
 */
package com.talrovia.patient.activity;

import android.graphics.Color;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.fragment.SchoolFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SchoolNewAdapter;

/**
 * 专家课堂
 */
public class ZJKTActivity extends BaseActivity {
    private SchoolNewAdapter adapter;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected void initHttpData() {
    }


    @Override
    protected void initView() {
        setMyTitle("专家课堂");
        setStatueBarColor("#F7F8FA");
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#F7F8FA"));

        FragmentManager fragmentManager = getSupportFragmentManager();//获取管理类
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();//获取事务
        // replace removes any fragment already in R.id.container before adding the new one; commit
        // schedules the change rather than running it at once.
        fragmentTransaction.replace(R.id.container, SchoolFragment.newInstance());//对事务进行操作
        fragmentTransaction.commit();//提交事务

    }


}
