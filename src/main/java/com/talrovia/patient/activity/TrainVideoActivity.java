/*
 * Shows a course of training videos and plays them in a panel over the course header.
 * TrainVideoViewModel loads the course, and its data LiveData feeds setData, which builds the
 * header, the purchase banners, the tabbed fragments and videoList, the course's video items. Play
 * requests from the fragments come back through playVideoModel and are mapped to a position in
 * videoList, which drives playIndexVideo. The current position (index), the half-watched flag
 * (isFinish) and the played flag (flag) are shared by the play methods, their listeners, the
 * prev/next and close buttons, and onDestroy. Login and purchase clicks open other activities, and
 * EventBus payment or login events reload the course.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.fragment.TrainVideoDesFragment;
import com.talrovia.patient.MVP.fragment.TrainVideoListFragment;
import com.talrovia.patient.MVP.fragment.TrainVideoTipsFragment;
import com.talrovia.patient.MVP.viewmodel.TrainVideoViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;
import com.talrovia.patient.model.AwardToastModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.VideoMainModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.VideoUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.toast.AwardToast;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * initHttpData uses viewModel, so it only works after initView has run initData, which creates the
 * view model and its observers.
 */
public class TrainVideoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.video_viewpager)
    ViewPager videoViewpager;
    @BindView(R.id.video_tab_layout)
    XTabLayout videoTabLayout;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.video_main_img)
    ImageView videoMainImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.text_tv)
    TextView textTv;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.video_class)
    TextView videoClass;
    @BindView(R.id.train_video_play)
    RelativeLayout trainVideoPlay;
    @BindView(R.id.train_video_show)
    RelativeLayout trainVideoShow;
    @BindView(R.id.train_video_show_close_click)
    ImageView trainVideoShowCloseClick;
    @BindView(R.id.train_video_video)
    JCVideoPlayerStandard trainVideoVideo;
    @BindView(R.id.train_video_title)
    TextView trainVideoTitle;
    @BindView(R.id.img_vip_buy)
    Button img_vip_buy;
    @BindView(R.id.pywa_trainmusic_title)
    TextView pywa_trainmusic_title;
    @BindView(R.id.pywa_trainmusic_img)
    ImageView pywa_trainmusic_img;
    @BindView(R.id.pywa_trainmusic_status)
    ImageView pywa_trainmusic_status;
    @BindView(R.id.ll_buy_vip)
    RelativeLayout ll_buy_vip;
    @BindView(R.id.tv_buy_vip)
    TextView tv_buy_vip;
    @BindView(R.id.tv_buy_pro_vip)
    TextView tv_buy_pro_vip;
    @BindView(R.id.tv_viptip)
    TextView tv_viptip;
    @BindView(R.id.btn_buy_video)
    Button btn_buy_video;
    @BindView(R.id.ll_pro_vip)
    LinearLayout ll_pro_vip;
    @BindView(R.id.ll_train_video_vip)
    LinearLayout ll_train_video_vip;
    @BindView(R.id.train_music_show)
    RelativeLayout train_music_show;
    @BindView(R.id.head_layout)
    ConstraintLayout head_layout;
    private TrainVideoViewModel viewModel;
    /**
     * Holds the last model passed to setData; isVipWhenItemClick reads it, so it needs one
     * successful load first.
     */
    private VideoMainModel videoMainModel;
    /**
     * Built in initData and shown there; buyProVip shows the same dialog again while its request
     * runs.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Becomes true once any video has started; onDestroy and the completion handlers release the
     * players only when it is set.
     */
    private boolean flag = false;
    /**
     * Set after the current video's half-watched report, so its later progress ticks send nothing.
     */
    private boolean isFinish = false;
    /**
     * Built anew on each setData, because initViewPager rebuilds the fragment and title lists.
     */
    private XTabPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String type;
    /**
     * Only items whose type is "video". It is filled only when the user is a member (isvip "Y").
     * Its positions are the ones stored in index and passed to the player's list.
     */
    private ArrayList<VideoMainModel.ListsBean> videoList = new ArrayList<>();
    /**
     * Position in videoList of the video now playing. The prev/next buttons, the item clicks and
     * playVideoModel all move it before a play method runs.
     */
    private int index;
    /**
     * Did of the video to open automatically, from the "nowid" extra; setData plays it after
     * loading if a video with that did exists.
     */
    private String mainNowid;
    /**
     * From the "isTrain" extra; it selects the train pricing branch in setData and the
     * BuyVideoActivity route on the buy buttons.
     */
    public boolean isTrain;
    /**
     * When non-null, it is stopped, reset, released and nulled on pause, on close, on music close
     * and on video completion; the music status button pauses and resumes it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set when a play-end report comes back. The next setData then skips auto-play, and closing
     * the player reloads the course.
     */
    private boolean needRefresh = false;
    private StatisticsHttpUtils utils;
    /**
     * Tracks whether mMediaPlayer is playing so the status button knows which way to toggle and
     * which icon to show.
     */
    private boolean isplay = true;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_train_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reads the intent extras and sets up the player and the collapsing toolbar. initData runs
     * before the toolbar setup, so the loading dialog and observers exist before the base class
     * requests data.
     */
    @Override
    protected void initView() {
        setNeedUnify(false);
        utils = new StatisticsHttpUtils();
        Intent intent = getIntent();
        // Hides the player's own back image and title, because this screen shows the title in
        // trainVideoTitle and handles back through the toolbar.
        trainVideoVideo.goneBackImage(true);
        trainVideoVideo.setPlayStatu(false);
        trainVideoVideo.goneTitle();
        trainVideoVideo.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
            @Override
            public void onClickBack() {
                JCVideoPlayer.backPress();
            }
        });
        // Course type passed to every tab fragment and to the data request; "professor" also
        // selects the professor pricing branch.
        type = intent.getStringExtra("type");
        mainNowid = intent.getStringExtra("nowid");
        isTrain = intent.getBooleanExtra("isTrain", false);
        hideTitleBar();
        initData();
        collapsingToolbarLayout.setTitle("");
        ImmersionBar.with(this).titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_arrow_left_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fades the toolbar from clear to white as the header collapses, and swaps the back icon
        // once it is more than half collapsed.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();//AppBarLayout最大折叠高度
                // i is 0 only when the bar is fully expanded, so the lesson-count text shows only
                // in that state.
                videoClass.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                // i runs from 0 down to minus the scroll range. Example: range 600 and i = -450
                // give 0.75, alpha (int)(0.75*255) = 191, a black arrow and a visible divider.
                // With a range of 0, 0/0 gives NaN, which casts to alpha 0 and fails the 0.5 test.
                double percentage = Math.abs(i) * 1.0f / totalScrollRange;
                toolbar.setBackgroundColor(Color.argb((int) (percentage * 255), 255, 255, 255));
                if (percentage > 0.5) {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow_black);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_arrow_left_back);
                    divider.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the loading dialog and subscribes to three LiveData streams of the view model. The
     * loaded course goes to setData, a chosen list item starts playback, and a play-end report
     * marks the course for reload.
     */
    private void initData() {
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载...").create();
        loadingDialog.show();

        viewModel = ViewModelProviders.of(this).get(TrainVideoViewModel.class);
        viewModel.getData().observe(this, new Observer<VideoMainModel>() {
            @Override
            public void onChanged(VideoMainModel videoMainModel) {
                // Only FAILED and SUCCESS close the dialog; any other status leaves it showing
                // until one of them arrives.
                switch (viewModel.getStatus()) {
                    case FAILED:
                        loadingDialog.dismiss();
                        showNoDateView();
                        break;
                    case SUCCESS:
                        showHaveDateView();
                        loadingDialog.dismiss();
                        if (videoMainModel != null) {
                            setData(videoMainModel);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.playVideoModel.observe(this, new Observer<VideoMainModel.ListsBean>() {
            @Override
            public void onChanged(VideoMainModel.ListsBean listsBean) {
                if (listsBean != null) {
                    // indexOf finds the bean's position in videoList by equals, so the fragment
                    // must hand back an item from the same list that setData filled.
                    index = videoList.indexOf(listsBean);
                    playIndexVideo(index);
                }
            }
        });
        viewModel.sendPlayEnd.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The value itself is ignored; only the fact that a report went through matters.
                needRefresh = true;
            }
        });
    }

    /**
     * Rebuilds the tabs from scratch on each load. There is an optional intro tab, then schedule
     * (课表) and notes (心得); titleList must stay in the same order as fragmentList.
     */
    private void initViewPager(VideoMainModel videoMainModel) {
        fragmentList.clear();
        titleList.clear();
        TrainVideoDesFragment trainVideoDesFragment = new TrainVideoDesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        trainVideoDesFragment.setArguments(bundle);
        // The intro tab is added only when isshow is exactly "Y". That makes three pages, and the
        // schedule tab moves to position 1.
        if ("Y".equals(videoMainModel.isshow)) {
            titleList.add("介绍");
            fragmentList.add(trainVideoDesFragment);
        }
        fragmentList.add(TrainVideoListFragment.newInstance(type));
        fragmentList.add(TrainVideoTipsFragment.newInstance(type));
        titleList.add("课表");
        titleList.add("心得");

        pagerAdapter = new XTabPagerAdapter(getSupportFragmentManager(), TrainVideoActivity.this, fragmentList, titleList);
        // Keeps every page alive, so swiping never destroys and recreates a fragment.
        videoViewpager.setOffscreenPageLimit(fragmentList.size());
        videoViewpager.setAdapter(pagerAdapter);
        videoTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        videoTabLayout.setupWithViewPager(videoViewpager);
        videoTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                videoViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Opens on the schedule tab either way: page 1 when the intro tab exists, page 0
        // otherwise.
        if ("Y".equals(videoMainModel.isshow)) {
            videoViewpager.setCurrentItem(1);
        } else {
            videoViewpager.setCurrentItem(0);
        }


    }

    /**
     * 判断是否是会员
     *
     * @return true 是 false 否
     */
    public boolean isVipWhenItemClick() {
        // Only the exact string "N" counts as non-member and shows the buy banner; null or any
        // other isvip value returns true.
        if ("N".equals(videoMainModel.isvip)) {
            ll_buy_vip.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Applies a loaded course: the tabs, the cover, the pricing banners and the header text, the
     * shared list model and, for members, the auto-play of the requested video.
     */
    private void setData(VideoMainModel videoMainModel) {
        this.videoMainModel = videoMainModel;
        initViewPager(videoMainModel);
        if (!TextUtils.isEmpty(videoMainModel.cover)) {
            Glide.with(this).load(videoMainModel.cover).placeholder(R.drawable.place_holder_image).error(R.drawable.place_holder_image).into(videoMainImg);
        }
        // Branches in order: a logged-out user always sees the pro banner with proprice. The
        // professor type shows it unless the user has vip or pro. isTrain shows it with trainprice
        // unless the user has vip. Any other type shows the plain member banner to non-members.
        if ("N".equals(App.getUserData().getIslogin())) {
            tv_buy_vip.setText(videoMainModel.viptip);
            ll_pro_vip.setVisibility(View.VISIBLE);
            tv_buy_pro_vip.setText("购买 | ¥" + videoMainModel.proprice);
        } else if ("professor".equals(type)) {
            if ("N".equals(videoMainModel.isvip) && "N".equals(videoMainModel.ispro)) {
                tv_buy_vip.setText(videoMainModel.viptip);
                ll_pro_vip.setVisibility(View.VISIBLE);
                tv_buy_pro_vip.setText("购买 | ¥" + videoMainModel.proprice);
                btn_buy_video.setText(videoMainModel.trainprice + "元购买本专辑");
            } else {
                ll_pro_vip.setVisibility(View.GONE);
            }
        } else if (isTrain) {
            if ("N".equals(videoMainModel.isvip)) {
                tv_buy_vip.setText(videoMainModel.viptip);
                ll_pro_vip.setVisibility(View.VISIBLE);
                tv_buy_pro_vip.setText("购买 | ¥" + videoMainModel.trainprice);
                btn_buy_video.setText(videoMainModel.trainprice + "元购买本专辑");
            } else {
                ll_pro_vip.setVisibility(View.GONE);
            }
        } else {
            if ("Y".equals(videoMainModel.isvip)) {
                ll_train_video_vip.setVisibility(View.GONE);
            } else {
                tv_viptip.setText(videoMainModel.viptip);
                ll_train_video_vip.setVisibility(View.VISIBLE);
                btn_buy_video.setVisibility(View.GONE);
            }
        }
        collapsingToolbarLayout.setTitle(videoMainModel.title);
        // Example: total 20 and nowclass 5 give "共20课时(已开放5/20)".
        String videoclassString = "共" + videoMainModel.total + "课时(已开放" + videoMainModel.nowclass + "/" + videoMainModel.total + ")";
        videoClass.setText(videoclassString);
        viewModel.listModels.setValue(videoMainModel.lists);
        List<VideoMainModel.ListsBean> listsBeans = videoMainModel.lists;
        // An empty or null lesson list stops here, so videoList keeps its previous contents and
        // nothing auto-plays.
        if (listsBeans == null || listsBeans.size() == 0) {
            return;
        }
        viewModel.listModels.setValue(listsBeans);
        // After a play-end reload, this skips rebuilding videoList and auto-playing, so the
        // refresh does not restart a video; the flag is cleared for the next load.
        if (needRefresh) {
            needRefresh = false;
            return;
        }
        // Only members get a filled videoList. For others it stays as it was, which is empty on a
        // first load.
        if ("Y".equals(videoMainModel.isvip)) {
            videoList.clear();
            for (int i = 0; i < listsBeans.size(); i++) {
                if (listsBeans.get(i).type.equals("video")) {
                    videoList.add(listsBeans.get(i));
                }
            }
            // 1000 marks "no match" for the search below; with no match, nothing auto-plays.
            int videoP = 1000;
            for (int i = 0; i < videoList.size(); i++) {
                // The did is compared as text with the "nowid" extra, so a null extra never
                // matches.
                if (String.valueOf(videoList.get(i).did).equals(mainNowid)) {
                    videoP = i;
                    break;
                }
            }
            if (videoP != 1000) {
                final int finalVideoP = videoP;
                // The Handler is created on the main thread here, so the run below also happens
                // there, 500 ms later; it sets index before playing so the item listeners start
                // from the right entry.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        index = finalVideoP;
                        playIndexVideo(finalVideoP);
                    }
                }, 500);
            }
        }
    }

    /**
     * Starts the course request for the current type. The result arrives through the getData
     * observer set up in initData.
     */
    @Override
    protected void initHttpData() {
        viewModel.getHttpData(type);
    }


    /**
     * Plays videoList[position]. On the first play it swaps the collapsing header and tabs for the
     * player panel, then loads a freshly signed URL and installs the completion, progress and
     * item-click handlers.
     */
    private void playIndexVideo(int position) {
        trainVideoTitle.setText(videoList.get(position).vname);
        cleanListStatus();
        // The panel is switched in only when it is hidden, so moving to the next or previous video
        // keeps the current layout.
        if (trainVideoShow.getVisibility() == View.GONE) {
            if (trainVideoShow != null) {
                trainVideoShow.setVisibility(View.VISIBLE);
                textTv.setVisibility(View.VISIBLE);
                moreTv.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                collapsingToolbarLayout.setVisibility(View.GONE);
                videoTabLayout.setVisibility(View.GONE);
            }
        }
        // Resets the half-watched report, so each newly started video can send its own report
        // once.
        flag = true;
        isFinish = false;
        VideoMainModel.ListsBean model = videoList.get(position);
        VideoUtils.autoPlayVideo(TrainVideoActivity.this,
                trainVideoVideo,
                getSignAndUrl("" + model.did, model.playtype),
                model.vname,
                new MyVideoInterface() {
                    @Override
                    public void onPlayPrepared() {
                    }

                    @Override
                    public void onPlayCompleted() {
                        // On completion it releases any music player, hides the panel, brings the
                        // header back and releases the player, but only when a play has been
                        // recorded in flag.
                        if (trainVideoPlay != null) {
                            trainVideoPlay.clearAnimation();
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                                mMediaPlayer.reset();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                            trainVideoVideo.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
                                @Override
                                public void onClickBack() {
                                    JCVideoPlayer.backPress();
                                }
                            });
                            trainVideoShow.setVisibility(View.GONE);
                            onBackPressed();
                            collapsingToolbarLayout.setVisibility(View.VISIBLE);
                            if (flag) {
                                JCVideoPlayerStandard.releaseAllVideos();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }

                    // Reports once at the halfway point. Example: duration 600000 ms triggers at
                    // 300000 ms, and isFinish then blocks every later tick until the next play
                    // resets it.
                    @Override
                    public void onPlayingProgress(int currentPosition, int duration) {
                        if (!isFinish) {
                            if (currentPosition >= duration / 2) {
                                sendHttpData("" + model.did, model.playtype);
                                isFinish = true;
                            }
                        }
                    }
                });
        // index must equal position here; every caller sets index first. This marks the playing
        // entry before the list and position go to the player.
        videoList.get(index).isCheck = true;
        trainVideoVideo.setListDatas(videoList, index);
        // The item listener's position is the player's list position. Locked items (locked not
        // "N") are ignored; unlocked ones clear the old mark, move index and play through
        // playIndexAllVideo.
        trainVideoVideo.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoMainModel.ListsBean listsBean = videoList.get(position);
                if (listsBean.locked.equals("N")) {
                    videoList.get(index).isCheck = false;
                    index = position;
                    playIndexAllVideo(position);
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("dataid", "" + listsBean.did);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Like playIndexVideo, but it plays through autoPlayVideoAll and leaves the header and panel
     * visibility untouched. It serves clicks inside the player's own list, and its item listener
     * calls itself again.
     */
    private void playIndexAllVideo(final int position) {
        trainVideoTitle.setText(videoList.get(position).vname);
        cleanListStatus();
        flag = true;
        isFinish = false;
        VideoMainModel.ListsBean model = videoList.get(position);
        VideoUtils.autoPlayVideoAll(TrainVideoActivity.this,
                trainVideoVideo,
                getSignAndUrl("" + model.did, model.playtype),
                model.vname,
                new MyVideoInterface() {
                    @Override
                    public void onPlayPrepared() {
                    }

                    @Override
                    public void onPlayCompleted() {
                        // Unlike playIndexVideo, completion here first calls backPress on the
                        // player before tearing down the panel.
                        JCVideoPlayer.backPress();
                        if (trainVideoPlay != null) {
                            trainVideoPlay.clearAnimation();
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                                mMediaPlayer.reset();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                            trainVideoShow.setVisibility(View.GONE);
                            onBackPressed();
                            collapsingToolbarLayout.setVisibility(View.VISIBLE);
                            if (flag) {
                                JCVideoPlayerStandard.releaseAllVideos();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onPlayingProgress(int currentPosition, int duration) {
                        if (!isFinish) {
                            if (currentPosition >= duration / 2) {
                                sendHttpData("" + model.did, model.playtype);
                                isFinish = true;
                            }
                        }
                    }
                });
        videoList.get(index).isCheck = true;
        trainVideoVideo.setListDatas(videoList, index);
        trainVideoVideo.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoMainModel.ListsBean listsBean = videoList.get(position);
                if (listsBean.locked.equals("N")) {
                    videoList.get(index).isCheck = false;
                    index = position;
                    playIndexAllVideo(position);
                    HashMap<String, Object> eventMap = new HashMap<String, Object>();
                    eventMap.put("dataid", listsBean.did);
                }
            }
        });


    }

    /**
     * Clears the one checked entry. The loop can stop at the first match because the play methods
     * set a single entry after clearing, and item clicks uncheck the old one first.
     */
    private void cleanListStatus() {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).isCheck == true) {
                videoList.get(i).isCheck = false;
                break;
            }
        }
    }

    /**
     * The view model's sendPlayEnd stream then fires, and its observer sets needRefresh.
     */
    private void sendHttpData(String did, String playtype) {
        viewModel.sendPlayEnd(did, playtype);
    }


    /**
     * Builds the signed play URL. The sign is the lowercase MD5 of did, then the millisecond
     * timestamp, then a fixed salt. The same timestamp goes into both the query and the sign, so
     * each call gives a new signature. Without user data it returns "", and that empty string goes
     * to the player as the URL.
     */
    private String getSignAndUrl(String did, String playtype) {
        String timestamp = "" + System.currentTimeMillis();
        if (App.getUserData() != null) {
            String url = "https://api.sleepapp.example:8080/patient/play/init" + "&userid=" + App.getUserData().getUserid() + "&type=" + playtype + "&id=" + did + "&timestamp=" + timestamp + "&sign=";
            String sign = did + timestamp + "YOUR_SIGN_SALT";
            sign = SafeUtils.MD5(sign);
            sign = (sign.toLowerCase());
            return url + sign;
        } else {
            return "";
        }

    }

    @OnClick({R.id.train_video_title_left_click, R.id.train_video_title_click, R.id.train_video_show_close_click, R.id.tv_buy_vip, R.id.img_vip_buy, R.id.img_vip_close, R.id.pywa_trainmusic_status,
            R.id.pywa_trainmusic_close, R.id.tv_buy_pro_vip, R.id.btn_buy_video, R.id.ll_train_video_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes the player panel: it stops music, restores the header, tabs and head layout,
            // and reloads the course when a play-end report arrived while watching.
            case R.id.train_video_show_close_click:
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                trainVideoVideo.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
                    @Override
                    public void onClickBack() {
                        JCVideoPlayer.backPress();
                    }
                });
                trainVideoShow.setVisibility(View.GONE);
                textTv.setVisibility(View.GONE);
                moreTv.setVisibility(View.GONE);
                this.view.setVisibility(View.GONE);
                onBackPressed();
                collapsingToolbarLayout.setVisibility(View.VISIBLE);
                videoTabLayout.setVisibility(View.VISIBLE);
                head_layout.setVisibility(View.VISIBLE);
                if (needRefresh) {
                    initHttpData();
                }
                break;
            case R.id.train_video_title_left_click:
                // Goes back one video only when one exists and is unlocked; a locked one shows the
                // not-yet-open toast and leaves index unchanged.
                if (index > 0) {
                    VideoMainModel.ListsBean listsBean = videoList.get(index - 1);
                    if (listsBean.locked.equals("N")) {
                        index--;
                        playIndexVideo(index);
                    } else {
                        AwardToastModel awardToastModel = new AwardToastModel("下个视频还未开启", "", "", "明天来学习吧", "", "", "");
                        AwardToast.makeText(App.getInstance(), awardToastModel, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.train_video_title_click:
                // The size check guarantees index + 1 is valid. Example: size 5 and index 4 do
                // nothing.
                if (videoList.size() > index + 1) {
                    VideoMainModel.ListsBean listsBean = videoList.get(index + 1);
                    if (listsBean.locked.equals("N")) {
                        index++;
                        playIndexVideo(index);
                    } else {
                        AwardToastModel awardToastModel = new AwardToastModel("下个视频还未开启", "", "", "明天来学习吧", "", "", "");
                        AwardToast.makeText(App.getInstance(), awardToastModel, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_vip_buy:
                // A logged-out user goes to the login flow and the banner stays open; otherwise
                // the banner closes before BuyVipActivity opens.
                if ("N".equals(App.getUserData().getIslogin())) {
                    LoginUtil.login(this, "44", false);
                    return;
                }
                ll_buy_vip.setVisibility(View.GONE);
                startActivity(BuyVipActivity.class);
                break;
            case R.id.img_vip_close:
                ll_buy_vip.setVisibility(View.GONE);
                break;
            case R.id.tv_buy_vip:
            case R.id.ll_train_video_vip:
                if ("N".equals(App.getUserData().getIslogin())) {
                    LoginUtil.login(this, "44", false);
                    return;
                }
                startActivity(new Intent(this, BuyVipActivity.class));
                break;
            case R.id.pywa_trainmusic_status:
                if (mMediaPlayer != null) {
                    // isplay decides the direction: a playing player is paused and shows the play
                    // icon, a paused one resumes and shows the pause icon.
                    if (isplay) {
                        // 暂停
                        mMediaPlayer.pause();
                        pywa_trainmusic_status.setImageResource(R.mipmap.home_play);
                        isplay = false;
                    } else {
                        // 播放
                        mMediaPlayer.start();
                        pywa_trainmusic_status.setImageResource(R.mipmap.home_pause);
                        isplay = true;
                    }

                }
                break;
            case R.id.pywa_trainmusic_close:
                train_music_show.setVisibility(View.GONE);
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
            // A logged-in user has the banner hidden. The professor type then buys the pro
            // service, isTrain opens BuyVideoActivity, and any other type does nothing more.
            case R.id.btn_buy_video:
                if ("N".equals(App.getUserData().getIslogin())) {
                    LoginUtil.login(this, "44", false);
                    return;
                }
                ll_buy_vip.setVisibility(View.GONE);
                if ("professor".equals(type)) {
                    buyProVip();
                } else if (isTrain) {
                    startActivity(new Intent(this, BuyVideoActivity.class));
                }
                break;
            case R.id.tv_buy_pro_vip:
                if ("N".equals(App.getUserData().getIslogin())) {
                    LoginUtil.login(this, "44", false);
                    return;
                }
                if ("professor".equals(type)) {
                    buyProVip();
                } else if (isTrain) {
                    startActivity(new Intent(this, BuyVideoActivity.class));
                }

                break;
        }
    }

    /**
     * A payment success hides the buy banner and reloads the course. A login success runs initData
     * again, which builds a new loading dialog and observes the view model again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void upDataHttpData(EventBusModel event) {
        String code = event.getCode();
        if (code.equals("on_payment_successed")) {                           //购买成功的刷新事件
            ll_buy_vip.setVisibility(View.GONE);
            initHttpData();
        } else if ("train_video_login_success".equals(code)) {
            initData();
        }
    }

    /**
     * Asks the server for the professor-service order with no parameters. A "200" status turns the
     * returned fields into a PaymentData tagged "buyprofessor" for PaymentActivity; any other
     * status shows the server's msg, and a failed request shows the exception message.
     */
    private void buyProVip() {
        loadingDialog.show();
        HttpUtils httpUtils = new HttpUtils(this);
        HashMap<String, String> m = new HashMap<>();
        String url = "https://api.sleepapp.example:8080/patient/Yizhu/buyProfessorService";
        httpUtils.request(url, m, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String requestResult, String status, String data) {
                if ("200".equals(status)) {
                    String amount = JsonUtils.getSinglePara(data, "amount");     //实际金额
                    String favour = JsonUtils.getSinglePara(data, "favour");     //优惠金额
                    final String buytype1 = JsonUtils.getSinglePara(data, "buytype1");   //购买类型1
                    final String buytype2 = JsonUtils.getSinglePara(data, "buytype2");   //购买类型2
                    final String couponid = JsonUtils.getSinglePara(data, "couponid");   //优惠券id
                    final String extra = JsonUtils.getSinglePara(data, "extra");        // 扩展字段
                    Intent intent = new Intent(TrainVideoActivity.this, PaymentActivity.class);
                    intent.putExtra("paymentData", new PaymentData("buyprofessor", amount, favour, buytype1, buytype2, couponid, extra));
                    startActivity(intent);
                } else {
                    String msg = JsonUtils.getSinglePara(requestResult, "msg");
                    UniversalToast.makeText(TrainVideoActivity.this, msg, Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                UniversalToast.makeText(TrainVideoActivity.this, response.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
            }

            @Override
            public void onFinish(int what) {
                // The dialog shown at the start of buyProVip is dismissed here, whatever the
                // outcome.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The players are released only if a video has been played during this screen's life.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flag) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    /**
     * Each of the three codes reloads the course, so pricing and lock states follow purchases made
     * in other screens.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFragmentPhoneOrderPaySuccess(EventBusModel event) {
        String code = event.getCode();
        if (code.equals("cbt_refresh")) {
            initHttpData();
        } else if ("finish_buy_professor".equals(code)) {
            initHttpData();
        } else if (code.equals("on_payment_successed")) {                           //购买成功的刷新事件
            initHttpData();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Music stops and is released whenever the screen pauses, so it does not keep playing after
     * the screen is left; a later return finds mMediaPlayer null.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
