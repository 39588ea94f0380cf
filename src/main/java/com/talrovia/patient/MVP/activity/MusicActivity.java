/*
 * Shows the music centre screen: a search bar and a tab strip over a pager whose pages come from
 * one RelaxMusic4Model loaded through MusicViewModel. initData must run before initHttpData,
 * because the request goes through the viewModel field it sets and its result arrives only through
 * the observer registered there. Each successful load replaces the pager adapter and re-links the
 * tabs, and a failed load shows a toast. Reopening the screen, refreshView and several purchase or
 * evaluation events all trigger the same reload.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.fragment.Music4ListFragment;
import com.talrovia.patient.MVP.model.RelaxMusic4Model;
import com.talrovia.patient.MVP.viewmodel.MusicViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 音乐中心
 */
public class MusicActivity extends BaseActivity {
    private static final String TAG = "MusicActivity";
    @BindView(R.id.img_search_back)
    ImageView imgSearchBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.tab_music)
    XTabLayout tabMusic;
    @BindView(R.id.music_viewpager)
    ViewPager musicViewpager;
    @BindView(R.id.fr_search)
    FrameLayout frSearch;
    @BindView(R.id.top_place_holder)
    View topPlaceHolder;
    private MusicViewModel viewModel;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重新进入本页面时刷新数据
        initHttpData();
    }

    @Override
    protected void initView() {
        hideTitleBar();
        lucencyNotification();
        initData();
    }

    @Override
    protected void lucencyNotification() {
        // API 23 is the first level with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status
        // bar icons; the layout flags let content draw behind the transparent bar, and
        // topPlaceHolder is shown only in this case.
        if (Build.VERSION.SDK_INT >= 23) {
            topPlaceHolder.setVisibility(View.VISIBLE);
            //设置状态栏颜色为透明
            Window window = getWindow();
            //取消设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor below to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Below API 23 the window keeps its default status bar, so the placeholder takes no
            // space.
            topPlaceHolder.setVisibility(View.GONE);
        }
    }

    private void initData() {
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
        viewModel.getData().observe(this, new Observer<RelaxMusic4Model>() {
            @Override
            public void onChanged(RelaxMusic4Model relaxMusic4Model) {
                // Status is read from the ViewModel rather than from the emitted value; any status
                // other than SUCCESS or FAILED is ignored, and on FAILED the model argument is not
                // used.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        initViewPager(relaxMusic4Model);
                        break;
                    case FAILED:
                        CommentUtil.showSingleToast(MusicActivity.this, "加载失败了");
                        break;
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        viewModel.requestHttpData();
    }

    @OnClick({R.id.et_search, R.id.fr_search, R.id.img_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.fr_search:
                // Both the search field and its frame open MusicSearchActivity, so no text is
                // typed on this screen.
                startActivity(MusicSearchActivity.class);
                overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                break;
            case R.id.img_search_back:
                removeActivity(this);
                break;
        }
    }

    private void initViewPager(RelaxMusic4Model relaxMusic4Model) {
        // A new adapter is built on every successful load, so the pages and titles follow the
        // latest model.
        musicViewpager.setAdapter(new Adapter(getSupportFragmentManager(), relaxMusic4Model));
        // Tabs scroll only when there are more than four categories, e.g. size 4 gives MODE_FIXED
        // and size 5 gives MODE_SCROLLABLE.
        if (relaxMusic4Model.musicdata.size() > 4) {
            //设置Tab标题的显示方式
            tabMusic.setTabMode(XTabLayout.MODE_SCROLLABLE);
        } else {
            tabMusic.setTabMode(XTabLayout.MODE_FIXED);
        }
        // Called after setAdapter so the tabs are built from the new adapter's count and page
        // titles.
        tabMusic.setupWithViewPager(musicViewpager);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void musicActivityBuyFinish(EventBusModel event) {
        // code must be non-null, because a switch on a null String throws NullPointerException.
        String code = event.getCode();
        boolean refresh = false;
        Log.d(TAG, "musicActivityBuyFinish: code=" + code);
        // Only the five listed codes request a reload; any other code is just logged.
        switch (code) {
            case "buy_music_finish":
            case "update_Evaluated":
            case "on_payment_successed":
            case "buy_vip_activity":
            case "finish_buy_activity":
                refresh = true;
                break;
        }
        if (refresh) {
            //调用接口更新数据
            initHttpData();
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Reloads after the base class refresh step has run.
        initHttpData();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music;
    }

    private static class Adapter extends FragmentPagerAdapter {
        /**
         * Held so getCount and getPageTitle read the same list the pager was built from.
         */
        private RelaxMusic4Model relaxMusic4Model;

        public Adapter(FragmentManager fm, RelaxMusic4Model relaxMusic4Model) {

            super(fm);
            this.relaxMusic4Model = relaxMusic4Model;
        }

        @Override
        public Fragment getItem(int i) {
            // A page receives only its position, not the matching musicdata entry.
            return  Music4ListFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            return relaxMusic4Model.musicdata.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // position runs from 0 to musicdata.size() - 1, matching getCount.
            return  relaxMusic4Model.musicdata.get(position).title;
        }
    }
}
