/*
 * Shows one course video with its episode list, doctor card, like avatars and comments, and lets
 * the user play, buy, like, comment and share it. initView reads the intent to choose a video id
 * or a doctor id. It then asks VideoDetailPresenter for data, and the presenter answers through
 * the VideoDetailView callbacks here, which fill the views and start playback only for bought or
 * free videos. Comment posting shares state across calls: a reply entry point must first fill
 * sendCommentData, isNei and clickNumber, the send button adds the text, and onCommentSuccess
 * reads those same fields to place the new comment. Picking an episode from either list rewrites
 * videoid and requests the data again.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.VideoCommentListsModel;
import com.talrovia.patient.MVP.presenter.VideoDetailPresenter;
import com.talrovia.patient.MVP.presenter.VideoDetailPresenterImpl;
import com.talrovia.patient.MVP.view.VideoDetailView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.SleepClassCommentListActivity;
import com.talrovia.patient.adapter.recyclerview.SleepClassVideoJiAdapter;
import com.talrovia.patient.adapter.recyclerview.VideoDetailCommentAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.ChildCommentModel;
import com.talrovia.patient.model.CommentMessage;
import com.talrovia.patient.model.CommentModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.FinishVideoModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.SendCommentData1;
import com.talrovia.patient.model.SleepClassDoctorModel;
import com.talrovia.patient.model.SleepClassVideoInfoModel;
import com.talrovia.patient.model.SleepClassVideoJiModel;
import com.talrovia.patient.model.VideoClassModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.ShareUtils;
import com.talrovia.patient.utils.SpaceItemHDecoration;
import com.talrovia.patient.utils.VideoUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.PileLayout;
import com.talrovia.patient.view.dialog.ActionSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrilia.emotionkeyboard.fragment.EmotionMainFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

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

public class VideoDetailActivity extends BaseActivity implements VideoDetailView {

    @BindView(R.id.video_detail_video_back)
    LinearLayout videoDetailVideoBack;
    @BindView(R.id.video_detail_video_title)
    TextView videoDetailVideoTitle;
    @BindView(R.id.video_detail_video_player)
    JCVideoPlayerStandard videoDetailVideoPlayer;
    @BindView(R.id.video_detail_video_xuanji_rcy)
    RecyclerView videoDetailVideoXuanjiRcy;
    @BindView(R.id.video_detail_video_doctor_img)
    CircleImageView videoDetailVideoDoctorImg;
    @BindView(R.id.video_detail_video_doctor_name)
    TextView videoDetailVideoDoctorName;
    @BindView(R.id.video_detail_video_doctor_hos)
    TextView videoDetailVideoDoctorHos;
    @BindView(R.id.video_detail_video_login_click)
    LinearLayout videoDetailVideoLoginClick;
    @BindView(R.id.video_detail_video_doctor_click)
    LinearLayout videoDetailVideoDoctorClick;
    @BindView(R.id.video_detail_video_all_pinglun_text)
    TextView videoDetailVideoAllPinglunText;
    @BindView(R.id.video_detail_video_all_pinglun_click)
    LinearLayout videoDetailVideoAllPinglunClick;
    @BindView(R.id.video_detail_video_pinglun_rcy)
    RecyclerView videoDetailVideoPinglunRcy;
    @BindView(R.id.video_detail_video_have_pinglun_show)
    LinearLayout videoDetailVideoHavePinglunShow;
    @BindView(R.id.video_detail_video_no_pinglun_show)
    LinearLayout videoDetailVideoNoPinglunShow;
    @BindView(R.id.video_detail_video_money)
    TextView videoDetailVideoMoney;
    @BindView(R.id.video_detail_video_relook_click)
    LinearLayout videoDetailVideoRelookClick;
    @BindView(R.id.video_detail_no_buy_show)
    LinearLayout videoDetailNoBuyShow;
    @BindView(R.id.video_detail_main)
    LinearLayout videoDetailMain;
    @BindView(R.id.video_fl_emotionview)
    FrameLayout videoFlEmotionview;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.fr_share)
    FrameLayout fr_share;
    @BindView(R.id.rl_three_point)
    RelativeLayout rlThreePoint;
    @BindView(R.id.video_detail_comment_count)
    TextView videoDetailCommentCount;
    @BindView(R.id.video_detail_good_num)
    TextView videoDetailGoodNum;
    @BindView(R.id.video_detail_good_layout)
    LinearLayout videoDetailGoodLayout;
    @BindView(R.id.video_detail_view_count_layout)
    LinearLayout videoDetailViewCountLayout;
    @BindView(R.id.video_detail_view_num)
    TextView videoDetailViewNum;
    @BindView(R.id.video_detail_desc)
    TextView videoDetailDesc;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    /**
     * Created in initView; every fetch, post, like, delete and buy request goes through it, so no
     * listener may fire before initView has run.
     */
    private VideoDetailPresenter videoDetailPresenter;
    /**
     * Exactly one of videoid and doctorid is read from the intent, chosen by the key extra; the
     * other keeps its empty default. All four values are passed to every requestHttpData call.
     */
    private String videoid = "", doctorid = "", courseid = "", type = "";
    private boolean isTry = false;
    /**
     * Set by playVideo, so onStop, onRestart and onDestroy touch the player only once playback has
     * actually started at least once.
     */
    private boolean flag = false;
    private Serializable page;

    /**
     * The player's own episode list, rebuilt from the server list by setPlayListData; index says
     * which entry is checked.
     */
    private List<VideoClassModel> classModels = new ArrayList<>();
    private String title;
    /**
     * Chooses between VideoUtils.autoPlayVideoAll and autoPlayVideo in playVideo. It is true after
     * a pick from the player's list and false after a pick from the horizontal strip.
     */
    private boolean isAll = false;
    /**
     * Guards the single progress report in setPlayingProgresssData; it is never reset, so later
     * episodes on the same screen do not send one.
     */
    private boolean isFinish = false;
    /**
     * Copied from the video info response and handed to the share call; they stay null until
     * getVideoInfoSuccess has run once.
     */
    private String sharetitle, sharedesc, sharepic, shareurl;

    /**
     * Backs the horizontal episode strip, and getSignAndUrl searches it to find a video's play
     * URL.
     */
    private List<SleepClassVideoJiModel> videoClassmodels;
    private SleepClassVideoJiAdapter videoClassAdapter;

    /**
     * The same list instance is given to commentAdapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<CommentModel> comments;
    private VideoDetailCommentAdapter commentAdapter;
    /**
     * Holds "Y" or "N" once video info arrives, null before; videoGoodSuccess sets "Y", which
     * stops further like requests.
     */
    private String isGood;
    /**
     * Starts from the server's total in getCommentlistsSuccess, goes up by one for each posted
     * comment, and is replaced by the server's num after a delete.
     */
    private int commentsnum;
    private String videoType;

    private int playLong;

    /**
     * Index into comments of the top-level comment a reply belongs to; onCommentSuccess inserts
     * the new child reply under that row.
     */
    private int clickNumber;
    // true when replying to an existing comment, false for a new top-level comment
    private boolean isNei = false;

    private EmotionMainFragment emotionMainFragment;
    /**
     * Position of the checked entry in classModels. It starts at 0 and survives reloads, so
     * setPlayListData re-checks the same position in the new list.
     */
    private int index;
    private int screenHeight = 0;
    /**
     * One third of the screen height. The layout listener treats a move of the emotion view's top
     * by more than this as the soft keyboard opening or closing.
     */
    private int keyHeight = 0;

    /**
     * One payload object for all posts. A reply entry point fills userid, parentid, videoid and
     * touserid, then the send button adds content and serialises the whole object with fastjson.
     */
    SendCommentData1 sendCommentData = new SendCommentData1();
    /**
     * Filled step by step as responses arrive: user and viewtype from video info, doctorid from
     * video info or the doctor callbacks. It is serialised at the moment of the first progress
     * tick.
     */
    private FinishVideoModel finishVideoModel = new FinishVideoModel();
    private StatisticsHttpUtils utils;

    // arg1 == 0 stops playback and shows the purchase prompt
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.arg1 == 0) {
                CommentUtil.stopVideo(videoDetailVideoPlayer);
                JCVideoPlayer.backPress();
                videoDetailNoBuyShow.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        utils = new StatisticsHttpUtils();
        hideTitleBar();
        videoDetailPresenter = new VideoDetailPresenterImpl(this);
        setStatueBarColor("#212121");

        Intent intent = getIntent();
        // 1 marks a stored comment message as read and 2 marks a stored active message as read.
        // Any other value, including the default 0, skips this. When no stored row has the pushed
        // message key, unique() returns null and nothing is updated.
        int ispush = intent.getIntExtra("ispush", 0);
        if (ispush == 1) {
            String pushJson = intent.getStringExtra("pushjson");
            CommentMessage commentMessage = JSONObject.parseObject(pushJson, CommentMessage.class);
            CommentMessageDao commentMessageDao = GreenDaoDBUtil.getDaoSession().getCommentMessageDao();
            CommentMessage unique = commentMessageDao.queryBuilder().where(CommentMessageDao.Properties.Messagekey.eq(commentMessage.getMessagekey())).unique();
            if (unique != null) {
                unique.setReaded("1");
                commentMessageDao.update(unique);
            }
        } else if (ispush == 2) {
            String pushJson = intent.getStringExtra("pushjson");
            ActiveMessage activemessage = JSONObject.parseObject(pushJson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage unique = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activemessage.getMessagekey())).unique();
            if (unique != null) {
                unique.setReaded("1");
                activeMessageDao.update(unique);
            }
        }

        page = intent.getSerializableExtra("page");
        String key = intent.getStringExtra("key");
        type = intent.getStringExtra("type");

        // Normalised so requestHttpData gets an empty string rather than null when the caller
        // passed no type.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }

        // The caller must supply the key extra: "0" means a video id was passed, and any other
        // value means a doctor id was passed instead.
        if (key.equals("0")) {
            videoid = intent.getStringExtra("videoid");
        } else {
            doctorid = intent.getStringExtra("doctorid");
        }

        courseid = intent.getStringExtra("courseid");
        videoDetailVideoPlayer.setPlayStatu(false);
        videoDetailVideoPlayer.setOnClickBackListener(new JCVideoPlayer.OnClickBackListener() {
            @Override
            public void onClickBack() {
                JCVideoPlayer.backPress();
            }
        });
        // Both buy buttons in the player send the same request for the current videoid; there is
        // no separate whole-course purchase path here.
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
        // The adapters and emotionMainFragment must exist before any presenter callback, because
        // those callbacks write straight into them.
        initClassRecyclerView();
        initPLRecyclerView();
        initEmotionMainFragment();
        // The share guide overlay is shown only when the caller asks for it; tapping it starts
        // sharing and hides it again.
        Boolean show_share_guide = intent.getBooleanExtra("show_share_guide", false);
        if (show_share_guide) {
            fr_share.setVisibility(View.VISIBLE);
        } else {
            fr_share.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStop() {
        // Playback stops only if it was started, so a screen that showed the purchase panel never
        // touches the player here.
        super.onStop();
        if (flag) {
            CommentUtil.stopVideo(videoDetailVideoPlayer);
        }
    }

    @Override
    protected void onRestart() {
        // Returning to the screen resumes the same player through VideoUtils, again only when
        // playback was started before.
        super.onRestart();
        if (flag) {
            VideoUtils.continuePlayVideo(this, videoDetailVideoPlayer);
        }
    }

    public void initEmotionMainFragment() {
        // For example, a 1920-pixel-tall display gives keyHeight 640.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;

        // Hide the input bar once the soft keyboard has been closed
        videoFlEmotionview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // With keyHeight 640, a top that moves from 600 to 1400 (difference 800) counts as
                // the keyboard closing. A move upward of that size is the keyboard opening and
                // does nothing. A top of 0 on either side, as on the first layout pass, is
                // ignored.
                if (oldTop != 0 && top != 0 && (oldTop - top) > keyHeight) {

                } else if (oldTop != 0 && top != 0 && (top - oldTop) > keyHeight) {
                    emotionMainFragment.showMyEditAndSoftInput(false);
                }

            }
        });

        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putBoolean("isCommunity", true);
        // The bundle flags are handed to the fragment unchanged, and bindToContentView links the
        // fragment to videoDetailMain.
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(videoDetailMain);

        emotionMainFragment.setOnSendButtonClickListener(new EmotionMainFragment.OnSendButtonClickListener() {
            @Override
            public void onSendButtonClick(View sendBtn) {
                String msgText = emotionMainFragment.getEditContent();
                // Empty input sends nothing. Otherwise the text goes to whichever target the last
                // reply tap or comment tap left in sendCommentData.
                if (TextUtils.isEmpty(msgText)) {

                } else {
                    sendCommentData.content = msgText;
                    videoDetailPresenter.sendCommentData(VideoDetailActivity.this, JSON.toJSONString(sendCommentData));
                }
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.video_fl_emotionview, emotionMainFragment);
        // Because the transaction is on the back stack, a back press first pops the fragment
        // instead of finishing the screen.
        transaction.addToBackStack(null);
        transaction.commit();

        // The footer bar is shown only after the fragment reports that its views are found, since
        // it cannot be shown before they exist.
        emotionMainFragment.setFinishFindViewIDListener(new EmotionMainFragment.OnFinishFindViewIDListener() {
            @Override
            public void onFinishFindViewID() {
                emotionMainFragment.showFooter();
            }
        });

        emotionMainFragment.setOnclickCommunityShowListener(new EmotionMainFragment.OnclickCommunityShowListener() {
            @Override
            public void onClickShow(View view) {
                // A logged-out user is sent to login. Otherwise empty parentid and touserid mark a
                // new top-level comment on this video, and isNei false tells onCommentSuccess to
                // parse a CommentModel.
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(VideoDetailActivity.this, "8", false);
                } else {
                    isNei = false;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = "";
                    sendCommentData.videoid = videoid;
                    sendCommentData.touserid = "";
                    emotionMainFragment.setEditHint("回复:");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }
            }

            @Override
            public void onClickGood(View view) {
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(VideoDetailActivity.this, "29", false);
                } else {
                    // isGood is only set by getVideoInfoSuccess, so a tap before that response
                    // arrives sends nothing. An already liked video sends nothing.
                    if ("N".equals(isGood)) {
                        videoDetailPresenter.videoGood(VideoDetailActivity.this, videoid);
                    }
                }
            }

            // Tapping save does nothing on this screen.
            @Override
            public void onClickSave(View view) {

            }
        });
    }

    private void initPLRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoDetailVideoPinglunRcy.setLayoutManager(linearLayoutManager);
        videoDetailVideoPinglunRcy.setNestedScrollingEnabled(false);


        comments = new ArrayList<>();
        commentAdapter = new VideoDetailCommentAdapter(this, comments);
        // Tapping a top-level comment row sets up a reply to it. parentid and touserid come from
        // the row, and position is kept in clickNumber so the answer lands under that row.
        commentAdapter.setOnItemClickListener(new VideoDetailCommentAdapter.onItemClickListener() {
            @Override
            public void onReplyItemClick(View view, int position, String touserid, String parentid, String nickname) {
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(VideoDetailActivity.this, "8", false);
                } else {
                    isNei = true;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = parentid;
                    sendCommentData.videoid = videoid;
                    sendCommentData.touserid = touserid;
                    clickNumber = position;
                    emotionMainFragment.setEditHint("回复" + nickname + ":");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }
            }

            // Deleting a top-level comment goes through a confirmation sheet. commentTag true
            // makes onDeleteCommentSuccess remove the whole row at commentPosition.
            @Override
            public void onDeleteReplyItemClick(View view, int commentPosition, String nickname, String parentid, String touserid) {
                new ActionSheetDialog(VideoDetailActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                videoDetailPresenter.sendDeleteComment(VideoDetailActivity.this, parentid, commentPosition, true);
                            }
                        }).show();
            }
        });

        commentAdapter.setOnReplyItemClickListener(new VideoDetailCommentAdapter.OnReplyItemClickListener() {
            @Override
            public void onReplyItemClick(View view, int commentPosition, int childPosition, String nickname, String touserid, String extra, String parentid) {
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(VideoDetailActivity.this, "8", false);
                } else {
                    isNei = true;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = parentid;
                    sendCommentData.videoid = videoid;
                    sendCommentData.touserid = touserid;
                    clickNumber = commentPosition;
                    emotionMainFragment.setEditHint("回复" + nickname + ":");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }
            }

            @Override
            public void onDeleteReplyItemClick(View view, int commentPosition, int childPosition, String nickname, String did, String sendid) {
                new ActionSheetDialog(VideoDetailActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                videoDetailPresenter.sendDeleteComment(VideoDetailActivity.this, did, commentPosition, false);
                            }
                        }).show();
            }
        });

        // Tapping a comment's like button does nothing here.
        commentAdapter.setOnItemDZClickListener(new VideoDetailCommentAdapter.OnItemDZClickListener() {
            @Override
            public void onItemDzClick(int position) {

            }
        });
        videoDetailVideoPinglunRcy.setAdapter(commentAdapter);
    }

    /**
     * The horizontal episode strip. A tap clears doctorid so the request goes by the new video id,
     * sets isAll false so playVideo uses autoPlayVideo, and logs a "school" statistics event with
     * the id.
     */
    private void initClassRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoDetailVideoXuanjiRcy.setLayoutManager(linearLayoutManager);
        videoDetailVideoXuanjiRcy.addItemDecoration(new SpaceItemHDecoration(getResources().getDimensionPixelOffset(R.dimen.my13dp)));
        videoClassmodels = new ArrayList<>();
        videoClassAdapter = new SleepClassVideoJiAdapter(videoClassmodels, this);
        videoDetailVideoXuanjiRcy.setAdapter(videoClassAdapter);
        videoClassAdapter.setOnItemClickListener(new SleepClassVideoJiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                doctorid = "";
                videoid = videoClassmodels.get(position).course_id;
                isAll = false;

                Map<String, String> map = new HashMap<>();
                map.put("dataid", videoid);
                if (utils != null) {
                    utils.Event(VideoDetailActivity.this, "school", map);
                }

                videoDetailPresenter.requestHttpData(VideoDetailActivity.this, videoid, doctorid, type, courseid);
            }
        });
    }

    @Override
    protected void initHttpData() {
        // Loads the screen using whichever ids initView took from the intent.
        videoDetailPresenter.requestHttpData(this, videoid, doctorid, type, courseid);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // A refresh repeats the same request with the current ids, which may since have been
        // changed by an episode pick or by video info.
        videoDetailPresenter.requestHttpData(this, videoid, doctorid, type, courseid);
    }

    /**
     * Each episode becomes a VideoClassModel with sleepClass and isFree both "1", so the player
     * lists every entry as free. index must be inside the new list: if the user had picked entry
     * 3, entry 3 is checked again after the reload.
     */
    private void setPlayListData(List<SleepClassVideoJiModel> mList) {
        classModels.clear();
        for (int i = 0; i < mList.size(); i++) {
            SleepClassVideoJiModel sleepClassVideoJiModel = mList.get(i);
            VideoClassModel model = new VideoClassModel();
            model.sleepClass = "1";
            model.vname = sleepClassVideoJiModel.name;
            model.did = sleepClassVideoJiModel.course_id;
            model.course_cover = sleepClassVideoJiModel.course_cover;
            model.isFree = "1";
            classModels.add(model);
        }
        classModels.get(index).isCheck = true;
        videoDetailVideoPlayer.setListDatas(classModels, index);
        // Picking in the player's own list clears the old check, moves index, and sets isAll true,
        // so the next playVideo uses autoPlayVideoAll.
        videoDetailVideoPlayer.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                doctorid = "";
                videoid = classModels.get(position).did;
                classModels.get(index).isCheck = false;
                index = position;
                isAll = true;

                Map<String, String> map = new HashMap<>();
                map.put("dataid", videoid);
                if (utils != null) {
                    utils.Event(VideoDetailActivity.this, "school", map);
                }

                videoDetailPresenter.requestHttpData(VideoDetailActivity.this, videoid, doctorid, type, courseid);
            }
        });
    }

    private void playVideo() {
        // Set before playback starts so the lifecycle methods treat the player as active from now
        // on.
        flag = true;
        if (isAll) {
            // The play URL comes from getSignAndUrl and is empty when the strip's list has no
            // matching course_id yet. Only the progress callback acts: its first tick triggers the
            // view report.
            VideoUtils.autoPlayVideoAll(this, videoDetailVideoPlayer, getSignAndUrl(videoid), title, new MyVideoInterface() {
                @Override
                public void onPlayPrepared() {

                }

                @Override
                public void onPlayCompleted() {

                }

                @Override
                public void onPlayingProgress(int currentPosition, int duration) {
                    setPlayingProgresssData(currentPosition);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            VideoUtils.autoPlayVideo(this, videoDetailVideoPlayer, getSignAndUrl(videoid), title, new MyVideoInterface() {
                @Override
                public void onPlayPrepared() {

                }

                @Override
                public void onPlayCompleted() {

                }

                @Override
                public void onPlayingProgress(int currentPosition, int duration) {
                    setPlayingProgresssData(currentPosition);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    // Reports the view once per screen instance
    private void setPlayingProgresssData(int currentPosition) {
        // finishVideoModel is serialised as it stands at the first tick, so it carries whatever
        // ids the responses had set by then.
        if (!isFinish) {
            videoDetailPresenter.sendVideoProgressData(this, JSONObject.toJSONString(finishVideoModel));
            isFinish = true;
        }
    }

    @OnClick({R.id.fr_share, R.id.video_detail_video_back, R.id.video_detail_video_relook_click,
            2131299264, R.id.video_detail_video_login_click, R.id.video_detail_video_all_pinglun_click,
            R.id.video_detail_video_no_pinglun_show, R.id.video_detail_video_doctor_click, R.id.video_detail_video_buy})
    public void onViewClicked(View view) {
        // Routes every bound click; an id with no case here is ignored.
        switch (view.getId()) {
            case R.id.video_detail_video_back:
                removeActivity(this);
                break;
            case R.id.video_detail_video_all_pinglun_click:
                Intent intent = new Intent(this, SleepClassCommentListActivity.class);
                intent.putExtra("videoid", videoid);
                startActivity(intent);
                break;
            case R.id.video_detail_video_login_click:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("isFromEnter", false);
                startActivity(loginIntent);
                break;
            case R.id.video_detail_video_doctor_click:
                Intent doctorIntent = new Intent(this, DoctorInfoActivity.class);
                doctorIntent.putExtra("doctorid", doctorid);
                // Posts refresh_doctor_info with the current doctorid before starting the doctor
                // screen. That id may be the "5" fallback from getVideoInfoSuccess or empty after
                // getDoctorInfoFailed.
                EventBus.getDefault().post(new EventBusModel("refresh_doctor_info", doctorid));
                startActivity(doctorIntent);
                break;
            case R.id.video_detail_video_no_pinglun_show:
                // Tapping the empty-comments placeholder opens the composer for a new top-level
                // comment, with the same setup as the footer comment tap.
                isNei = false;
                sendCommentData.userid = App.getUserData().getUserid();
                sendCommentData.parentid = "";
                sendCommentData.videoid = videoid;
                sendCommentData.touserid = "";
                emotionMainFragment.setEditHint("回复:");
                emotionMainFragment.showMyEditAndSoftInput(true);
                break;
            case R.id.video_detail_video_buy:
                videoDetailPresenter.videoClickBuy(videoid);
                break;
            case R.id.video_detail_video_relook_click:
                // Hides the purchase panel and starts playback again with the current title and
                // URL.
                videoDetailNoBuyShow.setVisibility(View.GONE);
                playVideo();
                break;
            case R.id.fr_share:
                // The permission dispatcher checks the permission and, once it is granted, calls
                // ShareNeedsPermission. The guide overlay is hidden at the same moment whatever
                // the outcome.
                VideoDetailActivityPermissionsDispatcher.ShareNeedsPermissionWithPermissionCheck(VideoDetailActivity.this);
                fr_share.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all JCVideoPlayer instances, not just this one, but only when this screen
        // started playback.
        if (flag) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can finish a share that returns through an activity result and
        // fire the listener in ShareNeedsPermission.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    void ShareNeedsPermission() {
        // Uses the share fields stored by getVideoInfoSuccess; only a finished share (onResult)
        // reports back to the server.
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
        // Sends the current videoid with the "sharenum" and "inc" arguments; the response is
        // ignored.
        RetrofitSingleton.get().shareVideoSuccess(videoid, "sharenum", "inc").enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String mJSONObject) {

            }
        });
    }

    /**
     * Runs on the main thread because both branches lead to view updates. fresh_video carries a
     * new video id as its object and loads it by video id. finish_buy_video reloads the current
     * video so its purchase state is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updataVideo(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if (code.equals("fresh_video")) {
            videoid = (String) eventBusModel.getObject();
            doctorid = "";

            Map<String, String> map = new HashMap<>();
            map.put("dataid", videoid);
            if (utils != null) {
                utils.Event(this, "school", map);
            }

            videoDetailPresenter.requestHttpData(this, videoid, doctorid, type, courseid);
        } else if (code.equals("finish_buy_video")) {
            videoDetailPresenter.requestHttpData(this, videoid, doctorid, type, courseid);
            doctorid = "";
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher so it can call the granted, denied or
        // never-ask-again method.
        VideoDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows the rationale dialog: the positive button calls request.proceed() to ask again, and
     * the negative one calls request.cancel().
     */
    void ShareShowRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("使用分享功能需要读取路径权限，下一步将继续请求权限").setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).show();
    }

    void SharePermissionDenied() {
        showToast("失败");
    }

    /**
     * Once the user has chosen never to be asked again, the only way forward is the app's system
     * settings page.
     */
    void ShareNeverAskAgain() {
        CommentUtil.openSettingPermission(this);
    }

    @Override
    public void getVideoInfoSuccess(SleepClassVideoInfoModel sleepClassVideoInfoModel) {
        showHaveDateView();
        if (sleepClassVideoInfoModel != null) {

            finishVideoModel.userid = App.getUserData().getUserid();
            finishVideoModel.viewtype = sleepClassVideoInfoModel.is_buy;

            // A missing isgood is treated as not liked, so the like tap stays active.
            isGood = sleepClassVideoInfoModel.isgood == null ? "N" : sleepClassVideoInfoModel.isgood;

            String goodNum = sleepClassVideoInfoModel.goodnum;

            videoDetailGoodNum.setText(goodNum + "人赞");

            if (isGood != null && isGood.equals("Y")) {
                emotionMainFragment.setGood(true, goodNum);
            } else {
                emotionMainFragment.setGood(false, goodNum);
            }

            String viewnum = sleepClassVideoInfoModel.viewnum;
            if (!TextUtils.isEmpty(viewnum)) {
                videoDetailViewCountLayout.setVisibility(View.VISIBLE);
                videoDetailViewNum.setText(viewnum + "人已浏览");

            } else {
                videoDetailViewCountLayout.setVisibility(View.GONE);
            }

            // The server's id replaces videoid, so later reloads, comments, likes and share
            // reports use it.
            videoid = sleepClassVideoInfoModel.id;
            // With no doctor id yet, a fixed fallback id is stored for the report.
            // getDoctorInfoSuccess or getDoctorInfoFailed overwrites it later.
            if (TextUtils.isEmpty(doctorid)) {
                doctorid = "5";
            }
            finishVideoModel.doctorid = doctorid;
            finishVideoModel.videoid = videoid;
            title = sleepClassVideoInfoModel.title;
            videoType = sleepClassVideoInfoModel.videotype;

            videoDetailVideoTitle.setText(sleepClassVideoInfoModel.course_name);
            sharetitle = sleepClassVideoInfoModel.sharetitle;
            shareurl = sleepClassVideoInfoModel.shareurl;
            sharepic = sleepClassVideoInfoModel.sharepic;
            sharedesc = sleepClassVideoInfoModel.sharedesc;
            String describe = sleepClassVideoInfoModel.content;

            if (!TextUtils.isEmpty(describe)) {
                videoDetailDesc.setText(describe);
            } else {
                videoDetailDesc.setText("");
            }

            // Play when bought or when the course is free of charge, otherwise show the purchase prompt
            if (!TextUtils.isEmpty(sleepClassVideoInfoModel.is_buy) && sleepClassVideoInfoModel.is_buy.equals("Y") || sleepClassVideoInfoModel.course_charge_type == 1) {
                videoDetailNoBuyShow.setVisibility(View.GONE);
                playVideo();
            } else {

                videoDetailNoBuyShow.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void getVideoListsSuccess(List<SleepClassVideoJiModel> lists) {
        videoClassmodels.clear();
        videoClassmodels.addAll(lists);
        videoClassAdapter.notifyDataSetChanged();
        setPlayListData(lists);
    }

    @Override
    public void getCommentlistsSuccess(VideoCommentListsModel videoCommentListsModel) {
        String num = videoCommentListsModel.num;
        List<CommentModel> lists = videoCommentListsModel.lists;

        comments.clear();
        comments.addAll(lists);
        commentAdapter.notifyDataSetChanged();

        if (comments.size() == 0) {
            videoDetailVideoHavePinglunShow.setVisibility(View.GONE);
            videoDetailVideoNoPinglunShow.setVisibility(View.VISIBLE);
        } else {
            videoDetailVideoHavePinglunShow.setVisibility(View.VISIBLE);
            videoDetailVideoNoPinglunShow.setVisibility(View.GONE);
        }

        // num must be a numeric string. The count shown is the server's total, which can be larger
        // than the number of comments in the list.
        commentsnum = Integer.parseInt(num);
        videoDetailCommentCount.setText("全部评论 " + num);
        emotionMainFragment.setFooterNumberText(commentsnum + "");
        videoDetailVideoAllPinglunText.setText("查看全部" + commentsnum + "条评论");
    }

    @Override
    public void getDoctorInfoSuccess(SleepClassDoctorModel sleepClassDoctorModel) {
        // Fills the doctor card and stores the server's doctorid, also in finishVideoModel so a
        // report not yet sent carries it.
        videoDetailVideoDoctorClick.setVisibility(View.GONE);
        viewLine.setVisibility(View.VISIBLE);

        Glide.with(this).load(sleepClassDoctorModel.pic).into(videoDetailVideoDoctorImg);
        doctorid = sleepClassDoctorModel.doctorid;
        finishVideoModel.doctorid = doctorid;
        videoDetailVideoDoctorName.setText(sleepClassDoctorModel.name);
        videoDetailVideoDoctorHos.setText(sleepClassDoctorModel.hospital);
    }

    @Override
    public void getDoctorInfoFailed() {
        // Clears the doctor id in both places, so the progress report and the doctor screen get an
        // empty id.
        videoDetailVideoDoctorClick.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        doctorid = "";
        finishVideoModel.doctorid = "";
    }

    @Override
    public void getGoodListSuccess(List<String> goodLists) {
        // The old avatars are removed before the new ones are added, so repeated responses do not
        // stack avatars.
        if (!CommentUtil.isEmpty(goodLists)) {
            pileLayout.removeAllViews();

            videoDetailGoodLayout.setVisibility(View.VISIBLE);
            initPraises(goodLists);
        } else {
            videoDetailGoodLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentSuccess(String json) {

        // isNei, set by the last reply entry point, decides how the response is parsed. A child
        // reply goes to the head of the child list of the comment at clickNumber, and a top-level
        // comment goes to the head of comments.
        if (isNei) {
            ChildCommentModel childCommentModel = JSONObject.parseObject(json, ChildCommentModel.class);
            comments.get(clickNumber).childcomments.add(0, childCommentModel);
        } else {
            CommentModel commentModel = JSONObject.parseObject(json, CommentModel.class);
            comments.add(0, commentModel);
        }
        commentAdapter.notifyDataSetChanged();
        // The local count goes up by one instead of being read back from the server.
        commentsnum = commentsnum + 1;
        emotionMainFragment.setFooterNumberText(commentsnum + "");
        videoDetailVideoAllPinglunText.setText("查看全部" + commentsnum + "条评论");
        emotionMainFragment.showMyEditAndSoftInput(false);

        if (comments.size() == 0) {
            videoDetailVideoHavePinglunShow.setVisibility(View.GONE);
            videoDetailVideoNoPinglunShow.setVisibility(View.VISIBLE);
        } else {
            videoDetailVideoHavePinglunShow.setVisibility(View.VISIBLE);
            videoDetailVideoNoPinglunShow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteCommentSuccess(String json, int pos, boolean commentTag) {

        // Takes commentTag from the request: true removes the row at pos, and false replaces it
        // with the parent comment parsed from the response's lists field.
        if (commentTag) {
            comments.remove(pos);
        } else {
            CommentModel commentModel = JSONObject.parseObject(JsonUtils.getSinglePara(json, "lists"), CommentModel.class);
            comments.remove(pos);
            comments.add(pos, commentModel);
        }

        commentAdapter.notifyDataSetChanged();
        // The total comes from the response's num field, so it stays in step with the server after
        // a delete.
        commentsnum = Integer.parseInt(JsonUtils.getSinglePara(json, "num"));
        emotionMainFragment.setFooterNumberText(commentsnum + "");
        videoDetailVideoAllPinglunText.setText("查看全部" + commentsnum + "条评论");
        emotionMainFragment.showMyEditAndSoftInput(false);
        if (comments.size() == 0) {
            videoDetailVideoHavePinglunShow.setVisibility(View.GONE);
            videoDetailVideoNoPinglunShow.setVisibility(View.VISIBLE);
        } else {
            videoDetailVideoHavePinglunShow.setVisibility(View.VISIBLE);
            videoDetailVideoNoPinglunShow.setVisibility(View.GONE);
        }
    }

    @Override
    public void videoGoodSuccess(String json) {
        // Takes the new count and avatar list from the response. For example, 8 avatar URLs are
        // cut to the first 5. isGood becomes "Y", which blocks any further like request.
        String num = JsonUtils.getSinglePara(json, "goodnum");
        videoDetailGoodNum.setText(num + "人赞");
        pileLayout.removeAllViews();
        videoDetailGoodLayout.setVisibility(View.VISIBLE);
        emotionMainFragment.setGood(true, num);
        isGood = "Y";
        List<String> goodLists = JSONObject.parseArray(JsonUtils.getSinglePara(json, "goodlists"), String.class);
        if (goodLists.size() > 5) {
            initPraises(goodLists.subList(0, 5));
        } else {
            initPraises(goodLists);
        }
    }

    @Override
    public void onNoLogin() {
        // Sends a logged-out user to login with the source argument "7".
        LoginUtil.login(this, "7", false);
    }

    @Override
    public void goToBuy(PaymentData paymentData) {
        // PaymentData is passed as an intent extra to the payment screen.
        Intent intent = new Intent(VideoDetailActivity.this, PaymentActivity.class);
        intent.putExtra("paymentData", paymentData);
        startActivity(intent);
    }

    // Shows at most five avatars of users who liked the video
    private void initPraises(List<String> goodLists) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // For example, 8 URLs become the first 5. The trim here also covers getGoodListSuccess,
        // which passes the full list.
        if (goodLists.size() > 5) {
            goodLists = goodLists.subList(0, 5);
        }
        for (int i = 0; i < goodLists.size(); i++) {
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
            Glide.with(this).load(goodLists.get(i)).into(imageView);
            pileLayout.addView(imageView);
        }
    }

    /**
     * Scans the episode list for a course_id equal to id, and the last match wins. It returns an
     * empty string when the list is empty or has no match, such as before getVideoListsSuccess has
     * arrived.
     */
    private String getSignAndUrl(String id) {
        String url = "";
        if (videoClassmodels != null && videoClassmodels.size() > 0) {
            for (SleepClassVideoJiModel videoClassModel : videoClassmodels) {
                if (id.equals(videoClassModel.course_id)) {
                    url = videoClassModel.url;
                }
            }
        }
        return url;
    }
}
