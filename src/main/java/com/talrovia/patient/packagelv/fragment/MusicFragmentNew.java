/*
 * Shows one category's tracks from the host activity's musicbean and turns a tap on a row into a
 * play-state change and a "selectmusic" event. Row state lives on the shared ListsBean objects
 * (isplay and isshow). The host and every tab therefore see the same flags, but each change
 * redraws only this tab's adapter. setUserVisibleHint lets the other tabs catch up when they come
 * on screen.
 */
package com.talrovia.patient.packagelv.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.adapter.MusicAdapter;
import com.talrovia.patient.packagelv.entity.MusiclistBean;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * One tab of MusicNew2Activity: the tracks of one music category. A tap posts "selectmusic" with
 * (category, track, playtype, icon, track); the "自然音" category is played in the three-slot mix
 * (playtype 2), every other one as a single track (playtype 1). The host tells the tab which rows
 * play or pause through the methods below.
 */
public class MusicFragmentNew extends BaseFragment {
    /**
     * Bundle key for the category's position in musicbean.getMusicdata().
     */
    private static final String EXTRA_INDEX = "EXTRA_INDEX";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MusicAdapter adapter;

    /**
     * The index goes in the arguments rather than a field, so a fragment that Android recreates
     * still knows its category.
     */
    public static MusicFragmentNew newInstance(int index) {
        MusicFragmentNew fragment = new MusicFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_music_new;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Arguments are assumed present, which holds for fragments made by newInstance.
        final int index = getArguments().getInt(EXTRA_INDEX);
        final MusicNew2Activity activity = (MusicNew2Activity) getActivity();
        // Captured once; the click handler reads this same list, so a tapped position refers to
        // the row the adapter shows.
        final MusiclistBean.MusicdataBean category = activity.musicbean.getMusicdata().get(index);
        adapter = new MusicAdapter(R.layout.itemmusicnew, category.getLists(), activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MusiclistBean.MusicdataBean.ListsBean bean = category.getLists().get(position);
                // A VIP track opens the purchase dialog instead of playing.
                if ("Y".equals(bean.getNeedvip())) {
                    activity.buyvip(category.getMajor_type(), category.getPrice(), index);
                    return;
                }
                // Mix tracks toggle: a playing row pauses, any other row joins the slots. A single
                // track always plays, even when it is already playing.
                int playtype = "自然音".equals(category.getTitle()) ? 2 : 1;
                if (playtype == 1) {
                    playsearchmusic(index, position);
                } else if (bean.isplay()) {
                    suspendmusic(index, position);
                } else {
                    playmusiczry(index, position);
                }
                // Posted after the row flags change, so listeners that read the beans see the new
                // state.
                EventBus.getDefault().post(new EventBusModel("selectmusic", index, position, playtype, bean.getMusic_icon(), bean));
            }
        });
    }

    /**
     * Rows may have changed while the tab was off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Looked up from the activity on each call, so the methods below can mark rows of any
     * category, not only this tab's.
     */
    private List<MusiclistBean.MusicdataBean.ListsBean> lists(int index) {
        return ((MusicNew2Activity) getActivity()).musicbean.getMusicdata().get(index).getLists();
    }

    private void show(int index, int position, boolean playing) {
        MusiclistBean.MusicdataBean.ListsBean bean = lists(index).get(position);
        bean.setIsplay(playing);
        // isshow "1" marks a playing row and "2" a stopped one.
        bean.setIsshow(playing ? "1" : "2");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-track mode: only this row of all categories is marked playing.
     */
    public void playsearchmusic(int index, int position) {
        // Clears isplay on every track of every category; isshow on those rows is left as it was.
        for (MusiclistBean.MusicdataBean category : ((MusicNew2Activity) getActivity()).musicbean.getMusicdata()) {
            for (MusiclistBean.MusicdataBean.ListsBean bean : category.getLists()) {
                bean.setIsplay(false);
            }
        }
        show(index, position, true);
    }

    /**
     * Mix mode: the row joins the playing slots.
     */
    public void playsearchmusicZRY(int index, int position) {
        show(index, position, true);
    }

    public void playmusiczry(int index, int position) {
        show(index, position, true);
    }

    public void suspendmusic(int index, int position) {
        show(index, position, false);
    }

    /**
     * The row's track left the slots to make room for a new one.
     */
    public void removefirst(int index, int position, String iconurl) {
        show(index, position, false);
    }
}
