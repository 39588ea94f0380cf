/*
 * Shows a waiting screen for the live consultation named by the busid extra, playing a sound,
 * spinning an image and filling a circular progress bar until the wait ends. initView reads the
 * extras and wires the cancel action. initHttpData fetches the wait time in seconds, then starts
 * the animation and a one-second Timer whose ticks go through mHandler on the main thread. The
 * screen moves on to NowCallResultActivity, with the same busid and type, when the countdown runs
 * out, when a cancel succeeds or when a doctor-received event arrives. onDestroy stops the timer
 * and the sound.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.progressBar.CProgressBar;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NowCallWaitActivity extends BaseActivity {
    @BindView(R.id.iv_rotate_wait)
    ImageView iv_rotate_wait;
    @BindView(R.id.cpb_wait)
    CProgressBar cpb_wait;
    @BindView(R.id.tv_remain_min)
    TextView tv_remain_min;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_phone_show_num)
    LinearLayout ll_phone_show_num;
    /**
     * Both counts are in seconds: maxProgress is the total wait and progress is the part already
     * elapsed, which each timer tick advances by one.
     */
    private int progress = 0;
    private int maxProgress = 0;
    /**
     * Created only in setCirclePorgressBar, after a successful wait-time response, so it stays
     * null if that request never succeeds.
     */
    private Timer timer;
    private MediaPlayer mediaPlayer;

    private String busid;
    private String type;

    @Override
    protected void initView() {
        setMyTitle("实时咨询");
        busid = getIntent().getStringExtra("busid");
        type = getIntent().getStringExtra("type");

        // The sound starts as soon as the view is built, before any wait time is known; the player
        // is kept so onDestroy can pause it.
        mediaPlayer =  CommentUtil.playMp3(this, "continue_call.mp3");
        getMyTitleBarView().setRightText("取消咨询", Color.parseColor("#333333"), 14, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking cancel starts the sound again and replaces the stored player reference
                // before the confirmation dialog opens.
                mediaPlayer =  CommentUtil.playMp3(NowCallWaitActivity.this, "continue_call.mp3");

                // The dialog can't be dismissed without a button, and only the confirm button
                // sends the cancel request; the other button closes it with no action.
                new AlertDialog(NowCallWaitActivity.this, 0).builder()
                        .setTitle("取消本次咨询")
                        .setMsg("您确定取消本次咨询?")
                        .setCancelable(false)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils =  new HttpUtils(this);
        Map map = new HashMap<>();
        map.put("busid", busid);
        httpUtils.request("https://api.clinic.example:8080/patient/Rcall/step3", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String response) {
                // Only code "200" does anything; any other code leaves the screen without the
                // animation, the progress bar or the timer.
                if (code.equals("200")){
                    String mywaittime = JsonUtils.getSinglePara(response, "waittime");
                    String totalwaittime = JsonUtils.getSinglePara(response, "totaltime");
                    Logger.i(mywaittime + "," + totalwaittime);

                    setRotateAnima();
                    // Both values must parse as integers, or parseInt throws. Example: totaltime
                    // 600 and waittime 300 give maxProgress 600 and progress 300, so the bar
                    // starts half full.
                    maxProgress = Integer.parseInt(totalwaittime);
                    progress = maxProgress - Integer.parseInt(mywaittime);

                    // The video type never shows the number panel; the other types show it only
                    // when the response carries a non-empty notice.
                    if (CommentUtil.isEquals(type, "video")){
                        ll_phone_show_num.setVisibility(View.GONE);
                    }else {
                        String notice = JsonUtils.getSinglePara(response, "notice");
                        if (!TextUtils.isEmpty(notice)) {
                            ll_phone_show_num.setVisibility(View.VISIBLE);
                            tvNum.setText(notice);
                        } else {
                            ll_phone_show_num.setVisibility(View.GONE);
                        }
                    }
                    // Must run after maxProgress and progress are set, since it uses maxProgress
                    // as the bar's maximum and starts the ticks that read progress.
                    setCirclePorgressBar();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    private void cancelOrder(){
        HttpUtils httpUtils = new HttpUtils(this);
        Map map = new HashMap<>();
        map.put("busid", busid);
        httpUtils.request("https://api.clinic.example:8080/patient/Rcall/cancel", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String response) {
                // A successful cancel leads to the same result screen, with the same extras, as
                // the other two exits.
                if (code.equals("200")){
                    startActivity(new Intent(NowCallWaitActivity.this, NowCallResultActivity.class)
                            .putExtra("busid",busid).putExtra("type", type));
                    removeActivity(NowCallWaitActivity.this);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) { }

            @Override
            public void onStart(int what) { }

            @Override
            public void onFinish(int what) { }
        });
    }

    private void setRotateAnima(){
        // The pivot is the image's own centre (0.5 of its width and height). It makes one full
        // turn every 5000 ms and repeats until the countdown's end clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //匀速
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        //设置动画执行次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(5000);//设置动画持续周期
        iv_rotate_wait.startAnimation(rotateAnimation);
    }

    private void setCirclePorgressBar() {
        //设置进度条的背景颜色
        cpb_wait.setBackgroundColor(Color.parseColor("#DBC9FE"));
        //设置进度的颜色
        cpb_wait.setPrimaryColor(Color.parseColor("#9561FE"));
        //设置进度厚度
        cpb_wait.setCircleWidth(CommentUtil.dpToPx(this, 4));
        //设置最大数值
        cpb_wait.setMax(maxProgress);

        // With a delay of 0 the first tick fires at once, then every 1000 ms. The task runs on the
        // Timer's own thread, so it only posts message 0 to mHandler instead of touching views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_now_call_wait;
    }

    /**
     * Built without a Looper argument while the activity's fields are set up, so it runs
     * handleMessage on the main thread, where the views may be changed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Example with max 600 and start 300: ticks set the bar to 300, 301, … 600.
                    // After the first tick, remainmin is 600/60 − 301/60 = 10 − 5 = 5; integer
                    // division makes the shown minutes drop only at whole-minute steps. Once
                    // progress reaches 601, the next tick takes the else branch.
                    if (maxProgress >= progress) {
                        cpb_wait.setProgress(progress ++);
                        int remainmin = maxProgress / 60 - progress / 60;
                        tv_remain_min.setText(remainmin + "");
                    }else {
                        //取消定时器，进页面
                        timer.cancel();
                        iv_rotate_wait.clearAnimation();
                        startActivity(new Intent(NowCallWaitActivity.this, NowCallResultActivity.class)
                                .putExtra("busid",busid).putExtra("type", type));
                        // The activity is removed after the result screen is started, so that
                        // screen replaces it.
                        removeActivity(NowCallWaitActivity.this);
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Delivered on the main thread. Both doctor codes lead to the same result screen, and any
     * other code is ignored; code must not be null because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getNoticToNextNowCall(EventBusModel eventBusModel){
        String code = eventBusModel.getCode();
        if (code.equals("doctor_received")){
            startActivity(new Intent(NowCallWaitActivity.this, NowCallResultActivity.class)
                    .putExtra("busid",busid).putExtra("type", type));
            removeActivity(NowCallWaitActivity.this);
        }else if (code.equals("doctor_video_received")){
            startActivity(new Intent(NowCallWaitActivity.this, NowCallResultActivity.class)
                    .putExtra("busid",busid).putExtra("type", type));
            removeActivity(NowCallWaitActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is null when the wait-time request never succeeded, so the check avoids a
        // NullPointerException.
        if (timer!=null){
            timer.cancel();
        }
        if (mediaPlayer!=null){
            // Pauses playback and then drops the reference to the player.
            mediaPlayer.pause();
            mediaPlayer = null;
        }
    }
}
