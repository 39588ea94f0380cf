/*
 * Runs a live-room screen: a video player fed from URLs in an activity-scoped LiveRoomViewModel,
 * with a chat list, barrage (danmu), gifts, floating hearts and an online counter drawn over it.
 * initView first wires views and listeners, then reads the room id and view model, builds the
 * presenter and starts playback. The presenter calls back through the LiveShowView methods to add
 * messages, barrages, gifts, hearts and counter changes. Background music goes through the
 * presenter and follows the video's pause and start events and the setting view's music switch. A
 * cover view shows while an input, gift or host panel is open, and tapping it closes them.
 */
package com.talrovia.patient.MVP.live;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import cn.rongcloud.chatroomdemo.ChatroomKit;
import cn.rongcloud.chatroomdemo.model.BanWarnMessage;
import cn.rongcloud.chatroomdemo.model.RongEventBusModel;
import cn.rongcloud.chatroomdemo.ui.adapter.ChatListAdapter;
import cn.rongcloud.chatroomdemo.ui.danmu.DanmuAdapter;
import cn.rongcloud.chatroomdemo.ui.danmu.DanmuEntity;
import cn.rongcloud.chatroomdemo.ui.gift.GiftSendModel;
import cn.rongcloud.chatroomdemo.ui.gift.GiftView;
import cn.rongcloud.chatroomdemo.ui.like.HeartLayout;
import cn.rongcloud.chatroomdemo.ui.panel.BottomPanelFragment;
import cn.rongcloud.chatroomdemo.ui.panel.CircleImageView;
import cn.rongcloud.chatroomdemo.ui.panel.InputPanel;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.LiveChatRoomModel;
import com.talrovia.patient.MVP.model.LiveMemberInfo;
import com.talrovia.patient.MVP.viewmodel.LiveRoomViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.HostPanel2;
import com.talrovia.patient.view.LiveRoomSettingView;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ChatroomBarrage;
import io.rong.message.TextMessage;

import java.util.Random;

public class LiveShowFragment extends BaseFragment implements View.OnClickListener, LiveShowView {

    /**
     * Argument key for the room id, written by start and read in initData.
     */
    public static final String LIVE_ROOM = "live_room";
    @BindView(R.id.video_view)
    AliyunVodPlayerView videoView;
    @BindView(R.id.live_show_setting_view)
    LiveRoomSettingView liveRoomSettingView;
    @BindView(R.id.open_setting_cover)
    FrameLayout openSettingCover;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.cover_background)
    View coverBackground;
    @BindView(R.id.chat_listview)
    ListView chatListView;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    private ImageView btnHeart;
    @BindView(R.id.danmuContainerView)
    DanmuContainerView danmuContainerView;
    private GiftView giftView;
    @BindView(R.id.layout_host)
    RelativeLayout layoutHost;
    @BindView(R.id.iv_host_header)
    CircleImageView ivHostAvater;
    @BindView(R.id.tv_holder_name)
    TextView tvHostName;
    @BindView(R.id.host_panel)
    HostPanel2 hostPanel2;
    @BindView(R.id.tv_room_onlive_people)
    TextView tvOnlineNum;
    private String TAG = "LiveShowFragment";
    private BottomPanelFragment bottomPanel;
    private ChatListAdapter chatListAdapter;
    private Random random = new Random();
    private LiveShowPresenter presenter;
    private String liveUrl;
    private String musicurl;
    /**
     * Seeded from the view model's online value and then changed by one on each increaseOnLineNum
     * or reduceOnLineNum call. No bounds are applied.
     */
    private int onlineNum = 0;
    private String roomId;
    private LiveRoomViewModel viewModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_live_show;
    }

    /**
     * Puts the room id into the fragment arguments, so it can be read back in initData. Creating
     * the fragment any other way leaves getArguments null and initData fails.
     */
    public static LiveShowFragment start(String liveRoom) {
        LiveShowFragment liveShowFragment = new LiveShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_ROOM, liveRoom);
        liveShowFragment.setArguments(bundle);
        return liveShowFragment;
    }

    /**
     * Order matters: listeners are attached before the presenter exists, which works because they
     * only reach presenter when a user event fires, after initData has run.
     */
    @Override
    protected void initView(View view) {
        initAllView(view);
        initData();
    }

    private void initData() {
        roomId = getArguments().getString(LIVE_ROOM);
        // Scoped to the activity, so the same instance and its loaded room data are shared with
        // the host activity.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveRoomViewModel.class);
        if (viewModel.getData().getValue() != null) {
            // online is parsed as a decimal integer. A null or non-numeric value throws
            // NumberFormatException here, before the presenter is created.
            onlineNum = Integer.parseInt(viewModel.getData().getValue().online);
        }
        tvOnlineNum.setText("" + onlineNum);
        // Gives the presenter this fragment as its view, so its callbacks land in the LiveShowView
        // methods below.
        presenter = new LiveShowPresenterImpl(viewModel, this, roomId);
        presenter.initView(getActivity());
        // 初始化播放器
        if (viewModel.getData().getValue() != null) {
            // With no room data, liveUrl and musicurl stay null. initVideo then plays nothing, and
            // onResume falls through to stopMusic.
            liveUrl = viewModel.getData().getValue().playurl;
            musicurl = viewModel.getData().getValue().musicurl;
        }
        initVideo();

    }

    @Override
    protected void initHttpData() {

    }
    //============================视频播放================================

    /**
     * 视频播放
     */
    private void initVideo() {

        // Hides the player's own bars, leaving the overlays of this screen as the only controls.
        videoView.setTitleBarCanShow(false);
        videoView.setControlBarCanShow(false);
        // 保持屏幕敞亮
        videoView.setKeepScreenOn(true);
        // 设置自动播放
        videoView.setAutoPlay(true);
        // 播放完成监听
        videoView.setOnCompletionListener(onCompletionListener);
        // 播放状态监听
        videoView.setOnPlayStateChangeListener(onPlayStateChangeListener);

        // 播放视频
        playVideo(liveUrl);
    }

    /**
     * 视频播放结束监听
     */
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener = new IAliyunVodPlayer.OnCompletionListener() {
        // Music is paused when the stream ends, whatever the setting view's music switch says.
        @Override
        public void onCompletion() {
            // 暂停音乐
            presenter.pauseMusic();
        }
    };

    /**
     * Keeps music in step with the video, but only while the setting view reports music as on. The
     * null check covers calls after the views have been unbound.
     */
    private AliyunVodPlayerView.OnPlayStateChangeListener onPlayStateChangeListener = new AliyunVodPlayerView.OnPlayStateChangeListener() {
        @Override
        public void onPause() {
            // 暂停音乐
            if (liveRoomSettingView != null && liveRoomSettingView.isPlayMusic()) {
                presenter.pauseMusic();
            }
        }

        @Override
        public void onStart() {
            // 播放音乐
            if (liveRoomSettingView != null && liveRoomSettingView.isPlayMusic()) {
                // Restarts with the room's music URL, which is null when no room data was loaded.
                presenter.rePlayMusic(musicurl);
            }
        }

        @Override
        public void onReTry(boolean isAuto) {

        }

    };

    /**
     * Wires every overlay and listener. bottomPanel is a child fragment declared in the layout,
     * and its view must already exist, because the heart button is looked up inside it.
     */
    private void initAllView(View view) {
        hideTitleBar();
        // 聊天室界面
        bottomPanel = (BottomPanelFragment) getChildFragmentManager().findFragmentById(R.id.bottom_bar);
        // Hides the gift panel of the bottom bar on this screen.
        bottomPanel.hideGift(true);
        btnHeart = (ImageView) bottomPanel.getView().findViewById(R.id.btn_heart);

        // 弹幕
        danmuContainerView.setSpeed(4);
        // The speed is set before the adapter, so barrages added later use speed 4.
        danmuContainerView.setAdapter(new DanmuAdapter(getFragmentContext()));

        // 礼物
        giftView = view.findViewById(R.id.giftView);
        // The view count is set before init, so the gift view is built with two slots.
        giftView.setViewCount(2);
        giftView.init();

        //聊天列表
        chatListAdapter = new ChatListAdapter(getFragmentContext());
        chatListView.setAdapter(chatListAdapter);
        // The cover, heart button, setting overlay and setting icon all go to this fragment's
        // onClick, which tells them apart by identity.
        coverBackground.setOnClickListener(this);

        btnHeart.setOnClickListener(this);
        openSettingCover.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content, int city) {
                // A muted user (personal or room-wide) gets a local ban warning in the chat list
                // and nothing is sent. The early return also leaves the keyboard and cover as they
                // are.
                if (ChatroomKit.isBanStatus() || ChatroomKit.isIsAllban()) {
                    BanWarnMessage banWarnMessage = new BanWarnMessage();
                    Message message = Message.obtain(ChatroomKit.getCurrentUser().getUserId(), Conversation.ConversationType.CHATROOM, banWarnMessage);
                    chatListAdapter.addMessage(message);
                    chatListAdapter.notifyDataSetChanged();
                    return;
                }
                // city selects the message kind: 1 sends a text message, 2 a barrage with the
                // sender's portrait. Any other value sends nothing, but still closes the input and
                // cover.
                if (city == 1) {
                    TextMessage textMessage = TextMessage.obtain(content);
                    // The sender's display name travels in the message extra.
                    textMessage.setExtra(ChatroomKit.getCurrentUser().getName());
                    ChatroomKit.sendMessage(textMessage);
                } else if (city == 2) {
                    ChatroomBarrage barrage = new ChatroomBarrage();
                    barrage.setContent(content);
                    barrage.setExtra(ChatroomKit.getCurrentUser().getName());
                    Log.d(TAG, "onSendClick: pic==" + ChatroomKit.getCurrentUser().getPortraitUri().toString());
                    barrage.setPic(ChatroomKit.getCurrentUser().getPortraitUri().toString());
                    ChatroomKit.sendMessage(barrage);
                }
                CommentUtil.closeInput(getFragmentContext());
                setCoverVisibility(View.GONE);
            }
        });

        // The cover's visibility follows the bottom panel's input or gift panel.
        bottomPanel.setGiftOrInputShowListener(new BottomPanelFragment.GiftOrInputShowListener() {
            @Override
            public void onGiftOrInputShow(boolean isShow) {
                if (isShow) {
                    setCoverVisibility(View.VISIBLE);
                } else {
                    setCoverVisibility(View.GONE);
                }
            }

            @Override
            public void onSengGiftClick(int giftid, int num) {

                // Gift sending goes to the presenter, and then the cover and keyboard are closed.
                presenter.sendGift(giftid, num);

                // 隐藏遮罩
                setCoverVisibility(View.GONE);
                CommentUtil.closeInput(getFragmentContext());
            }
        });
        // Lets the bottom panel add the same local ban warning used in onSendClick.
        bottomPanel.setBanListener(new BottomPanelFragment.BanListener() {
            @Override
            public void addBanWarn() {
                BanWarnMessage banWarnMessage = new BanWarnMessage();
                Message message = Message.obtain(ChatroomKit.getCurrentUser().getUserId(), Conversation.ConversationType.CHATROOM, banWarnMessage);
                chatListAdapter.addMessage(message);
                chatListAdapter.notifyDataSetChanged();
            }
        });

        // Shows the host panel together with the cover, so a tap on the cover hides both again.
        layoutHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostPanel2.setVisibility(View.VISIBLE);
                setCoverVisibility(View.VISIBLE);
            }
        });

        // Each choice closes the setting overlay. changeVideoFlu switches to lsdurl,
        // changeVideoStand to lhdurl, and changeVideoHigh back to playurl, the URL used at start.
        liveRoomSettingView.setOnSelectedListener(new LiveRoomSettingView.OnSelectedListener() {
            @Override
            public void onMusicClose() {
                presenter.pauseMusic();
                openSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void onMusicOpen() {
                presenter.rePlayMusic(musicurl);
                openSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoFlu() {
                if (viewModel.getData().getValue() != null) {
                    playVideo(viewModel.getData().getValue().lsdurl);
                }
                openSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoStand() {
                if (viewModel.getData().getValue() != null) {
                    playVideo(viewModel.getData().getValue().lhdurl);
                }
                openSettingCover.setVisibility(View.GONE);
            }

            @Override
            public void changeVideoHigh() {
                if (viewModel.getData().getValue() != null) {
                    playVideo(viewModel.getData().getValue().playurl);
                }
                openSettingCover.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pauses when the setting view reports music off, and otherwise plays. When the setting view
     * is null, it plays.
     */
    private void playMusic(String musicurl) {

        if (liveRoomSettingView != null && !liveRoomSettingView.isPlayMusic()) {
            presenter.pauseMusic();
        } else {
            presenter.playMusic(musicurl);
        }
    }

    /**
     * A null or empty URL is ignored and the current source keeps playing. Otherwise the URL is
     * wrapped as a local source and playback starts at once.
     */
    private void playVideo(String video) {

        if (TextUtils.isEmpty(video)) {
            return;
        }
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(video);
        AliyunLocalSource source = alsb.build();
        videoView.setLocalSource(source);
        videoView.start();
    }

    /**
     * Resumes and restarts the player, then plays or pauses music per the switch. With no music
     * URL, music is stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // 播放视频
        if (videoView != null) {
            Log.d(TAG, "onResume: videoView");
            videoView.onResume();
            videoView.start();
        }
        if (!TextUtils.isEmpty(musicurl)) {
            // 播放音乐
            Log.d(TAG, "onResume: playMusic");
            playMusic(musicurl);
        } else {
            System.out.println("--stop");
            presenter.stopMusic();
        }

    }

    /**
     * Returns whatever the bottom panel reports for the back press, so the host can decide whether
     * to consume it.
     */
    public boolean onBackAction() {
        return bottomPanel.onBackAction();
    }

    /**
     * Sets the chat kit's ban flag and posts a "shutupTime" event carrying the duration on the
     * default EventBus.
     */
    public static void startBan(int time) {
        ChatroomKit.setBanStatus(true);
        EventBus.getDefault().post(new EventBusModel("shutupTime", time));
    }

    /**
     * 点击事件处理
     *
     * @param v 需要处理的View
     */

    @Override
    public void onClick(View v) {
        // A tap on the cover closes the keyboard, the host panel and the bottom panel's open part,
        // then hides the cover.
        if (v.equals(coverBackground)) {
            CommentUtil.closeInput(getFragmentContext());
            hostPanel2.setVisibility(View.GONE);
            // onBackAction runs once as the test. When it returns true, it runs a second time.
            if (bottomPanel.onBackAction()) {
                bottomPanel.onBackAction();
            }
            setCoverVisibility(View.GONE);
        } else if (v.equals(btnHeart)) {
            // Without a chat login, no heart is drawn. A login request event is posted instead.
            if (ChatroomKit.isLoginStatus()) {
                heartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // nextInt(255) gives 0 to 254, so each channel stays below 255.
                        int r = random.nextInt(255);
                        int g = random.nextInt(255);
                        int b = random.nextInt(255);
                        int color = Color.rgb(r, g, b);
                        heartLayout.addHeart(color);
                    }
                });
                // The local heart is drawn first, and the presenter then decides whether to send a
                // like message.
                presenter.checkSendClickGoodMsg();
            } else {
                EventBus.getDefault().post(new RongEventBusModel("rong_need_login_live_room", true));
                Logger.d("加入聊天室失败");
            }
        } else if (v.equals(openSettingCover)) {

            openSettingCover.setVisibility(View.GONE);
        } else if (v.equals(imgSetting)) {
            Log.d(TAG, "onClick: imgsetting");
            openSettingCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video and music are both paused, regardless of the music switch. onResume restores them.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 暂停播放视频
        if (videoView != null) {
            Log.d(TAG, "onPause: videoView");
            videoView.pause();
        }
        presenter.pauseMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        // 暂停播放视频
        if (videoView != null) {
            Log.d(TAG, "onStop: onStop");
            videoView.onStop();
        }
    }

    /**
     * The player is released and nulled before super.onDestroy. After that, the null checks in
     * onStop, onResume and the play-state listener skip it.
     */
    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // 弹幕停止
        if (danmuContainerView != null) {
            danmuContainerView.stopDanmu();
        }
        // Hands shutdown of the presenter's work to quitAll.
        presenter.quitAll();
        // 关闭eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Does nothing once the views are unbound.
     */
    private void setCoverVisibility(int visibility) {
        if (coverBackground != null) {
            coverBackground.setVisibility(visibility);
        }
    }

    /**
     * Fills in the host name, the avatar (loaded by Glide) and the host panel from one member
     * record.
     */
    @Override
    public void setLiveMemberInfo(LiveMemberInfo liveMemberInfo) {
        tvHostName.setText(liveMemberInfo.name);
        Glide.with(getFragmentContext()).load(liveMemberInfo.avatar).into(ivHostAvater);
        hostPanel2.setData(liveMemberInfo);
    }

    @Override
    public void addDanMu(DanmuEntity danmuEntity) {
        danmuContainerView.addDanmu(danmuEntity);
    }

    @Override
    public void addGift(GiftSendModel giftSendModel) {
        giftView.addGift(giftSendModel);
    }

    /**
     * Only adds the message. The list redraws when refreshChatList is called, so several messages
     * can be added before one redraw.
     */
    @Override
    public void addChatListMessage(Message message) {
        chatListAdapter.addMessage(message);
    }

    @Override
    public void refreshChatList() {
        chatListAdapter.notifyDataSetChanged();
    }

    /**
     * The counter field and the label change together, and the label always shows the field.
     */
    @Override
    public void increaseOnLineNum() {
        onlineNum++;
        tvOnlineNum.setText("" + onlineNum);

    }

    @Override
    public void reduceOnLineNum() {
        onlineNum--;
        tvOnlineNum.setText("" + onlineNum);
    }

    /**
     * Queues count hearts, each 200 ms after the one before. For count 3, hearts appear at 0, 200
     * and 400 ms.
     */
    @Override
    public void onClickGood(int count, boolean self) {
        for (int i = 0; i < count; i++) {
            final int k = i;
            heartLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int r = random.nextInt(255);
                    int g = random.nextInt(255);
                    int b = random.nextInt(255);
                    int color = Color.rgb(r, g, b);
                    heartLayout.addHeart(color);
                }
            }, k * 200);
        }
    }

    @Override
    public void onUserBan(int time) {
        startBan(time);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Its only button finishes the
     * activity if the fragment is still attached.
     */
    @Override
    public void onForceQuit() {
        AlertDialog alertDialog = new AlertDialog(getFragmentContext(), 1)
                .setTitle("提示").setMsg("已被管理员禁封")
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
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
}
