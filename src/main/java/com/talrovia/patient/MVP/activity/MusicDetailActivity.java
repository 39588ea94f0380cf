/*
 * Plays one music item identified by a did on a detail screen. The did comes from the launching
 * intent, either directly or from a serialized purchase model, and the presenter then fetches the
 * details for it. The presenter reports back through the view callbacks: data loaded, duration
 * known, progress ticks and play state. These drive the labels, seek bar, rotating art and
 * background animation. Two child fragments cooperate with the screen: a bottom controller for
 * play/pause, single loop and the count-down button, and a count-down fragment in the sliding
 * llContainer panel that closes the screen when its timer ends. Sharing goes through a
 * storage-permission dialog and the share SDK, and purchase events from EventBus relaunch the
 * screen to reload it.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.fragment.Music4ControllerFragment;
import com.talrovia.patient.MVP.fragment.MusicCountDownFragment;
import com.talrovia.patient.MVP.fragment.StoragePermissionFragment;
import com.talrovia.patient.MVP.model.MusicDetailModel;
import com.talrovia.patient.MVP.presenter.MusicDetailPresenter;
import com.talrovia.patient.MVP.presenter.MusicDetailPresenterImpl;
import com.talrovia.patient.MVP.view.MusicDetailView;
import com.talrovia.patient.MVP.viewmodel.MusicDetailViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.adapter.recyclerview.MusicDetailGuidanceAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.AwardToastModel;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.RelaxMusicGuidance;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.AnimUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.ShareUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.MusicDetailAnimView;
import com.talrovia.patient.view.RotateImageView;
import com.talrovia.patient.view.toast.AwardToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Locale;

import retrofit2.Call;

/**
 * Acts as the presenter's view and as the listener for the permission dialog and both child
 * fragments, so most public methods here are callbacks rather than entry points.
 */
public class MusicDetailActivity extends BaseActivity implements MusicDetailView, StoragePermissionFragment.OnPermissionCallback, MusicCountDownFragment.MusicCountDownListener, Music4ControllerFragment.MusciControllerListener {

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_left_back)
    ImageView imgLeftBack;

    @BindView(R.id.img_music_line)
    ImageView imgMusicLine;

    @BindView(R.id.tv_music_type)
    TextView tvMusicType;

    @BindView(R.id.tv_music_name)
    TextView tvMusicName;

    @BindView(R.id.img_rotate_art)
    RotateImageView imgRotateArt;

    @BindView(R.id.tv_music_time_close)
    TextView tvMusicTimeClose;

    @BindView(R.id.ll_buy_vip_notice)
    LinearLayout llBuyVipNotice;

    @BindView(R.id.tv_buy_vip_notice)
    TextView tvBuyVipNotice;

    @BindView(R.id.top_place_holder)
    View topPlaceHolder;

    @BindView(R.id.recycler_guide)
    RecyclerView recyclerGuide;

    @BindView(R.id.tv_time_play)
    TextView tvTimePlay;

    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;

    @BindView(R.id.seekbar)
    SeekBar seekbar;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.music_detail_anim_view)
    MusicDetailAnimView musicDetailAnimView;

    @BindView(R.id.fr_share)
    FrameLayout fr_share;

    private MusicDetailPresenter presenter;
    private MusicDetailModel musicDetailModel;
    private MusicDetailGuidanceAdapter adapter;
    /**
     * Identifier of the music item, used for the detail request, the share-success report and the
     * relaunch after a purchase event.
     */
    private String did;
    private Music4ControllerFragment controllerFragment;
    private MusicCountDownFragment countDownFragment;
    /**
     * Track duration in milliseconds as reported by setSeekBarMaxValue. It is still 0 when
     * initView hands it to the count-down fragment, and onClickCountDownBtn refuses to open the
     * timer panel while it is 0.
     */
    private int maxDutation;

    private static final String EXTRA_MUSIC_DID = "extra_music_did";
    private static final String TAG_STORAGE_PERMISSION = "TAG_STORAGE_PERMISSION";
    /**
     * Once a count-down item or single play has been chosen, this stops setSeekBarMaxValue from
     * pushing the duration into the count-down fragment again.
     */
    private boolean isClicked = false;//控制器控制还是上方点击
    private static final String TAG = "MusicDetailActivity";
    /**
     * Read from the intent in handIntent and decides whether finish plays the slide-down
     * transition.
     */
    private boolean isExitAnim = false;//是否退出动画

    @Override
    public void finish() {
        // The transition override must come right after super.finish() to apply to this exit.
        super.finish();
        if (isExitAnim)
            overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }

    /**
     * Puts no "key" extra, so handIntent reads it as 0 and takes the did from EXTRA_MUSIC_DID.
     */
    public static void start(Context context, String did) {
        Intent intent = new Intent(context, MusicDetailActivity.class);
        intent.putExtra(EXTRA_MUSIC_DID, did);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music_detail;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        lucencyNotification();
        handIntent(getIntent());
        loadingView.showImmediate();
        tvMusicName.setSelected(true);
        // Both fragments are declared in the layout, so they are looked up by id rather than
        // added; a missing id would make the following listener calls fail.
        controllerFragment = (Music4ControllerFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_controller);
        controllerFragment.setMusciControllerListener(this);
        countDownFragment = (MusicCountDownFragment) getSupportFragmentManager().findFragmentById(R.id.count_down_fragment);
        countDownFragment.setDuration(maxDutation);
        countDownFragment.setMusicCountDownListener(this);
        MusicDetailViewModel viewModel = ViewModelProviders.of(this).get(MusicDetailViewModel.class);
        // The presenter is created only after both fragments are wired, because its callbacks may
        // reach them.
        presenter = new MusicDetailPresenterImpl(viewModel, this);
        presenter.initView(this);
        seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * On API 23 and above the content is drawn behind a transparent status bar with dark icons,
     * and the placeholder view reserves the status bar height; below that the placeholder is
     * removed.
     */
    @Override
    protected void lucencyNotification() {
        if (Build.VERSION.SDK_INT >= 23) {
            topPlaceHolder.setVisibility(View.VISIBLE);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else
            topPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * Reuses this instance for a new item: the intent is replaced, the did is re-read, the old
     * track is stopped, and the model is cleared so onResume cannot replay the previous item
     * before the new fetch returns.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handIntent(intent);//获取activity传过来的did
        //为了刷新activity中的did
        presenter.stopMusic();
        musicDetailModel = null;
        initHttpData();
    }

    /**
     * For a push launch (ispush == 1), the pushed JSON is parsed and the stored message with the
     * same messagekey is marked read. With key != 0 the did comes from the serialized
     * BuyMusicModel instead of the plain extra.
     */
    private void handIntent(Intent intent) {
        int isPush = intent.getIntExtra("ispush", 0);
        isExitAnim = intent.getBooleanExtra("isExitAnim", false);
        if (isPush == 1) {
            String jsonMessage = intent.getStringExtra("pushjson");
            ActiveMessage model = JSONObject.parseObject(jsonMessage, ActiveMessage.class);
            ActiveMessageDao dao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            // unique() gives the single matching row or null, and null leaves the database
            // untouched.
            ActiveMessage oldModel = dao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey
                    .eq(model.getMessagekey())).unique();
            if (oldModel != null) {
                oldModel.setReaded("1");
                dao.update(oldModel);
            }
        }
        int key = intent.getIntExtra("key", 0);
        if (key == 0) {
            did = intent.getStringExtra(EXTRA_MUSIC_DID);
        } else {
            BuyMusicModel buyMusicModel = (BuyMusicModel) intent.getSerializableExtra("model");
            Log.d(TAG, "handIntent: model=" + buyMusicModel.toString());
            did = buyMusicModel.did;
        }
        // show_share_guide shows the share guide overlay; tapping it is handled like the share
        // button.
        boolean isFirstUsing = intent.getBooleanExtra("show_share_guide", false);
        if (isFirstUsing)
            fr_share.setVisibility(View.VISIBLE);
        else
            fr_share.setVisibility(View.GONE);
    }

    @Override
    protected void initHttpData() {
        presenter.initHttpData(did);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null on the first resume, so nothing plays until onGetDataSuccess stores a model and
        // starts playback itself.
        if (musicDetailModel != null) {
            presenter.rePlayMusic(musicDetailModel);
        }
        if (musicDetailAnimView.isAnimStarted()) {
            musicDetailAnimView.resumeAnimation();
        }
    }

    @OnClick({R.id.img_share, R.id.img_left_back, R.id.ll_buy_vip_notice, R.id.fr_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
            case R.id.fr_share:
                // The guide overlay is hidden on either tap, but sharing starts only when the
                // model has share data, which shareMusic relies on.
                fr_share.setVisibility(View.GONE);
                if (musicDetailModel != null && musicDetailModel.sharedata != null)//分享
                    requestStoragePermissionToShare();
                break;
            case R.id.img_left_back:
                // Playback is released before the screen is removed, the same as the hardware back
                // path in onKeyDown.
                presenter.destroyMusic();
                removeActivity(MusicDetailActivity.this);
                break;
            case R.id.ll_buy_vip_notice:
                presenter.buyMusic(musicDetailModel);//去购买
                break;
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Override
    public void updateProgress(int milSec) {
        seekbar.setProgress(milSec);
        tvTimePlay.setText(toDurationText(milSec));
    }

    @Override
    public void onGetDataSuccess(MusicDetailModel model) {
        loadingView.hide();
        musicDetailModel = model;
        if (!TextUtils.isEmpty(musicDetailModel.popup) || !TextUtils.isEmpty(musicDetailModel.popup)) {
            // popup holds JSON that is parsed into the award toast shown over the app context.
            AwardToastModel awardToastModel = JSON.parseObject(musicDetailModel.popup, AwardToastModel.class);
            AwardToast.makeText(App.getInstance(), awardToastModel, Toast.LENGTH_SHORT).show();
        }
        // A non-empty tips string shows the buy notice bar, whose tap hands the model to
        // presenter.buyMusic.
        if (TextUtils.isEmpty(model.tips)) {
            llBuyVipNotice.setVisibility(View.GONE);
        } else {
            llBuyVipNotice.setVisibility(View.VISIBLE);
            tvBuyVipNotice.setText(model.tips);
        }
        tvMusicName.setText(TextUtils.isEmpty(model.title) ? "" : model.title);
        tvMusicType.setText(!TextUtils.isEmpty(model.subtitle) ? model.subtitle : "");
        initGuidanceRecyclerView(model.guidance);
        tvTimePlay.setText(toDurationText(0));
        // play_time from the server is shown until setSeekBarMaxValue replaces it with the
        // formatted real duration.
        tvTimeTotal.setText(model.play_time);
        presenter.rePlayMusic(model);
    }

    @Override
    public void onGetDataFailed() {
        loadingView.hide();
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        controllerFragment.setPlauPauseBtnChanged(isPlaying);
        if (isPlaying) {
            imgRotateArt.startRotation();
            if (musicDetailAnimView.isAnimStarted()) {
                musicDetailAnimView.resumeAnimation();
            } else {
                musicDetailAnimView.startAnimation();
            }
        } else {
            imgRotateArt.stopRotation();
            musicDetailAnimView.pauseAnimation();
        }
    }

    @Override
    public void setSeekBarMaxValue(int max) {
        this.maxDutation = max;
        seekbar.setMax(max);
        tvTimeTotal.setText(toDurationText(max));
        tvTimePlay.setText(toDurationText(0));
        if (!isClicked) {
            if (maxDutation > 0 && countDownFragment != null) {
                countDownFragment.setDuration(maxDutation);
                presenter.onCountDownFragmentPrepared();
            }
        }
    }

    @Override
    public void login() {
        // Playback is paused before leaving for login; "41" is passed through as given.
        presenter.pauseMusic();
        LoginUtil.login(this, "41", false);
    }

    @Override
    public void buyGroupMusic(String did) {
        presenter.pauseMusic();
        Intent intent = new Intent(MusicDetailActivity.this, BuyMusicActivity.class);
        //组合did
        intent.putExtra("majortype", did);
        intent.putExtra("key", 1);
        startActivity(intent);
    }

    @Override
    public void buyVip() {
        presenter.pauseMusic();
        Intent intent = new Intent(MusicDetailActivity.this, BuyVipActivity.class);
        startActivity(intent);
    }

    @Override
    public void musicCountDownEndFinish() {
        removeActivity(MusicDetailActivity.this);
    }

    @Override
    public void selectSinglePlay() {
        if (controllerFragment != null)
            controllerFragment.selectSinglePlay();
    }

    /**
     * While the thumb is dragged the presenter stops pushing progress so it cannot snap back; on
     * release the player seeks to the chosen millisecond position.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (presenter != null)
                presenter.stopSeekBarUpdate();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (presenter != null)
                presenter.mediaPlayerSeekPos(seekBar.getProgress());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * A new adapter is built on every load, and the list is hidden when the guidance yields no
     * items.
     */
    private void initGuidanceRecyclerView(RelaxMusicGuidance guidance) {
        recyclerGuide.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicDetailGuidanceAdapter(guidance);
        recyclerGuide.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            recyclerGuide.setVisibility(View.GONE);
        } else {
            recyclerGuide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adding 500 rounds to the nearest second. For example 3725600 ms gives 3726 s, then 6
     * seconds, 62 total minutes, 2 minutes and 1 hour, shown as "1:02:06". Under an hour the
     * result is "mm:ss", and hours are not zero-padded.
     */
    private String toDurationText(int duration) {
        int totalSeconds = (duration + 500) / 1000;
        int seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;
        StringBuilder durationText = new StringBuilder();
        if (hours > 0) {
            durationText.append(hours);
            durationText.append(":");
        }
        durationText.append(String.format(Locale.getDefault(), "%02d", minutes));
        durationText.append(":");
        durationText.append(String.format(Locale.getDefault(), "%02d", seconds));
        return durationText.toString();
    }

    private void requestStoragePermissionToShare() {
        // The tag check stops a second dialog from opening on a quick double tap while one is
        // already showing.
        if (getSupportFragmentManager().findFragmentByTag(TAG_STORAGE_PERMISSION) == null)
            StoragePermissionFragment.newInstance("分享").show(getSupportFragmentManager(), TAG_STORAGE_PERMISSION);
    }

    @Override
    public void onPermissionGranted(String tag, boolean granted) {
        // Only a granted result for this dialog's tag starts sharing; a denial does nothing.
        if (TAG_STORAGE_PERMISSION.equals(tag) && granted) {
            shareMusic();
        }
    }

    @Override
    public void onCloseClick() {
        // Does nothing if the panel is already hidden; otherwise it slides the panel out and tells
        // the presenter the timer view is closed.
        if (llContainer.getVisibility() == View.VISIBLE) {
            AnimUtils.hideTranslateAnim(llContainer);
            presenter.setCountDownStatus(false);
        }
    }

    @Override
    public void onCountDownItemClick() {
        // Marks the choice as made by the user, lets the controller reflect it, resumes playback
        // if data is loaded, and closes the panel.
        isClicked = true;//取消切换视图时同步时间的刷新
        controllerFragment.onCountDownItemClick();
        if (musicDetailModel != null)
            presenter.rePlayMusic(musicDetailModel);
        onCloseClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this result to deliver its callbacks to the listener in shareMusic.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareMusic() {
        // Only a successful share is reported to the server; errors, cancels and starts are
        // ignored.
        ShareUtils.getInstance(MusicDetailActivity.this).share(this, musicDetailModel.sharedata.title
                , musicDetailModel.sharedata.url, musicDetailModel.sharedata.desc
                , musicDetailModel.sharedata.pic, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        saveSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //键盘返回按钮
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back with the timer panel open only closes the panel; otherwise it stops the music
            // and closes the screen. The key is consumed in both cases.
            if (llContainer.getVisibility() == View.VISIBLE) {
                AnimUtils.hideTranslateAnim(llContainer);
                presenter.setCountDownStatus(false);
                return true;
            } else {
                presenter.destroyMusic();
                removeActivity(MusicDetailActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlayPauseBtnClicked(boolean isPlaying) {
        // isPlaying is the state before the tap, so a playing track is paused and a paused one
        // resumes from the loaded model.
        if (isPlaying) {
            presenter.pauseMusic();
        } else {
            presenter.rePlayMusic(musicDetailModel);
        }
    }

    @Override
    public void onSinglePlayClicked() {
        // Same flag as a count-down choice, so a later duration report will not reset the
        // count-down fragment.
        isClicked = true;
        showToast("单曲循环播放");
        presenter.onSinglePlayClicked(musicDetailModel);
    }

    @Override
    public void onClickCountDownBtn() {
        Log.d(TAG, "onClickCountDownBtn: ");
        // The timer needs a known duration; the panel is opened only when hidden, after the
        // presenter is told it is showing.
        if (maxDutation > 0) {
            if (llContainer.getVisibility() != View.VISIBLE) {
                Log.d(TAG, "onClickCountDownBtn: showTranslateAnim");
                presenter.setCountDownStatus(true);
                AnimUtils.showTranslateAnim(llContainer);
            }
        } else {
            showToast("获取音乐信息失败，无法定时关闭");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void musicDetailBuyMusicFinish(EventBusModel model) {
        // The numeric codes are used only to test membership; unrecognised event codes leave the
        // screen as it is.
        int eventCode = -1;
        switch (model.getCode()) {
            case "buy_music_finish":
                eventCode = 1;
                break;
            case "finish_buy_activity":
                eventCode = 0;
                break;
            case "buy_vip_activity":
                eventCode = 3;
                break;
            case "on_payment_successed":
                eventCode = 2;
                break;
        }
        if (eventCode == 0 || eventCode == 1 || eventCode == 2 || eventCode == 3) {
            // Restart with the current did to reload the page
            removeActivity(this);
            MusicDetailActivity.start(this, did);
        }
    }

    private void saveSuccess() {
        // Fire-and-forget report of a successful share; the response is not used.
        RetrofitSingleton.get().shareMusicSuccess(did).enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the animation is paused here; playback continues, and onResume resumes the
        // animation if it had started.
        musicDetailAnimView.pauseAnimation();
    }
}
