/*
 * Shows the video models passed in the arguments, or a no-data panel when the list is empty. The
 * int argument "key" picks the layout. A key of 1 gives a two-column staggered grid with
 * LiveAndVideoAdapter, and any other value gives a vertical list with VideoFragmentAdapter. A tap
 * on an item in either layout opens VideoDetailActivity with that item's doctorid and type. No
 * network request is made.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.model.VideoFragmentModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.LiveAndVideoAdapter;
import com.talrovia.patient.adapter.recyclerview.VideoFragmentAdapter;
import com.talrovia.patient.fragment.BaseFragment;

import java.util.ArrayList;

public class LiveAndVideoFragMent extends BaseFragment {
    @BindView(R.id.live_and_video_rcy)
    RecyclerView liveAndVideoRcy;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.live_and_video_no_data)
    LinearLayout liveAndVideoNoData;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_live_and_video;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        Bundle arguments = getArguments();
        // Requires arguments holding a serializable list under "models"; the cast assumes an
        // ArrayList of VideoFragmentModel.
        final ArrayList<VideoFragmentModel> models = (ArrayList<VideoFragmentModel>) arguments.getSerializable("models");
        // A missing "key" defaults to 0, which selects the vertical list.
        int key = arguments.getInt("key", 0);
        // For an empty list the RecyclerView is hidden, and no layout manager or adapter is ever
        // set on it.
        if (models.size() == 0) {
            liveAndVideoNoData.setVisibility(View.VISIBLE);
            liveAndVideoRcy.setVisibility(View.GONE);
            tvNoData.setText("暂无视频");
        } else {
            if (key == 1) {
                // Two spans laid out vertically give two columns, and items of different height
                // are packed without row alignment.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                liveAndVideoRcy.setLayoutManager(layoutManager);
                final LiveAndVideoAdapter adapter = new LiveAndVideoAdapter(models, getFragmentContext());
                liveAndVideoRcy.setAdapter(adapter);
                adapter.setOnItemClickListener(new LiveAndVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        Intent  intent=new Intent(getFragmentContext(), VideoDetailActivity.class);
                        // The extra "key" is always the string "1", whatever int key this fragment
                        // received.
                        intent.putExtra("key","1");
                        // Position i indexes models directly; this works because the adapter was
                        // built over the same list.
                        intent.putExtra("doctorid", models.get(i).doctorid);
                        intent.putExtra("type", models.get(i).type);
                        startActivity(intent);
                    }
                });
            } else {
                // Here the listener is attached before the adapter is set on the view; the grid
                // branch does it after, and both orders work because the listener lives on the
                // adapter.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext());
                final VideoFragmentAdapter adapter = new VideoFragmentAdapter(models, getFragmentContext());
                adapter.setOnItemClickListener(new VideoFragmentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        Intent  intent=new Intent(getFragmentContext(), VideoDetailActivity.class);
                        intent.putExtra("key","1");
                        intent.putExtra("doctorid", models.get(i).doctorid);
                        intent.putExtra("type", models.get(i).type);
                        startActivity(intent);
                    }
                });
                liveAndVideoRcy.setLayoutManager(layoutManager);
                liveAndVideoRcy.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void initHttpData() {

    }


}
