/*
 * Offers a keyword search over the app's music library. The keyboard's search action calls search,
 * which sends the keyword to MusciNewSearchPresenter, and the presenter answers through
 * onSuccessMusic or onFailure. Results appear as rows in a RecyclerView; tapping one reopens
 * MusicNew2Activity with the track's extras and closes this screen. An empty result and a failure
 * share the same no-data view.
 */
package com.talrovia.patient.packagelv.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.model.MusicSearchModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.MusicSearchAdapter;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.packagelv.entity.MusicSearchBean;
import com.talrovia.patient.packagelv.mvpinterface.MusicNewSearchInterface;
import com.talrovia.patient.packagelv.mvppresenter.MusciNewSearchPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search of MusicNew2Activity. A hit goes back to the player with major_type, did, needvip and
 * title, which the player (single instance) takes in onNewIntent.
 */
public class MusicNewSearchActivity extends BaseActivity implements MusicNewSearchInterface {
    @BindView(R.id.et_music_search)
    EditText etMusicSearch;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.music_search_no_data_show)
    LinearLayout musicSearchNoDataShow;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView, so no search can be sent before the view setup has run.
     */
    private MusciNewSearchPresenter presenter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music_search;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        presenter = new MusciNewSearchPresenter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // With the search IME action on a single line, Enter submits the query instead of
        // inserting a newline.
        etMusicSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etMusicSearch.setSingleLine();
        etMusicSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for every editor action whatever its actionId, and returning true marks the
                // action as handled.
                search(v.getText().toString().trim());
                return true;
            }
        });
    }

    @Override
    protected void initHttpData() {
    }

    private void search(String content) {
        // Blank or whitespace-only input, already trimmed by the caller, shows a toast and sends
        // no request.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入搜索关键字");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The keyword is the only request parameter, under the key content.
        map.put("content", content);
        presenter.getmusicsearch(this, map);
    }

    @OnClick(R.id.rl_music_cancel)
    public void onViewClicked(View view) {
        removeActivity(this);
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
    }

    @Override
    public void onSuccessMusic(final List<MusicSearchBean> songs) {
        // A null or empty list is handled exactly like a failure and reuses onFailure's no-data
        // view; the empty argument does not matter because onFailure ignores it.
        if (songs == null || songs.isEmpty()) {
            onFailure("");
            return;
        }
        musicSearchNoDataShow.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        List<MusicSearchModel> rows = new ArrayList<>();
        for (MusicSearchBean song : songs) {
            // Each row takes the song's did, title and play time; the other constructor arguments
            // are the same fixed values for every row.
            rows.add(new MusicSearchModel(song.getDid(), song.getTitle(), "", song.getPlay_time(), "1", "0"));
        }
        MusicSearchAdapter adapter = new MusicSearchAdapter(this, rows);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reads from songs, not rows; this works because rows were built one per song in
                // the same order, so position indexes both lists alike.
                MusicSearchBean hit = songs.get(position);
                Intent intent = new Intent(MusicNewSearchActivity.this, MusicNew2Activity.class);
                intent.putExtra("major_type", hit.getMajor_type());
                intent.putExtra("did", hit.getDid());
                intent.putExtra("needvip", hit.getNeedvip());
                intent.putExtra("title", hit.getTitle());
                startActivity(intent);
                removeActivity(MusicNewSearchActivity.this);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onFailure(String meg) {
        musicSearchNoDataShow.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        // Shows the same fixed message for every failure, whatever meg holds.
        tvSearchResult.setText("暂无此歌曲，本曲库仅针对APP内睡眠情绪放松音乐搜索");
    }
}
