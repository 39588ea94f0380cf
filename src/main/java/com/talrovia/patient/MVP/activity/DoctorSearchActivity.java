/*
 * Doctor search screen built on a presenter, a view model and this view. Every edit of the search
 * field sends the trimmed text to DoctorSearchPresenterImpl, which answers through one of three
 * view methods: the initial panel with hot and all doctors, a no-result panel, or a result list.
 * An empty query is sent at startup and on refreshView. Hot-doctor chips and list rows both open
 * DoctorInfoActivity with a "doctorid" extra.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.presenter.DoctorSearchPresenter;
import com.talrovia.patient.MVP.presenter.DoctorSearchPresenterImpl;
import com.talrovia.patient.MVP.view.DoctorSearchView;
import com.talrovia.patient.MVP.viewmodel.DoctorSearchViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.adapter.recyclerview.DoctorAskListAdapter;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * 搜索 大夫
 */
public class DoctorSearchActivity extends BaseActivity implements DoctorSearchView {
    /**
     * Read from the "has_anim" extra in initView. It decides whether cancel and back play the
     * splash transition.
     */
    private boolean hasEnterOutAnim = false; //是否有过渡动画

    /**
     * Callers use this helper so the "has_anim" extra key stays in one place.
     */
    public static void start(Context context, boolean hasEnterOutAnim) {
        Intent starter = new Intent(context, DoctorSearchActivity.class);
        starter.putExtra("has_anim", hasEnterOutAnim);
        context.startActivity(starter);
    }

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.doctor_search_init_show)
    LinearLayout doctorSearchInitShow;
    @BindView(R.id.doctor_search_flowLayout)
    FlowLayout doctorSearchFlowLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.doctor_search_no_doctor_show)
    LinearLayout doctorSearchNoDoctorShow;

    @BindView(R.id.tv_search_result)
    TextView tv_search_result;

    /**
     * Assigned in initView from an activity-scoped view model; every query goes through it.
     */
    private DoctorSearchPresenter presenter;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_search;
    }

    @Override
    protected void initView() {

        hideTitleBar();

        //是否有过渡动画
        hasEnterOutAnim = getIntent().getBooleanExtra("has_anim", false);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Each keystroke triggers a query with no debouncing, and clearing the field sends
                // "".
                String s = sequence.toString().trim();
                    presenter.getSearchData(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /**
         * 初始化布局 先创建 LiveData & ViewModel,观察数据变化
         */
        DoctorSearchViewModel viewModel = ViewModelProviders.of(this).get(DoctorSearchViewModel.class);
        // ViewModelProviders scopes the view model to this activity. The presenter receives both
        // the view model and this view.
        presenter = new DoctorSearchPresenterImpl(this,viewModel);

        presenter.initView();

        presenter.getSearchData("");
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Always re-queries with "", whatever is currently typed in the search field.
        presenter.getSearchData("");
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * 查看初始数据
     */
    @Override
    public void showInitView(List<DoctorInfoModel> hot_doctors, List<DoctorInfoModel> all_doctors) {
        //从FlowLayout中删掉所有view
        doctorSearchFlowLayout.removeAllViews();

        //初始内容
        doctorSearchInitShow.setVisibility(View.VISIBLE);
        //no doctor
        doctorSearchNoDoctorShow.setVisibility(View.GONE);
        //recyclerview
        recyclerview.setVisibility(View.VISIBLE);
        //初始化 recyclerview
        initRecyclerview(all_doctors);

        // Each hot doctor is inflated as a chip with attachToRoot false and then added explicitly.
        // Because the layout was cleared above, repeated calls do not pile up chips.
        LayoutInflater inflater = LayoutInflater.from(this);
        //添加推荐点击事件
        for (int i = 0; i < hot_doctors.size(); i++) {
            // Copied into a final local so the anonymous listener can capture the index.
            final int position = i;
            String doctorName = hot_doctors.get(i).getName();
            View view = inflater.inflate(R.layout.item_doctor_search_hot, doctorSearchFlowLayout, false);
            TextView textView = (TextView) view.findViewById(R.id.doctor_search_hot_text);
            textView.setText(doctorName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The doctor id is read at click time from the hot_doctors list passed to this
                    // call.
                    String doctorId = hot_doctors.get(position).getDoctorid();
                    Intent intent = new Intent(DoctorSearchActivity.this, DoctorInfoActivity.class);
                    intent.putExtra("doctorid", doctorId);
                    startActivity(intent);
                }
            });
            doctorSearchFlowLayout.addView(view);
        }

    }


    /**
     * 没有搜到大夫
     */
    @Override
    public void showNoDoctorView() {
        // The no-result state hides both the initial panel and the list.
        doctorSearchInitShow.setVisibility(View.GONE);

        doctorSearchNoDoctorShow.setVisibility(View.VISIBLE);

        recyclerview.setVisibility(View.GONE);

    }


    /**
     * 搜到的大夫列表
     */
    @Override
    public void showHaveDoctorView(List<DoctorInfoModel> doctors) {

        doctorSearchInitShow.setVisibility(View.GONE);

        doctorSearchNoDoctorShow.setVisibility(View.GONE);

        //recyclerview
        recyclerview.setVisibility(View.VISIBLE);
        //初始化 recyclerview
        initRecyclerview(doctors);
    }

    /**
     * @description: 点击事件
     */
    @OnClick({R.id.rl_cancel})
    public void onViewClicked(View view) {
        // Cancel hands this activity to removeActivity. The splash transition is applied only when
        // the screen was started with has_anim true.
        switch (view.getId()) {
            case R.id.rl_cancel:  //取消搜索页面
                removeActivity(this);
                if(hasEnterOutAnim){
                    overridePendingTransition(R.anim.splash_in,R.anim.splash_out);
                }

                break;
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerview(List<DoctorInfoModel> list) {
        // A new layout manager and adapter are built on every call, so each result fully replaces
        // the previous list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        DoctorAskListAdapter adapter = new DoctorAskListAdapter(this, list);
        DoctorAskListAdapter.OnItemClickListener listener = new DoctorAskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int posttion, String pos) {

                // The adapter's String argument is used as the doctor id for DoctorInfoActivity.
                Intent intent = new Intent(DoctorSearchActivity.this, DoctorInfoActivity.class);
                intent.putExtra("doctorid", pos);
                startActivity(intent);
            }
        };
        adapter.setOnItemClickListener(listener);
        recyclerview.setAdapter(adapter);
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when has_anim was set: the activity finishes, plays the splash
        // transition and returns true so the default handling does not run as well. Otherwise the
        // default back behaviour applies.
        if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN && hasEnterOutAnim){
            finish();
            overridePendingTransition(R.anim.splash_in,R.anim.splash_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
