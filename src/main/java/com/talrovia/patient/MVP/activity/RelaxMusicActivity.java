/*
 * Hosts the relaxing-music screen: a two-page ViewPager (player, then music pager), a drawer
 * holding the recommended list, an optional video overlay and a one-time swipe guide. Page scroll
 * offset and the player's bottom-sheet offset are pushed into RelaxMusicPlayerViewModel LiveData,
 * then merged in subscribe() to fade the page indicator. The back key and the close button both go
 * through closeContent(), which dismisses the innermost open layer first and only then finishes
 * the activity. Sharing runs click, then storage-permission dialog, then onPermissionGranted, then
 * shareMusic, and depends on relaxMusicModel having arrived from RelaxMusicViewModel.
 */
package com.talrovia.patient.MVP.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.MVP.fragment.RelaxMusicPagerFragment;
import com.talrovia.patient.MVP.fragment.RelaxMusicPlayerFragment;
import com.talrovia.patient.MVP.fragment.RelaxMusicRecommendListFragment;
import com.talrovia.patient.MVP.fragment.StoragePermissionFragment;
import com.talrovia.patient.MVP.model.RelaxMusicModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicViewModel;
import com.talrovia.patient.MVP.viewmodel.Result;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.fragment.SimpleVideoFragment;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.ShareUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.view.TranslationPageTransformer;
import com.talrovia.patient.view.viewpager.SlowDownViewPagerScroller;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class RelaxMusicActivity extends BaseActivity implements SimpleVideoFragment.Callback, StoragePermissionFragment.OnPermissionCallback {
    private static final String TAG_STORAGE_PERMISSION = "TAG_STORAGE_PERMISSION";
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    private Adapter adapter;
    @BindViews({R.id.dot_1, R.id.dot_2})
    List<View> dots;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.layout_guider)
    LinearLayout layoutGuider;
    @BindView(R.id.page_indicator)
    View page_indicator;

    /**
     * Stays null until RelaxMusicViewModel posts a SUCCESS result; the share button does nothing
     * until then.
     */
    private RelaxMusicModel relaxMusicModel;

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // After recreation the fragment manager restores the recommend list itself, so adding it
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_recommend_list, new RelaxMusicRecommendListFragment()).commit();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_relax_music;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        handleIntent(getIntent());
        setMyTitle("放松音乐");
        // Installs a custom scroller on the pager, configured with 1.5f and the display width,
        // before the adapter is set.
        new SlowDownViewPagerScroller(this, 1.5f, CommentUtil.getDisplayWidth(this)).initViewPagerScroll(view_pager);
        adapter = new Adapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
        view_pager.setPageTransformer(false, new TranslationPageTransformer());
        // onPageSelected does not fire for the starting page, so the first dot is marked by hand.
        dots.get(0).setSelected(true);
        // ViewModelProviders.of(this) scopes the ViewModel to this activity, so any fragment that
        // requests it from the activity shares this instance and its LiveData.
        RelaxMusicPlayerViewModel viewModel = ViewModelProviders.of(this).get(RelaxMusicPlayerViewModel.class);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position plus offset gives a continuous value across both pages, clamped to
                // 0..1; for example position 0 with offset 0.4 yields 0.4, and resting on page 1
                // yields 1.
                float v = position + positionOffset;
                if (v < 0) {
                    v = 0;
                }
                if (v > 1) {
                    v = 1;
                }
                viewModel.viewPagerOffsetLiveData.setValue(v);
            }

            @Override
            public void onPageSelected(int position) {
                // Only two dots exist, matching the adapter's count of 2, so exactly the dot whose
                // index equals the page is selected.
                for (int i = 0; i < dots.size(); i++) {
                    dots.get(i).setSelected(position == i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        drawer_layout.setDrawerShadow(R.drawable.drawer_shadow_right, 5);
        // Locked closed so a swipe cannot open the drawer; it opens only via
        // showRecommendMusicList. The listener unlocks it while open so it can be swiped shut,
        // then relocks it on close.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer_layout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        subscribe();
        startGuide();
    }

    private void startGuide() {
        // The flag is written as soon as the guide is shown, not when the user swipes, so the
        // guide appears on one visit only even if left without swiping.
        if (UserSPUtil.getBoolean("has_visit_relax_music")) {
            if (layoutGuider.getVisibility() != View.GONE) {
                layoutGuider.setVisibility(View.GONE);
            }
        } else {
            UserSPUtil.put("has_visit_relax_music", true);
            if (layoutGuider.getVisibility() != View.VISIBLE) {
                layoutGuider.setVisibility(View.VISIBLE);
            }
            LottieComposition.Factory.fromAssetFileName(this, "decline_arrows.json", new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    animationView.setComposition(composition);
                    animationView.setRepeatCount(ValueAnimator.INFINITE);
                    animationView.resumeAnimation();
                }
            });
            // One-element arrays let the anonymous listener update values captured from this
            // method, which must be effectively final.
            final float[] mPosX = {0};
            final float[] mCurPosX = {0};
            layoutGuider.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mPosX[0] = event.getX();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        mCurPosX[0] = event.getX();
                        System.out.println("mPos==" + mPosX[0] + ", curPos=" + mCurPosX[0]);
                        // Only a leftward swipe longer than 50 pixels counts: down at x=300, up at
                        // x=200 gives 100 and moves to page 1; a tap or a rightward drag leaves
                        // the guide up.
                        if (mPosX[0] - mCurPosX[0] > 50) {
                            showMusicLists();
                            layoutGuider.setVisibility(View.GONE);
                            if (animationView.isAnimating()) {
                                animationView.cancelAnimation();
                            }
                        }
                    }
                    // Consuming every touch keeps the views beneath the guide from reacting while
                    // it is visible.
                    return true;
                }
            });
        }
    }

    /**
     * Page 0 is the player and any other position the music pager; getCount of 2 bounds positions
     * to 0 and 1.
     */
    private class Adapter extends FragmentPagerAdapter {


        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new RelaxMusicPlayerFragment();
            } else {
                return new RelaxMusicPagerFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls consistent with the intent just
        // handled.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        int key = intent.getIntExtra("key", 0);
        // Only key 1 carries a serialized BuyMusicModel; it is handed to RelaxMusicViewModel as
        // the preset music, and any other key is ignored.
        if (key == 1) {
            BuyMusicModel model = (BuyMusicModel) intent.getSerializableExtra("model");
            ViewModelProviders.of(this).get(RelaxMusicViewModel.class).getPresetMusicLiveData().setValue(model);
        }
    }

    private void subscribe() {
        ViewModelProviders.of(this).get(RelaxMusicViewModel.class).getLiveData().observe(this, new Observer<Result<RelaxMusicModel>>() {
            @Override
            public void onChanged(Result<RelaxMusicModel> result) {
                if (result != null && result.status == Status.SUCCESS) {
                    relaxMusicModel = result.value;
                }
            }
        });
        RelaxMusicPlayerViewModel viewModel = ViewModelProviders.of(this).get(RelaxMusicPlayerViewModel.class);
        // LiveDataReactiveStreams ties the publisher to this activity's lifecycle.
        Flowable<Float> vpOffSetFlowable = Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(this, viewModel.viewPagerOffsetLiveData));
        // startWith(0f) on both streams makes combineLatest emit at once instead of waiting until
        // both LiveData values have changed; with both at 0 the first alpha is 0 + 1 * 1 = 1.
        Flowable.combineLatest(vpOffSetFlowable.startWith(0f),
                Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(this, viewModel.bottomSheetSlideOffsetLiveData))
                        .startWith(0f), new BiFunction<Float, Float, Float>() {
                    @Override
                    public Float apply(Float aFloat, Float aFloat2) throws Exception {
                        if (aFloat != null && aFloat2 != null) {
                            // Alpha is v + (1 - v)(1 - b) for pager offset v and sheet offset b:
                            // v=0, b=1 gives 0 (indicator hidden when the sheet is fully out on
                            // the player page), v=0.5, b=0.6 gives 0.7, and v=1 gives 1 whatever b
                            // is.
                            return (aFloat + (1 - aFloat) * (1 - aFloat2));
                        }
                        return null;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float aFloat) throws Exception {
                        if (aFloat != null) {
                            page_indicator.setAlpha(aFloat);
                        }
                    }
                });
    }

    @OnClick({R.id.btn_close, R.id.btn_share})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                closeContent();
                break;
            case R.id.btn_share:
                // Share is a no-op until the model and its share data have loaded, since
                // shareMusic reads sharedata fields directly.
                if (relaxMusicModel != null && relaxMusicModel.sharedata != null) {
                    requestStoragePermissionToShare();
                }
                break;
        }
    }

    public void closeContent() {
        // Dismisses one layer per call in priority order: the drawer, then a video fragment, then
        // returning to page 0, then whatever the player fragment closes itself.
        if (drawer_layout.isDrawerOpen(5)) {
            drawer_layout.closeDrawer(5);
        } else if (getSupportFragmentManager().findFragmentById(R.id.container_video) != null) {
            ((SimpleVideoFragment) getSupportFragmentManager().findFragmentById(R.id.container_video)).goneVideo();
        } else if (view_pager.getCurrentItem() != 0) {
            view_pager.setCurrentItem(0);
        } else {
            RelaxMusicPlayerFragment relaxMusicPlayerFragment = (RelaxMusicPlayerFragment) getSupportFragmentManager().findFragmentByTag(CommentUtil.makeFragmentName(R.id.view_pager, 0L));
            // The activity finishes only when the player fragment is absent or reports it had
            // nothing to close; it is found by the tag CommentUtil.makeFragmentName builds from
            // the pager id and item 0.
            if (relaxMusicPlayerFragment == null || !relaxMusicPlayerFragment.closeContent()) {
                EventBus.getDefault().post(new EventBusModel("close_relax_music", null));
                removeActivity(this);
            }
        }
    }

    @Override
    protected void removeActivity(Activity activity) {
        super.removeActivity(activity);
        // The purchase-refresh event is posted only when this activity itself is removed, not for
        // other activities passed in.
        if (activity == this) {
            EventBus.getDefault().post(new EventBusModel("refresh_service_buy", ""));
        }
    }

    private void requestStoragePermissionToShare() {
        // Checking for the tag first stops repeated taps from stacking several permission dialogs.
        if (getSupportFragmentManager().findFragmentByTag(TAG_STORAGE_PERMISSION) == null) {
            StoragePermissionFragment.newInstance("分享").show(getSupportFragmentManager(), TAG_STORAGE_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so it can finish share flows that returned
        // through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void showMusicLists() {
        view_pager.setCurrentItem(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed through closeContent so it closes inner layers
        // before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void playVideo(String videoUrl) {
        // replace rather than add keeps at most one video fragment in the container, which
        // closeContent and hideVideo both rely on.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_video, SimpleVideoFragment.newInstance(videoUrl)).commit();
    }

    @Override
    public void onVideoEvent(String eventName, Map<String, String> eventValue) {

    }

    @Override
    public void hideVideo() {
        SimpleVideoFragment fragment = (SimpleVideoFragment) getSupportFragmentManager().findFragmentById(R.id.container_video);
        if (fragment != null) {
            // commitAllowingStateLoss lets the video be removed even if the callback arrives after
            // the activity state has been saved.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventBusModel(EventBusModel model) {
        switch (model.getCode()) {
            // A finished purchase removes this screen and starts a fresh instance so it reloads.
            case "buy_music_finish":
                removeActivity(RelaxMusicActivity.this);
                startActivity(RelaxMusicActivity.class);
                break;
        }
    }

    @Override
    public void onPermissionGranted(String tag, boolean granted) {
        // Sharing proceeds only for this dialog's tag and only when permission was granted; a
        // denial does nothing.
        if (TAG_STORAGE_PERMISSION.equals(tag) && granted) {
            shareMusic();
        }
    }

    private void shareMusic() {
        ShareUtils.getInstance(this).share(this, relaxMusicModel.sharedata.title,
                relaxMusicModel.sharedata.url,
                relaxMusicModel.sharedata.desc,
                relaxMusicModel.sharedata.pic, null);
    }

    public void showRecommendMusicList() {
        drawer_layout.openDrawer(Gravity.RIGHT, true);
    }
}
