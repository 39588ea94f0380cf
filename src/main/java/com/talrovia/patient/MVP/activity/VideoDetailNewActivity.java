/*
 * Plays one video with introduction, catalogue and review tabs. The activity reads from its launch
 * intent whether to load by video id or by doctor id, asks VideoDetailPresenter for data, and
 * reacts to the presenter's answers through the VideoDetailView callbacks. getVideoInfoSuccess
 * chooses between full and time-limited trial playback, builds a signed play URL and starts the
 * player. getVideoListsSuccess fills the player's episode list; a click there, or an EventBus
 * 'fresh_video' event, reloads the screen with another video id. The fields videoid, doctorid and
 * type feed every reload request, and flag records whether playback has begun, so the lifecycle
 * callbacks only act on a started player.
 */
package com.talrovia.patient.MVP.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.fragment.VideoCommentFragment;
import com.talrovia.patient.MVP.fragment.VideoDesFragment;
import com.talrovia.patient.MVP.fragment.VideoListFragment;
import com.talrovia.patient.MVP.model.VideoCommentListsModel;
import com.talrovia.patient.MVP.presenter.VideoDetailPresenter;
import com.talrovia.patient.MVP.presenter.VideoDetailPresenterImpl;
import com.talrovia.patient.MVP.view.VideoDetailView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.CommentMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.FinishVideoModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.SleepClassDoctorModel;
import com.talrovia.patient.model.SleepClassVideoInfoModel;
import com.talrovia.patient.model.SleepClassVideoJiModel;
import com.talrovia.patient.model.VideoClassModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.ShareUtils;
import com.talrovia.patient.utils.VideoUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class VideoDetailNewActivity extends BaseActivity implements VideoDetailView {

    /**
     * Statistics client created in initView; the null checks before each event cover calls made
     * before initView has run.
     */
    private StatisticsHttpUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private VideoDetailPresenter videoDetailPresenter;

    @BindView(R.id.video_detail_video_player)
    JCVideoPlayerStandard videoDetailVideoPlayer;

    @BindView(R.id.video_viewpager)
    ViewPager videoViewpager;
    @BindView(R.id.video_tab_layout)
    XTabLayout videoTabLayout;

    private XTabPagerAdapter pagerAdapter;
    /**
     * Filled in parallel by initViewPager, so the title at position i labels the fragment at
     * position i.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> titleList = new ArrayList<String>();
    /**
     * Only one of videoid and doctorid comes from the intent, chosen by the 'key' extra; the other
     * stays empty. Reload paths reset doctorid to '' so later requests go by videoid.
     */
    private String videoid = "";//视频id
    private String doctorid = "";//医生id
    private String type = "video";
    private boolean isTry = false;//是否是试看
    private String title;//视频标题

    private Serializable page;


    private String isGood;//当前视频是否点赞


    /**
     * Trial limit in the same unit as the player's total progress, parsed from the server's trysee
     * value and compared in setPlayingProgresssData.
     */
    private int playLong;//视频可试看时长

    private String videoType;//视频类型
    /**
     * Set when playVideo runs and never cleared, so onStop, onRestart and onDestroy touch the
     * player only after playback has started at least once.
     */
    private boolean flag = false;//是否已开始播放视频


    /**
     * Episode entries shown in the player's list. index is the position of the active episode, and
     * isAll switches playVideo to autoPlayVideoAll once the user has picked an episode from that
     * list.
     */
    private List<VideoClassModel> classModels = new ArrayList<>();
    private int index;
    private boolean isAll = false;


    /**
     * Progress report for the server. userid, viewtype and videoid are filled in
     * getVideoInfoSuccess, and doctorid is cleared in getDoctorInfoFailed.
     */
    private FinishVideoModel finishVideoModel = new FinishVideoModel();

    /**
     * Turns true once the first progress callback has sent finishVideoModel, so the report goes
     * out at most once for each activity instance.
     */
    private boolean isFinish = false;//判断视频是否听过了

    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }

    private String sharetitle;//分享title
    private String shareurl;//分享url
    private String sharepic;//分享picurl
    private String sharedesc;//分享desc

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_video_detail_new;
    }

    @Override
    protected void initView() {
        utils = new StatisticsHttpUtils();
        videoDetailPresenter = new VideoDetailPresenterImpl(this);
        setStatueBarColor("#FFFFFF");
        Intent intent = getIntent();

        // ispush 1 marks a stored comment message as read ('1'), and ispush 2 does the same for an
        // active message, both found by the messagekey in pushjson. If no stored record matches,
        // unique() returns null and the update is skipped.
        int ispush = intent.getIntExtra("ispush", 0);
        if (ispush == 1) {
            String pushjson = intent.getStringExtra("pushjson");
            CommentMessage messageModel = JSONObject.parseObject(pushjson, CommentMessage.class);
            CommentMessageDao commentMessageDao = GreenDaoDBUtil.getDaoSession().getCommentMessageDao();
            CommentMessage message = commentMessageDao.queryBuilder().where(CommentMessageDao.Properties.Messagekey.eq(messageModel.getMessagekey())).unique();
            if (message != null) {
                message.setReaded("1");
                commentMessageDao.update(message);
            }
        } else if (ispush == 2) {
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage messageModel = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage message = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(messageModel.getMessagekey())).unique();
            if (message != null) {
                message.setReaded("1");
                activeMessageDao.update(message);
            }
        }


        page = intent.getSerializableExtra("page");

        String key = intent.getStringExtra("key");
        // A missing type extra becomes '', so the fragments and the presenter never receive null.
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        // key '0' loads by video id. Any other key loads by doctor id and leaves videoid empty
        // until getVideoInfoSuccess fills it from the response.
        if (key.equals("0")) {
            videoid = intent.getStringExtra("videoid");
        } else {
            doctorid = intent.getStringExtra("doctorid");
        }

        videoDetailVideoPlayer.setPlayStatu(false);
        videoDetailVideoPlayer.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
            @Override
            public void onClickBack() {
                JCVideoPlayer.backPress();
            }
        });

        // Both buy buttons read videoid at click time. getVideoInfoSuccess has already replaced it
        // with the server's id by then, so a screen opened by doctor id still buys the video being
        // shown.
        videoDetailVideoPlayer.setOnClickBuyListener(new JCVideoPlayer.OnClickBuyListener() {
            @Override
            public void onClickBuy() {
                videoDetailPresenter.videoClickBuy(videoid);
            }

            @Override
            public void onClickAllBuy() {
                videoDetailPresenter.videoClickBuy(videoid);
            }
        });
        initViewPager();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only a player that playVideo has started; onRestart resumes it under the same
        // condition.
        if (flag) {
            CommentUtil.stopVideo(videoDetailVideoPlayer);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (flag) {
            VideoUtils.continuePlayVideo(this, videoDetailVideoPlayer);
        }
    }

    @Override
    protected void initHttpData() {
        videoDetailPresenter.requestHttpData(this, videoid, doctorid, type);//请求视频播放的接口
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Uses the current fields, so after an episode switch a refresh reloads the chosen episode
        // rather than the one the screen was opened with.
        videoDetailPresenter.requestHttpData(this, videoid, doctorid, type);//请求视频播放的接口
    }

    /**
     * Rebuilds classModels from the server list and checks the active episode. For example, active
     * flags '0','1','0' give index 1, so the second entry is checked. If no entry is active, index
     * keeps its previous value (0 on first load). The list must not be empty, or get(index)
     * throws.
     */
    private void setPlayListData(final List<SleepClassVideoJiModel> lists1) {
        classModels.clear();
        for (int i = 0; i < lists1.size(); i++) {
            SleepClassVideoJiModel playInfo = lists1.get(i);
            if (playInfo.active.equals("1")) {
                index = i;
            }
            VideoClassModel model = new VideoClassModel();
            model.sleepClass = "1";
            model.vname = playInfo.title;
            model.did = playInfo.videoid;
            // isFree is set only for '1'; any other value leaves the model's default.
            if (playInfo.isfree.equals("1")) {
                model.isFree = "1";
            }
            classModels.add(model);
        }
        classModels.get(index).isCheck = true;
        videoDetailVideoPlayer.setListDatas(classModels, index);

        videoDetailVideoPlayer.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing doctorid makes the reload go by the chosen episode's id. The old check
                // mark is removed here, and the new one is set when setPlayListData next runs on a
                // list response.
                doctorid = "";

                videoid = classModels.get(position).did;
                classModels.get(index).isCheck = false;
                isAll = true;
                // Reports the switch to statistics as a 'school' event keyed by dataid.
                Map<String,String> map =new HashMap<String,String>();
                map.put("dataid",videoid);
                if (utils!=null) {
                    utils.Event(VideoDetailNewActivity.this, "school", map);
                }

                videoDetailPresenter.requestHttpData(VideoDetailNewActivity.this, videoid, doctorid, type);
            }
        });
    }


    private void initViewPager() {

        fragmentList.clear();
        titleList.clear();
        fragmentList.add(VideoDesFragment.newInstance(type));
        fragmentList.add(VideoListFragment.newInstance(type));
        fragmentList.add(VideoCommentFragment.newInstance(type));

        titleList.add("介绍");
        titleList.add("目录");
        titleList.add("评价");

        pagerAdapter = new XTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        // A limit equal to the page count keeps all three fragments alive while the user switches
        // tabs.
        videoViewpager.setOffscreenPageLimit(fragmentList.size());
        videoViewpager.setAdapter(pagerAdapter);
        videoTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        videoTabLayout.setupWithViewPager(videoViewpager);

        // Tab taps move the pager directly, in addition to the link made by setupWithViewPager.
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

        videoViewpager.setCurrentItem(0);

    }

    /**
     * 开始播放视频
     */
    private void playVideo() {
        // Set before either branch, so from here on onStop, onRestart and onDestroy treat the
        // player as started.
        flag = true;
        if (isAll) {
            // getSignAndUrl reads videoType and title is passed here, so getVideoInfoSuccess must
            // set both before it calls playVideo.
            VideoUtils.autoPlayVideoAll(VideoDetailNewActivity.this, videoDetailVideoPlayer, getSignAndUrl(videoid), title, new MyVideoInterface() {
                @Override
                public void onPlayCompleted() {

                }

                @Override
                public void onPlayingProgress(int currentTotalProgress, int currentTryProgress) {
                    setPlayingProgresssData(currentTotalProgress);
                }

                @Override
                public void onError() {

                }

                @Override
                public void onPlayPrepared() {

                }
            });
        } else {
            VideoUtils.autoPlayVideo(VideoDetailNewActivity.this, videoDetailVideoPlayer, getSignAndUrl(videoid), title, new MyVideoInterface() {
                @Override
                public void onPlayCompleted() {

                }

                @Override
                public void onPlayingProgress(int currentTotalProgress, int currentTryProgress) {
                    setPlayingProgresssData(currentTotalProgress);
                }

                @Override
                public void onError() {

                }

                @Override
                public void onPlayPrepared() {

                }
            });
        }
    }

    /**
     * Called on every progress tick. In trial mode, reaching playLong posts a message with arg1 0
     * to handler, which stops playback. Example: trysee '2:30' gives playLong 150000, so a tick at
     * 150000 or later posts the stop.
     */
    private void setPlayingProgresssData(int current) {//收到进度的回调
        if (isTry) {
            if (current >= playLong) {
                Message message = handler.obtainMessage();
                message.arg1 = 0;
                handler.sendMessage(message);
            }
        }

        // Only the first tick sends finishVideoModel; nothing in this class resets isFinish.
        if (!isFinish) {
            videoDetailPresenter.sendVideoProgressData(VideoDetailNewActivity.this, JSONObject.toJSONString(finishVideoModel));
            isFinish = true;
        }
    }

    /**
     * Created as an activity field on the main thread, so handleMessage runs there. arg1 0 is the
     * trial-limit signal: it stops the player and calls JCVideoPlayer.backPress.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 0) {
                CommentUtil.stopVideo(videoDetailVideoPlayer);
                JCVideoPlayer.backPress();
            } else {
                int ndistance = msg.arg1;

            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flag) {
            // Releases every player instance, but only if this screen started playback.
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    /**
     * EventBus delivers these events on the main thread. 'fresh_video' carries a new video id as
     * the event object and reloads with doctorid cleared. 'finish_buy_video' reloads the current
     * video, so getVideoInfoSuccess evaluates its buy status and trial limit again; doctorid is
     * cleared after the request is made.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updataVideo(EventBusModel model) {
        String code = model.getCode();
        if (code.equals("fresh_video")) {
            videoid = (String) model.getObject();
            doctorid = "";


            Map<String,String> map =new HashMap<String,String>();
            map.put("dataid",videoid);
            if (utils!=null) {
                utils.Event(VideoDetailNewActivity.this, "school", map);
            }

            videoDetailPresenter.requestHttpData(this, videoid, doctorid, type);
        } else if (code.equals("finish_buy_video")) {
            videoDetailPresenter.requestHttpData(this, videoid, doctorid, type);
            doctorid = "";
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results that share target apps send back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Called by VideoDetailNewActivityPermissionsDispatcher once storage permission is granted. It
     * shares the values stored by getVideoInfoSuccess, which stay null until that callback has
     * run. Only a successful result counts the share on the server.
     */
    void ShareNeedsPermission() {
        ShareUtils.getInstance(this).share(this, sharetitle, shareurl, sharedesc, sharepic, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                shareVideoSuccess();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    private void shareVideoSuccess() {
        // Asks the server to increment ('inc') the 'sharenum' counter for the current videoid; the
        // reply body is not used.
        RetrofitSingleton.get().shareVideoSuccess(videoid, "sharenum", "inc").enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {


            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Explains why the permission is needed. The positive button resumes the system request
     * through request.proceed(); the negative one calls request.cancel(), which leads to
     * SharePermissionDenied.
     */
    void ShareShowRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("使用分享功能需要读取路径权限，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    void SharePermissionDenied() {
        showToast("失败");
    }

    /**
     * Runs when the user has chosen never to be asked again; the app settings screen opened here
     * is then the only way to grant the permission.
     */
    void ShareNeverAskAgain() {
        CommentUtil.openSettingPermission(this);
    }

    @Override
    public void getVideoInfoSuccess(SleepClassVideoInfoModel infoModel) {//成功请求到视频数据
        // Filled before playVideo, so the first progress tick sends userid, viewtype (the buy
        // status) and videoid.
        finishVideoModel.userid = App.getUserData().getUserid();
        finishVideoModel.viewtype = infoModel.buystatus;

        // isfree '0' plays without a limit. Otherwise an unbought video (buystatus 'N') becomes a
        // trial capped at trysee, and any other buystatus plays in full. Only the trial case shows
        // the buy button.
        if (infoModel.isfree.equals("0")) {//如果是免费的
            isTry = false;
            videoDetailVideoPlayer.showBuy(false);
        } else {
            if (infoModel.buystatus.equals("N")) {//如果未购买
                // trysee must hold minutes and seconds separated by a colon; for example '2:30'
                // gives 2*60*1000 + 30*1000 = 150000.
                String[] ts = infoModel.trysee.split(":");
                playLong = Integer.parseInt(ts[0]) * 60 * 1000 + Integer.parseInt(ts[1]) * 1000;
                isTry = true;
                videoDetailVideoPlayer.showBuy(true);
            } else {//若果已购买
                isTry = false;
                videoDetailVideoPlayer.showBuy(false);
            }
        }

        isGood = infoModel.isgood;
        String goodnum = infoModel.goodnum;

        // The server's id replaces the field, so a screen opened by doctor id continues with a
        // real videoid for buying, sharing, signing and reloads.
        videoid = infoModel.videoid;

        finishVideoModel.videoid = videoid;
        title = infoModel.title;
        videoType = infoModel.videotype;
        // Playback starts before the share fields below are set; those fields are read only later,
        // when the user shares.
        playVideo();

        sharetitle = infoModel.sharetitle;
        shareurl = infoModel.shareurl;
        sharepic = infoModel.sharepic;
        sharedesc = infoModel.sharedesc;
    }

    @Override
    public void getVideoListsSuccess(List<SleepClassVideoJiModel> lists) {
        setPlayListData(lists);
    }

    @Override
    public void getDoctorInfoSuccess(SleepClassDoctorModel doctorModel) {

    }

    @Override
    public void getCommentlistsSuccess(VideoCommentListsModel listsModel) {
        String num = listsModel.num;
    }

    @Override
    public void getDoctorInfoFailed() {
        // Drops the doctor id so later reloads and the progress report go by videoid only.
        doctorid = "";
        finishVideoModel.doctorid = "";

    }

    @Override
    public void videoGoodSuccess(String result) {

        // Marks the video as liked and keeps at most the first five ids from goodlists; subList
        // returns a view of the parsed list, not a copy.
        String goodnum = JsonUtils.getSinglePara(result, "goodnum");
        isGood = "Y";
        List<String> goodlists = JSONObject.parseArray(JsonUtils.getSinglePara(result, "goodlists"), String.class);
        //点赞成功后刷新点赞列表
        if (goodlists.size() > 5) {
            goodlists = goodlists.subList(0, 5);
        }
        initPraises(goodlists);
    }


    @Override
    public void getGoodListSuccess(List<String> goodLists) {

    }

    @Override
    public void onNoLogin() {
        LoginUtil.login(this, "7", false);
    }


    @Override
    public void onCommentSuccess(String num) {


    }

    @Override
    public void onDeleteCommentSuccess(String commentid, int num, boolean ismine) {

    }

    @Override
    public void goToBuy(PaymentData paymentData) {
        // Opens the payment screen with the order data the presenter built for the current video.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("paymentData", paymentData);
        startActivity(intent);
    }

    private void initPraises(List<String> lists) {

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        List<String> list;
        if (lists.size() > 5) {
            list = lists.subList(0, 5);
        } else {
            list = lists;
        }

    }

    //获取视频播放sign和url
    private String getSignAndUrl(String videoid) {
        // The sign is the lowercase MD5 of videoid, the current millisecond timestamp and a fixed
        // salt, joined in that order. The same timestamp string is placed in the URL next to the
        // sign, so each call gives a fresh URL.
        String time = System.currentTimeMillis() + "";
        System.out.println("videoType=" + videoType);
        String sign = videoid + time + "YOUR_VIDEO_SIGN_SALT";
        sign = SafeUtils.MD5(sign).toLowerCase();
        // userid comes from the logged-in user data, and type from videoType, which
        // getVideoInfoSuccess sets before it calls playVideo.
        String url = "https://video-service.example:8080/patient/play/init&userid=" + App.getUserData().getUserid() + "&type=" + videoType + "&id=" + videoid + "&timestamp=" + time + "&sign=" + sign;

        return url;
    }

}
