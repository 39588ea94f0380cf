/*
 * Shows a pull-to-refresh list of knowledge items loaded from the server, and reports the server's
 * count to other screens over EventBus. initView sets up the refresh gesture and the RecyclerView
 * with its adapter. initHttpData requests the list, parses the JSON into Knowledge, hands
 * knowledge.lists to the adapter and posts a badge event tagged "knowledge". Tapping an item opens
 * TrainVideoActivity and sets isRefresh, so onResume reloads the list once when the user comes
 * back.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.TrainVideoActivity;
import com.talrovia.patient.adapter.recyclerview.KnowledgeAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.Knowledge;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import xyz.bboylin.universialtoast.UniversalToast;

public class DoctorAdviceKnowledgeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private KnowledgeAdapter adapter;
    /**
     * Set when an item opens the video screen and read in onResume, so the reload happens on the
     * next resume.
     */
    private boolean isRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            // Cleared before the request so later resumes do not fetch again unless another item
            // is opened.
            isRefresh = false;
            initHttpData();
        }
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull runs the same request as the first load; onFinish stops the spinner again.
        swipeRefreshLayout.setOnRefreshListener(this::initHttpData);

        adapter = new KnowledgeAdapter(getFragmentContext());
        adapter.setOnItemClickListener(bean -> {
            Intent intent = new Intent(getFragmentContext(), TrainVideoActivity.class);
            intent.putExtra("type", bean.extra.type);
            intent.putExtra("isTrain",false);
            startActivity(intent);
            // Set after launching, so when the video screen closes this fragment resumes and
            // reloads, picking up any new count.
            isRefresh = true;
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        // Converts 4dp to pixels; at a density of 2.0 this gives 8px. It is used for the first two
        // offsets, with zero for the other two.
        int space = UIUtil.dip2px(getFragmentContext(), 4);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, space, 0, 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initHttpData() {
        new HttpUtils(getActivity()).request("https://www.sleepcare.example:8080/patient/Yizhu/knowledge", new HashMap<>(), new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String flag, String msg, String data) {
                Knowledge knowledge = new Gson().fromJson(data, Knowledge.class);
                // Replaces the adapter's contents with the freshly parsed lists.
                adapter.submitList(knowledge.lists);

                // Carries knowledge.num under the "knowledge" tag so a subscriber can update the
                // matching badge.
                EventBus.getDefault().post(new EventBusModel("badge", knowledge.num, "knowledge"));
            }

            @Override
            public void onFailed(int what, Response response) {
                // Shows the message of the response's exception in a centered short toast.
                UniversalToast.makeText(getFragmentContext(), response.getException().getMessage(), Toast.LENGTH_SHORT)
                        .setGravity(Gravity.CENTER, 0, 0).show();
            }

            @Override
            public void onFinish(int what) {
                // Stops the refresh spinner, whether it was started by a pull or not.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_doctor_advice_knowledge;
    }
}
