/*
 * Shows a horizontal list of episodes for the video detail screen. It is created through
 * newInstance, which stores type in the arguments, and initView reads it back. initHttpData sends
 * no request, so the list stays empty until the presenter calls getVideoListsSuccess. Tapping an
 * episode records a statistics event when utils is set, then asks the presenter to load that
 * video. Of the VideoDetailView callbacks, only getVideoListsSuccess does anything; the rest are
 * empty.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.model.VideoCommentListsModel;
import com.talrovia.patient.MVP.presenter.VideoDetailPresenter;
import com.talrovia.patient.MVP.presenter.VideoDetailPresenterImpl;
import com.talrovia.patient.MVP.view.VideoDetailView;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepClassVideoJiAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.SleepClassDoctorModel;
import com.talrovia.patient.model.SleepClassVideoInfoModel;
import com.talrovia.patient.model.SleepClassVideoJiModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.SpaceItemHDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListFragment extends BaseFragment implements VideoDetailView {


    private StatisticsHttpUtils utils;

    @BindView(R.id.video_rcy)
    RecyclerView videoDetailVideoXuanjiRcy;

    /**
     * Read from the arguments in initView and sent with each episode request.
     */
    private String type;
    private String doctorid = "";
    private String videoid = "";
    private String videoType;

    private List<SleepClassVideoJiModel> videoClassmodels;
    private SleepClassVideoJiAdapter videoClassAdapter;
    private VideoDetailPresenter videoDetailPresenter;


    @Override
    public void onAttach(Context context) {
        // Runs before initView, so the silent-error setting is already in place before any request
        // this fragment triggers.
        super.onAttach(context);

        //添加该行代表这是静默请求接口，请求失败不会影响用户继续使用APP
        setUnifyHttpError(false);
    }

    /**
     * The only path that sets the "type" argument. A fragment built with the plain constructor has
     * null arguments, and initView would throw when it reads them.
     */
    public static VideoListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_train_video_list;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        type = getArguments().getString("type");
        videoDetailPresenter = new VideoDetailPresenterImpl(this);
        initClassRecyclerView();
    }

    @Override
    protected void initHttpData() {

    }

    private void initClassRecyclerView() {
        // Lays the episodes out left to right, not reversed, with a fixed my13dp gap added between
        // items by the decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        videoDetailVideoXuanjiRcy.setLayoutManager(layoutManager);
        videoDetailVideoXuanjiRcy.addItemDecoration(new SpaceItemHDecoration(getResources().getDimensionPixelOffset(R.dimen.my13dp)));
        videoClassmodels = new ArrayList<>();
        videoClassAdapter = new SleepClassVideoJiAdapter(videoClassmodels, getActivity());
        videoDetailVideoXuanjiRcy.setAdapter(videoClassAdapter);
        videoClassAdapter.setOnItemClickListener(new SleepClassVideoJiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap sends an empty doctor id, the tapped episode's video id and the
                // fragment's type.
                doctorid = "";
                videoid = videoClassmodels.get(position).videoid;
                Map<String, String> param = new HashMap<>();
                param.put("dataid", videoid);
                // The statistics event is sent only when utils has been set; otherwise the tap
                // still loads the video.
                if (utils != null)
                    utils.Event(getActivity(), "school", param);
                // The cast throws ClassCastException if this fragment is hosted by anything other
                // than VideoDetailActivity.
                videoDetailPresenter.requestHttpData((VideoDetailActivity) getActivity(), videoid, doctorid, type);
            }
        });
    }


    @Override
    public void getVideoInfoSuccess(SleepClassVideoInfoModel model) {

    }

    @Override
    public void getVideoListsSuccess(List<SleepClassVideoJiModel> models) {

        // Refilled in place because the adapter holds this same list object.
        videoClassmodels.clear();
        videoClassmodels.addAll(models);
        videoClassAdapter.notifyDataSetChanged();
    }

    private void setPlayListData(List<SleepClassVideoJiModel> videoClassmodels) {
    }

    @Override
    public void videoGoodSuccess(String message) {

    }

    @Override
    public void getGoodListSuccess(List<String> list) {

    }

    @Override
    public void getDoctorInfoSuccess(SleepClassDoctorModel model) {

    }

    @Override
    public void getDoctorInfoFailed() {

    }

    @Override
    public void getCommentlistsSuccess(VideoCommentListsModel models) {
    }

    @Override
    public void onCommentSuccess(String message) {

    }

    @Override
    public void onDeleteCommentSuccess(String id, int size, boolean fromHeader) {

    }

    @Override
    public void goToBuy(PaymentData paymentData) {

    }

    @Override
    public void onNoLogin() {

    }
}
