/*
 * Runs a live chat-room screen. It reads the room id and record id from the launching intent,
 * marks a pushed message read when opened from a push, and asks the view model for room data. Each
 * successful result sets the room-wide mute flag and current user on ChatroomKit, leaves any
 * joined room, joins this one and installs a fresh LiveShowFullFragment. Event-bus events toggle
 * muting or reload the data. A login event that arrives before the IM connection is up is held in
 * getLoginMessage until the link event. onDestroy leaves the room and resets the static avatar and
 * playback volume.
 */
package com.talrovia.patient.MVP.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.rongcloud.chatroomdemo.ChatroomKit;
import cn.rongcloud.chatroomdemo.utils.CommonUtils;

import com.alibaba.fastjson.JSONObject;
import com.media.universalmediaplayer.callback.LocalPlayback;
import com.orhanobut.logger.Logger;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.LiveZbModel;
import com.talrovia.patient.MVP.viewmodel.LiveZbViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ChatroomUserQuit;
import io.rong.message.ChatroomWelcome;

public class LiveRoomNewActivity extends BaseActivity {
    private static final String TAG = "LiveRoomNewActivity";
    private String chatroomId;
    private LiveZbViewModel viewModel;
    private String oid;
    /**
     * Set when a login event arrives while the IM connection is down. The next link_rong_success
     * clears it and runs the postponed reload once; later link events do nothing.
     */
    private boolean getLoginMessage;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_live_room_new;
    }

    @Override
    protected void initView() {
        // initData creates viewModel and reads oid, so it must finish before initHttpData runs or
        // requestData would hit a null view model.
        lucencyNotification();
        // The playback volume is a static shared value, so it is forced back to full on entry and
        // again in onDestroy.
        LocalPlayback.VOLUME_NORMAL = 1.0f;
        hideTitleBar();
        initData();
    }

    @Override
    protected void lucencyNotification() {
        // From API 21 the layout draws under a transparent status bar. API 19 and 20 fall back to
        // the translucent-status flag, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initHttpData() {
        Log.d(TAG, "initHttpData: ");
        // No result is returned here. The answer arrives through the LiveData observed in
        // initViewModel.
        viewModel.requestData(oid);
    }


    private void initData() {
        Intent intent = getIntent();
        // Only a launch with ispush equal to 1 touches the database. The push JSON is parsed to
        // get its message key, and the stored row with that key is flagged as read with "1". When
        // no row matches, nothing is written.
        if (intent.getIntExtra("ispush", 0) == 1) {
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage am = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage activeMessage = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(am.getMessagekey())).unique();
            if (null != activeMessage) {
                activeMessage.setReaded("1");
                activeMessageDao.update(activeMessage);
            }
        }

        // Both extras are passed on unchecked, so a missing extra reaches the join call or the
        // request as null.
        chatroomId = intent.getStringExtra("targetId");
        oid = intent.getStringExtra("oid");
        initViewModel();
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) hands back the same instance across configuration changes,
        // so the observer registered after a rotation receives the last delivered value again.
        viewModel = ViewModelProviders.of(this).get(LiveZbViewModel.class);
        viewModel.getData().observe(this, new Observer<LiveZbModel>() {
            @Override
            public void onChanged(LiveZbModel liveZbModel) {
                // The status is read from the view model when the value is delivered. FAILED only
                // logs, and any other status is ignored.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        onGetDataSuccess(liveZbModel);
                        break;
                    case FAILED:
                        Log.d(TAG, "onChanged: ");
                        break;
                }
            }
        });
    }

    private void onGetDataSuccess(LiveZbModel liveZbModel) {
        // Only a speak value of exactly "Y" lets the user talk. Null, empty, "N" or lowercase "y"
        // all turn on the room-wide mute.
        if (TextUtils.isEmpty(liveZbModel.speak) || (!liveZbModel.speak.equals("Y"))) {
            ChatroomKit.setIsAllban(true);
        } else {
            ChatroomKit.setIsAllban(false);
        }

        String headpic = liveZbModel.headpic;
        Uri headPicUri;
        // A missing avatar URL falls back to a bundled drawable's URI, so UserInfo always gets a
        // non-null portrait.
        if (TextUtils.isEmpty(headpic)) {
            headPicUri = CommonUtils.getUri(this, R.drawable.my_dark);
        } else {
            headPicUri = Uri.parse(headpic);
        }

        String othername = liveZbModel.othername;
        // The IM user id comes from the stored "rongkey" preference, while the display name comes
        // from the fetched model.
        UserInfo userInfo = new UserInfo(UserSPUtil.getString("rongkey"), othername, headPicUri);

        ChatroomKit.setCurrentUser(userInfo);
        ChatroomKit.avatar = liveZbModel.avatar;

        // Every successful fetch passes through here, including reloads from events. Leaving first
        // keeps the client from stacking joins when the same room is reloaded.
        quitChatRoom();
        joinChatRoom();

        showStatusView();
    }

    private void showStatusView() {
        Log.d(TAG, "showStatusView: ");
        // A new fragment is built on every fetch so it starts from the current chatroomId instead
        // of stale state.
        LiveShowFullFragment fragment = (LiveShowFullFragment) getSupportFragmentManager().findFragmentById(R.id.framelayout_live);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framelayout_live, LiveShowFullFragment.start(chatroomId));
        // This runs from an asynchronous LiveData delivery that can come after the state is saved.
        // Allowing state loss avoids an exception there, at the cost of possibly dropping the
        // transaction.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void LiveRoomNewActivityEvent(EventBusModel event) {
        switch (event.getCode()) {
            case "live_room_speak_status":
                String jsonString = (String) event.getObject();
                // The payload is a JSON string whose customData field holds nested JSON. The
                // status code is taken from that inner object.
                String customData = JsonUtils.getSinglePara(jsonString, "customData");
                String status = JsonUtils.getSinglePara(customData, "status");
                if (status.equals("1")) {
                    //全体禁言
                    ChatroomKit.setIsAllban(true);
                } else if (status.equals("2")) {
                    //解除全体禁言
                    ChatroomKit.setIsAllban(false);
                } else if (status.equals("3")) {
                    //刷新状态
                    initHttpData();
                } else if (status.equals("4")) {
                    // Status 4 forces portrait before reloading, and only changes the orientation
                    // when the screen is currently landscape.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    initHttpData();
                }
                break;
            case "link_rong_success":
                Log.d(TAG, "baseActivityEvent: link_rong_success");
                // This acts only if a login event was put off earlier, so an ordinary reconnect
                // does not trigger a reload.
                if (getLoginMessage) {
                    getLoginMessage = false;
                    dismissProgressDialog();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    initHttpData();
                }
                break;
            case "live_room_login_success":
                Log.d(TAG, "baseActivityEvent: live_room_login_success");
                // If the IM link is already up, the reload happens now. Otherwise a progress
                // dialog is shown and the reload waits for link_rong_success.
                if (App.getInstance().isRongLink()) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    initHttpData();
                } else {
                    getLoginMessage = true;
                    showProgressDialog();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        quitChatRoom();

        // The view model is told to leave as well, on top of the chat-room quit above.
        viewModel.leaveRoom();
        LocalPlayback.VOLUME_NORMAL = 1.0f;
        // The avatar is static, so it is cleared to stop the next room from inheriting it.
        ChatroomKit.avatar = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the live fragment gets the first chance to consume the back key
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.framelayout_live);
            if (existingFragment != null && existingFragment instanceof LiveShowFullFragment) {
                // When the fragment returns false, the key falls through to the default handling.
                if (((LiveShowFullFragment) existingFragment).onBackAction()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void joinChatRoom() {
        ChatroomKit.joinChatRoom(chatroomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The join result is published through the view model so observers can react
                // without a callback.
                viewModel.isJoinChatRoomSuccess.setValue(true);
                // A welcome message goes out only for a logged-in user with a current user set.
                // Setting the login status true here is what later lets quitChatRoom send a
                // matching quit notice.
                if (App.getUserData().isLogin()) {
                    ChatroomKit.setLoginStatus(true);
                    if (ChatroomKit.getCurrentUser() != null) {
                        ChatroomWelcome message = new ChatroomWelcome();
                        message.setExtra(ChatroomKit.getCurrentUser().getName());
                        message.setId(ChatroomKit.getCurrentUser().getUserId());
                        ChatroomKit.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                viewModel.isJoinChatRoomSuccess.setValue(false);
                ChatroomKit.setLoginStatus(false);
                Logger.e("聊天室加入失败! errorCode = " + errorCode);
            }
        });
    }

    private void quitChatRoom() {
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                viewModel.isJoinChatRoomSuccess.setValue(false);
                ChatroomKit.removeAllHandler();
                // A quit notice is sent only if the login status says a welcome went out. The
                // status is then reset on both paths, so a second quit stays silent.
                if (ChatroomKit.isLoginStatus() && ChatroomKit.getCurrentUser() != null) {
                    Logger.d("退出聊天室成功");
                    ChatroomUserQuit message = new ChatroomUserQuit();
                    message.setId(ChatroomKit.getCurrentUser().getUserId());
                    message.setExtra(ChatroomKit.getCurrentUser().getName());
                    ChatroomKit.sendMessage(message);
                }
                ChatroomKit.setLoginStatus(false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                viewModel.isJoinChatRoomSuccess.setValue(false);
                // Handlers are cleared and the status is reset even when leaving fails, so local
                // state always ends up "not in a room".
                ChatroomKit.removeAllHandler();
                ChatroomKit.setLoginStatus(false);
                Logger.e("退出聊天室失败! errorCode = " + errorCode);
            }
        });
    }

    /**
     * This is left empty, so a back press that the fragment does not consume does not close the
     * activity through the default path.
     */
    @Override
    public void onBackPressed() {

    }
}
