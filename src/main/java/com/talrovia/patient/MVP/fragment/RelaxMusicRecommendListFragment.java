/*
 * Shows the recommended music list on the relax-music screen, reusing the list view and adapter
 * from the parent list fragment. After the parent sets up the view, it observes two view models
 * scoped to the activity. The recommended list fills the adapter, and a tap on a track posts a
 * play command on EventBus. The bottom-sheet slide offset sets the alpha of the whole content
 * view. Tapping the layout or choosing a track asks the host activity to close this content.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.talrovia.patient.MVP.activity.RelaxMusicActivity;
import com.talrovia.patient.MVP.model.PlayMusicBusModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MusicListAdapter;
import com.talrovia.patient.model.MusicModel;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 *  推荐歌单
 */
public class RelaxMusicRecommendListFragment extends RelaxMusicListFragment {

    private View contentView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Kept so the slide-offset observer can fade the root view later; it is set here before
        // subscribe registers that observer.
        this.contentView = view;
        // Turns off nested scrolling so the list does not coordinate its scroll gestures with a
        // scrolling parent.
        recycler_view.setNestedScrollingEnabled(false);
        subscribe();
    }

    @OnClick(R.id.linear_layout)
    public void onClickView(View view){
        // The host must be a RelaxMusicActivity, or this cast throws ClassCastException; the null
        // check covers a fragment that is no longer attached.
        RelaxMusicActivity relaxMusicActivity = (RelaxMusicActivity) getActivity();
        if(relaxMusicActivity != null){
            relaxMusicActivity.closeContent();
        }
    }

    private void subscribe(){
        FragmentActivity activity = getActivity();
        if(activity != null){
            // The view models are taken from the activity, so this fragment shares the recommended
            // list and player state with the activity's other fragments; the observers stop with
            // this fragment's lifecycle.
            ViewModelProviders.of(activity).get(RelaxMusicViewModel.class)
                    .getRecommendMusicLiveData().observe(this, new Observer<List<MusicModel>>() {
                @Override
                public void onChanged(List<MusicModel> musicModels) {
                    // A null value leaves the current list and adapter settings as they are.
                    if(musicModels == null){
                        return;
                    }
                    setMusicList(musicModels);
                    // The play drawable and click listener are set again on every list update, on
                    // the adapter the parent fragment owns.
                    adapter.setCustomPlayerDrawable(R.drawable.ic_play_recommend_music);
                   adapter.setOnItemClickCommandListener(new MusicListAdapter.OnItemClickCommandListener() {
                       @Override
                       public void onClickMusic(MusicModel musicModel, PlayMusicBusModel.PlayCommand playCommand) {
                           // The command carries Integer.MAX_VALUE as its first argument, the
                           // track's did, and the command the adapter passes in; any subscriber on
                           // the default EventBus receives it.
                           PlayMusicBusModel playMusicBusModel = new PlayMusicBusModel(Integer.MAX_VALUE, musicModel.did, playCommand);
                           EventBus.getDefault().post(playMusicBusModel);
                           RelaxMusicActivity relaxMusicActivity = (RelaxMusicActivity) getActivity();
                           if(relaxMusicActivity != null){
                               relaxMusicActivity.closeContent();
                           }
                       }
                   });
                }
            });

            ViewModelProviders.of(activity).get(RelaxMusicPlayerViewModel.class)
                    .bottomSheetSlideOffsetLiveData
                    .observe(this, new Observer<Float>() {
                        @Override
                        public void onChanged(Float integer) {
                            // A null offset is ignored; otherwise the offset is used as alpha, so
                            // 0 makes the content fully transparent and 1 fully opaque.
                            if(integer == null){
                                return;
                            }
                            contentView.setAlpha(integer);
                        }
                    });
        }
    }

    @Override
    protected int getContentLayoutRes(){
        return R.layout.fragment_relax_music_recommend_list;
    }
}
