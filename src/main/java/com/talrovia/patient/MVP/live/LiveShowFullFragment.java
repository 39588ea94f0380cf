/*
 * Runs the screen of one live room. It reads the room once from a view model shared with the host
 * activity and uses the room's type to pick the large or small player view. The room's status
 * decides whether it plays the stream with optional background music or shows a cover with the
 * scheduled time. Chat text and barrage from the bottom panel go out through ChatroomKit unless
 * the user is banned. The presenter pushes incoming chat, welcome names, likes, bans and forced
 * quits back through the LiveZbView callbacks, and EventBus delivers login-needed and notification
 * events. Lifecycle methods forward resume, pause, stop and destroy to the active player and pause
 * music, and rotation resizes the player and toggles immersive mode.
 */
package com.talrovia.patient.MVP.live;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import cn.rongcloud.chatroomdemo.ChatroomKit;
import cn.rongcloud.chatroomdemo.model.BanWarnMessage;
import cn.rongcloud.chatroomdemo.model.RongEventBusModel;
import cn.rongcloud.chatroomdemo.ui.adapter.ChatListAdapter;
import cn.rongcloud.chatroomdemo.ui.danmu.DanmuEntity;
import cn.rongcloud.chatroomdemo.ui.gift.GiftSendModel;
import cn.rongcloud.chatroomdemo.ui.like.HeartLayout;
import cn.rongcloud.chatroomdemo.ui.panel.BottomPanelFragment2;
import cn.rongcloud.chatroomdemo.ui.panel.InputPanel;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.media.universalmediaplayer.callback.LocalPlayback;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.LiveZbModel;
import com.talrovia.patient.MVP.viewmodel.LiveZbViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.WelcomeDanmuAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.WelcomeDanmuView;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ChatroomBarrage;
import io.rong.message.ChatroomWelcome;
import io.rong.message.TextMessage;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements LiveZbView so the presenter created in initData can push chat, likes, bans, booking
 * state and music-animation changes back into these views.
 */
public class LiveShowFullFragment extends
        BaseFragment implements View.OnClickListener, LiveZbView {
    @BindView(R.id.video_view_big)
    AliyunVodPlayerView videoViewBig;
    @BindView(R.id.video_view_small)
    AliyunVodPlayerView videoViewSmall;
    /**
     * Whichever of the two bound player views is active. It stays null when the room is not live
     * (status "0", "2" or "3") and after onDestroyView, so every use checks for null first.
     */
    private AliyunVodPlayerView currentVideoView;
    /**
     * Set by the cast in onAttach, so the hosting activity must be a LiveRoomNewActivity or
     * attaching throws ClassCastException.
     */
    private LiveRoomNewActivity activity;
    @BindView(R.id.chat_listview)
    ListView chatListView;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    private ChatListAdapter chatListAdapter;
    private BottomPanelFragment2 bottomPanel;
    @BindView(R.id.cover_background)
    View coverBackground;
    @BindView(R.id.bottom_bar_placeholder)
    View bottom_bar_placeholder;
    @BindView(R.id.cl_cover)
    ConstraintLayout clCover;
    @BindView(R.id.video_place_holder)
    View video_place_holder;
    /**
     * Set only by onPause in landscape. The next keyboard-shown callback then skips showing the
     * cover once and clears the flag.
     */
    private boolean isPaused = false;
    @BindView(R.id.danmuContainerView)
    WelcomeDanmuView danmuContainerView;
    /**
     * Argument key under which start stores the room id.
     */
    public static final String LIVE_ROOM = "live_room";
    private LiveZbPresenter presenter;
    @BindView(R.id.img_music)
    ImageView imgMusic;
    @BindView(R.id.img_live_back)
    ImageView img_live_back;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_prescribe)
    TextView tvPrescribe;
    @BindView(R.id.tv_notification_msg)
    TextView tv_notification_msg;
    @BindView(R.id.expandableLayout)
    ExpandableLayout expandableLayout;
    /**
     * True for room type "wap" and false for "pc". An empty or other type keeps the default false,
     * which selects the small player.
     */
    private boolean isFullScreen;
    private String musicurl; // 音频
    private String liveUrl; // 视频
    private String TAG = "LiveShowFullFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast keeps a typed reference for finish, the window flags and ViewModelProviders.of
        // in initData.
        this.activity = (LiveRoomNewActivity) context;
    }

    /**
     * Factory that puts the room id into the arguments bundle under LIVE_ROOM before returning the
     * new fragment.
     */
    public static LiveShowFullFragment start(String liveRoomId) {
        Bundle bundles = new Bundle();
        bundles.putString(LIVE_ROOM, liveRoomId);
        LiveShowFullFragment liveFragment = new LiveShowFullFragment();
        liveFragment.setArguments(bundles);
        return liveFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the active player, if any, after the pause done in onPause.
        if (currentVideoView != null) {
            currentVideoView.onResume();
            currentVideoView.start();
        }
        // A non-empty music url still plays only if the music button is selected, because
        // playMusic checks that. Status "3" clears musicurl, so such rooms stop music here
        // instead.
        if (!TextUtils.isEmpty(musicurl)) {
            playMusic(musicurl);
        } else {
            System.out.println("--stop");
            presenter.stopMusic();
        }
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_live_show_full;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so both subscriber methods below only
        // receive events while the view exists.
        EventBus.getDefault().register(this);
        // Must run before initData, because initData calls bottomPanel.setGoodCount and
        // bottomPanel is only looked up in initAllView.
        initAllView(view);
        initData();
    }

    private void initData() {
        // Scoped to the activity, so the same LiveZbViewModel instance is shared with the
        // activity. The data is read once with getValue and nothing observes it, so a null value
        // at this point leaves the screen in its layout defaults.
        LiveZbViewModel model = ViewModelProviders.of(activity).get(LiveZbViewModel.class);
        presenter = new
                LiveZbPresenterImpl(model, this);
        presenter.initView(activity);
        LiveZbModel value = model.getData().getValue();
        if (value != null) {
            String type = value.type;
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("wap")) {
                    isFullScreen = true;
                } else if (type.equals("pc")) {
                    isFullScreen = false;
                }
            }
            String isFollow = value.isfollow;
            // isfollow must be non-null here. "1" shows the booked label and any other value shows
            // the booking prompt, matching showPrescribeView.
            if (isFollow.equals("1")) {
                tvPrescribe.setText("已预约");
            } else {
                tvPrescribe.setText("直播预约");
            }
            String status = value.status;
            String goodnum = value.goodnum;
            if (!TextUtils.isEmpty(goodnum)) {
                // A non-empty goodnum must be numeric, because Integer.parseInt is not guarded and
                // a value like "12a" throws NumberFormatException.
                int goodNum = Integer.parseInt(goodnum);
                bottomPanel.setGoodCount(goodNum);
            }
            String avoice = value.avoice;
            // The parsed value goes into a static field of LocalPlayback, so it changes the music
            // volume for all later playback. A null or unparseable avoice, such as "abc", falls
            // back to 1f, while "0.5" gives 0.5.
            try {
                LocalPlayback.VOLUME_NORMAL = Float.parseFloat(avoice);
            } catch (Exception e) {
                LocalPlayback.VOLUME_NORMAL = 1f;
            }
            // A volume of exactly 0, as from avoice "0", hides the music button. INVISIBLE keeps
            // its space in the layout.
            if (LocalPlayback.VOLUME_NORMAL == (float) 0) {
                imgMusic.setVisibility(View.INVISIBLE);
            } else {
                imgMusic.setVisibility(View.VISIBLE);
            }
            tvLiveStatus.setText(value.title);
            // Only "1" starts playback. "0", "2" and "3" show the cover with the scheduled time
            // and drop currentVideoView. Any other status changes nothing, and a null status
            // throws NullPointerException in the string switch.
            switch (status) {
                case "0":
                    imgMusic.setSelected(false);
                    imgMusic.setEnabled(false);
                    clCover.setVisibility(View.VISIBLE);
                    String zbtime = value.zbtime;
                    if (TextUtils.isEmpty(zbtime)) {
                        zbtime = "";
                    }
                    tvLiveTime.setText(zbtime);
                    presenter.pauseMusic();
                    currentVideoView = null;
                    videoViewSmall.setVisibility(View.GONE);
                    videoViewBig.setVisibility(View.GONE);
                    break;
                case "1":
                    imgMusic.setSelected(true);
                    imgMusic.setEnabled(true);
                    clCover.setVisibility(View.GONE);
                    // liveUrl and musicurl are only filled for a live room, and initVideo then
                    // plays liveUrl.
                    liveUrl = model.getData().getValue().playurl;
                    musicurl = model.getData().getValue().musicurl;
                    initVideo();
                    break;
                case "2":
                    imgMusic.setSelected(false);
                    imgMusic.setEnabled(false);
                    clCover.setVisibility(View.VISIBLE);
                    zbtime = value.zbtime;
                    if (TextUtils.isEmpty(zbtime)) {
                        zbtime = "";
                    }
                    tvLiveTime.setText(zbtime);
                    presenter.pauseMusic();
                    currentVideoView = null;
                    videoViewSmall.setVisibility(View.GONE);
                    videoViewBig.setVisibility(View.GONE);
                    break;
                case "3":
                    imgMusic.setSelected(false);
                    imgMusic.setEnabled(false);
                    clCover.setVisibility(View.VISIBLE);
                    zbtime = value.zbtime;
                    if (TextUtils.isEmpty(zbtime)) {
                        zbtime = "";
                    }
                    // Unlike "0" and "2", status "3" also clears musicurl, so a later onResume
                    // stops music rather than playing it.
                    musicurl = "";
                    tvLiveTime.setText(zbtime);
                    presenter.pauseMusic();
                    currentVideoView = null;
                    videoViewSmall.setVisibility(View.GONE);
                    videoViewBig.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * The "wap" type uses the large view with no title or control bar. Otherwise the small view is
     * shown with its control bar and the placeholder above it. Both hide time and seek bar, keep
     * the screen on, autoplay and share the listeners below before playVideo starts liveUrl.
     */
    private void initVideo() {
        if (isFullScreen) {
            videoViewSmall.setVisibility(View.GONE);
            videoViewBig.setVisibility(View.VISIBLE);
            currentVideoView = videoViewBig;
            currentVideoView.setTitleBarCanShow(false);
            currentVideoView.setControlBarCanShow(false);
        } else {
            video_place_holder.setVisibility(View.VISIBLE);
            videoViewSmall.setVisibility(View.VISIBLE);
            videoViewBig.setVisibility(View.GONE);
            currentVideoView = videoViewSmall;
            currentVideoView.setTitleBarCanShow(false);
            currentVideoView.setControlBarCanShow(true);
        }
        currentVideoView.setControlTimeAndSeekBar(false);
        currentVideoView.setKeepScreenOn(true);
        currentVideoView.setOnFullSmallClick(onFullSmallClick);
        currentVideoView.setAutoPlay(true);
        currentVideoView.setOnCompletionListener(onCompletionListener);
        currentVideoView.setOnPlayStateChangeListener(onPlayStateChangeListener);
        currentVideoView.setOnErrorListener(onErrorListener);
        playVideo(liveUrl);
    }

    /**
     * Pauses the background music when the stream completes.
     */
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener = new
            IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    presenter.pauseMusic();
                }
            };
    private AliyunVodPlayerView.OnPlayStateChangeListener onPlayStateChangeListener = new
            AliyunVodPlayerView.OnPlayStateChangeListener() {
                @Override
                public void onPause() {
                    Log.d(TAG, "onPause: ");
                    presenter.pauseMusic();
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "onStart: ");
                    // Music resumes with the video only while the music button is selected, so a
                    // user who muted it stays muted.
                    if (imgMusic.isSelected()) {
                        presenter.rePlayMusic(musicurl);
                    }
                }

                @Override
                public void onReTry(boolean b) {
                    // A true flag replays liveUrl when it is known. Either way the chat list is
                    // made visible again, undoing what onError may have hidden.
                    if (b) {
                        if (!TextUtils.isEmpty(liveUrl)) {
                            playVideo(liveUrl);
                        }
                    }
                    chatListView.setVisibility(View.VISIBLE);
                }
            };
    /**
     * On a playback error the chat list is hidden: always for the large "wap" player, and for the
     * small player only in landscape.
     */
    private IAliyunVodPlayer.OnErrorListener onErrorListener = new IAliyunVodPlayer.OnErrorListener() {

        @Override
        public void onError(int arg0, int arg1, String arg2) {
            Log.d(TAG, "onError: ");
            // 播放出错
            if (isFullScreen) {
                chatListView.setVisibility(View.INVISIBLE);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    chatListView.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    private void initAllView(View view) {
        hideTitleBar();


        // The bottom panel is a child fragment declared in the layout. Every later bottomPanel
        // call assumes it was found.
        bottomPanel = (BottomPanelFragment2) getChildFragmentManager().findFragmentById(R
                .id.bottom_bar);


        chatListAdapter = new ChatListAdapter(getFragmentContext());
        chatListView.setAdapter(chatListAdapter);


        //点击暗的地方
        coverBackground.setOnClickListener(this);
        imgMusic.setOnClickListener(this);
        img_live_back.setOnClickListener(this);
        tvPrescribe.setOnClickListener(this);

        // Sending is blocked while the user or the whole room is banned. Instead a local
        // BanWarnMessage is added to the chat list under the user's id and nothing reaches the
        // chat room.
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String textString, int messageType) {
                //禁言和被禁言的时候不能发消息
                if (ChatroomKit.isBanStatus() || ChatroomKit.isIsAllban()) {
                    BanWarnMessage message = new BanWarnMessage();
                    Message bannedMessage = Message.obtain(ChatroomKit.getCurrentUser().getUserId(),
                            Conversation.ConversationType.CHATROOM, message);
                    chatListAdapter.addMessage(bannedMessage);
                    chatListAdapter.notifyDataSetChanged();
                    return;
                }

                // Type 1 sends a TextMessage and type 2 a barrage, each carrying the sender name
                // as extra (the barrage also carries the portrait). Any other type sends nothing
                // but still runs the cleanup below.
                if (messageType == 1) { // 发送文本
                    TextMessage sendTxtMessage = TextMessage.obtain(textString);
                    sendTxtMessage.setExtra(ChatroomKit.getCurrentUser().getName());
                    ChatroomKit.sendMessage(sendTxtMessage);

                } else if (messageType == 2) { // 弹幕
                    ChatroomBarrage chatroomBarrage = new ChatroomBarrage();
                    chatroomBarrage.setContent(textString);
                    chatroomBarrage.setExtra(ChatroomKit.getCurrentUser().getName());
                    chatroomBarrage.setPic(ChatroomKit.getCurrentUser().getPortraitUri().toString());
                    ChatroomKit.sendMessage(chatroomBarrage);
                }

                // After a send the keyboard closes, the dimming cover goes away, the bottom
                // placeholder comes back and immersive mode is re-applied if in landscape.
                CommentUtil.closeInput(getFragmentContext());
                setCoverVisibility(View.GONE);
                setBottomPlaceHolderVisibility(View.VISIBLE);
                hideStatusAndNavigatorBar();
            }
        });
        bottomPanel.setGiftOrInputShowListener(new BottomPanelFragment2.GiftOrInputShowListener() {
            @Override
            public void onGiftOrInputShow(boolean visible) {
                // While the gift or input panel is visible, the cover catches taps outside it, and
                // onClick then closes the panel.
                if (visible) {
                    setCoverVisibility(View.VISIBLE);
                } else {
                    setBottomPlaceHolderVisibility(View.VISIBLE);
                    setCoverVisibility(View.GONE);
                    hideStatusAndNavigatorBar();
                }
            }

            @Override
            public void onHeartClickGood() {
                // Posted so the panel's heart centre is read on a later main-thread pass.
                // location[0] and location[1] are the x and y where the local heart starts.
                heartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = bottomPanel.getHeartCenter();
                        heartLayout.addLocalHeart(location[0], location[1]);
                    }
                });
                // The presenter decides whether this like is sent to the room.
                presenter.checkSendClickGoodMsg();
            }

            @Override
            public void onKeyBoardHide(boolean isKeyBoardShow) {
                // Despite the method name, true is handled as keyboard shown: the placeholder is
                // dropped and the cover shown, unless returning from a landscape pause, and
                // isPaused is then reset. False restores the hidden-keyboard layout.
                if (isKeyBoardShow) {
                    if (!isPaused) {
                        setBottomPlaceHolderVisibility(View.GONE);
                        setCoverVisibility(View.VISIBLE);
                    }
                    isPaused = false;
                } else {// 软键盘隐藏
                    setBottomPlaceHolderVisibility(View.VISIBLE);
                    setCoverVisibility(View.GONE);
                    hideStatusAndNavigatorBar();
                }
            }

            @Override
            public void onTalkClick() {
                setBottomPlaceHolderVisibility(View.GONE);
            }
        });
        // Lets the panel add the same local ban warning to the chat list that onSendClick adds.
        bottomPanel.setBanListener(new BottomPanelFragment2.BanListener() {
            @Override
            public void addBanWarn() {
                BanWarnMessage message = new BanWarnMessage();
                Message bannedMessage = Message.obtain(ChatroomKit.getCurrentUser().getUserId(),
                        Conversation.ConversationType.CHATROOM, message);
                chatListAdapter.addMessage(bannedMessage);
                chatListAdapter.notifyDataSetChanged();
            }
        });
        danmuContainerView.setAdapter(new WelcomeDanmuAdapter(getFragmentContext()));
        // The welcome barrage view gets its adapter and a scroll speed of 3 before
        // increaseOnLineNum feeds it names.
        danmuContainerView.setSpeed(3);
    }

    private void playMusic(String musicurl) {
        // Music follows the button's selected state: an unselected button pauses through the
        // presenter instead of playing.
        if (!imgMusic.isSelected()) {//判断是不是选中状态
            presenter.pauseMusic();
            return;
        }
        presenter.playMusic(musicurl);
    }

    private void playVideo(String playUrl) {
        // An empty url is ignored. Otherwise currentVideoView must already be set, which initVideo
        // does before its call.
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new
                AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(playUrl);
        AliyunLocalSource localSource = alsb.build();

        currentVideoView.setLocalSource(localSource);
        currentVideoView.start();
    }

    /**
     * Static, so the presenter path and any caller can trigger it. It sets ChatroomKit's ban flag,
     * which onSendClick checks, and posts a "shutupTime" EventBusModel carrying the ban time.
     */
    public static void startBan(int time) {
        ChatroomKit.setBanStatus(true);
        EventBus.getDefault().post(new EventBusModel("shutupTime", time));
    }

    @Override
    public void onClick(View v) {
        // A tap on the cover closes the keyboard and asks the panel to handle back, calling
        // onBackAction again when the first call returns true. It then restores the placeholder,
        // immersive mode and an unobstructed view.
        if (v.equals(coverBackground)) {
            CommentUtil.closeInput(getFragmentContext());
            if (bottomPanel.onBackAction()) {
                bottomPanel.onBackAction();
            }
            setBottomPlaceHolderVisibility(View.VISIBLE);
            hideStatusAndNavigatorBar();
            setCoverVisibility(View.GONE);

        } else if (v.equals(imgMusic)) {
            // Toggles music. Deselecting pauses it and stops the rotation. Selecting replays
            // musicurl, and the rotation starts only when there is a url to play.
            if (imgMusic.isSelected()) {
                presenter.pauseMusic();
                imgMusic.setSelected(false);
                stopMusicAnim();
            } else {
                presenter.rePlayMusic(musicurl);
                imgMusic.setSelected(true);
                if (!TextUtils.isEmpty(musicurl)) {
                    startMusicAnim();
                }

            }
        } else if (v.equals(img_live_back)) {
            // In portrait, back leaves the room. In landscape it only returns the player to small
            // mode.
            if (getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_PORTRAIT) {
                activity.finish();
            } else {
                if (currentVideoView != null) {
                    currentVideoView.changeScreenMode(AliyunScreenMode.Small);
                }
            }
        } else if (v.equals(tvPrescribe)) {
            // The presenter handles booking, and the result comes back through showPrescribeView.
            presenter.prescribeLive();
        }
    }

    /**
     * For "rong_need_login_live_room", a guest gets the login dialog and a logged-in user gets a
     * toast that joining the chat room failed. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void LiveShowFullFragmentReceive(RongEventBusModel revMsg) {
        String msgcode = revMsg.getCode();
        if (msgcode.equals("rong_need_login_live_room")) {
            if (!App.getUserData().isLogin()) {
                showLoginAlert();
            } else {
                showToast("加入聊天室失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void liveRoomRecMsg(EventBusModel eventBusModel) {
        // Only "live_room_notification" is handled. Its object must be a String, otherwise the
        // cast throws, and an empty text shows nothing.
        if (eventBusModel.getCode().equals("live_room_notification")) {
                Object object = eventBusModel.getObject();
                String message = (String) object;
                if (!TextUtils.isEmpty(message))
                    showAdcontents(message);
            }
    }

    /**
     * Cancel only re-applies immersive mode. Confirm first drops a landscape player back to small
     * mode and then opens login with the fixed source argument "37" and false.
     */
    private void showLoginAlert() {
        new AlertDialog(activity, 0).builder()
                .setTitle("提示").setMsg("请先登录")
                .setCancelable(false).setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideStatusAndNavigatorBar();
                    }
                }).setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentVideoView != null) {
                            if (getResources().getConfiguration().orientation == Configuration
                                    .ORIENTATION_LANDSCAPE) {
                                currentVideoView.changeScreenMode(AliyunScreenMode
                                        .Small);
                            }
                        }
                        LoginUtil.login(getFragmentContext(), "37", false);
                    }
                }).show();
    }

    /**
     * Returns true when the back press was used up: either the panel closed something, or a
     * landscape player was switched to small. In portrait it restores the placeholder and returns
     * false so the caller handles back.
     */
    public boolean onBackAction() {
        if (bottomPanel.onBackAction()) {
            return true;
        } else if (getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_PORTRAIT) {
            setBottomPlaceHolderVisibility(View.VISIBLE);
            return false;
        } else {
            if (currentVideoView != null) {
                currentVideoView.changeScreenMode(AliyunScreenMode.Small);
            }
            return true;
        }
    }

    /**
     * On each full or small switch of the player, the bottom panel re-lays itself for the new
     * orientation.
     */
    private AliyunVodPlayerView.OnFullSmallClick onFullSmallClick = new
            AliyunVodPlayerView.OnFullSmallClick() {
                @Override
                public void onTargetModeChange(boolean isFullScreen) {
                    bottomPanel.reSetOrientation();
                }
            };

    @Override
    public void onPause() {
        super.onPause();
        // The landscape flag lets the keyboard callback skip the cover once after resuming. The
        // player pauses and music pauses regardless of the button state.
        if (getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_LANDSCAPE) {
            isPaused = true;
        }
        if (currentVideoView != null) {
            currentVideoView.pause();
        }
        presenter.pauseMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (currentVideoView != null) {
            currentVideoView.onStop();
        }

    }


    @Override
    public void onDestroyView() {
        // Each player view is destroyed and its field set to null, so late callbacks such as
        // onConfigurationChanged find currentVideoView null and do nothing.
        if (currentVideoView != null) {
            currentVideoView.onDestroy();
            currentVideoView = null;
        }
        if (videoViewSmall != null) {
            videoViewSmall.onDestroy();
            videoViewSmall = null;
        }
        if (videoViewBig != null) {
            videoViewBig.onDestroy();
            videoViewBig = null;
        }
        super.onDestroyView();

        // Runs after the superclass call. quitAll ends presenter work, the welcome barrage is
        // stopped, and EventBus is unregistered only if initView registered it.
        presenter.quitAll();
        if (danmuContainerView != null) {
            danmuContainerView.stopDanmu();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    public void reduceOnLineNum() {

    }

    @Override
    public void addGift(GiftSendModel sendGift) { // 暂不添加礼物

    }

    @Override
    public void addDanMu(DanmuEntity danmuEntity) {

    }

    @Override
    public void addChatListMessage(Message message) {
        // Only appends. The presenter calls refreshChatList separately to redraw the list.
        chatListAdapter.addMessage(message);
    }

    @Override
    public void refreshChatList() {
        chatListAdapter.notifyDataSetChanged();
    }

    //已显示过欢迎弹幕的用户
    private ArrayList<String> nameList = new ArrayList<>();

    /**
     * Shows a welcome barrage once per name carried in the ChatroomWelcome extra. nameList keeps
     * every name for the fragment's lifetime, so a user who rejoins is not welcomed again. A
     * non-welcome content throws ClassCastException.
     */
    @Override
    public void increaseOnLineNum(MessageContent messageContent) {
        ChatroomWelcome welcome = (ChatroomWelcome) messageContent;
        if (nameList.contains(welcome.getExtra())) {
            return;
        }
        nameList.add(welcome.getExtra());
        DanmuEntity danmuEntity = new DanmuEntity();
        danmuEntity.setName(welcome.getExtra());
        danmuContainerView.addDanmu(danmuEntity);
    }

    @Override
    public void onClickGood(int goodNum, boolean needAnim) {
        // Sets the count. With animation, goodNum hearts are posted 200 ms apart: for 3, they
        // start at 0, 200 and 400 ms. The null check covers a heartLayout that is gone when a
        // delayed run fires.
        bottomPanel.setGoodCount(goodNum);
        if (needAnim) {
            for (int i = 0; i < goodNum; i++) {
                heartLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = bottomPanel.getHeartCenter();
                        if (heartLayout != null) {
                            heartLayout.addLocalHeart(location[0], location[1]);
                        }
                    }
                }, i * 200);
            }
        }
    }

    @Override
    public void onUserBan(int time) {
        // Reuses startBan, so the ban flag and the "shutupTime" event are the same as for a direct
        // call.
        startBan(time);
    }

    @Override
    public void onForceQuit() {
        // The dialog cannot be dismissed by back or outside touch. Confirm finishes the activity
        // only if the fragment is still attached.
        AlertDialog alertDialog = new AlertDialog(getFragmentContext(), 1)
                .setTitle("提示").setMsg("已被管理员禁封").setCancelable
                (false).setPositiveButton("确定", new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void startMusicAnim() { // 旋转动画
        // Clears any running rotation first so repeated calls don't stack animations. The linear
        // interpolator keeps the spin at a constant speed.
        stopMusicAnim();
        Animation mHiddenAction = AnimationUtils.loadAnimation(
                getFragmentContext(), R.anim.repeat_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        mHiddenAction.setInterpolator(lin);
        imgMusic.startAnimation(mHiddenAction);
    }

    @Override
    public void stopMusicAnim() {
        imgMusic.clearAnimation();
    }

    @Override

    public void showPrescribeView(boolean isFollow) { // 已预约\直播预约
        // true shows the booked label and false the booking prompt, the same mapping initData
        // applies to isfollow.
        if (isFollow) {
            tvPrescribe.setText("已预约");
        } else {
            tvPrescribe.setText("直播预约");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays the player on each rotation, since the fragment handles the configuration change
        // itself here.
        updatePlayerViewMode();
    }

    /**
     * Portrait leaves fullscreen and sets the player to 185dp high and full width. The small "pc"
     * player also gets 15dp side margins, its control bar and the placeholder. Landscape makes the
     * player fill the screen, hides the system bars and zeroes the small player's margins. Nothing
     * happens while no player is active.
     */
    private void updatePlayerViewMode() { // 屏幕旋转时的布局
        if (currentVideoView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams
                        .FLAG_FULLSCREEN);// 取消全屏设置
                currentVideoView.setSystemUiVisibility(0);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams)
                        currentVideoView
                                .getLayoutParams();

                layoutParams1.height = (int) CommentUtil.dpToPx(getFragmentContext(), 185);
                layoutParams1.width = ConstraintLayout.LayoutParams.MATCH_PARENT;


                if (!isFullScreen) {
                    currentVideoView.setControlBarCanShow(true);
                    video_place_holder.setVisibility(View.VISIBLE);

                    layoutParams1.leftMargin = (int) CommentUtil
                            .dpToPx(getFragmentContext(), 15);
                    layoutParams1.rightMargin = (int) CommentUtil
                            .dpToPx(getFragmentContext(), 15);
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                currentVideoView.setControlBarCanShow(false);
                hideStatusAndNavigatorBar();
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams)
                        currentVideoView
                                .getLayoutParams();
                layoutParams2.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.width = ConstraintLayout.LayoutParams.MATCH_PARENT;

                if (!isFullScreen) {
                    video_place_holder.setVisibility(View.GONE);
                    layoutParams2.leftMargin = 0;
                    layoutParams2.rightMargin = 0;
                }
            }
        }
    }

    private void hideStatusAndNavigatorBar() {
        // Returns early when the fragment is not attached, since callbacks can arrive then and
        // getResources would fail.
        if (!isAdded()) return ;
        // Applies only in landscape and not on phones that CommentUtil.isStrangePhone flags.
        // Sticky immersive lets the bars reappear briefly on a swipe and then hide again.
        if (getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_LANDSCAPE && !CommentUtil.isStrangePhone()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams
                            .FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (currentVideoView != null)
            currentVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Null-guarded because callers include callbacks that may run without a bound view.
     */
    private void setCoverVisibility(int visibility) {
        if (coverBackground != null) {
            coverBackground.setVisibility(visibility);
        }
    }

    private void setBottomPlaceHolderVisibility(int visibility) { // 软键盘
        if (bottom_bar_placeholder != null) {
            bottom_bar_placeholder.setVisibility(visibility);
        }
    }

    /**
     * Shows a notification line. The bar expands, and the text is selected so it can marquee.
     * After layout it slides from the screen width minus an offset to minus its own width over 6.5
     * s, then the bar collapses and the text clears. For a 1080px display and a 600px text, it
     * runs from 1080 minus the offset to -600.
     */
    private void showAdcontents(String adcontents) {
        final int duration = 6500;//持续时间毫秒
        //新东西过来了，就滚动
        tv_notification_msg.setSelected(true);
        tv_notification_msg.setText(adcontents);
        if (!expandableLayout.isExpanded()) {
            expandableLayout.expand();
        }
        // Posted so tv_notification_msg.getWidth returns the width of the new text rather than
        // zero or a stale value.
        tv_notification_msg.post(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation = new TranslateAnimation(
                        CommentUtil.getDisplayWidth(activity) - CommentUtil.dpToPx
                                (getFragmentContext(), getFragmentContext().getResources()
                                        .getDimension(R.dimen.my15dp)), -tv_notification_msg
                        .getWidth(), 0, 0);  //平移动画
                animation.setDuration(duration);//动画持续时间
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (expandableLayout.isExpanded()) {
                            expandableLayout.collapse();
                            tv_notification_msg.setText("");
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                tv_notification_msg.startAnimation(animation);
            }
        });
    }

}
