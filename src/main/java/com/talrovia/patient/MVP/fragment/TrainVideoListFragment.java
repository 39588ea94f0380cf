/*
 * Lists training items held in a TrainVideoViewModel shared with the host activity, and turns taps
 * into playback requests on that view model. Item taps first require login, then a VIP check
 * answered by a TrainVideoActivity host, and locked items only show a toast. A video item
 * publishes both playVideoModel and playMusicModel, a music item only playMusicModel, and a tap on
 * the test view opens CbtiQuestionActivity. The list comes from the view model's listModels, so
 * initHttpData makes no request.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.CbtiQuestionActivity;
import com.talrovia.patient.MVP.viewmodel.TrainVideoViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.TrainVideoActivity;
import com.talrovia.patient.adapter.recyclerview.VideoListAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.VideoMainModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.bboylin.universialtoast.UniversalToast;

public class TrainVideoListFragment extends BaseFragment {
    @BindView(R.id.video_rcy)
    RecyclerView videoRcy;
    private VideoListAdapter videoListAdapter;
    private String type;
    private TrainVideoViewModel viewModel;
    private StatisticsHttpUtils utils;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_train_video_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(false);
    }

    /**
     * initView reads the type back from the arguments, so the fragment should be created through
     * this factory.
     */
    public static TrainVideoListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        TrainVideoListFragment fragment = new TrainVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        utils = new StatisticsHttpUtils();
        Bundle arguments = getArguments();
        type = arguments.getString("type");
        initData();
        initRcy();
    }

    private void initData() {
        // Scoped to the activity, so this fragment and the other screens of the same host share
        // one view model instance.
        viewModel = ViewModelProviders.of(getActivity()).get(TrainVideoViewModel.class);
        // The observer uses videoListAdapter, which initRcy assigns just after; LiveData only
        // delivers to an observer whose owner is at least started. Null lists are skipped, leaving
        // the shown list as it is.
        viewModel.listModels.observe(this, new Observer<List<VideoMainModel.ListsBean>>() {
            @Override
            public void onChanged(List<VideoMainModel.ListsBean> listsBeans) {
                if (null != listsBeans) {
                    videoListAdapter.setList(listsBeans);
                }
            }
        });
    }

    private void initRcy() {
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        videoRcy.setLayoutManager(manager);
        videoListAdapter = new VideoListAdapter(getFragmentContext());
        videoRcy.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoMainModel.ListsBean listsBeans) {
                // A logged-out user is sent to login and the tap ends there.
                if ("N".equals(App.getUserData().getIslogin())) {
                    LoginUtil.login(getActivity(), "44", false);
                    return;
                }

                // Stays false unless the host is a TrainVideoActivity whose isVipWhenItemClick
                // returns true; otherwise the tap is dropped.
                boolean isVipShow = false;
                if (getActivity() instanceof TrainVideoActivity) {
                    isVipShow = ((TrainVideoActivity) getActivity()).isVipWhenItemClick();
                }
                if (!isVipShow) return;

                if ("Y".equals(listsBeans.locked)) {
                    // 拦截并toast展示
                    String tips = TextUtils.isEmpty(listsBeans.tips) ? "暂未开启" : listsBeans.tips;
                    UniversalToast.makeText(getFragmentContext(),
                            tips,
                            Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                } else {
                    // Items whose type is neither video nor music do nothing.
                    if (listsBeans.type.equals("video")) {
                        Map map = new HashMap<>();
                        map.put("dataid", listsBeans.did);
                        if (utils != null) {
                            utils.Event(getFragmentContext(), "video", map);
                        }
                        // A video publishes the item itself plus a BuyMusicModel carrying its
                        // playurl and vname; this fragment only publishes these values and opens
                        // no player itself.
                        viewModel.playVideoModel.setValue(listsBeans);
                        BuyMusicModel buyMusicModel = new BuyMusicModel();
                        buyMusicModel.url = listsBeans.playurl;
                        buyMusicModel.title = listsBeans.vname;
                        viewModel.playMusicModel.setValue(buyMusicModel);
                    } else if (listsBeans.type.equals("music")) {
                        Map map = new HashMap<>();
                        map.put("dataid", listsBeans.did);
                        if (utils != null) {
                            utils.Event(getFragmentContext(), "audio", map);
                        }
                        BuyMusicModel buyMusicModel = new BuyMusicModel();
                        // A music item carries only its did as text and its major_type, with no
                        // url or title.
                        buyMusicModel.did = listsBeans.did + "";
                        buyMusicModel.major_type = listsBeans.major_type;
                        viewModel.playMusicModel.setValue(buyMusicModel);
                    }
                }
            }

            @Override
            public void onViewClick(View view, VideoMainModel.ListsBean bean) {
                // Only the tv_test view is handled; a locked item toasts and stops instead of
                // opening the question screen.
                if (view.getId() == R.id.tv_test) {
                    if ("Y".equals(bean.locked)) {
                        UniversalToast.makeText(getFragmentContext(),
                                "暂未开启",
                                Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CbtiQuestionActivity.class);
                    // did is passed as text and the item's type as tcode.
                    intent.putExtra("videoId", bean.did + "");
                    intent.putExtra("tcode", bean.type);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Left empty because the list arrives through listModels.
     */
    @Override
    protected void initHttpData() {

    }
}
