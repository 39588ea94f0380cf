/*
 * Loads the user's PK records page by page through MyMatchRecordViewModel and shows them in a
 * RecyclerView inside a TwinklingRefreshLayout. Both gestures end in setHttpValue, and one
 * observer handles every answer. That observer stops both spinners, replaces or appends records,
 * and stores the server's page and ismore for the next load. records is the single list the inner
 * adapter reads, while page and isMore hold the shared paging state.
 */
package com.talrovia.patient.MVP.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.MVP.model.MainMatchRecordModel;
import com.talrovia.patient.MVP.model.MyMatchRecordModel;
import com.talrovia.patient.MVP.model.MyMatchRecordPercentModel;
import com.talrovia.patient.MVP.viewmodel.MyMatchRecordViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的PK记录: the PK questions the user has answered, newest first, with both sides' share of votes,
 * the user's answer, the result and its explanation. Pull down reloads from page 1; pull up loads
 * the next page while the server says there is more.
 */
public class MyMatchRecordActivity extends BaseActivity {
    @BindView(R.id.match_record_trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.match_record_rcy)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private MyMatchRecordViewModel viewModel;
    private final List<MyMatchRecordModel> records = new ArrayList<>();
    private RecordAdapter adapter;
    /**
     * Holds the page value sent with the latest request until its answer arrives, then the
     * server's model.page, which the next pull-up sends unchanged. For example, if requesting page
     * "1" returns page "2" with ismore "Y", pulling up requests "2" and its answer is appended.
     */
    private String page = "1";
    /**
     * Starts true so that the first pull-up is allowed before any answer has arrived.
     */
    private boolean isMore = true;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_match_record;
    }

    @Override
    protected void initView() {
        setMyTitle("我的PK记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        trefresh.setHeaderView(new MyPullToRefreshHeader(this, null, 0));
        trefresh.setEnableOverScroll(false);
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(150);
        trefresh.setTargetView(recyclerView);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down goes through initHttpData so that page is reset to "1" and the
                // answer replaces the list.
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (isMore) {
                    viewModel.setHttpValue(page);
                } else {
                    // When the server said there is no more, no request is made, so the spinner
                    // has to be stopped here.
                    showToast("没有更多了");
                    trefresh.finishLoadmore();
                }
            }
        });

        viewModel = ViewModelProviders.of(this).get(MyMatchRecordViewModel.class);
        viewModel.getData().observe(this, new Observer<MainMatchRecordModel>() {
            @Override
            public void onChanged(MainMatchRecordModel model) {
                // Both spinners are stopped on every answer, whichever gesture started it, and
                // before the status check so that failures stop them too.
                trefresh.finishRefreshing();
                trefresh.finishLoadmore();
                // On failure the list, page and isMore all keep their previous values.
                if (viewModel.getStatus() != Status.SUCCESS || model == null) {
                    return;
                }
                // The request just answered was for page 1 when the list is to be replaced.
                if ("1".equals(page)) {
                    records.clear();
                }
                // A null list still updates the paging state and the empty view below.
                if (model.lists != null) {
                    records.addAll(model.lists);
                }
                adapter.notifyDataSetChanged();
                // Only "Y" keeps load-more on; null or any other value turns it off.
                isMore = "Y".equals(model.ismore);
                page = model.page;
                // The empty placeholder and the list are toggled against each other from the same
                // check.
                llNoData.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initHttpData() {
        // isMore is not reset here; it changes only when the answer arrives.
        page = "1";
        viewModel.setHttpValue(page);
    }

    /**
     * Formats one side as title, two spaces, percent and a percent sign. Title "A" with percent
     * "60" gives "A  60%", an empty title and percent give "  0%", and a missing side gives an
     * empty string.
     */
    private static String side(MyMatchRecordPercentModel side) {
        if (side == null) {
            return "";
        }
        return (TextUtils.isEmpty(side.title) ? "" : side.title) + "  " + (TextUtils.isEmpty(side.percent) ? "0" : side.percent) + "%";
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_match_record, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads the activity's records directly, so it reflects the list the observer last
            // changed.
            MyMatchRecordModel record = records.get(position);
            holder.title.setText(record.title);
            holder.left.setText(side(record.left));
            holder.right.setText(side(record.right));
            holder.answer.setText("我的选择：" + (TextUtils.isEmpty(record.answer) ? "" : record.answer));
            holder.result.setText(record.result);
            holder.explain.setText(record.explain);
            // Visibility is set on every bind because holders are reused between rows with and
            // without an explanation.
            holder.explain.setVisibility(TextUtils.isEmpty(record.explain) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView left;
            TextView right;
            TextView answer;
            TextView result;
            TextView explain;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_match_title);
                left = itemView.findViewById(R.id.tv_match_left);
                right = itemView.findViewById(R.id.tv_match_right);
                answer = itemView.findViewById(R.id.tv_match_answer);
                result = itemView.findViewById(R.id.tv_match_result);
                explain = itemView.findViewById(R.id.tv_match_explain);
            }
        }
    }
}
