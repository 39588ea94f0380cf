/*
 * Lists SharedPreferences error messages stored through UserSPUtil. The total is read from
 * "sp_error_total_count", and message i is read from "sp_error_msg" plus i. A positive count shows
 * a horizontal, snapping RecyclerView of those messages; zero shows the no-data view instead.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SpErrorAdapter;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.view.Version4NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * SharePreference报错信息
 */

public class SpErrorActivity extends BaseActivity{

@BindView(R.id.rcy_sp_error)
RecyclerView rcySpError;
@BindView(R.id.no_data)
Version4NoDataView noData;

@Override
protected int getContentLayoutRes(){
return R.layout.activity_sp_error;
        }

@Override
protected void initHttpData(){

        }

@Override
protected void initView(){
        setMyTitle("error");
        // A missing count defaults to 0, which leads to the empty state.
        int count=UserSPUtil.getInt("sp_error_total_count",0);
        // The list and the empty view are toggled together so only one of them is ever visible.
        if(count>0){
        noData.setVisibility(View.GONE);
        rcySpError.setVisibility(View.VISIBLE);
        initRecyclerview(count);
        }else{
        rcySpError.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
        }
        }

private void initRecyclerview(int count){
        List<String> msg_list=new ArrayList<String>();
        // With a count of 3, the keys read are sp_error_msg0, sp_error_msg1 and sp_error_msg2, in
        // that order.
        for(int i=0;i<count;i++){
        String msg=UserSPUtil.getString("sp_error_msg"+i);
        msg_list.add(msg);
        }

        LinearLayoutManager manager=new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        rcySpError.setLayoutManager(manager);
        SpErrorAdapter spErrorAdapter=new SpErrorAdapter(msg_list,this);
        rcySpError.setAdapter(spErrorAdapter);
        // After a fling, the snap helper settles the list with the nearest message centred, one
        // message per stop.
        LinearSnapHelper linearSnapHelper=new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rcySpError);
        }

        }
