/*
 * Drives the home tab: initView registers this fragment on EventBus, takes a ViewModel scoped to
 * this fragment, hands it with this view to Main5PresenterImpl, and wires the lists and two
 * LiveData observers. loadAll serves the first load, pull-to-refresh and FragmentRefreshView,
 * asking the presenter for three things. Their results return either through Main5View callbacks
 * such as setViewAllData and showGuide or through messageData and activityData. indexModel and
 * vipurl keep the latest results for later taps and guides. EventBus events re-trigger guides or
 * partial reloads, and onDestroyView undoes the registration that initView made.
 */
package com.talrovia.patient.MVP.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.ArticleListNewActivity;
import com.talrovia.patient.MVP.activity.DoctorListActivity;
import com.talrovia.patient.MVP.activity.FastAskActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.MVP.activity.SleepDiaryActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.MVP.model.ActivityListModel;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.MVP.model.Main5Model;
import com.talrovia.patient.MVP.model.MainActivityListModel;
import com.talrovia.patient.MVP.presenter.Main5Presenter;
import com.talrovia.patient.MVP.presenter.Main5PresenterImpl;
import com.talrovia.patient.MVP.task.MainGuideTask;
import com.talrovia.patient.MVP.view.Main5View;
import com.talrovia.patient.MVP.viewmodel.MainFragmentViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.AppointmentWebViewActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.HomeSearchActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MyDoctorAskActivity;
import com.talrovia.patient.activity.OneWebViewActivity;
import com.talrovia.patient.activity.ZJKTActivity;
import com.talrovia.patient.activity.ZZLBActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.videodoctor.VideoDoctorActivity;
import com.talrovia.patient.adapter.recyclerview.HomeMusicAdapter;
import com.talrovia.patient.chat.RongYunUtil;
import com.talrovia.patient.constant.AlarmNotificationConstant;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.QuickinterrogationActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.utils.SPUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.EvaluateUtil;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.yuyh.library.EasyGuide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 (MainActivity's first tab). The home feed comes from MainFragmentViewModel through
 * Main5PresenterImpl; the menu texts, tab bubbles and message count and the activities under 更多内容
 * are loaded beside it. Every tile opens its screen from onClick.
 */
public class MainFragment5V extends BaseFragment implements Main5View {

    /**
     * The host tells whether this tab is the one on screen, so guides and dialogs wait for it.
     */
    public interface FragmentPositionCallBack {
        /**
         * Must be true only while fragment is the selected tab; isCurrent additionally requires
         * the fragment to be resumed.
         */
        boolean isCurrentFragment(Fragment fragment);
    }

    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout earn_coin_layout;
    Banner mainFragmentBanner;
    ImageView bubble_quick_right;
    ImageView bubble_revisit_right;
    ImageView bubble_inquiry_right;
    ImageView bubble_advice_right;
    ImageView bubble_channel_top_right;
    ImageView bubble_vip_top_right;
    ImageView bubble_clinic_top_right;
    MyScrollview homeScrollView;
    TextView tv_relax_music_desc;
    TextView bindTextview;
    TextView tv_vip_desc;
    TextView tv_quick_answer_desc;
    TextView tv_revisit_desc;
    TextView tv_expert_answer_desc;
    TextView tv_earn_coin_desc;
    ConstraintLayout doctor_advice_layout;
    TextView relax_music_layout;
    LinearLayout more_content_layout;
    RecyclerView home_musicrv;
    TextView article_see_more;
    ImageView video_doctor_imageview;
    RecyclerView sleepAitcleRecyclerview;
    RelativeLayout topLayout;
    EditText searchEditText;
    BGABadgeImageView mCustomerBtv;

    /**
     * Created in initView with the ViewModel and this fragment as its view; every load goes
     * through it.
     */
    private Main5Presenter presenter;
    /**
     * Scoped to this fragment rather than the activity, so other tabs do not share it.
     */
    private MainFragmentViewModel viewModel;
    private HomeMusicAdapter homeMusicAdapter;
    /**
     * Owned here and read directly by KepuAdapter; setViewAllData clears and refills it in place,
     * which is why it can stay final.
     */
    private final List<IndexModel.KepuBean> kepuList = new ArrayList<>();
    private KepuAdapter kepuAdapter;
    /**
     * Latest home payload; null until the first setViewAllData, which is why the show_guide event
     * checks it.
     */
    private IndexModel indexModel;
    /**
     * Address handed to the VIP screen. The home payload always overwrites it, while the message
     * load replaces it only with a non-empty url, so the later of the two usually wins.
     */
    private String vipurl;
    /**
     * Kept so a second alert is not stacked on an open one, and so hideEvaluateView can close it.
     */
    private AlertDialog evaluateDialog;
    /**
     * Kept so the guide's own click handler can dismiss it.
     */
    private EasyGuide easyGuide;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main5;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Paired with the unregister in onDestroyView, so each created view holds one
        // registration.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(MainFragmentViewModel.class);
        presenter = new Main5PresenterImpl(viewModel, this);
        presenter.initView();

        // Pull-to-refresh reruns all three requests; stopRefresh ends the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
            }
        });
        // Ties the banner to this fragment's lifecycle so it follows its start, stop and destroy.
        mainFragmentBanner.addBannerLifecycleObserver(this);

        home_musicrv.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        // Nested scrolling is off so this list scrolls with the outer MyScrollview instead of on
        // its own; the article list below does the same.
        home_musicrv.setNestedScrollingEnabled(false);
        homeMusicAdapter = new HomeMusicAdapter(getFragmentContext());
        homeMusicAdapter.setOnItemClick(new HomeMusicAdapter.OnItemClick() {
            @Override
            public void OnClick(int position, boolean isplay, boolean isfirst) {
                // The track plays in the relax-music screen.
                if (indexModel.musics == null) {
                    return;
                }
                // position indexes the same musics list the adapter got in setViewAllData, so rows
                // and entries line up.
                IndexModel.MusicsBean music = indexModel.musics.get(position);
                Intent intent = new Intent(getFragmentContext(), MusicNew2Activity.class);
                intent.putExtra("major_type", music.type);
                intent.putExtra("did", music.did);
                intent.putExtra("title", music.title);
                startActivity(intent);
            }
        });
        home_musicrv.setAdapter(homeMusicAdapter);

        sleepAitcleRecyclerview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        sleepAitcleRecyclerview.setNestedScrollingEnabled(false);
        kepuAdapter = new KepuAdapter();
        sleepAitcleRecyclerview.setAdapter(kepuAdapter);

        // Message results arrive apart from the home payload; a null value is skipped.
        viewModel.messageData.observe(this, new Observer<Main5Model>() {
            @Override
            public void onChanged(Main5Model model) {
                if (model != null) {
                    setMessageData(model);
                }
            }
        });
        // Only a model with non-null activelists rebuilds 更多内容; otherwise the old rows stay.
        viewModel.activityData.observe(this, new Observer<MainActivityListModel>() {
            @Override
            public void onChanged(MainActivityListModel model) {
                if (model != null && model.activelists != null) {
                    setActivityContents(model.activelists);
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        loadAll();
    }

    private void loadAll() {
        // Three independent requests; their results come back through Main5View callbacks and
        // messageData in whatever order they finish.
        presenter.initHttpData();
        presenter.getMessageNumber();
        presenter.getMessageCotents();
    }

    @Override
    protected void FragmentRefreshView() {
        loadAll();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // Pads topLayout below the status bar and uses dark status-bar text over the light header.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(topLayout).init();
    }

    @Override
    public void setViewAllData(IndexModel model) {
        // Kept for later guide calls and music taps.
        indexModel = model;
        vipurl = model.vipurl;
        showHaveDateView();
        setBanner(model.banner);
        // A null music list keeps whatever the adapter already shows.
        if (model.musics != null) {
            homeMusicAdapter.setMusics(model.musics);
        }
        // Cleared even when smkp is null, so a response without articles empties the list.
        kepuList.clear();
        if (model.smkp != null) {
            kepuList.addAll(model.smkp);
        }
        kepuAdapter.notifyDataSetChanged();
        // The home payload and the message load both set this badge, so whichever arrives later
        // decides it.
        setBadge(model.num);
        // 睡眠数据 comes from a bound device; without one the link to bind it is shown.
        bindTextview.setVisibility(model.sleepData != null && "Y".equals(model.sleepData.isLink) ? View.GONE : View.VISIBLE);
        // Only exactly Y changes the VIP line; otherwise it keeps the text from setMenu or the
        // layout.
        if (!TextUtils.isEmpty(model.isfree) && "Y".equals(model.isfree)) {
            tv_vip_desc.setText("会员免费试用");
        }
    }

    private void setBanner(final List<IndexModel.BannerBean> banners) {
        // A null or empty list hides the banner instead of showing an empty pager.
        if (banners == null || banners.size() == 0) {
            mainFragmentBanner.setVisibility(View.GONE);
            return;
        }
        mainFragmentBanner.setVisibility(View.VISIBLE);
        // A new adapter is set on every load, replacing the earlier pages.
        mainFragmentBanner.setAdapter(new BannerImageAdapter<IndexModel.BannerBean>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, IndexModel.BannerBean data, int position, int size) {
                Glide.with(holder.imageView).load(data.imgurl).placeholder(R.drawable.place_holder_image).into(holder.imageView);
            }
        });
        mainFragmentBanner.setOnBannerListener(new OnBannerListener<IndexModel.BannerBean>() {
            @Override
            public void OnBannerClick(IndexModel.BannerBean data, int position) {
                // Banner pages open the activity screen with key 0, the same key 更多内容 rows use;
                // 睡眠科普 rows use 1.
                openActivityInfo(data.activeid, data.title, "0");
            }
        });
    }

    private void setBadge(String num) {
        // Empty or 0 hides the badge; any other text, e.g. 3, is shown as is.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            mCustomerBtv.hiddenBadge();
        } else {
            mCustomerBtv.showTextBadge(num);
        }
    }

    /**
     * Each menu entry is [说明, 气泡图片]; an entry without a bubble hides it.
     */
    private void setMessageData(Main5Model model) {
        setBadge(model.num);
        if (model.bubble != null) {
            // The bubble data is not drawn here but broadcast as main_menu_show_bubble for other
            // subscribers.
            EventBus.getDefault().post(new EventBusModel("main_menu_show_bubble", model.bubble));
        }
        Main5Model.MenuModel menus = model.menus;
        if (menus != null) {
            // task has no bubble view, and advice and clinic have no text view, so passing null
            // skips that half of setMenu.
            setMenu(menus.task, tv_earn_coin_desc, null);
            setMenu(menus.quick, tv_quick_answer_desc, bubble_quick_right);
            setMenu(menus.revisit, tv_revisit_desc, bubble_revisit_right);
            setMenu(menus.inquiry, tv_expert_answer_desc, bubble_inquiry_right);
            setMenu(menus.advice, null, bubble_advice_right);
            setMenu(menus.channel, tv_relax_music_desc, bubble_channel_top_right);
            setMenu(menus.vip, tv_vip_desc, bubble_vip_top_right);
            setMenu(menus.clinic, null, bubble_clinic_top_right);
        }
        // A non-empty url from the message load replaces the one from the home payload.
        if (model.vipservice != null && !TextUtils.isEmpty(model.vipservice.url)) {
            vipurl = model.vipservice.url;
        }
        // The dialog needs alert set to 1 and at least one entry.
        if ("1".equals(model.alert) && model.alertArry != null && model.alertArry.size() > 0) {
            showEvaluateView(model.alertArry);
        }
    }

    private void setMenu(List<String> menu, TextView desc, ImageView bubble) {
        // A null or empty menu leaves the text as it was.
        if (desc != null && menu != null && menu.size() > 0) {
            desc.setText(menu.get(0));
        }
        if (bubble != null) {
            // For example, a one-entry menu sets the text but hides the bubble because index 1 is
            // missing; a blank index 1 hides it too.
            if (menu != null && menu.size() > 1 && !TextUtils.isEmpty(menu.get(1))) {
                bubble.setVisibility(View.VISIBLE);
                Glide.with(this).load(menu.get(1)).into(bubble);
            } else {
                bubble.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更多内容: one row per activity, opening its page.
     */
    private void setActivityContents(List<ActivityListModel> actives) {
        // Old rows are removed first so a refresh does not append a second copy.
        more_content_layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getFragmentContext());
        for (final ActivityListModel active : actives) {
            // Inflated against the container for its layout params, but not attached until addView
            // below.
            View row = inflater.inflate(R.layout.item_activity_list, more_content_layout, false);
            // imgurl is preferred; picurl is used only when imgurl is empty.
            Glide.with(this).load(TextUtils.isEmpty(active.imgurl) ? active.picurl : active.imgurl)
                    .placeholder(R.drawable.place_holder_image).into((ImageView) row.findViewById(R.id.iv_activity_pic));
            ((TextView) row.findViewById(R.id.tv_activity_title)).setText(active.title);
            ((TextView) row.findViewById(R.id.tv_activity_subtitle)).setText(active.subtitle);
            ((TextView) row.findViewById(R.id.tv_activity_status)).setText(active.sname);
            ((TextView) row.findViewById(R.id.tv_activity_num)).setText(TextUtils.isEmpty(active.takenum) ? "" : active.takenum + "人参与");
            // Unlike banner taps, these rows also pass sharedata as the model extra.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                    intent.putExtra("id", active.activeid);
                    intent.putExtra("model", active.sharedata);
                    intent.putExtra("title", active.title);
                    intent.putExtra("key", "0");
                    startActivity(intent);
                }
            });
            more_content_layout.addView(row);
        }
    }

    /**
     * No model extra is added here, only id, title and key.
     */
    private void openActivityInfo(String id, String title, String key) {
        Intent intent = new Intent(getFragmentContext(), ActivityInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    @Override
    public boolean isShowingVersion() {
        // False whenever the host is not MainActivity; otherwise whatever MainActivity reports.
        return getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isShowingVersion();
    }

    @Override
    public void showEvaluateView(List<Main5Model.Alert> alertList) {
        // Does nothing when detached or while a dialog is already open, so repeated message loads
        // do not stack dialogs.
        if (getActivity() == null || (evaluateDialog != null && evaluateDialog.isShowing())) {
            return;
        }
        // Only the first alert is shown; the rest of the list is ignored by this call.
        final Main5Model.Alert alert = alertList.get(0);
        evaluateDialog = new AlertDialog.Builder(getActivity())
                .setTitle(alert.titile)
                .setMessage(alert.content)
                .setNegativeButton("取消", null)
                .setPositiveButton("去评估", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 去评估 hands this alert's ids to the evaluation flow; 取消 just closes the
                        // dialog.
                        intoEvaluateView(alert.ids);
                    }
                }).show();
    }

    @Override
    public void hideEvaluateView() {
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            evaluateDialog.dismiss();
        }
    }

    @Override
    public void intoEvaluateView(String evaluateDetailId) {
        EvaluateUtil.startEvaluate(getFragmentContext(), evaluateDetailId, null);
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void stopRefresh() {
        // Null-checked so the call does nothing when the refresh view is absent.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 每日奖励 and 评估中心 guide, once, after the two guide screens have been seen.
     */
    @Override
    public void showAwardGuide() {
        // Skipped once the flag is set, when detached, or while earn_coin_layout has no height
        // yet, since a guide over an unmeasured view would have no area to point at.
        if (UserSPUtil.getBoolean("first_in_eva_guide") || getActivity() == null || earn_coin_layout.getHeight() == 0) {
            return;
        }
        List<View> views = new ArrayList<>();
        views.add(earn_coin_layout);
        views.add(doctor_advice_layout);
        views.add(relax_music_layout);
        // The three views are highlighted in this order, and the key is the same flag tested
        // above.
        MainGuideTask task = new MainGuideTask("first_in_eva_guide", views, 0);
        task.setContext(getActivity());
        task.setOnGuideClickListener(new MainGuideTask.OnGuideClickListener() {
            @Override
            public void onGuideClick(View view) {
                // Dismisses this guide first, then posts show_discover_guide so the next guide can
                // take over.
                if (easyGuide != null && easyGuide.isShowing()) {
                    easyGuide.dismiss();
                }
                EventBus.getDefault().post(new EventBusModel("show_discover_guide", null));
            }
        });
        easyGuide = task.getEasyGuide();
        easyGuide.show();
    }

    /**
     * Guides run only while this tab is on screen; otherwise they wait for the user to come back
     * to it ("show_guide").
     */
    @Override
    public void showGuide(IndexModel model) {
        if (!isCurrent()) {
            return;
        }
        // The presenter's guide runs first; the award guide follows only once
        // done_relax_music_guide is set.
        presenter.guide(model);
        if (SPUtils.getInstance().getBoolean("done_relax_music_guide")) {
            showAwardGuide();
        }
    }

    private boolean isCurrent() {
        // All three must hold: the host implements the callback, it names this fragment current,
        // and the fragment is resumed. A host without the callback never shows guides.
        return getActivity() instanceof FragmentPositionCallBack
                && ((FragmentPositionCallBack) getActivity()).isCurrentFragment(this)
                && isResumed();
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainEvent(EventBusModel event) {
        String code = event.getCode();
        if ("show_guide".equals(code)) {
            // Ignored until the first home payload has arrived.
            if (indexModel != null) {
                showGuide(indexModel);
            }
        } else if ("refresh_immediately".equals(code)) {
            // Only the message count is reloaded, not the whole page.
            presenter.getMessageNumber();
        } else if ("updata_main_is_set".equals(code)) {
            // The bedtime changed: reschedule the reminders from the next load.
            AlarmNotificationConstant.isSet = false;
            // Only the home payload reloads; menus and messages stay as they are.
            presenter.initHttpData();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Most tiles start a screen directly, while doctor_advice_layout and home_tohd post an
            // event for another subscriber to handle.
            case R.id.earn_coin_layout:
                startActivity(TaskActivity.class);
                break;
            case R.id.bind_textview:
                startActivity(DeviceActivity.class);
                break;
            case R.id.doctor_advice_layout:
                EventBus.getDefault().post(new EventBusModel("goto_doctor_advice", null));
                break;
            case R.id.relax_music_layout:
                startActivity(MusicNew2Activity.class);
                break;
            case R.id.article_see_more: {
                Intent intent = new Intent(getFragmentContext(), ArticleListNewActivity.class);
                intent.putExtra("name", "");
                startActivity(intent);
                break;
            }
            case R.id.video_doctor_imageview:
                startActivity(VideoDoctorActivity.class);
                break;
            case R.id.et_search:
                startActivity(HomeSearchActivity.class);
                break;
            case R.id.btv_customer:
                // Opens a private chat with the id stored under kf_rongkey.
                RongYunUtil.startPrivateChat(getFragmentContext(), UserSPUtil.getString("kf_rongkey"));
                break;
            case R.id.home_zjkt:
                startActivity(ZJKTActivity.class);
                break;
            case R.id.home_tohd:
                EventBus.getDefault().post(new EventBusModel("pywa_goto_hd", null));
                break;
            case R.id.sleep_diary_layout:
                startActivity(SleepDiaryActivity.class);
                break;
            case R.id.table_textview:
                startActivity(ZZLBActivity.class);
                break;
            case R.id.CBTLayout:
                startActivity(TrainVideoListActivity.class);
                break;
            case R.id.quick_answer_layout:
                startActivity(QuickinterrogationActivity.class);
                break;
            // Both ids open the doctor list.
            case R.id.revisitLayout:
            case R.id.wz_layout:
                startActivity(DoctorListActivity.class);
                break;
            case R.id.expert_answer_layout:
                FastAskActivity.start(getFragmentContext(), "", 2);
                break;
            case R.id.expert_reply_layout:
                startActivity(MyDoctorAskActivity.class);
                break;
            case R.id.vipLayout: {
                Intent intent = new Intent(getFragmentContext(), BuyVipActivity.class);
                // vipurl is still null if neither load has set it yet.
                intent.putExtra("url", vipurl);
                startActivity(intent);
                break;
            }
            case R.id.medicine_diary_layout:
                startActivity(RecordMedicineActivity.class);
                break;
            case R.id.offline_textview:
                FastAskActivity.start(getFragmentContext(), "线下服务");
                break;
            case R.id.sleep_change_textview:
                FastAskActivity.start(getFragmentContext(), "睡眠改善");
                break;
            case R.id.main_clinic:
                AppointmentWebViewActivity.start(getFragmentContext(), AppointmentWebViewActivity.APPOINMENT_INDEX, "预约导诊", "", "");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard limits unregister to a registered subscriber; the registration was made in
        // initView for this view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 睡眠科普: a row per knowledge package; one with a page address opens it, the others open
     * their article.
     */
    private class KepuAdapter extends RecyclerView.Adapter<KepuAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads the outer kepuList directly, so this adapter holds no data of its own.
            final IndexModel.KepuBean kepu = kepuList.get(position);
            Glide.with(MainFragment5V.this).load(kepu.pic).placeholder(R.drawable.place_holder_image).into(holder.pic);
            holder.title.setText(kepu.title);
            holder.subtitle.setText(kepu.subtitle);
            // A listener is set on every bind, so a recycled row opens the item now bound to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page opens in OneWebViewActivity with the row title; the fallback passes
                    // key 1 to the activity screen.
                    if (!TextUtils.isEmpty(kepu.openurl)) {
                        Intent intent = new Intent(getFragmentContext(), OneWebViewActivity.class);
                        intent.putExtra("url", kepu.openurl);
                        intent.putExtra("title", kepu.title);
                        startActivity(intent);
                    } else {
                        openActivityInfo(kepu.activeid, kepu.title, "1");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Tied to kepuList, which is why setViewAllData calls notifyDataSetChanged after
            // refilling it.
            return kepuList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView pic;
            TextView title;
            TextView subtitle;

            ViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, not on every bind.
                pic = itemView.findViewById(R.id.iv_article_pic);
                title = itemView.findViewById(R.id.tv_article_title);
                subtitle = itemView.findViewById(R.id.tv_article_subtitle);
            }
        }
    }
}
