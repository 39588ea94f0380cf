/*
 * Drives the live-room screen by connecting four things. It wires view-model LiveData to the view,
 * and plays a single looping audio track through MusicManager. It sends gift and like messages to
 * the chatroom, and turns incoming chatroom messages into view updates. initView must run first:
 * it creates the MusicManager that every music call uses, and it registers the Handler with
 * ChatroomKit once the room join succeeds. quitAll undoes both. Playback callbacks update
 * hasPlayMusic and isPlaying, which rePlayMusic reads to choose between resuming and starting
 * afresh.
 */
package com.talrovia.patient.MVP.live;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import cn.rongcloud.chatroomdemo.ChatroomKit;
import cn.rongcloud.chatroomdemo.model.Gift;
import cn.rongcloud.chatroomdemo.ui.danmu.DanmuEntity;
import cn.rongcloud.chatroomdemo.ui.gift.GiftSendModel;

import com.media.universalmediaplayer.MusicInfo;
import com.media.universalmediaplayer.MusicManager;
import com.media.universalmediaplayer.constant.SourceConstant;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.LiveMemberInfo;
import com.talrovia.patient.MVP.viewmodel.LiveRoomViewModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MusicModel;

import de.greenrobot.event.EventBus;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ChatroomBarrage;
import io.rong.message.ChatroomFollow;
import io.rong.message.ChatroomGift;
import io.rong.message.ChatroomLike;
import io.rong.message.ChatroomUserBan;
import io.rong.message.ChatroomUserBlock;
import io.rong.message.ChatroomUserQuit;
import io.rong.message.ChatroomUserUnBan;
import io.rong.message.ChatroomWelcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the Handler.Callback for its own handler, so chatroom events delivered to that handler
 * end up in handleMessage.
 */
public class LiveShowPresenterImpl implements LiveShowPresenter, Handler.Callback {
    private static final String TAG = "LiveShowPresenterImpl";
    private LiveShowView liveShowView;
    private String roomId;

    /**
     * hasPlayMusic becomes true once the player reports metadata. isPlaying follows the last
     * playback state. Only the audio status listener sets either flag.
     */
    private boolean hasPlayMusic = false;
    private boolean isPlaying = false;
    /**
     * currentTime and clickCount together debounce like taps; checkAfter reads both.
     */
    private long currentTime;
    private int clickCount = 0;
    private MusicManager musicManager;
    /**
     * Built with the Looper of the thread that constructs the presenter. It is registered with
     * ChatroomKit as the receiver of chat events.
     */
    private Handler handler = new Handler(this);
    private LiveRoomViewModel viewModel;

    public LiveShowPresenterImpl(LiveRoomViewModel viewModel, LiveShowView view, String roomId) {
        this.liveShowView = view;
        this.viewModel = viewModel;
        this.roomId = roomId;
    }

    @Override
    public void initView(Activity context) {
        initMusicManager(context);
        // Observing with the view as LifecycleOwner ties the updates to the view's lifecycle.
        viewModel.memberInfoLiveData.observe(liveShowView, new Observer<LiveMemberInfo>() {
            @Override
            public void onChanged(LiveMemberInfo memberInfo) {
                liveShowView.setLiveMemberInfo(memberInfo);

            }
        });

        // The join status switches the handler's registration on and off, so chat events arrive
        // only while the room is joined. A null value counts as not joined.
        viewModel.isJoinChatRoomSuccess.observe(liveShowView, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    ChatroomKit.addEventHandler(handler);
                } else {
                    ChatroomKit.removeEventHandler(handler);
                }
            }
        });
        // Acts on a join status already held at setup, without waiting for the observer's first
        // delivery.
        if (viewModel.isJoinChatRoomSuccess.getValue() != null && viewModel.isJoinChatRoomSuccess.getValue()) {
            ChatroomKit.addEventHandler(handler);
        }
        LiveMemberInfo memberInfo = viewModel.memberInfoLiveData.getValue();
        // Pushes the member info already held. This may be null if none has arrived yet.
        liveShowView.setLiveMemberInfo(memberInfo);
    }

    private void initMusicManager(Activity context) {
        // Configures the shared SourceConstant singleton with a base address, the logged-in user's
        // id and a key. This must happen before the MusicManager is built.
        SourceConstant.getSingleTon().setData("https://app.example:8080/patient/", App.getUserData().getUserid(), "YOUR_DES_KEY");
        // The listener defined below feeds playback and metadata changes back into this
        // presenter's flags.
        musicManager = new MusicManager(context, audioStatusChangeListener);
        musicManager.init();
    }

    /**
     * Releases the player fully and drops the reference. After that, pauseMusic, stopMusic and
     * resumeMusic do nothing.
     */
    private void stopMusicManager() {
        if (musicManager != null) {
            musicManager.pause();
            musicManager.stop();
            musicManager.disconnect();
            musicManager = null;
        }
    }

    @Override
    public void playMusic(String url) {
        // A null or empty url is ignored. Otherwise the url becomes the track's did, inside a
        // one-item list whose play count is Integer.MAX_VALUE.
        if (TextUtils.isEmpty(url)) return;
        MusicModel musicModel = new MusicModel();
        musicModel.did = url;
        musicModel.title = "live room";
        musicModel.playnum = Integer.MAX_VALUE;
        List<MusicModel> musicModels = new ArrayList<>();
        musicModels.add(musicModel);
        startPlayMusic(musicModels);
    }

    private void startPlayMusic(List<MusicModel> musicModels) {
        // Playback starts at index 0 of the list, and Integer.MAX_VALUE is passed as the last
        // argument.
        musicManager.playMusicList(convertModel(musicModels), 0, Integer.MAX_VALUE);
    }

    @Override
    public void rePlayMusic(String url) {
        // Once metadata has been seen, the track is only resumed, and only when it is not already
        // playing. Before that, playback starts from scratch with url.
        if (hasPlayMusic) {
            if (isPlaying == false)
                resumeMusic();
        } else {
            playMusic(url);
        }
    }

    private void resumeMusic() {
        if (musicManager != null) {
            musicManager.play();
        }
    }


    @Override
    public void pauseMusic() {
        // Pauses whether or not isPlaying is set; the flag only decides whether a log line is
        // written.
        if (musicManager != null) {
            if (isPlaying) {
                Log.d(TAG, "pauseMusic: isPlaying=" + isPlaying);
            }
            musicManager.pause();
        }
    }

    @Override
    public void stopMusic() {
        if (musicManager != null)
            musicManager.stop();
    }

    @Override
    public void quitAll() {
        // Releases the player and stops chat events from reaching this presenter's handler.
        stopMusicManager();
        ChatroomKit.removeEventHandler(this.handler);
    }

    @Override
    public void sendGift(int position, final int giftNum) {
        final ArrayList<Gift> gifts = ChatroomKit.getGiftList();
        // A position at or past the end of the gift list sends nothing.
        if (!gifts.isEmpty() && gifts.size() > position) {
            final Gift gift = gifts.get(position);
            // Reports the gift to the view model, and also broadcasts a ChatroomGift. The sender's
            // name travels in extra and the portrait URI in pic, and handleMessage on receiving
            // clients reads both back for display.
            viewModel.sendGift(gift.giftid, giftNum);
            ChatroomGift chatroomGift = new ChatroomGift();
            chatroomGift.setId(gift.giftid);
            chatroomGift.setNumber(giftNum);
            UserInfo currentUser = ChatroomKit.getCurrentUser();
            chatroomGift.setExtra(currentUser.getName());
            Log.d(TAG, "onSuccessful: pic===" + currentUser.getPortraitUri().toString());
            chatroomGift.setPic(currentUser.getPortraitUri().toString());
            ChatroomKit.sendMessage(chatroomGift);
        }
    }

    @Override
    public void checkSendClickGoodMsg() {
        // Each tap increments the count and stamps the time. Only the check scheduled by the last
        // tap finds its timestamp unchanged, and only that check sends.
        clickCount++;
        currentTime = System.currentTimeMillis();//获取当前的系统时间
        checkAfter(currentTime);
    }


    /**
     * Example: taps at 0, 200 and 400 ms schedule checks at 500, 700 and 900 ms. The first two
     * checks see a newer currentTime and do nothing. The third sends a single like with count 3
     * and resets clickCount to 0.
     */
    private void checkAfter(final long lastTime) {
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                if (lastTime == currentTime) {
                    viewModel.sendClickGood(clickCount);
                    ChatroomLike chatroomLike = new ChatroomLike();
                    chatroomLike.setCounts(clickCount);
                    chatroomLike.setExtra(ChatroomKit.getCurrentUser().getName());
                    ChatroomKit.sendMessage(chatroomLike);
                    // false marks these likes as the local user's own. Likes received from others
                    // pass true.
                    liveShowView.onClickGood(clickCount, false);
                    clickCount = 0;
                }

            }
        }, 500);//0.5秒后执行Runnable中的run方法
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d(TAG, "handleMessage: msg=" + msg);
        // Only codes 0 and 1 carry a chatroom Message in obj. Code -1 and any other code skip
        // straight to the refresh at the end.
        switch (msg.what) {
            case -1:
                break;
            case 0:
            case 1:
                MessageContent messageContent = ((io.rong.imlib.model.Message) msg.obj).getContent();
                String senderId = ((io.rong.imlib.model.Message) msg.obj).getSenderUserId();
                // For a barrage, the sender's name and portrait travel in extra and pic. An empty
                // pic leaves the portrait unset.
                if (messageContent instanceof ChatroomBarrage) {//弹幕消息
                    ChatroomBarrage barrage = (ChatroomBarrage) messageContent;
                    String nickname = barrage.getExtra();
                    String portrait = barrage.getPic();
                    Log.d(TAG, "handleMessage: pic===" + portrait);
                    DanmuEntity danmuEntity = new DanmuEntity();
                    danmuEntity.setContent(barrage.getContent());
                    if (!TextUtils.isEmpty(portrait)) {
                        danmuEntity.setPortrait(Uri.parse(portrait));
                    }
                    danmuEntity.setName(nickname);
                    danmuEntity.setType(((ChatroomBarrage) messageContent).getType());

                    liveShowView.addDanMu(danmuEntity);
                } else if (messageContent instanceof ChatroomGift) {//礼物消息
                    ChatroomGift chatroomGift = (ChatroomGift) messageContent;

                    // Gifts with a count of zero or less are not shown. An unknown gift id is
                    // still shown, but without an image or label.
                    if (chatroomGift.getNumber() > 0) {
                        GiftSendModel sendModel = new GiftSendModel(chatroomGift.getNumber());
                        Gift gift2 = ChatroomKit.getGiftInfo(chatroomGift.getId());
                        if (gift2 != null) {
                            sendModel.setGiftRes(gift2.giftRes);
                            sendModel.setSig("送出" + gift2.name);
                        }

                        //更换下面的用户名，以及头像
                        String nickname = chatroomGift.getExtra();
                        String portrait = chatroomGift.getPic();
                        Log.d(TAG, "handleMessage: gift pic==" + portrait);
                        sendModel.setNickname(nickname);
                        sendModel.setUserAvatarRes(portrait);

                        liveShowView.addGift(sendModel);
                    }
                } else if (messageContent instanceof ChatroomUserUnBan) {
                    // An unban notice appears in the chat list only when the room is not globally
                    // muted. If the unbanned id is the current user, the mute timer is cleared
                    // through EventBus and the local ban status is reset.
                    if (!ChatroomKit.isIsAllban()) {
                        liveShowView.addChatListMessage(((io.rong.imlib.model.Message) msg.obj));
                    }
                    if (ChatroomKit.isLoginStatus()) {
                        if (ChatroomKit.getCurrentUser().getUserId().equals(((ChatroomUserUnBan) messageContent).getId())) {
                            EventBus.getDefault().post(new EventBusModel("removeShutupTime", null));
                            ChatroomKit.setBanStatus(false);
                        }
                    }
                } else if (messageContent instanceof ChatroomLike) {//点赞消息

                    // Likes sent by the current user are skipped, because checkAfter already
                    // showed them locally.
                    if (!senderId.equals(ChatroomKit.getCurrentUser().getUserId()))
                        liveShowView.onClickGood(((ChatroomLike) messageContent).getCounts(), true);
                } else {
                    // Every other message type is added to the chat list first. After that,
                    // welcome and quit messages adjust the online count, and ban or block messages
                    // act only when they target the logged-in user.
                    liveShowView.addChatListMessage(((io.rong.imlib.model.Message) msg.obj));
                    if (messageContent instanceof ChatroomWelcome) {

                        liveShowView.increaseOnLineNum();
                    } else if (messageContent instanceof ChatroomUserQuit) {
                        liveShowView.reduceOnLineNum();
                    } else if (messageContent instanceof ChatroomFollow) {

                    } else if (messageContent instanceof ChatroomUserBan) {
                        if (ChatroomKit.isLoginStatus()) {
                            if (ChatroomKit.getCurrentUser().getUserId().equals(((ChatroomUserBan) messageContent).getId())) {
                                liveShowView.onUserBan(((ChatroomUserBan) messageContent).getDuration());
                            }
                        }
                    } else if (messageContent instanceof ChatroomUserBlock) {
                        if (ChatroomKit.isLoginStatus()) {
                            //判断是否是当前用户
                            if (ChatroomKit.getCurrentUser().getUserId().equals(((ChatroomUserBlock) messageContent).getId())) {
                                // Being blocked forces the current user's screen to leave the
                                // room.
                                liveShowView.onForceQuit();
                            }
                        }
                    }
                }
                break;

        }

        // Runs after every message, including ignored codes, so the list redraws after any change.
        liveShowView.refreshChatList();
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private List<MusicInfo> convertModel(List<MusicModel> musicModels) {
        List<MusicInfo> musicInfos = new ArrayList<>();
        for (MusicModel musicModel : musicModels) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.did = musicModel.did;
            musicInfo.title = musicModel.title;
            // playnum is forced to Integer.MAX_VALUE, whatever the model held.
            musicInfo.playnum = Integer.MAX_VALUE;
            musicInfos.add(musicInfo);
        }
        return musicInfos;
    }

    /**
     * Both callbacks go straight to the handlers below, which keep hasPlayMusic and isPlaying
     * current.
     */
    private MusicManager.OnAudioStatusChangeListener audioStatusChangeListener = new MusicManager.OnAudioStatusChangeListener() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            System.out.println("LiveShowPresenterImpl:state== " + state);
            onMediaPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
            onMediaMetadataChanged(mediaMetadata);
        }
    };

    private void onMediaMetadataChanged(MediaMetadataCompat mediaMetadata) {
        if (null != mediaMetadata) {
            // This flag is set once and never cleared in this class, so after the first track
            // loads, rePlayMusic only resumes.
            hasPlayMusic = true;
        }
    }

    private void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
        if (null == state) {
            return;
        }
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING: {
                isPlaying = true;
                break;
            }
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_NONE: {
                isPlaying = false;
                break;
            }
            // Buffering leaves isPlaying unchanged. An error shows a network toast and also leaves
            // it unchanged.
            case PlaybackStateCompat.STATE_BUFFERING:
                break;
            case PlaybackStateCompat.STATE_ERROR:
                System.out.println("state_error");
                CommentUtil.showSingleToast(App.getInstance(), "播放遇到问题, 请检查您的网络");
                break;
            default:
                Log.d(TAG, "Unhandled state:" + state.getState());
        }
    }
}
