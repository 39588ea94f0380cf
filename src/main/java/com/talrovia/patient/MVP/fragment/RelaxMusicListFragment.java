/*
 * Lists the tracks of one music group and keeps that list in step with the player. newInstance
 * stores the group and its list index in the arguments. initView builds the list from them and
 * subscribes to the activity-scoped RelaxMusicPlayerViewModel, whose current track and playing
 * state mark the matching row. Track taps post a PlayMusicBusModel over EventBus and call
 * closeContent on the host, while video taps open DiscoverPlayActivity.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.RelaxMusicActivity;
import com.talrovia.patient.MVP.model.PlayMusicBusModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.DiscoverPlayActivity;
import com.talrovia.patient.adapter.recyclerview.MusicListAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.MusicModel;
import com.talrovia.patient.model.NewMusicModel;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class RelaxMusicListFragment extends BaseFragment {
    private static final String EXTRA_NEW_MUSIC_MODEL = "EXTRA_NEW_MUSIC_MODEL";
    /**
     * Sent with every play command so the receiver knows which list the tapped track came from.
     */
    private static final String EXTRA_LIST_INDEX = "EXTRA_LIST_INDEX";
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    MusicListAdapter adapter;

    public static RelaxMusicListFragment newInstance(NewMusicModel newMusicModel, int listIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_NEW_MUSIC_MODEL, newMusicModel);
        bundle.putInt(EXTRA_LIST_INDEX, listIndex);

        RelaxMusicListFragment fragment = new RelaxMusicListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_relax_music_list;
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        // Missing arguments or a null list give an empty list, so the adapter never receives null.
        List<MusicModel> musicModels = getMusicModelsFromArgs();
        initRecyclerView(musicModels);

        subscribe();
    }

    private List<MusicModel> getMusicModelsFromArgs() {
        Bundle arguments = getArguments();
        List<MusicModel> musicModels = null;
        if (arguments != null && arguments.containsKey(EXTRA_NEW_MUSIC_MODEL)) {
            NewMusicModel newMusicModel = (NewMusicModel) arguments.getSerializable(EXTRA_NEW_MUSIC_MODEL);
            if (newMusicModel != null) {
                musicModels = newMusicModel.lists;
            }
        }
        if (musicModels == null) {
            musicModels = Collections.emptyList();
        }
        return musicModels;
    }

    private void subscribe() {
        FragmentActivity activity = getActivity();
        // Without an attached activity there is no shared view model, so this list gets no player
        // updates.
        if (activity == null) {
            return;
        }
        // Scoped to the activity, so every fragment of that activity that asks for it gets the
        // same instance and player state.
        RelaxMusicPlayerViewModel viewModel = ViewModelProviders.of(activity).get(RelaxMusicPlayerViewModel.class);

        viewModel.musicInfoLiveData.observe(this, new Observer<RelaxMusicPlayerViewModel.CurrentMusicInfo>() {
            @Override
            public void onChanged(RelaxMusicPlayerViewModel.CurrentMusicInfo currentMusicInfo) {
                if (currentMusicInfo == null) {
                    return;
                }
                if (adapter != null) {
                    // Highlights the row whose did matches the current track.
                    adapter.setCurrentDid(currentMusicInfo.did);
                }
            }
        });
        viewModel.isPlayingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {
                if (isPlaying == null) {
                    return;
                }
                if (adapter != null) {
                    // The adapter takes a paused flag, so the value is inverted: playing true
                    // gives setPaused(false).
                    adapter.setPaused(!isPlaying);
                }
            }
        });
    }

    /**
     * Replaces the rows if the list is already built, or builds it on first use; a null list
     * becomes empty. The view must already be bound, since initRecyclerView uses recycler_view.
     */
    protected void setMusicList(List<MusicModel> musicList) {
        if (musicList == null) {
            musicList = Collections.emptyList();
        }
        if (adapter != null) {
            adapter.setModels(musicList);
        } else {
            initRecyclerView(musicList);
        }
    }

    private void initRecyclerView(List<MusicModel> musicModels) {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicListAdapter(musicModels, getFragmentContext());
        recycler_view.setAdapter(adapter);
        // With change animations off, rows redraw in place without a cross-fade when the current
        // track or paused state changes.
        if(recycler_view.getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        adapter.setOnItemClickCommandListener(new MusicListAdapter.OnItemClickCommandListener() {
            @Override
            public void onClickMusic(MusicModel musicModel, PlayMusicBusModel.PlayCommand playCommand) {
                // The command carries the list index and the track's did so the receiver can
                // locate the track. The host must be a RelaxMusicActivity, or the cast throws.
                PlayMusicBusModel model = new PlayMusicBusModel(getListIndex(), musicModel.did, playCommand);
                EventBus.getDefault().post(model);
                RelaxMusicActivity activity = (RelaxMusicActivity) getActivity();
                if(activity != null) {
                    activity.closeContent();
                }
            }
        });
        adapter.setOnItemVideoClickListener(new MusicListAdapter.onItemVideoClickListener() {
            @Override
            public void onItemVideoClick(MusicModel musicModel) {
                Intent videointent = new Intent(getFragmentContext(), DiscoverPlayActivity.class);
                // Plays the track's actionurl with key 1 and an empty video name.
                videointent.putExtra("key", 1);
                videointent.putExtra("videourl",musicModel.actionurl);
                videointent.putExtra("videoname", "");
                startActivity(videointent);
            }
        });
    }

    private int getListIndex() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return 0;
        }
        // getInt also returns 0 when the key is absent, so list 0 is the default in either case.
        int index = arguments.getInt(EXTRA_LIST_INDEX);
        return index;
    }
}
