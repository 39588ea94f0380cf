/*
 * Lists the user's past card-test rounds and opens WskxTestResultActivity in history mode when a
 * row is tapped. A single models list is shared by the adapter, the click listener and the
 * LiveData observer. The observer refills it in place and notifies the adapter, so the adapter
 * never needs replacing.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.viewmodel.WskxCardHistoryViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.WskxCardHistoryAdapter;
import com.talrovia.patient.model.WskxHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class WskxCardHistoryActivity extends BaseActivity {

    @BindView(R.id.history_rcy)
    RecyclerView historyRcy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_wskx_card_history;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        // Final because the anonymous listener and observer capture it; the list is always
        // refilled, never replaced, so the adapter keeps seeing the same instance.
        final List<WskxHistoryModel> models = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyRcy.setLayoutManager(layoutManager);
        final WskxCardHistoryAdapter wskxCardHistoryAdapter = new WskxCardHistoryAdapter(models, this);
        historyRcy.setAdapter(wskxCardHistoryAdapter);
        wskxCardHistoryAdapter.setOnItemClickListener(new WskxCardHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int type, String id) {
                Intent intent = new Intent(WskxCardHistoryActivity.this, WskxTestResultActivity.class);
                intent.putExtra("history", 1);
                intent.putExtra("roundid", id);
                intent.putExtra("realname", models.get(type).realname);
                intent.putExtra("sex", models.get(type).sex);
                intent.putExtra("birthday", models.get(type).birthday);
                intent.putExtra("edu", models.get(type).edu);
                startActivity(intent);
            }
        });
        final WskxCardHistoryViewModel historyViewModel = ViewModelProviders.of(this).get(WskxCardHistoryViewModel.class);
        // The fetch starts before observing; the observer still gets the value once it is attached
        // and the activity is active.
        historyViewModel.getList();
        historyViewModel.getData().observe(this, new Observer<List<WskxHistoryModel>>() {
            @Override
            public void onChanged(List<WskxHistoryModel> wskxHistoryModels) {
                // Clearing first means each delivery replaces the rows rather than appending to
                // them; the delivered list must be non-null.
                models.clear();
                models.addAll(wskxHistoryModels);
                wskxCardHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick(R.id.img_result_back)
    public void onViewClicked() {
        finish();
    }
}
