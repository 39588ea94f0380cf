/*
 * Shows the customer service screen: a list of common problem types and their questions, plus
 * buttons for phone and online service. Taps in the adapter and on the buttons are handed to a
 * presenter. The presenter reports back through the show methods and enablePhoneCall to fill the
 * adapter, open a question's detail page or start a chat. It is created in initView after the
 * adapter is attached, and refreshView runs its initView again to reload. The screen should be
 * launched through start, because the online chat reads its contact key from the launching intent.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.presenter.MyCustomServicePresenter;
import com.talrovia.patient.MVP.presenter.MyCustomServicePresenterImpl;
import com.talrovia.patient.MVP.view.MyCustomServiceView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.MatterInfoActivity;
import com.talrovia.patient.adapter.recyclerview.MyCustomServiceAdapter;
import com.talrovia.patient.chat.RongYunUtil;
import com.talrovia.patient.model.CommonProblemTypeModel;
import com.talrovia.patient.model.MatterModel;

import java.util.List;

/**
 * 我的客服：常见问题、在线客服与电话客服
 */
public class MyCustomServiceActivity extends BaseActivity implements MyCustomServiceAdapter.OnItemClickListener, MyCustomServiceView {
    /**
     * Intent extra key carrying the contact key passed to start and read back in
     * showOnlineCustomService.
     */
    private static final String EXTRA_CUSTOM_RONG_KEY = "EXTRA_CUSTOM_RONG_KEY";

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.btn_phone_service)
    View btn_phone_service;
    MyCustomServiceAdapter adapter;

    private MyCustomServicePresenter presenter;

    public static void start(Context context, String customerRongKey) {
        Intent intent = new Intent(context, MyCustomServiceActivity.class);
        intent.putExtra(EXTRA_CUSTOM_RONG_KEY, customerRongKey);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_custom_service;
    }

    @Override
    protected void initView() {
        setMyTitle("我的客服");
        adapter = new MyCustomServiceAdapter();
        adapter.setListener(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        presenter = new MyCustomServicePresenterImpl(this, this);
        presenter.initView();
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        presenter.initView();
    }

    @Override
    public void onClickMatter(MatterModel model) {
        presenter.openMatterDetail(model);
    }

    @Override
    public void onClickProblemType(CommonProblemTypeModel model) {
        presenter.switchToCommonProblemType(model);
    }

    @OnClick({R.id.btn_phone_service, R.id.btn_online_service})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_service:
                presenter.openPhoneService();
                break;
            case R.id.btn_online_service:
                presenter.openOnlineService();
                break;
        }
    }

    @Override
    public void showMatterDetail(MatterModel model) {
        Intent intent = new Intent(this, MatterInfoActivity.class);
        // MatterInfoActivity receives the question id and title under the keys problemid and
        // title.
        intent.putExtra("problemid", model.problemid);
        intent.putExtra("title", model.title);
        startActivity(intent);
    }

    @Override
    public void showCommonProblemTypes(List<CommonProblemTypeModel> list) {
        adapter.setCommonProblemTypeModels(list);
    }

    @Override
    public void showMatters(CommonProblemTypeModel model, List<MatterModel> list) {
        // The adapter receives the chosen type together with its questions.
        adapter.setMatterModels(model, list);
    }

    @Override
    public void showOnlineCustomService() {
        // If the screen was opened without start, the extra is absent and getStringExtra yields
        // null for the chat target.
        RongYunUtil.startPrivateChat(this, getIntent().getStringExtra(EXTRA_CUSTOM_RONG_KEY));
    }

    @Override
    public void enablePhoneCall() {
        // This is the only place in this class that enables the phone button; its state before
        // this call comes from the layout.
        btn_phone_service.setEnabled(true);
    }
}
