/*
 * Shows a list of videos filtered by a chosen type, with pull-to-refresh, a pop-up type picker, an
 * empty view and a network-error view with a retry button. initView creates the presenter and sets
 * up both lists. initHttpData hands the first load to the presenter, which reports back through
 * the VideoFragmentView callbacks below. The field type is the shared state: the type picker sets
 * it, and pull-to-refresh and retry reuse it. setData and onRequestFailed decide which of the
 * list, empty view and error view is visible, and both also close the type panel.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.model.VideoFragmentModel;
import com.talrovia.patient.MVP.model.VideoTypeModel;
import com.talrovia.patient.MVP.presenter.VideoFragmentPresenter;
import com.talrovia.patient.MVP.presenter.VideoFragmentPresenterImpl;
import com.talrovia.patient.MVP.view.VideoFragmentView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.VideoFragmentAdapter;
import com.talrovia.patient.adapter.recyclerview.VideoTypeAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements VideoFragmentView {

    @BindView(R.id.ll_choose_type)
    LinearLayout llChooseType;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewVideo;

    @BindView(R.id.rcy_choose_type)
    RecyclerView rcyChooseType;

    @BindView(R.id.ll_change_video_type)
    LinearLayout llChangeVideoType;

    @BindView(R.id.video_trefresh)
    TwinklingRefreshLayout videoTrefresh;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    @BindView(R.id.view_net_error)
    LinearLayout viewNetError;

    @BindView(R.id.tv_net_error_msg)
    TextView tvNetErrorMsg;
    @BindView(R.id.img_net_error_circle)
    ImageView imgNetErrorCircle;

    @BindView(R.id.tv_net_error_loading_msg)
    TextView tvNetErrorLoadingMsg;

    @BindView(R.id.tv_no_data_click)
    TextView tvNoDataClick;

    /**
     * Starts empty, which matches the initial label "全部". A refresh before any type is picked
     * sends "" to the presenter.
     */
    private String type = "";

    private VideoFragmentPresenter videoFragmentPresenter;

    private VideoFragmentAdapter contentAdapter;
    private VideoTypeAdapter typeAdapter;

    /**
     * The adapters are given these list objects, so they are only cleared and refilled, never
     * reassigned. Reassigning them would leave the adapters drawing the old list.
     */
    private List<VideoFragmentModel> modelList=new ArrayList<>();
    private List<VideoTypeModel> typeList=new ArrayList<>();

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Must exist before initHttpData runs and before any refresh, retry or type-tap listener
        // fires, since each of them calls it.
        videoFragmentPresenter=new VideoFragmentPresenterImpl(this);
        tvTypeName.setText("全部");
        initPullToRefresh();
        initRecyclerView();
        initTypeRecyclerviewList();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initHttpData() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity; the
        // listeners below make the same cast.
        videoFragmentPresenter.initHttpData((BaseActivity) getActivity());
    }

    /**
     * 下拉刷新、上拉加载
     */
    private void initPullToRefresh(){
        LoadingView loadingView = new LoadingView(getFragmentContext());
        //设置布局样式
        videoTrefresh.setBottomView(loadingView);
        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(getFragmentContext(),null,0);
        videoTrefresh.setHeaderView(headerView);
        //设置滑动为源生滑动，而不是过度滑动
        videoTrefresh.setEnableOverScroll(false);
        // With load-more off and onLoadMore empty, only a pull-down sends a request; there is no
        // paging.
        videoTrefresh.setEnableLoadmore(false);
        //设置刷新时悬浮，而不是回弹
        videoTrefresh.setFloatRefresh(true);
        //下拉的最小高度
        videoTrefresh.setHeaderHeight(70f);
        //下拉的最大高度
        videoTrefresh.setMaxHeadHeight(150f);
        //设置刷新的监听器
        videoTrefresh.setTargetView(recyclerViewVideo);
        videoTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reloads the currently selected type; onRequestFinish later closes the header.
                videoFragmentPresenter.getVideoHttpData((BaseActivity) getActivity(), type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getFragmentContext());
        contentAdapter=new VideoFragmentAdapter(modelList,getFragmentContext());
        contentAdapter.setOnItemClickListener(new VideoFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), VideoDetailActivity.class);
                intent.putExtra("key","1");
                intent.putExtra("doctorid",modelList.get(position).doctorid);
                intent.putExtra("type",modelList.get(position).type);
                startActivity(intent);
            }
        });
        recyclerViewVideo.setLayoutManager(layoutManager);
        recyclerViewVideo.setAdapter(contentAdapter);
    }

    /**
     * 初始化视频科室RecyclerView
     */
    private void initTypeRecyclerviewList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext());
        rcyChooseType.setLayoutManager(layoutManager);
        typeAdapter = new VideoTypeAdapter(getFragmentContext(), typeList);
        typeAdapter.setOnItemClickListener(new VideoTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String typename=typeList.get(position).name;
                // The placeholder row added by getVideoTypeSuccess and getVideoTypeFailed has this
                // name and an empty type. Tapping it only closes the panel, leaving type and the
                // label unchanged and sending no request.
                if(!TextUtils.isEmpty(typename)&&typename.equals("暂无数据")){
                    llChangeVideoType.setVisibility(View.GONE);
                    return;
                }

                tvTypeName.setText(typename);
                llChangeVideoType.setVisibility(View.GONE);

                // Stored before the request so later pull-to-refresh and retry ask for the same
                // type.
                type=typeList.get(position).type;
                videoFragmentPresenter.getVideoHttpData((BaseActivity) getActivity(),type);
            }
        });
        rcyChooseType.setAdapter(typeAdapter);
    }

    /**
     * ll_choose_type opens the type panel, tapping ll_change_video_type closes it, and
     * tv_no_data_click runs a retry.
     */
    @OnClick({R.id.ll_choose_type,R.id.ll_change_video_type,R.id.tv_no_data_click})
    void onViewClick(View view) {
        switch (view.getId()){
            case R.id.ll_choose_type:
                llChangeVideoType.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_change_video_type:
                llChangeVideoType.setVisibility(View.GONE);
                break;
            case R.id.tv_no_data_click:
                refreshView();
                break;
        }
    }

    @Override
    public void onRequestFinish() {
        // Closes the refresh header 800 ms after the request ends. The null check covers the
        // fragment being unbound during that delay, because unbind sets the bound fields to null.
        // new Handler() uses the calling thread's looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(videoTrefresh!=null){
                    videoTrefresh.finishRefreshing();
                }
            }
        },800);
    }

    @Override
    public void setAllViewData(List<VideoFragmentModel> models) {
        // Results for all videos and for one type go through the same setData path.
        setData(models);
    }

    @Override
    public void setTypeViewData(List<VideoFragmentModel> models) {
        setData(models);
    }

    @Override
    public void onRequestFailed() {
        // resetView stops any retry spinner after its delay; then only the error view is left
        // showing.
        resetView();
        llNoData.setVisibility(View.GONE);
        videoTrefresh.setVisibility(View.GONE);
        llChangeVideoType.setVisibility(View.GONE);
        viewNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getVideoTypeSuccess(List<VideoTypeModel> models) {
        typeList.clear();
        // When no types come back, one placeholder row is shown instead of an empty panel.
        // getVideoTypeFailed does the same on failure.
        if(CommentUtil.isEmpty(models)){
            VideoTypeModel noVideoType=new VideoTypeModel("暂无数据","");
            typeList.add(noVideoType);
        }else{
            typeList.addAll(models);
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getVideoTypeFailed() {
        typeList.clear();
        VideoTypeModel noVideoType=new VideoTypeModel("暂无数据","");
        typeList.add(noVideoType);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list contents, then picks the view. Example: 0 models shows llNoData and hides
     * the list; 3 models shows the list and hides llNoData. Either way the type panel and error
     * view are hidden. resetView is called first so a retry spinner started by refreshView is
     * stopped.
     */
    private void setData(List<VideoFragmentModel> models){
        resetView();

        modelList.clear();
        modelList.addAll(models);
        contentAdapter.notifyDataSetChanged();

        if(CommentUtil.isEmpty(modelList)){
            llNoData.setVisibility(View.VISIBLE);
            videoTrefresh.setVisibility(View.GONE);
            llChangeVideoType.setVisibility(View.GONE);
            viewNetError.setVisibility(View.GONE);
        }else{
            videoTrefresh.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            llChangeVideoType.setVisibility(View.GONE);
            viewNetError.setVisibility(View.GONE);
        }
    }

    private void resetView(){
        // Undoes refreshView after 800 ms: stops the rotation, hides the loading text and circle,
        // and shows the error message and retry text again. The null check covers views cleared by
        // unbind during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tvNoDataClick==null||tvNetErrorMsg==null||tvNetErrorLoadingMsg==null||imgNetErrorCircle==null)return;
                imgNetErrorCircle.clearAnimation();
                tvNetErrorLoadingMsg.setVisibility(View.GONE);
                imgNetErrorCircle.setVisibility(View.GONE);
                tvNoDataClick.setVisibility(View.VISIBLE);
                tvNetErrorMsg.setVisibility(View.VISIBLE);
            }
        },800);
    }

    /**
     * Puts the error view into its loading state, then asks again for both the videos of the
     * current type and the type list. The reply reaches setData or onRequestFailed, and both call
     * resetView to restore the retry state.
     */
    private void refreshView(){
        if(tvNoDataClick==null||tvNetErrorMsg==null||tvNetErrorLoadingMsg==null||imgNetErrorCircle==null)return;
        tvNetErrorMsg.setVisibility(View.GONE);
        tvNoDataClick.setVisibility(View.GONE);
        tvNetErrorLoadingMsg.setVisibility(View.VISIBLE);
        imgNetErrorCircle.setVisibility(View.VISIBLE);
        Animation refreshAnim = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
        // A linear interpolator keeps the loading circle spinning at a constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);
        if (refreshAnim != null) {
            imgNetErrorCircle.startAnimation(refreshAnim);
        }
        videoFragmentPresenter.getVideoHttpData((BaseActivity) getActivity(), type);
        videoFragmentPresenter.getVideoTypeData((BaseActivity) getActivity());
    }

}
