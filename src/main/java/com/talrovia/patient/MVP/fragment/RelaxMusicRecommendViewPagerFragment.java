/*
 * Shows the recommended tracks as a horizontal gallery with one visible card and keeps each card's
 * play state in step with the player. It observes three LiveData values from view models scoped to
 * the activity. A new recommended list rebuilds the layout manager and adapter. The current track
 * id and the playing flag are passed to whatever adapter exists when they change. Player updates
 * that arrive while no adapter exists are not stored here.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.leochuan.AutoPlayRecyclerView;
import com.leochuan.GalleryLayoutManager;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MusicListAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.MusicModel;

import java.util.List;

/**
 * 推荐音频 viewpager list
 */
public class RelaxMusicRecommendViewPagerFragment extends BaseFragment {

    @BindView(R.id.container)
    View container;
    @BindView(R.id.recycler)
    AutoPlayRecyclerView recycler;
    @BindView(R.id.tv_label)
    View tv_label;
    private List<MusicModel> modelList;
    private MusicListAdapter musicListAdapter;

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Turning off change animations makes item-change notifications redraw the card without
        // the default cross-fade.
        if (recycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        subscribe();
    }

    private void subscribe() {
        // getActivity() must be non-null here, because the result goes straight to
        // ViewModelProviders.of.
        ViewModelProviders.of(getActivity()).get(RelaxMusicViewModel.class)
                .getRecommendMusicLiveData().observe(this, new Observer<List<MusicModel>>() {
            @Override
            public void onChanged(List<MusicModel> musicModels) {
                if (musicModels == null) {
                    return;
                }
                // Each non-null list replaces the stored list, and updateUi builds a new layout
                // manager and adapter from it.
                modelList = musicModels;
                updateUi();
            }
        });
        RelaxMusicPlayerViewModel playerViewModel = ViewModelProviders.of(getActivity()).get(RelaxMusicPlayerViewModel.class);
        playerViewModel.musicInfoLiveData.observe(this, new Observer<RelaxMusicPlayerViewModel.CurrentMusicInfo>() {
            @Override
            public void onChanged(RelaxMusicPlayerViewModel.CurrentMusicInfo currentMusicInfo) {
                if (currentMusicInfo == null) {
                    return;
                }
                if (musicListAdapter != null) {
                    musicListAdapter.setCurrentDid(currentMusicInfo.did);
                }
            }
        });
        playerViewModel.isPlayingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }

                if (musicListAdapter != null) {
                    // The adapter gets the inverse of the flag: true (playing) becomes
                    // setPaused(false), and false becomes setPaused(true).
                    musicListAdapter.setPaused(!aBoolean);
                }
            }
        });
    }

    /*
        设置滑动偏移量
     */
    private void setOffSet(float offSet) {
        // Scale is 1 - offSet around a pivot at the list's right edge, so the list shrinks toward
        // its right side; an offset of 0.25 gives a scale of 0.75.
        float realOffSet = 1 - offSet;
        recycler.setPivotX(recycler.getWidth());
        recycler.setScaleX(realOffSet);
        recycler.setScaleY(realOffSet);

        // At offset 1 the label's right edge moves to (containerWidth + labelWidth) / 2, which
        // centres it horizontally. The sum is halved with integer division before the float
        // multiply. For example, with a 1000 container, a 200 label and right = 300, the full
        // shift is 300, so offset 0.5 moves it 150.
        tv_label.setTranslationX(((container.getWidth() + tv_label.getWidth()) / 2 - tv_label.getRight()) * offSet);
    }

    private void updateUi() {
        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(getFragmentContext(), GalleryLayoutManager.HORIZONTAL);
        // A new layout manager is made on each update, set to show one item at a time.
        galleryLayoutManager.setMaxVisibleItemCount(1);
        recycler.setLayoutManager(galleryLayoutManager);

        // A new adapter replaces the old one, so later track id and pause updates go to this
        // instance.
        musicListAdapter = new MusicListAdapter(modelList, getFragmentContext());
        musicListAdapter.setLooper(true);
        musicListAdapter.setCustomPlayerDrawable(R.drawable.ic_play_recommend_selector);
        recycler.setAdapter(musicListAdapter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_relaxmusic_viewpager;
    }

    @Override
    protected void initHttpData() {

    }

}
