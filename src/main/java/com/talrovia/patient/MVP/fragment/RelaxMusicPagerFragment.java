/*
 * Shows relaxation music as a tabbed pager, and keeps a purchase banner above it in step with the
 * track that is playing. An activity-scoped RelaxMusicViewModel feeds two paths. Its LiveData
 * drives the loading view and, on success, builds one tab page per category. The same data is also
 * turned into a map keyed by did and combined with RelaxMusicPlayerViewModel's current-track info
 * to pick the MusicModel the banner shows. setupTitle stores that model, and a banner click reads
 * it back to start login or a purchase screen and to post a pause command on the EventBus.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.PlayMusicBusModel;
import com.talrovia.patient.MVP.model.RelaxMusicModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicViewModel;
import com.talrovia.patient.MVP.viewmodel.Result;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.model.NewMusicModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.LoadingView;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class RelaxMusicPagerFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.loading_view)
    LoadingView loading_view;
    @BindView(R.id.tv_click_to_buy_music)
    TextView tv_click_to_buy_music;
    private MusicModel musicModel;

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_relax_music_pager;
    }

    /**
     * Runs once the layout is bound, so the observers set up by subscribe can safely touch the
     * bound views.
     */
    @Override
    protected void initView(View view) {
        tv_click_to_buy_music.setSelected(true);
        subscribe();
    }

    private void subscribe() {
        FragmentActivity activity = getActivity();
        // Without an attached activity neither view model can be obtained, so no observer or
        // stream is set up and the pager and banner stay empty.
        if (activity == null) return;
        // The view models come from the activity, not the fragment, so the list and player state
        // are the same instances any other component of that activity gets. Observing with this
        // fragment ties delivery to its lifecycle.
        ViewModelProviders.of(activity).get(RelaxMusicViewModel.class)
                .getLiveData().observe(this, new Observer<Result<RelaxMusicModel>>() {
            @Override
            public void onChanged(Result<RelaxMusicModel> result) {
                if (result == null) return;
                // LOADING shows the spinner at once. ERROR shows a toast and hides it. SUCCESS
                // rebuilds the pager before hiding it. Any other status is ignored.
                switch (result.status) {
                    case LOADING:
                        loading_view.showImmediate();
                        break;

                    case ERROR:
                        CommentUtil.showSingleToast(getContext(), "加载失败了");
                        loading_view.hide();
                        break;

                    case SUCCESS:
                        // Each successful result replaces the adapter, so a reload rebuilds every
                        // tab from the new value.
                        initViewPager(result.value);
                        loading_view.hide();
                        break;
                }
            }
        });

        // Combine the currently playing track with the latest loaded music list to update the title bar
        final Flowable<RelaxMusicPlayerViewModel.CurrentMusicInfo> flowable = Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(this, ViewModelProviders.of(activity)
                .get(RelaxMusicPlayerViewModel.class).musicInfoLiveData));
        // This second stream reuses the same list LiveData but keeps only successful, non-null
        // results, each reduced to a map from did to track.
        final Flowable<Map<String, MusicModel>> flowableMusicModel = Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(this, ViewModelProviders.of(activity)
                .get(RelaxMusicViewModel.class).getLiveData()))
                .filter(new Predicate<Result<RelaxMusicModel>>() {
                    @Override
                    public boolean test(Result<RelaxMusicModel> result) throws Exception {
                        return result != null && result.status == Status.SUCCESS && result.value != null;
                    }
                }).map(new Function<Result<RelaxMusicModel>, Map<String, MusicModel>>() {
                    @Override
                    public Map<String, MusicModel> apply(Result<RelaxMusicModel> result) throws Exception {
                        return toMap(result.value);
                    }
                });
        // Player updates are dropped until a list has loaded. After that, each update is matched
        // by did against the latest list only, and re-emitting the list alone does not refresh the
        // title. A track missing from that list gets an empty model, which offers no purchase.
        flowable.withLatestFrom(flowableMusicModel, new BiFunction<RelaxMusicPlayerViewModel.CurrentMusicInfo, Map<String, MusicModel>, MusicModel>() {
            @Override
            public MusicModel apply(RelaxMusicPlayerViewModel.CurrentMusicInfo info, Map<String, MusicModel> map) throws Exception {
                return map.containsKey(info.did) ? map.get(info.did) : new MusicModel();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MusicModel>() {
            @Override
            public void accept(MusicModel model) throws Exception {
                setupTitle(model);
            }
        });
    }

    /**
     * Flattens the lists of every category into one map keyed by did. If two categories hold the
     * same did, the one met later wins: with categories A then B both listing did x, map.get(x)
     * returns B's entry.
     */
    private Map<String, MusicModel> toMap(RelaxMusicModel value) {
        Map<String, MusicModel> map = new HashMap<>();
        for (NewMusicModel newMusicModel : value.musicdata) {
            for (MusicModel musicModel : newMusicModel.lists) {
                map.put(musicModel.did, musicModel);
            }
        }
        return map;
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Does nothing until the player has reported a track, because musicModel is only set by
     * setupTitle.
     */
    @OnClick(R.id.tv_click_to_buy_music)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_click_to_buy_music:
                if (musicModel != null) {
                    buyMusic(musicModel);
                }
                break;
        }
    }

    /**
     * Logged-out users are sent to login. Logged-in users get a result only when buystatus equals
     * "0": a buytype of "vip" opens the VIP screen, and any other buytype opens the single-track
     * purchase screen. Music is paused whenever a screen opens. With any other buystatus nothing
     * happens.
     */
    private void buyMusic(MusicModel musicModel) {
        if (App.getUserData().getIslogin().equals("N")) {
            login();
            pauseMusic();
        } else {
            if (CommentUtil.isEquals(musicModel.buystatus, "0")) {
                if (CommentUtil.isEquals(musicModel.buytype, "vip")) {
                    showBuyVip();
                } else {
                    showBuyMusic(musicModel);
                }
                pauseMusic();
            }
        }
    }

    private void pauseMusic() {
        // Playback is not touched directly. A PAUSE command is posted on the default EventBus for
        // whichever subscriber drives the player.
        EventBus.getDefault().post(new PlayMusicBusModel(-1, null, PlayMusicBusModel.PlayCommand.PAUSE));
    }

    public void login() {
        LoginUtil.login(getActivity(), "41", false);
    }

    public void showBuyVip() {
        Intent intent = new Intent(getFragmentContext(), BuyVipActivity.class);
        startActivity(intent);
    }

    public void showBuyMusic(MusicModel musicModel) {
        Intent intent = new Intent(getFragmentContext(), BuyMusicActivity.class);
        // The purchase screen receives the track's major_type under majortype, plus a fixed key of
        // 1.
        intent.putExtra("majortype", musicModel.major_type);
        intent.putExtra("key", 1);
        startActivity(intent);
    }

    /**
     * The model is stored first, so a later banner click acts on the last reported track whichever
     * branch runs. Logged-out users see a registration prompt. A logged-in user on an unbought
     * track (buystatus "0") sees its title with a purchase prompt. Otherwise the text is cleared
     * and clicks are turned off.
     */
    private void setupTitle(MusicModel musicModel) {
        this.musicModel = musicModel;
        if (App.getUserData().getIslogin().equals("N")) {
            tv_click_to_buy_music.setText(CommentUtil.htmlToText("<font color=\"#FFFB87\">新用户注册后即可享受7天免费使用>></font>"));
            tv_click_to_buy_music.setClickable(true);
        } else if (CommentUtil.isEquals(musicModel.buystatus, "0")) {
            tv_click_to_buy_music.setText(CommentUtil.htmlToText("正在试听-" + musicModel.title + ", <font color=\"#FFFB87\">购买获取完整版>></font>"));
            tv_click_to_buy_music.setClickable(true);
        } else {
            tv_click_to_buy_music.setText(null);
            tv_click_to_buy_music.setClickable(false);
        }
    }

    private void initViewPager(RelaxMusicModel value) {
        view_pager.setAdapter(new Adapter(getChildFragmentManager(), value));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        tab_layout.setupWithViewPager(view_pager);
    }


    /**
     * Shows one RelaxMusicListFragment per entry of musicdata, each tab titled by that entry's
     * title. The page count and titles read the model given at construction.
     */
    static private class Adapter extends FragmentPagerAdapter {

        private RelaxMusicModel relaxMusicModel;

        public Adapter(FragmentManager fm, RelaxMusicModel relaxMusicModel) {
            super(fm);
            this.relaxMusicModel = relaxMusicModel;
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the category and its index. FragmentPagerAdapter calls this only when the
            // child manager does not already hold a fragment for the position.
            return RelaxMusicListFragment.newInstance(relaxMusicModel.musicdata.get(position), position);
        }

        @Override
        public int getCount() {
            return relaxMusicModel.musicdata.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return relaxMusicModel.musicdata.get(position).title;
        }
    }
}
