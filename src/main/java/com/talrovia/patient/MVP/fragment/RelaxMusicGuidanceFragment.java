/*
 * Shows one relaxation-music guidance in a vertical list and reports taps on it to an optional
 * listener. newInstance stores the guidance in the arguments, and initView reads it back to build
 * the adapter. setGuidance later swaps the guidance inside that adapter.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.RelaxMusicGuidanceAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.RelaxMusicGuidance;

public class RelaxMusicGuidanceFragment extends BaseFragment {
    private static final String EXTRA_GUIDANCE = "EXTRA_GUIDANCE";
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private RelaxMusicGuidanceAdapter adapter;
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnClickRcyListener onClickRcyListener;

    public void setOnClickRcyListener(OnClickRcyListener onClickRcyListener) {
        this.onClickRcyListener = onClickRcyListener;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_relax_music_guidance;
    }

    @Override
    protected void initHttpData() {

    }


    /**
     *
     * @param guidance 当前的引导语
     */
    public static RelaxMusicGuidanceFragment newInstance(RelaxMusicGuidance guidance) {
        Bundle bundle = new Bundle();
        // Stored in the arguments so the fragment can be recreated with the same guidance.
        bundle.putParcelable(EXTRA_GUIDANCE, guidance);

        RelaxMusicGuidanceFragment fragment = new RelaxMusicGuidanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Call only after initView has run, since adapter is created there.
     */
    public void setGuidance(RelaxMusicGuidance guidance) {
        adapter.setGuidance(guidance);
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected void initView(View view) {
        recycler_view.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        Bundle arguments = getArguments();
        // Stays null when no arguments were set, and the adapter is then built with null.
        RelaxMusicGuidance guidance = null;
        if (arguments != null) {
            guidance = arguments.getParcelable(EXTRA_GUIDANCE);
        }
        adapter = new RelaxMusicGuidanceAdapter(guidance);
        recycler_view.setAdapter(adapter);
        // The clicked view is ignored; the listener only learns that a tap happened.
        adapter.setOnItemClickListemer(new RelaxMusicGuidanceAdapter.OnItemClickListemer() {
            @Override
            public void onClick(View v) {
                if (onClickRcyListener != null){
                    onClickRcyListener.onClick();
                }
            }
        });
    }

     /**
      * Receives taps on the guidance list without any details about the item.
      */
     public interface OnClickRcyListener {
        public void onClick();
    }
}
