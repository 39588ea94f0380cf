/*
 * Shows a channel page with a collapsing header, a four-tab pager of video lists and a button that
 * enters a live room. A presenter built in initView fetches data and calls back into
 * showViewPagerView and showHeaderView. Those callbacks fill the fragment list, header texts and
 * chat user, and the header model is then kept for the live button. Opening from a push first
 * marks the matching stored message as read. The app bar's scroll offset drives the toolbar's
 * fade, title and back arrow.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.chatroomdemo.ChatroomKit;
import cn.rongcloud.chatroomdemo.utils.CommonUtils;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.MVP.fragment.LiveAndVideoFragMent;
import com.talrovia.patient.MVP.live.LiveRoomNewActivity;
import com.talrovia.patient.MVP.model.LiveZhiboModel;
import com.talrovia.patient.MVP.model.VideoFragmentModel;
import com.talrovia.patient.MVP.presenter.LiveAndVideoPresenter;
import com.talrovia.patient.MVP.presenter.LiveAndVideoPresenterImpl;
import com.talrovia.patient.MVP.view.LiveAndVideoView;
import com.talrovia.patient.MVP.viewmodel.LiveAndVideoViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.dialog.AlertDialog;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveAndVideoActivity extends BaseActivity implements LiveAndVideoView {
    private static final String TAG = "LiveAndVideoActivity";
    @BindView(R.id.live_header_img)
    ImageView liveHeaderImg;
    @BindView(R.id.live_header_title)
    TextView liveHeaderTitle;
    @BindView(R.id.live_header_content)
    TextView liveHeaderContent;
    @BindView(R.id.live_and_video_indicator)
    XTabLayout liveIndicator;
    @BindView(R.id.live_view_pager)
    ViewPager liveViewPager;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.divider)
    View divider;
	@BindView(R.id.head_layout)
	ConstraintLayout head_layout;

    private XTabPagerAdapter pagerAdapter;
    /**
     * Rebuilt in showViewPagerView and handed to the adapter in showHeaderView; the offscreen
     * limit there uses its size at that moment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private LiveAndVideoPresenter presenter;
    /**
     * Stays null until showHeaderView runs, and the live button checks it before use.
     */
    private LiveZhiboModel zhibo;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_live_and_video;
    }

    @Override
    public void showHeaderView(LiveZhiboModel zhibo, List<String> titleList) {
        this.zhibo = zhibo;
        if (!TextUtils.isEmpty(zhibo.cover))
            Glide.with(this).load(zhibo.cover).into(liveHeaderImg);
        if (!TextUtils.isEmpty(zhibo.title)) {
            // Longer texts get a smaller size: a seven-character title is drawn at 14dip and a
            // six-character one at 16dip, while content longer than eight characters drops from
            // 12dip to 10dip.
            if (zhibo.title.length() > 6)
                liveHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            else
                liveHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            liveHeaderTitle.setText(zhibo.title);
        }
        if (!TextUtils.isEmpty(zhibo.content)) {
            if (zhibo.content.length() > 8)
                liveHeaderContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            else
                liveHeaderContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            liveHeaderContent.setText(zhibo.content);
        }

        pagerAdapter = new XTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        // With the four fragments built in showViewPagerView, a limit of four keeps every tab's
        // page alive once it has been created.
        liveViewPager.setOffscreenPageLimit(fragmentList.size());
        liveViewPager.setAdapter(pagerAdapter);
        //设置TabLayout的模式 MODE_FIXED/MODE_SCROLLABLE
        liveIndicator.setTabMode(XTabLayout.MODE_FIXED);
        liveIndicator.setupWithViewPager(liveViewPager);

        String uuid = zhibo.headpic;
        String oname = zhibo.othername;

        Uri uri = null;
        // Without a head picture the chat user's avatar falls back to a bundled drawable's URI;
        // otherwise the stored string is parsed as the URI.
        if (TextUtils.isEmpty(uuid)) {
            uri = CommonUtils.getUri(LiveAndVideoActivity.this, R.drawable.my_dark);
        } else {
            uri = Uri.parse(uuid);
        }
        // The chat user's id comes from the saved rongkey preference and the display name from
        // othername.
        ChatroomKit.setCurrentUser(new UserInfo(UserSPUtil.getString("rongkey"), oname, uri));

    }

    @Override
    public void showViewPagerView(ArrayList<VideoFragmentModel> directorZhiboList
            , ArrayList<VideoFragmentModel> seaZhiboList
            , ArrayList<VideoFragmentModel> beepZhiboList
            , ArrayList<VideoFragmentModel> luYouZhiboList) {
        // Clearing first lets a repeated callback, such as one after refreshView, replace the
        // pages rather than append four more.
        fragmentList.clear();
        // Pages are added in this order: the director list, then the beep list, then the luYou
        // list, then the sea list, and only the last page also gets key 1.
        LiveAndVideoFragMent directorLivedFragment = new LiveAndVideoFragMent();
        Bundle fragmentBundle1 = new Bundle();
        fragmentBundle1.putSerializable("models", directorZhiboList);
        directorLivedFragment.setArguments(fragmentBundle1);
        fragmentList.add(directorLivedFragment);
        LiveAndVideoFragMent seaLivedFragment = new LiveAndVideoFragMent();
        Bundle fragmentBundle2 = new Bundle();
        fragmentBundle2.putSerializable("models", beepZhiboList);
        seaLivedFragment.setArguments(fragmentBundle2);
        fragmentList.add(seaLivedFragment);
        LiveAndVideoFragMent beepLivedFragment = new LiveAndVideoFragMent();
        Bundle fragmentBundle3 = new Bundle();
        fragmentBundle3.putSerializable("models", luYouZhiboList);
        beepLivedFragment.setArguments(fragmentBundle3);
        fragmentList.add(beepLivedFragment);
        LiveAndVideoFragMent luYouLivedFragment = new LiveAndVideoFragMent();
        Bundle fragmentBundle4 = new Bundle();
        fragmentBundle4.putSerializable("models", seaZhiboList);
        fragmentBundle4.putInt("key", 1);
        luYouLivedFragment.setArguments(fragmentBundle4);
        fragmentList.add(luYouLivedFragment);
    }

    /**
     * Left empty because loading starts through the presenter in initView and is repeated in
     * refreshView.
     */
    @Override
    protected void initHttpData() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // ispush equals 1 only when the intent carries that flag; the push JSON is then parsed to
        // get its message key.
        int ispush = intent.getIntExtra("ispush", 0);
        if (ispush == 1) {
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage activeMessageJsonModel = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            // The stored message with that key, if there is one, is marked read by setting readed
            // to 1 and writing it back.
            ActiveMessage activeMessage = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessageJsonModel.getMessagekey())).unique();
            if (activeMessage != null) {
                activeMessage.setReaded("1");
                activeMessageDao.update(activeMessage);
            }
        }

        // The toolbar is padded for the status bar so it is not drawn under it, and the status bar
        // gets dark icons. The base title bar is hidden because this toolbar takes its place.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
        hideTitleBar();

        // The presenter gets this view and a view model scoped to the activity, then loads; its
        // callbacks fill the pager and the header.
        presenter = new LiveAndVideoPresenterImpl(this, ViewModelProviders.of(this).get(LiveAndVideoViewModel.class));
        presenter.initView();
        presenter.initHttpData();

        // The toolbar must become the support action bar before the offset listener below calls
        // getSupportActionBar to swap the arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_arrow_left_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Fade the toolbar in and switch to the dark back arrow as the header collapses
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when collapsed, so dAlpha goes from 0 to 1. For example, a range of 400 and an
                // offset of -200 give dAlpha 0.5, which gives the white background an alpha of
                // 127.
                double dAlpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Color.argb((int) (255 * dAlpha), 255, 255, 255));
                // Above 0.8, as with an offset of -340 out of 400, the title, black back arrow and
                // divider appear. At 0.8 or below, the white arrow returns and the title and
                // divider hide.
                if (dAlpha > 0.8) {
                    collapsingToolbarLayout.setTitle("365睡眠频道");
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow_black);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_arrow_left_back);
                    collapsingToolbarLayout.setTitle("");
                    divider.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Asks the presenter to load again, which can rebuild the pages and header through the
        // same callbacks.
        presenter.initHttpData();
    }

    @OnClick(R.id.live_button_click)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_button_click:
				// A tap before the header data has arrived only shows an error toast.
				if(zhibo == null) {
					showToast("获取数据失败，请重试");
					return;
				}
				String gengxin = zhibo.gengxin;
				// An empty gengxin lets the user enter the room. A non-empty value is shown as the
				// message of a dialog instead, and the live room is not opened.
				if(TextUtils.isEmpty(gengxin)) {
                    Intent intent = new Intent(this, LiveRoomNewActivity.class);
                    // The live room receives roomid as targetId, together with oid.
                    intent.putExtra("targetId",zhibo.roomid);
                    intent.putExtra("oid",zhibo.oid);
                    startActivity(intent);
				} else {
					new AlertDialog(this, 0).builder()
							.setMsg(gengxin)
							.setNegativeButton("确定",new View.OnClickListener(){
								@Override
								public void onClick(View v) {
								}})
							.show();
				}
                break;
        }
    }
}
