/*
 * Runs a live music search: each edit of the search box sends the trimmed text to a presenter. The
 * presenter answers through showHaveDoctorView with a result list, or through showNoDoctorView
 * when there is nothing to show. It is built in initView with a ViewModel scoped to this activity,
 * and a search for the empty string is issued right away. Results are shown by building a fresh
 * adapter over the returned list, and tapping a row opens MusicDetailActivity for that row's did.
 * The cancel button and the back key both close the screen with the same exit animation.
 */
package com.talrovia.patient.MVP.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.model.MusicSearchModel;
import com.talrovia.patient.MVP.presenter.MusicSearchPresenter;
import com.talrovia.patient.MVP.presenter.MusicSearchPresenterImpl;
import com.talrovia.patient.MVP.view.MusicSearchView;
import com.talrovia.patient.MVP.viewmodel.MusicSearchViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.MusicSearchAdapter;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.List;

public class MusicSearchActivity extends BaseActivity implements MusicSearchView {

    @BindView(R.id.et_music_search)
    EditText etMusicSearch;
    @BindView(R.id.rl_music_cancel)
    RelativeLayout rlMusicCancel;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.music_search_no_data_show)
    LinearLayout musicSearchNoDataShow;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private MusicSearchPresenter presenter;
    /**
     * Last trimmed search text; it stays null until the first text change, so an early refreshView
     * passes null to the presenter.
     */
    private String content;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music_search;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        // Every keystroke triggers a search, with no delay between them; presenter must be
        // assigned before any text change reaches this callback.
        etMusicSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                content = charSequence.toString().trim();
                presenter.getSearchData(content);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        presenter = new MusicSearchPresenterImpl(this, ViewModelProviders.of(this).get(MusicSearchViewModel.class));
        presenter.initView();
        // Issues the initial search with an empty query before any typing.
        presenter.getSearchData("");
    }

    @Override
    protected void initHttpData() {
    }


    protected void refreshView() {
        super.refreshView();
        // Repeats the last query so a refresh shows results for what is currently typed.
        presenter.getSearchData(content);
    }

    @OnClick({R.id.rl_music_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_music_cancel:
                removeActivity(this);
                overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed; returning true keeps the default back
        // handling from also running, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initRecyclerview(final List<MusicSearchModel> dataList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // A new layout manager and adapter are created for each result set instead of updating an
        // existing adapter.
        MusicSearchAdapter musicSearchAdapter = new MusicSearchAdapter(this, dataList);
        musicSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes dataList, the same list the adapter was built from, so each row
                // maps to its own item.
                MusicDetailActivity.start(MusicSearchActivity.this, dataList.get(position).did);
            }
        });
        recyclerview.setAdapter(musicSearchAdapter);
    }

    @Override
    public void showNoDoctorView() {
        musicSearchNoDataShow.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            tvSearchResult.setText("暂无此歌曲，本曲库仅针对APP内睡眠情绪放松音乐搜索");
        } else {
            tvSearchResult.setText("暂无此歌曲，本曲库仅针对APP内睡眠情绪放松音乐搜索");
        }
    }

    @Override
    public void showHaveDoctorView(List<MusicSearchModel> list) {
        musicSearchNoDataShow.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        initRecyclerview(list);
    }
}
