/*
 * Shows a two-column grid of market products passed in through the fragment's arguments and opens
 * the product detail screen for a tapped item. initView hides the title bar, reads the list from
 * the "list" argument and builds the adapter and grid. The click listener indexes the same list by
 * position, so the adapter and the listener must see one list. Nothing is loaded over the network.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.MarketProductInfoActivity;
import com.talrovia.patient.adapter.recyclerview.TaskBuyAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DiscoverMarketJpModel;

import java.util.ArrayList;

public class TaskBottomFragment extends BaseFragment {
    private TaskBuyAdapter taskBuyAdapter;
    private ArrayList<DiscoverMarketJpModel> marketJpModels;
    @BindView(R.id.task_bottom_buy_rcy)
     RecyclerView taskBottomBuyRcy;
    @Override
    protected void initView(View view) {
        hideTitleBar();
        // The arguments must hold a serializable ArrayList under "list"; without arguments this
        // throws, and a missing key leaves the list null.
        marketJpModels= (ArrayList<DiscoverMarketJpModel>) getArguments().getSerializable("list");
        initBuyList();
    }

    @Override
    protected void initHttpData() {

    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_bottom_task;
    }

    private void initBuyList() {
        taskBuyAdapter = new TaskBuyAdapter(marketJpModels, getFragmentContext());
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getFragmentContext(), 2, GridLayoutManager.VERTICAL, false);
        taskBottomBuyRcy.setLayoutManager(gridLayoutManager);
        taskBottomBuyRcy.setAdapter(taskBuyAdapter);
        taskBuyAdapter.setOnItemClickListener(new TaskBuyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getFragmentContext(), MarketProductInfoActivity.class);
                // Only the product id goes to the detail activity, under the key "productid".
                intent.putExtra("productid", marketJpModels.get(position).productid);
                startActivity(intent);
            }
        });

    }
    public void upDataList(){

    }
}
