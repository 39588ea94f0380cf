/*
 * Loads a list of members through VideoUserPresenter and shows them, or an empty-state view, in a
 * RecyclerView. initView builds the adapter over the shared list field, reads the isThreeVideo
 * flag from the launching intent, and opens AddUserActivity with the tapped bean. onResume asks
 * the presenter for data on every resume, and the presenter answers through onsuccess or onFailed.
 * onsuccess refills the same list that the adapter and the click handler read, and appends an
 * extra item flagged with setAdd(true) when the flag is set.
 */
package com.talrovia.patient.packagelv.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.videodoctor.AddUserActivity;
import com.talrovia.patient.packagelv.adapter.AdapterVideoUser;
import com.talrovia.patient.packagelv.entity.VideoUserBean;
import com.talrovia.patient.packagelv.mvpinterface.VideoUserInterface;
import com.talrovia.patient.packagelv.mvppresenter.VideoUserPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Function: 视频成员列表
 */
public class VideoUserListActivity extends BaseActivity implements VideoUserInterface{
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shared by the adapter, the item click handler and onsuccess; it is refilled in place rather
     * than replaced.
     */
    List<VideoUserBean> list=new ArrayList<>();
    AdapterVideoUser adapterVideoUser;
    @BindView(R.id.view_no_data)
    View view_nodata;
    VideoUserPresenter videoUserPresenter;
    /**
     * When true, onsuccess appends one extra bean with add set after the fetched members.
     */
    private boolean isThreeVideo;

    @Override
    protected void initView() {
        setMyTitle("成员列表");
        goneAllView();
        // onResume calls getdata on this presenter, so it must be created here before the first
        // resume.
        videoUserPresenter =  new VideoUserPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapterVideoUser=new AdapterVideoUser(R.layout.item_video_user, list, VideoUserListActivity.this);
        recycler.setAdapter(adapterVideoUser);
        // The extra defaults to false, so launches without it never get the appended item.
        isThreeVideo = getIntent().getBooleanExtra("isThreeVideo", false);
        adapterVideoUser.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the shared list, so the appended add item is passed on like
                // any member; putExtra needs VideoUserBean to be Serializable or Parcelable.
                VideoUserBean videoUserBean = list.get(i);
                Intent intent = new Intent();
                intent.putExtra("videoUserBean", videoUserBean);
                intent.setClass(VideoUserListActivity.this, AddUserActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddUserActivity, so the list is fetched
        // again each time.
        videoUserPresenter.getdata(this,null);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_tu_wen_consultation;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Override
    public void onsuccess(List<VideoUserBean> list) {
        showHaveDateView();
        // On a null or empty result the previous items stay in the list; only their visibility
        // changes, with the recycler hidden.
        if (list==null||list.size()==0){
            view_nodata.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else {
            this.list.clear();
            this.list.addAll(list);
            // For example, two fetched members give three rows, and the last row has add set to
            // true.
            if(isThreeVideo){
                VideoUserBean videoUserBean = new VideoUserBean();
                videoUserBean.setAdd(true);
                this.list.add(videoUserBean);
            }
            adapterVideoUser.setNewData(this.list);
            view_nodata.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailed() {
        // Only the base class's no-data state is shown; view_nodata and recycler keep their
        // current visibility.
        showNoDateView();
    }
}
