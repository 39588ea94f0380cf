/*
 * Presenter for a live room screen that plays one audio item through MusicManager, relays chatroom
 * events from ChatroomKit to the view, and batches like taps. initView must run first: it builds
 * the player and observes the view model's join and prescribe LiveData, and it registers handler
 * with ChatroomKit once the room is joined. Player callbacks set hasPlayMusic and isPlaying.
 * rePlayMusic and pauseMusic read these flags to choose between resuming, starting fresh or doing
 * nothing. quitAll releases the player and unregisters the handler.
 */
package com.talrovia.patient.MVP.live;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import cn.rongcloud.chatroomdemo.ChatroomKit;

import com.media.universalmediaplayer.MusicInfo;
import com.media.universalmediaplayer.MusicManager;
import com.media.universalmediaplayer.constant.SourceConstant;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.viewmodel.LiveZbViewModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MusicModel;

import de.greenrobot.event.EventBus;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ChatroomFollow;
import io.rong.message.ChatroomLike;
import io.rong.message.ChatroomUserBan;
import io.rong.message.ChatroomUserBlock;
import io.rong.message.ChatroomUserQuit;
import io.rong.message.ChatroomUserUnBan;
import io.rong.message.ChatroomWelcome;

import java.util.ArrayList;
import java.util.List;

public class LiveZbPresenterImpl implements LiveZbPresenter, Handler.Callback {

    private LiveZbView liveZbView;
    private LiveZbViewModel viewModel;


    /**
     * Set true by the first non-null metadata from the player and never reset, so rePlayMusic
     * resumes from then on instead of building a new playlist.
     */
    private boolean hasPlayMusic = false;

    private static final String TAG = "LiveShowPresenterImpl";

    private MusicManager musicManager;
    /**
     * Follows the last playback state: true after STATE_PLAYING, false after paused, stopped or
     * none; buffering and error leave it as it was.
     */
    private boolean isPlaying = false;
    /**
     * Time of the latest like tap; each pending runnable from checkAfter compares its own captured
     * time with this to learn whether another tap came later.
     */
    private long currentTime;
    /**
     * Taps gathered since the last like message was sent; set back to zero after each send.
     */
    private int clickCount = 0;

    /**
     * Receives ChatroomKit events in handleMessage and uses the Looper of the thread that builds
     * the presenter; this same instance is the one added to and removed from ChatroomKit.
     */
    private Handler handler = new Handler(this);

    public LiveZbPresenterImpl(LiveZbViewModel viewModel, LiveZbView liveZbView) {
        this.liveZbView = liveZbView;
        this.viewModel = viewModel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Activity context) {

        initMusicManager(context);

        // Keeps the handler registration in step with the join state: true registers it, while
        // false or null unregisters it.
        viewModel.isJoinChatRoomSuccess.observe(liveZbView, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (null != aBoolean && aBoolean) {
                    ChatroomKit.addEventHandler(handler);
                } else {
                    ChatroomKit.removeEventHandler(handler);
                }
            }
        });

        // Registers at once if the room was already joined before initView ran.
        if (viewModel.isJoinChatRoomSuccess.getValue() != null && viewModel.isJoinChatRoomSuccess.getValue()) {
            ChatroomKit.addEventHandler(handler);
        }

        // A null prescribe value is treated as a failed request, so a network toast is shown and
        // the view is left unchanged.
        viewModel.isPrescribe.observe(liveZbView, aBoolean -> {
            if (null != aBoolean) {
                liveZbView.showPrescribeView(aBoolean);
            } else {
                CommentUtil.showSingleToast(App.getInstance(), "请检查您的网络");
            }
        });
    }

    /**
     * Puts the base address, the current user's id and a key into the SourceConstant singleton
     * before the player is built, then connects the player with init; audioStatusChangeListener
     * gets its state and metadata callbacks.
     */
    private void initMusicManager(Activity context) {
        SourceConstant.getSingleTon().setData("https://www.health-app.example:8080/patient/", App.getUserData().getUserid(), "YOUR_MUSIC_SOURCE_KEY");
        musicManager = new MusicManager(context, audioStatusChangeListener);
        musicManager.init();
    }

    /**
     * Pauses, stops and disconnects, then drops the reference, so later resume, pause and stop
     * calls do nothing. startPlayMusic needs a player created by initView and not released here
     * since.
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
    public void playMusic(String did) {
        // An empty id returns before the animation starts, so nothing changes.
        if (TextUtils.isEmpty(did)) return;
        liveZbView.startMusicAnim();
        MusicModel musicModel = new MusicModel();
        musicModel.did = did;
        musicModel.title = "live room";
        // convertModel writes Integer.MAX_VALUE into playnum whatever this field holds.
        musicModel.playnum = Integer.MAX_VALUE;
        List<MusicModel> list = new ArrayList<>();
        list.add(musicModel);
        startPlayMusic(list);
    }

    private void startPlayMusic(List<MusicModel> list) {
        // Plays from index 0 of the list; musicManager is used without a null check, so initView
        // must have run.
        musicManager.playMusicList(convertModel(list), 0, Integer.MAX_VALUE);
    }

    @Override
    public void rePlayMusic(String did) {
        // After some track has loaded, playback resumes only if it is not already playing, and the
        // animation restarts either way; before any metadata arrives, a new one-item playlist is
        // started.
        if (hasPlayMusic) {
            if (!isPlaying) {
                resumeMusic();
            }
            liveZbView.startMusicAnim();
        } else {
            playMusic(did);
        }
    }

    private void resumeMusic() {
        if (musicManager != null) {
            musicManager.play();
        }
    }

    @Override
    public void pauseMusic() {
        // Does nothing while isPlaying is false, so the animation is only stopped when playback
        // was actually running.
        if (musicManager != null && isPlaying) {
            Log.d(TAG, "pauseMusic: isPlaying=" + isPlaying);
            musicManager.pause();
            liveZbView.stopMusicAnim();
        }
    }

    @Override
    public void stopMusic() {
        if (musicManager != null) {
            musicManager.stop();
        }
    }

    @Override
    public void quitAll() {
        // Releases the player first and then unregisters the chatroom handler.
        stopMusicManager();
        ChatroomKit.removeEventHandler(handler);
    }


    @Override
    public void sendGift(int giftId, int count) {

    }

    @Override
    public void checkSendClickGoodMsg() {
        // Counts the tap and stamps its time; checkAfter sends the batch only if no other tap
        // follows within 500 ms.
        clickCount++;
        currentTime = System.currentTimeMillis();
        checkAfter(currentTime);
    }

    @Override
    public void prescribeLive() {
        viewModel.prescribeLive();
    }

    /**
     * The runnable keeps lastTime and sends only if currentTime still equals it. For example, taps
     * at 0, 200 and 400 ms schedule runs at 500, 700 and 900 ms. The first two runs see
     * currentTime 400 and skip. The third sends a ChatroomLike with count 3, shows it locally with
     * shouldGo false and resets clickCount.
     */
    private void checkAfter(final long lastTime) {
        // A new Handler on the calling thread's Looper, so the delayed run happens on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {// 0.5秒内没有再次点击，执行
            @Override
            public void run() {
                if (lastTime == currentTime) {
                    viewModel.sendClickGood(clickCount);
                    ChatroomLike content = new ChatroomLike();
                    content.setCounts(clickCount);
                    content.setExtra(ChatroomKit.getCurrentUser().getName());
                    ChatroomKit.sendMessage(content);
                    liveZbView.onClickGood(clickCount, false);
                    clickCount = 0;
                }
            }
        }, 500);
    }

    private MusicManager.OnAudioStatusChangeListener audioStatusChangeListener = new MusicManager.OnAudioStatusChangeListener() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            System.out.println("LiveShowPresenterImpl:state== " + state);
            onMediaPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            onMediaMetadataChanged(metadata);
        }
    };

    private void onMediaMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata != null) {
            hasPlayMusic = true;
        }
    }

    private void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                isPlaying = true;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_NONE:
                isPlaying = false;
                break;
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

    /**
     * Copies did and title into each MusicInfo in order, with playnum always Integer.MAX_VALUE; an
     * empty list gives an empty result.
     */
    private List<MusicInfo> convertModel(List<MusicModel> modelList) {
        List<MusicInfo> list = new ArrayList<>();
        for (MusicModel musicModel : modelList) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.did = musicModel.did;
            musicInfo.title = musicModel.title;
            musicInfo.playnum = Integer.MAX_VALUE;
            list.add(musicInfo);
        }
        return list;
    }

    /**
     * Only what codes 0 and 1 are parsed, and obj is cast to a chat Message; any other code goes
     * straight to the refresh. refreshChatList runs after every message, and returning false lets
     * the Handler's own handleMessage run too.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.d(TAG, "handleMessage: msg=" + msg);
        switch (msg.what) {
            case 0:
            case 1:
                MessageContent content = ((io.rong.imlib.model.Message) msg.obj).getContent();
                String id = ((io.rong.imlib.model.Message) msg.obj).getSenderUserId();
                //解析所有消息
                if (content instanceof ChatroomUserUnBan) {
                    // An unban is added to the list only when the whole room is not banned. If it
                    // names the logged-in user, it posts the removeShutupTime event and clears the
                    // ban status.
                    ChatroomUserUnBan unBan = (ChatroomUserUnBan) content;
                    if (!ChatroomKit.isIsAllban())
                        liveZbView.addChatListMessage((io.rong.imlib.model.Message) msg.obj);
                    if (ChatroomKit.isLoginStatus()) {
                        if (ChatroomKit.getCurrentUser().getUserId().equals(unBan.getId())) {
                            {
                                EventBus.getDefault().post(new EventBusModel("removeShutupTime", null));
                                ChatroomKit.setBanStatus(false);
                            }
                        }
                    }
                } else if (content instanceof ChatroomLike) {
                    // Likes from other users animate with shouldGo true. The user's own likes are
                    // skipped because checkAfter already showed them locally.
                    if (!id.equals(ChatroomKit.getCurrentUser().getUserId())) {
                        liveZbView.onClickGood(((ChatroomLike) content).getCounts(), true);
                    }
                } else if (content instanceof ChatroomWelcome) {
                    liveZbView.increaseOnLineNum(content);
                } else if (content instanceof ChatroomUserQuit) {
                    liveZbView.reduceOnLineNum();
                } else {
                    // Every remaining type, including follow, ban and block, is added to the chat
                    // list before the type checks below.
                    liveZbView.addChatListMessage((io.rong.imlib.model.Message) msg.obj);
                    if (content instanceof ChatroomFollow) {
                        // follow messages are only added to the chat list
                    } else if (content instanceof ChatroomUserBan) { //用户禁言消息类型，增加聊天页面禁言
                        // Only a ban naming the logged-in user is passed on, with its duration.
                        if (ChatroomKit.isLoginStatus()) {
                            String loginId = ChatroomKit.getCurrentUser().getUserId();
                            ChatroomUserBan userBan = (ChatroomUserBan) content;
                            String userId = userBan.getId();
                            if (loginId.equals(userId)) {
                                liveZbView.onUserBan(userBan.getDuration());
                            }
                        }
                    } else if (content instanceof ChatroomUserBlock) { //封禁
                        if (ChatroomKit.isLoginStatus()) {
                            // A block naming the logged-in user forces this user out of the room.
                            if (ChatroomKit.getCurrentUser().getUserId().equals(((ChatroomUserBlock) content).getId())) {
                                liveZbView.onForceQuit();
                            }
                        }
                    }
                }
                break;
        }
        liveZbView.refreshChatList();
        return false;
    }
}
