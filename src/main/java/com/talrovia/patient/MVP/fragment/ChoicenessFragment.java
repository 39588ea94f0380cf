/*
 * Fills a scrolling screen from one observed ChoicenessModel: an auto-scrolling banner, a
 * sleep-say card, a pager of PK match cards, and horizontal doctor and product lists. initView
 * registers for EventBus events and calls initData, which creates the view model whose LiveData
 * feeds the observer. Each load refills every section and closes pull-to-refresh 800 ms later.
 * MyWeakHandler runs three timed loops keyed by message codes 0, 1 and 2: banner step, selector
 * hint and PK page step. start and stop are called from visibility, resume, pause, refresh and
 * view destruction. Each PK page owns a PkViewHolder, and viewHolderList keeps the holders in page
 * order, including the duplicate end pages used for looping.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.MyMatchRecordActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.model.ChoiceDoctorModel;
import com.talrovia.patient.MVP.model.ChoiceMatchListModel;
import com.talrovia.patient.MVP.model.ChoiceMatchModel;
import com.talrovia.patient.MVP.model.ChoicenessBannerModel;
import com.talrovia.patient.MVP.model.ChoicenessModel;
import com.talrovia.patient.MVP.model.ChoicenessSleepsayModel;
import com.talrovia.patient.MVP.model.DiscoverShareDataModel;
import com.talrovia.patient.MVP.viewmodel.ChoicenessViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.ChallengeInfosActivity;
import com.talrovia.patient.activity.CommunityInfoActivity;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.MarketProductInfoActivity;
import com.talrovia.patient.adapter.recyclerview.BannerRcyAdapter;
import com.talrovia.patient.adapter.recyclerview.DiscoverMarketAdapter;
import com.talrovia.patient.adapter.recyclerview.HotDoctorAdapter;
import com.talrovia.patient.adapter.viewpager.MyPkPagerAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.DiscoverMarketJpModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.PileLayout;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.dialog.AlertWebviewDialog;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;
import com.talrovia.patient.view.recyclerview.banner.BannerRecyclerView;
import com.talrovia.patient.view.recyclerview.banner.BannerScaleHelper;
import com.talrovia.patient.view.viewpager.LoopWrapViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class ChoicenessFragment extends BaseFragment {
    @BindView(R.id.banner_recyclerview)
    BannerRecyclerView bannerRecyclerview;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.rcy_doctor)
    RecyclerView rcyDoctor;
    @BindView(R.id.tv_doctor_more)
    TextView tvDoctorMore;
    @BindView(R.id.rcy_market)
    RecyclerView rcyMarket;
    @BindView(R.id.tv_market_more)
    TextView tvMarketMore;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview_doctor)
    TextView textviewDoctor;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.textview_market)
    TextView textviewMarket;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.choice_trefresh)
    TwinklingRefreshLayout choiceTrefresh;
    @BindView(R.id.fr_banner)
    FrameLayout frBanner;
    @BindView(R.id.img_pk_title)
    ImageView imgPkTitle;
    @BindView(R.id.tv_pk_rule)
    TextView tvPkRule;
    @BindView(R.id.tv_join_history)
    TextView tvJoinHistory;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.sleep_say_indicator)
    MagicIndicator sleepSayIndicator;
    @BindView(R.id.viewpager_sleep_say)
    LoopWrapViewPager viewpagerSleepSay;
    @BindView(R.id.sleep_say)
    ConstraintLayout sleepSay;
    @BindView(R.id.cons_pk)
    ConstraintLayout consPk;
    @BindView(R.id.tv_sleep_say_more)
    TextView tvSleepSayMore;
    @BindView(R.id.ll_sleep_say_title)
    LinearLayout llSleepSayTitle;
    @BindView(R.id.tv_sleep_say_title)
    TextView tvSleepSayTitle;
    @BindView(R.id.tv_sleep_say_answer)
    TextView tvSleepSayAnswer;
    /**
     * banner数据
     */
    private List<ChoicenessBannerModel> bannerModelList = new ArrayList<>();
    /**
     * Created on the first non-empty banner load and reused afterwards. Later loads only notify
     * it, because it keeps the bannerModelList object that is cleared and refilled.
     */
    private BannerRcyAdapter bannerRcyAdapter;
    /**
     * 初始位置
     */
    private int currentItem = 300;
    /**
     * banner自动滚动时间
     */
    private static final int DELAY_TIME = 3000;
    /**
     * Interval between automatic PK page steps (message 2), in milliseconds. The banner uses
     * DELAY_TIME, and the selector hint repeats every DELAY_TIME / 2 = 1500 ms.
     */
    private static final int PK_DELAY_TIME = 5000;
    /**
     * Created in initData and set to null in onDestroyView, after which none of its loops can be
     * restarted.
     */
    private MyWeakHandler myWeakHandler;

    /**
     * Binds one inflated PK card and keeps its match model, its index and its hint-animation
     * state. The fragment stores every holder in viewHolderList in page order and hands the holder
     * of the shown page to MyWeakHandler.
     */
    class PkViewHolder {
        @BindView(R.id.imageview_banner)
        ImageView imageviewBanner;
        @BindView(R.id.tv_award)
        TextView tvAward;
        @BindView(R.id.tv_pk_title)
        TextView tvPkTitle;
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.img_select_left)
        ImageView imgSelectLeft;
        @BindView(R.id.tv_left_text)
        TextView tvLeftText;
        @BindView(R.id.img_left_choose)
        ImageView imgLeftChoose;
        @BindView(R.id.img_select_right)
        ImageView imgSelectRight;
        @BindView(R.id.tv_right_text)
        TextView tvRightText;
        @BindView(R.id.img_right_choose)
        ImageView imgRightChoose;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time1)
        TextView tvTime1;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.tv_time3)
        TextView tvTime3;
        @BindView(R.id.tv_time4)
        TextView tvTime4;
        @BindView(R.id.tv_other)
        TextView tvOther;
        @BindView(R.id.img_left_cover)
        ImageView imgLeftCover;
        @BindView(R.id.img_right_cover)
        ImageView imgRightCover;
        /**
         * Model shown by this card. changePkSelectStatus writes the chosen side into its ischeck
         * field, so showAnimation reads the new answer from here.
         */
        private ChoiceMatchModel model;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.pk_round_icon)
        ImageView pkRoundIcon;
        @BindView(R.id.pk_cons)
        ConstraintLayout pkCons;

        /**
         * Views are bound first so that setData, which dataToPkView calls right after, finds them
         * non-null. pos is the match index, or -1 and -2 for the duplicate end pages.
         */
        PkViewHolder(View view, int pos) {
            ButterKnife.bind(this, view);
            this.pos = pos;
        }

        private int pos;

        /**
         * Null or empty text fields are shown as empty strings. The award icon, the cover size,
         * the answered state and the four time digits are each derived from the model.
         */
        public void setData(ChoiceMatchModel choiceMatchModel) {
            this.model = choiceMatchModel;
            String awardStr = TextUtils.isEmpty(model.award) ? "" : model.award;
            tvAward.setText(awardStr);
            Drawable drawable = null;
            // awardtype must be non-null, because a switch on a null String throws. Values other
            // than "coin" and "wallet" leave the award text without an icon.
            switch (model.awardtype) {
                case "coin":
                    drawable = getFragmentContext().getResources().getDrawable(R.drawable.award_coin);
                    break;
                case "wallet":
                    drawable = getFragmentContext().getResources().getDrawable(R.drawable.award_wallet);
                    break;
            }
            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // intrinsic size is set first.
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvAward.setCompoundDrawables(drawable, null, null, null);
            }
            String title = TextUtils.isEmpty(model.title) ? "" : model.title;
            tvPkTitle.setText(title);

            if (!TextUtils.isEmpty(model.cover)) {
                Glide.with(getFragmentContext()).asBitmap().load(model.cover).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Posting defers the sizing until the card has been laid out, since
                        // getWidth() is 0 before layout. Example: a 508 px cover with 5 dp = 15 px
                        // gives height 508 / 2.54 = 200 and tempHeight 185, so each side cover
                        // becomes 292 x 185.
                        imgCover.post(new Runnable() {
                            @Override
                            public void run() {
                                ConstraintSet set = new ConstraintSet();
                                set.clone(pkCons);
                                tempHeight = (int) (imgCover.getWidth() / ratio - CommentUtil.dpToPx(getFragmentContext(), 5.0F));
                                set.constrainWidth(imgCover.getId(), imgCover.getWidth());
                                set.constrainHeight(imgCover.getId(), (int) (imgCover.getWidth() / ratio));
                                set.constrainWidth(imgLeftCover.getId(), (int) (tempHeight * 1.5797665F));
                                set.constrainHeight(imgLeftCover.getId(), tempHeight);
                                set.constrainWidth(imgRightCover.getId(), (int) (tempHeight * 1.5797665F));
                                set.constrainHeight(imgRightCover.getId(), tempHeight);
                                set.applyTo(pkCons);
                                imgCover.setImageBitmap(resource);
                            }
                        });
                    }
                });
            }
            String left = TextUtils.isEmpty(model.left) ? "" : model.left;
            tvLeftText.setText(left);
            String right = TextUtils.isEmpty(model.right) ? "" : model.right;
            tvRightText.setText(right);
            String tips = TextUtils.isEmpty(model.tips) ? "" : model.tips;
            tvTips.setText(tips);
            // An empty ischeck means unanswered. Both selectors show, the ticks and side covers
            // are hidden, and the left selector starts the hint animation.
            if (TextUtils.isEmpty(model.ischeck)) {
                shouldAnim = true;
                imgSelectLeft.setVisibility(View.VISIBLE);
                imgSelectRight.setVisibility(View.VISIBLE);
                imgLeftChoose.setVisibility(View.GONE);
                imgRightChoose.setVisibility(View.GONE);
                imgLeftCover.setVisibility(View.INVISIBLE);
                imgRightCover.setVisibility(View.INVISIBLE);
                imgSelectLeft.startAnimation(animationSet);
                tvTips.setVisibility(View.GONE);
            } else {
                shouldAnim = false;
                tvTips.setVisibility(View.VISIBLE);
                imgSelectLeft.setVisibility(View.INVISIBLE);
                imgSelectRight.setVisibility(View.INVISIBLE);
                // "left" or "right" shows that side's tick and cover. Any other non-empty value
                // hides both selectors and shows no tick.
                if (TextUtils.equals(model.ischeck, "left")) {
                    imgLeftChoose.setVisibility(View.VISIBLE);
                    imgRightChoose.setVisibility(View.GONE);
                    imgLeftCover.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(model.ischeck, "right")) {
                    imgLeftChoose.setVisibility(View.GONE);
                    imgRightChoose.setVisibility(View.VISIBLE);
                    imgRightCover.setVisibility(View.VISIBLE);
                }
            }
            String dateStr = TextUtils.isEmpty(model.date) ? "" : model.date;
            tvDate.setText(dateStr);
            if (TextUtils.isEmpty(model.time)) {
                tvTime1.setText("");
                tvTime2.setText("");
                tvTime3.setText("");
                tvTime4.setText("");
            } else {
                // Time is shown one character per box. Colons are dropped and short results are
                // right-padded with '0', so "9:30" becomes "9300" and shows 9, 3, 0, 0. Characters
                // after the fourth are not shown.
                StringBuilder sb = new StringBuilder(model.time);
                StringBuilder result = new StringBuilder(sb.toString().replace(":", ""));
                int num = 4 - result.length();
                if (num > 0) {
                    for (int i = 0; i < num; i++) {
                        result.append("0");
                    }
                }
                tvTime1.setText(String.valueOf(result.charAt(0)));
                tvTime2.setText(String.valueOf(result.charAt(1)));
                tvTime3.setText(String.valueOf(result.charAt(2)));
                tvTime4.setText(String.valueOf(result.charAt(3)));
            }
            String otherStr = TextUtils.isEmpty(model.other) ? "" : model.other;
            tvOther.setText(otherStr);
        }


        /**
         * Only a logged-in user (getIslogin() equal to "Y") can pick a side. Otherwise the login
         * flow starts and nothing is sent. The card switches to the answered state only when the
         * view model calls onSaved, after any message has been shown as a toast.
         */
        @OnClick({R.id.img_select_left, R.id.img_select_right})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_select_left:
                    if ("Y".equals(App.getUserData().getIslogin())) {
                        viewModel.saveBbsMatchRecord(model.matchid, "left", new ChoicenessViewModel.SaveMatchRecordListener() {
                            @Override
                            public void onSaved(String message) {
                                if (!TextUtils.isEmpty(message)) {
                                    showToast(message);
                                }
                                changePkSelectStatus("left");
                            }
                        });
                    } else {
                        LoginUtil.login(getFragmentContext(), "42", false);
                    }
                    break;
                case R.id.img_select_right:
                    if ("Y".equals(App.getUserData().getIslogin())) {
                        viewModel.saveBbsMatchRecord(model.matchid, "right", new ChoicenessViewModel.SaveMatchRecordListener() {
                            @Override
                            public void onSaved(String message) {
                                if (!TextUtils.isEmpty(message)) {
                                    showToast(message);
                                }
                                changePkSelectStatus("right");
                            }
                        });
                    } else {
                        LoginUtil.login(getFragmentContext(), "42", false);
                    }
                    break;
            }
        }

        /**
         * Selects which selector the next showTranslateAnim call animates. It flips on each call,
         * so successive calls go left, right, left.
         */
        private boolean leftAnim = true;//默认左侧为出现
        /**
         * True only while the card is unanswered. Message 1 keeps repeating the hint only while
         * this is true.
         */
        public boolean shouldAnim = false;
        /**
         * Width-to-height ratio used to size the cover from its measured width: 254 / 100 = 2.54.
         */
        float ratio = 254f / 100;
        /**
         * Height given to both side covers: the cover height minus 5 dp.
         */
        private int tempHeight;

        /**
         * 显示动画
         */
        private void showTranslateAnim() {
            // Only an unanswered card has visible selectors, so answered cards skip the hint. Both
            // selectors are cleared first so the previous side stops before the other side starts.
            if (imgSelectLeft.getVisibility() == View.VISIBLE) {
                imgSelectLeft.clearAnimation();
                imgSelectRight.clearAnimation();
                if (leftAnim) {
                    imgSelectLeft.startAnimation(animationSet);
                } else {
                    imgSelectRight.startAnimation(animationSet);
                }
                leftAnim = !leftAnim;
            }
        }

        /**
         * Plays the pick animation on the chosen side. Any ischeck other than "left" selects the
         * right side. The tick becomes visible when scaling starts, and the cover appears only
         * when scaling ends.
         */
        private void showAnimation() {
            ImageView scaleView, coverView;
            ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(
                    getFragmentContext(), R.anim.discover_choose_scale_in);
            if (TextUtils.equals(model.ischeck, "left")) {
                scaleView = imgLeftChoose;
                coverView = imgLeftCover;
            } else {
                scaleView = imgRightChoose;
                coverView = imgRightCover;
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    scaleView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            scaleView.startAnimation(animation);
        }

        /**
         * When looping, a pick on the first or last real card is copied to its duplicate end page
         * so both copies agree. With three matches, viewHolderList is [copy of last, 0, 1, 2, copy
         * of first]: pos 0 updates index 4, and pos 2 (size 5 minus 3) updates index 0. Duplicates
         * have pos -1 or -2, which match neither test, so the copied call does not recurse.
         */
        void changePkSelectStatus(String ischeck) {
            if (isLoop) {
                PkViewHolder copyHolder = null;
                if (pos == 0) {
                    copyHolder = viewHolderList.get(viewHolderList.size() - 1);
                } else if (pos == viewHolderList.size() - 3) {
                    copyHolder = viewHolderList.get(0);
                }
                if (copyHolder != null) {
                    copyHolder.changePkSelectStatus(ischeck);
                }
            }
            shouldAnim = false;
            imgSelectLeft.setVisibility(View.INVISIBLE);
            imgSelectRight.setVisibility(View.INVISIBLE);
            model.ischeck = ischeck;
            tvTips.setVisibility(View.VISIBLE);
            showAnimation();
        }

    }

    /**
     * Page views in pager order, including the two duplicate pages when isLoop is true.
     */
    private List<View> pkViewList = new ArrayList<>();
    /**
     * Holders in the same order as pkViewList. dataToPkView keeps the two lists aligned by
     * inserting the pos -1 holder at the front.
     */
    private List<PkViewHolder> viewHolderList = new ArrayList<>();
    /**
     * pk动画
     */
    private AnimationSet animationSet;
    /**
     * Obtained in initData. initHttpData and the card clicks use it, so initData has to run before
     * them.
     */
    private ChoicenessViewModel viewModel;
    private HotDoctorAdapter hotDoctorAdapter;//推荐医生adapter
    /**
     * The adapter keeps this list object, so it is cleared and refilled rather than replaced.
     */
    private List<ChoiceDoctorModel> hotDoctorList = new ArrayList<>();//医生列表
    private DiscoverMarketAdapter marketAdapter;
    /**
     * Latest product list, used to resolve a clicked position. The adapter receives the same list.
     */
    private List<DiscoverMarketJpModel> marketProductList;
    /**
     * Set once judgeTime has reloaded. Nothing in this class sets it back to false, so the
     * afternoon reload happens at most once per fragment instance.
     */
    private boolean isRefreshed = false;
    /**
     * Lets onResume skip judgeTime on the first resume.
     */
    private boolean isFirstSee = true;//是否是第一次看见
    /**
     * Trend id from the latest sleep-say data, opened when the sleep_say card is tapped.
     */
    private String topicTrendid;//topic跳转地址 trendid
    /**
     * Set in setPkData: false when only one match exists. It controls the duplicate edge pages, the
     * holder index mapping, the dot count and message 2.
     */
    private boolean isLoop = true;//是否循环滚动
    /**
     * Current PK pager position. Message 2 advances it and onPageSelected overwrites it.
     * Pull-to-refresh resets it to 0, so the next load starts on the first page.
     */
    private int pkCurItem = 0;//pkktitem位置

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(true);
    }

    private static final String TAG = "ChoicenessFragment";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                if (myWeakHandler != null && !CommentUtil.isEmpty(bannerModelList)) {
                    myWeakHandler.start();
                }
                judgeTime();
            } else {
                if (myWeakHandler != null) {
                    myWeakHandler.stop();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loops restart only when banners exist, because start() drives the banner step as
        // well as the PK loops.
        if (myWeakHandler != null && !CommentUtil.isEmpty(bannerModelList)) {
            myWeakHandler.start();
        }
        // The first resume skips judgeTime, and later resumes check for the afternoon reload.
        if (isFirstSee) {
            isFirstSee = false;
        } else {
            judgeTime();
        }
    }

    /**
     * Reloads once when the hour of day is above 12. At 12:59 the hour is 12 and nothing happens;
     * at 13:00 it is 13 and the data reloads.
     */
    private void judgeTime() {
        if (isRefreshed) {
            return;
        }
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 12) {
            initHttpData();
            isRefreshed = true;
        }
    }

    @Override
    protected void initView(View view) {
        //注册eventbus
        EventBus.getDefault().register(this);
        hideTitleBar();
        initPullToRefresh();
        // initData must run before any load, because it creates viewModel and myWeakHandler, which
        // the refresh listener and the observer use.
        initData();
    }

    @Override
    protected void initHttpData() {
        // Results come back through the LiveData observed in initData, not as a return value.
        viewModel.getHttpData();
    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        initHttpData();
    }

    private void initData() {
        // Loaded once and shared by every PkViewHolder's selector hint.
        animationSet = (AnimationSet) AnimationUtils.loadAnimation(getFragmentContext(), R.anim.pk_translate_anim);
        myWeakHandler = new MyWeakHandler(this);
        viewModel = ViewModelProviders.of(this).get(ChoicenessViewModel.class);
        // The observer is tied to the fragment lifecycle. A null model shows the empty view;
        // otherwise every section is refilled in a fixed order.
        viewModel.getData().observe(this, new Observer<ChoicenessModel>() {
            @Override
            public void onChanged(ChoicenessModel choicenessModel) {
                //处理界面显示逻辑
                if (choicenessModel != null) {
                    showHaveDateView();
                    initBanner(choicenessModel.bannerlists);
                    setSleepSayData(choicenessModel.sleepsay);
                    setPkData(choicenessModel.matchlists);
                    setDoctorData(choicenessModel.doctorlists);
                    setMarketData(choicenessModel.productlists);
                } else {
                    showNoDateView();
                }
                // After 800 ms the refresh header closes and isRefresh is cleared. Messages
                // handled before then are dropped without rescheduling, but the ones that
                // setPkHolder delays by 1 s and 5 s arrive after the flag clears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (choiceTrefresh != null) {
                            myWeakHandler.setRefresh(false);
                            choiceTrefresh.finishRefreshing();
                            choiceTrefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }
        });

    }

    private void initPullToRefresh() {
        MyPullToRefreshHeader header = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        choiceTrefresh.setHeaderView(header);
        // Only pull-to-refresh is used: load-more is off and onLoadMore does nothing.
        choiceTrefresh.setEnableLoadmore(false);
        choiceTrefresh.setEnableOverScroll(false);
        choiceTrefresh.setFloatRefresh(true);
        choiceTrefresh.setHeaderHeight(70);
        choiceTrefresh.setMaxHeadHeight(150);
        choiceTrefresh.setTargetView(scroll);
        choiceTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pauses handler work until the load's observer clears the flag, and rewinds the
                // PK pager to its first page.
                myWeakHandler.setRefresh(true);
                pkCurItem = 0;
                myWeakHandler.stop();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    private void initBanner(List<ChoicenessBannerModel> bannerListBeans) {
        // A null or empty list hides the banner block and leaves bannerModelList as it was.
        if (CommentUtil.isEmpty(bannerListBeans)) {
            frBanner.setVisibility(View.GONE);
            return;
        } else {
            frBanner.setVisibility(View.VISIBLE);
        }
        bannerModelList.clear();
        bannerModelList.addAll(bannerListBeans);
        // Later loads reuse the adapter, scroll to the current position and restart the loops.
        if (bannerRcyAdapter != null) {
            bannerRcyAdapter.notifyDataSetChanged();
            bannerRecyclerview.smoothScrollToPosition(currentItem);
            myWeakHandler.start();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.HORIZONTAL, false);
        bannerRecyclerview.setLayoutManager(layoutManager);
        bannerRcyAdapter = new BannerRcyAdapter(getFragmentContext(), bannerModelList);
        bannerRecyclerview.setAdapter(bannerRcyAdapter);
        bannerRcyAdapter.setOnItemClickListsner(new BannerRcyAdapter.OnItemClickListsner() {
            @Override
            public void onItemClick(ChoicenessBannerModel choicenessBannerModel) {
                bannerItemClick(choicenessBannerModel);
            }
        });
        BannerScaleHelper scaleHelper = new BannerScaleHelper();
        // The helper starts at currentItem, initially 300, which message 0 then advances by one
        // per tick.
        scaleHelper.setFirstItemPos(currentItem);
        scaleHelper.attachToRecyclerView(bannerRecyclerview);
        // Clearing first keeps a single listener that records the settled page in currentItem, so
        // auto-scroll continues from where the user swiped.
        bannerRecyclerview.clearOnPageChangeListeners();
        bannerRecyclerview.addOnPageChangeListener(new BannerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }
        });
        myWeakHandler.start();
    }

    /**
     * Maps bannertype to an action code and opens the matching screen. "knowlege" and "knowledge"
     * both open ActivityInfoActivity with key "1", and "active" uses key "0". An unlisted type
     * leaves what at -1, so nothing opens.
     */
    private void bannerItemClick(ChoicenessBannerModel choicenessBannerModel) {
        //点击事件
        String id = choicenessBannerModel.bannerid;
        String title = choicenessBannerModel.title;
        DiscoverShareDataModel sharedata = choicenessBannerModel.sharedata;
        int what = -1;
        // bannertype must be non-null, because a switch on a null String throws.
        switch (choicenessBannerModel.bannertype) {
            case "challenge":
                what = 0;
                break;
            case "knowlege":
                what = 1;
                break;
            case "knowledge":
                what = 2;
                break;
            case "active":
                what = 3;
                break;
            case "trend":
                what = 4;
                break;
            case "video":
                what = 5;
                break;
        }
        switch (what) {
            case 0:
                Intent intent = new Intent(getFragmentContext(), ChallengeInfosActivity.class);
                intent.putExtra("challengeid", id);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                intent1.putExtra("id", id);
                intent1.putExtra("model", sharedata);
                intent1.putExtra("title", title);
                intent1.putExtra("key", "1");
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                intent2.putExtra("id", id);
                intent2.putExtra("model", sharedata);
                intent2.putExtra("title", title);
                intent2.putExtra("key", "1");
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                intent3.putExtra("id", id);
                intent3.putExtra("model", sharedata);
                intent3.putExtra("title", title);
                intent3.putExtra("key", "0");
                startActivity(intent3);
                break;
            case 4:
                Intent intent5 = new Intent(getFragmentContext(), CommunityInfoActivity.class);
                intent5.putExtra("trendid", id);
                startActivity(intent5);
                break;
            case 5:
                Intent intent6 = new Intent(getFragmentContext(), VideoDetailActivity.class);
                intent6.putExtra("videoid", id);
                intent6.putExtra("key", "0");
                startActivity(intent6);
                break;
        }
    }

    /**
     * 睡前说数据
     *
     * @param sleepsayModel
     */
    private void setSleepSayData(ChoicenessSleepsayModel sleepsayModel) {
        // A null model hides both the title row and the card. Otherwise every text field is reset,
        // with empty values shown as empty strings.
        if (sleepsayModel == null) {
            llSleepSayTitle.setVisibility(View.GONE);
            sleepSay.setVisibility(View.GONE);
        } else {
            llSleepSayTitle.setVisibility(View.VISIBLE);
            sleepSay.setVisibility(View.VISIBLE);
            topicTrendid = sleepsayModel.trendid;
            String title = TextUtils.isEmpty(sleepsayModel.title) ? "" : sleepsayModel.title;
            tvSleepSayTitle.setText(title);
            String num = TextUtils.isEmpty(sleepsayModel.num) ? "" : sleepsayModel.num;
            // The count is followed by a fixed suffix, so an empty num still shows the suffix
            // alone.
            tvJoinNum.setText(num + "人参与");
            String answerStr = TextUtils.isEmpty(sleepsayModel.answer) ? "" : sleepsayModel.answer;
            tvSleepSayAnswer.setText(answerStr);
            List<String> picsModelList = sleepsayModel.pics;
            // The pile is rebuilt only when pictures exist, capped at the first five. An empty
            // list leaves the previous avatars in place.
            if (!CommentUtil.isEmpty(picsModelList)) {
                pileLayout.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(getFragmentContext());
                if (picsModelList.size() > 5) {
                    picsModelList = picsModelList.subList(0, 5);
                }
                for (int i = 0; i < picsModelList.size(); i++) {
                    CircleImageView imageView = (CircleImageView) layoutInflater.inflate(R.layout.item_praise, pileLayout, false);
                    Glide.with(getContext()).load(picsModelList.get(i)).into(imageView);
                    pileLayout.addView(imageView);
                }
            }
        }
    }

    /**
     * A single match disables looping. Otherwise the pages are built as [copy of last, all
     * matches, copy of first]; for matches A, B, C that is C, A, B, C, A, with holders in the same
     * order. The adapter is detached and both lists are cleared first, so each load rebuilds every
     * card.
     */
    private void setPkData(ChoiceMatchListModel matchlists) {
        if (matchlists == null || CommentUtil.isEmpty(matchlists.lists)) {
            consPk.setVisibility(View.GONE);
            sleepSayIndicator.setVisibility(View.GONE);
        } else {
            if (matchlists.lists.size() == 1) {
                isLoop = false;
            } else {
                isLoop = true;
            }
            if (CommentUtil.isEquals(matchlists.type, "pk")) {
                imgPkTitle.setImageResource(R.drawable.crazy_pk_icon);
            } else {
                imgPkTitle.setImageResource(R.drawable.crazy_challenge_icon);
            }
            consPk.setVisibility(View.VISIBLE);
            sleepSayIndicator.setVisibility(View.VISIBLE);
            viewpagerSleepSay.setAdapter(null);//先清空adapter
            pkViewList.clear();
            viewHolderList.clear();
            for (int i = 0; i < matchlists.lists.size(); i++) {
                View view = dataToPkView(matchlists.lists.get(i), i);
                pkViewList.add(view);
            }
            //如果是循环的 首尾加上最后一位和第一位
            if (isLoop) {
                // The -1 holder is inserted at index 0 by dataToPkView, matching the page inserted
                // here.
                pkViewList.add(0, dataToPkView(matchlists.lists.get(matchlists.lists.size() - 1), -1));
                pkViewList.add(dataToPkView(matchlists.lists.get(0), -2));
            }
            MyPkPagerAdapter pkPagerAdapter = new MyPkPagerAdapter(getFragmentContext(), pkViewList, isLoop);
            viewpagerSleepSay.setBoundaryLooping(isLoop);
            viewpagerSleepSay.setBoundaryCaching(false);
            viewpagerSleepSay.setAdapter(pkPagerAdapter);
            viewpagerSleepSay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page p maps to holder p + 1 because holder 0 is the front duplicate.
                    // Position size - 2 stays on holder size - 2, the last real card, instead of
                    // the tail duplicate. With five holders, page 1 gives holder 2 and page 3
                    // gives holder 3.
                    pkCurItem = position;
                    if (isLoop) {
                        if (position == 0) {
                            myWeakHandler.setPkHolder(viewHolderList.get(1));
                        } else if (position == viewHolderList.size() - 2) {
                            myWeakHandler.setPkHolder(viewHolderList.get(viewHolderList.size() - 2));
                        } else {
                            myWeakHandler.setPkHolder(viewHolderList.get(position + 1));
                        }
                    } else {
                        myWeakHandler.setPkHolder(viewHolderList.get(position));
                    }
                }
            });
            // Restores the last position, which pull-to-refresh resets to 0.
            viewpagerSleepSay.setCurrentItem(pkCurItem);
            // The first real card gets the hint loop. That is index 1 when a duplicate sits at
            // index 0.
            if (isLoop) {
                myWeakHandler.setPkHolder(viewHolderList.get(1));
            } else {
                myWeakHandler.setPkHolder(viewHolderList.get(0));
            }
            initIndicator(isLoop);
        }
    }

    /**
     * A single page hides the dots. When looping, the two duplicates are not counted, so five
     * pages give three dots.
     */
    private void initIndicator(boolean isLoop) {
        if (pkViewList.size() == 1) {
            sleepSayIndicator.setVisibility(View.INVISIBLE);
            return;
        }
        CircleNavigator circleNavigator = new CircleNavigator(getContext());
        circleNavigator.setCircleCount(isLoop ? pkViewList.size() - 2 : pkViewList.size());
        circleNavigator.setFollowTouch(false);
        circleNavigator.setCircleColor(Color.parseColor("#FFCCCCCC"));
        circleNavigator.setCircleSpacing((int) CommentUtil.dpToPx(getFragmentContext(), 7.0F));
        circleNavigator.setSelectedCircleColor(Color.parseColor("#FF7A80FA"));
        circleNavigator.setRadius(CommentUtil.dip2px(getFragmentContext(), 2));
        sleepSayIndicator.setNavigator(circleNavigator);
        // Binding lets the dots follow the pager's page changes.
        ViewPagerHelper.bind(sleepSayIndicator, viewpagerSleepSay);
    }

    /**
     * doctorList must be non-null, because addAll throws on null. The adapter is created on the
     * first call and only notified on later calls. Clicks look up the doctor by position in
     * hotDoctorList.
     */
    private void setDoctorData(List<ChoiceDoctorModel> doctorList) {
        hotDoctorList.clear();
        hotDoctorList.addAll(doctorList);
        if (hotDoctorAdapter != null) {
            hotDoctorAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.HORIZONTAL, false);
        rcyDoctor.setLayoutManager(layoutManager);
        hotDoctorAdapter = new HotDoctorAdapter(getFragmentContext(), hotDoctorList);
        rcyDoctor.setAdapter(hotDoctorAdapter);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rcyDoctor);
        hotDoctorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(getFragmentContext(), DoctorInfoActivity.class);
                intent.putExtra("doctorid", hotDoctorList.get(pos).doctorid);
                startActivity(intent);
            }
        });
    }

    /**
     * Keeps the latest list for click lookup. An existing adapter just receives the new list.
     * Otherwise the first call builds the adapter, the 4 dp spacing and snapping, so the spacing
     * decoration is added only once.
     */
    private void setMarketData(List<DiscoverMarketJpModel> productlists) {
        marketProductList = productlists;
        if (marketAdapter != null) {
            marketAdapter.setProductlists(productlists);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.HORIZONTAL, false);
        rcyMarket.setLayoutManager(layoutManager);
        int space = (int) CommentUtil.dpToPx(getFragmentContext(), 4.0F);
        rcyMarket.addItemDecoration(new SpaceItemDecoration(0, 0, space, space));
        marketAdapter = new DiscoverMarketAdapter(getFragmentContext(), productlists);
        rcyMarket.setAdapter(marketAdapter);
        //SnapHelper
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rcyMarket);
        marketAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(getFragmentContext(), MarketProductInfoActivity.class);
                intent.putExtra("productid", marketProductList.get(pos).productid);
                startActivity(intent);
            }
        });
    }

    /**
     * Rule and history open screens directly. The three "more" links post the EventBus codes
     * goto_topic, goto_hospitalize and goto_market instead of opening screens here. The sleep_say
     * card opens its trend only when a trend id was loaded.
     */
    @OnClick({R.id.tv_pk_rule, R.id.tv_join_history, R.id.tv_sleep_say_more, R.id.tv_doctor_more, R.id.tv_market_more, R.id.sleep_say})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pk_rule:
                // Shows the rules page in a web dialog whose confirm handler does nothing itself.
                new AlertWebviewDialog(getFragmentContext()).builder().setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setUrl("https://www.app-host.example:8080/patient/active/matchrule").show();
                break;
            case R.id.tv_join_history:
                startActivity(new Intent(getFragmentContext(), MyMatchRecordActivity.class));
                break;
            case R.id.tv_sleep_say_more:
                EventBus.getDefault().post(new EventBusModel("goto_topic", null));
                break;
            case R.id.tv_doctor_more:
                EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                break;
            case R.id.tv_market_more:
                EventBus.getDefault().post(new EventBusModel("goto_market", null));
                break;
            case R.id.sleep_say:
                if (!TextUtils.isEmpty(topicTrendid)) {
                    //点击事件
                    Intent intent = new Intent(getFragmentContext(), CommunityInfoActivity.class);
                    intent.putExtra("trendid", topicTrendid);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Inflates a card without a parent, so the root's layout_ attributes are not applied at
     * inflation. The holder binds data at once and is stored so viewHolderList stays in page
     * order: pos -1 goes to the front, and every other pos goes to the end.
     */
    private View dataToPkView(ChoiceMatchModel matchModel, int pos) {
        View view = LayoutInflater.from(getFragmentContext()).inflate(R.layout.view_discover_pk_view, null);
        PkViewHolder pkViewHolder = new PkViewHolder(view, pos);
        pkViewHolder.setData(matchModel);
        if (pos == -1) {
            viewHolderList.add(0, pkViewHolder);
        } else {
            viewHolderList.add(pkViewHolder);
        }
        return view;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_choiceness;
    }

    /**
     * Runs three repeating loops keyed by message what. Code 0 steps the banner every DELAY_TIME.
     * Code 1 repeats the current card's selector hint every DELAY_TIME / 2 while the card is
     * unanswered. Code 2 steps the PK pager every PK_DELAY_TIME when looping. Each handled message
     * schedules its own successor, so a loop ends when a message is dropped or removed.
     */
    private class MyWeakHandler extends Handler {
        private WeakReference<ChoicenessFragment> weakReference;
        /**
         * While true, every message is dropped without rescheduling. It is set during
         * pull-to-refresh and cleared 800 ms after the data arrives.
         */
        private boolean isRefresh = false;
        /**
         * Card whose selectors message 1 animates. It is replaced on every page change.
         */
        private PkViewHolder pkViewHolder;

        MyWeakHandler(ChoicenessFragment mainFragment) {
            weakReference = new WeakReference<>(mainFragment);
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        /**
         * Banner, hint and pager messages are removed before being resent, so restarting does not
         * double them. The pager step is scheduled only when looping.
         */
        public void start() {
            removeMessages(0);
            // The first banner step comes after half the interval, 1500 ms. Messages 1 and 2 fire
            // at once, so a looping pager advances one page immediately on start.
            sendEmptyMessageDelayed(0, DELAY_TIME / 2);
            removeMessages(1);
            sendEmptyMessage(1);
            if (isLoop) {
                removeMessages(2);
                sendEmptyMessage(2);
            }
        }

        /**
         * Removes all three codes. The loops stay stopped until start or setPkHolder sends them
         * again.
         */
        public void stop() {
            removeMessages(0);
            removeMessages(1);
            removeMessages(2);
        }

        /**
         * Restarts the hint after 1 s for the new card and pushes the next automatic page step a
         * full PK_DELAY_TIME away, so a manual swipe also resets that timer.
         */
        public void setPkHolder(PkViewHolder holder) {
            this.pkViewHolder = holder;
            removeMessages(1);
            sendEmptyMessageDelayed(1, 1000);
            if (isLoop) {
                removeMessages(2);
                sendEmptyMessageDelayed(2, PK_DELAY_TIME);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing runs once the fragment has been collected or while a refresh is pending.
            ChoicenessFragment mainFragment = weakReference.get();
            if (mainFragment != null && !isRefresh) {
                switch (msg.what) {
                    case 0:
                        // currentItem grows by one each tick even when the list is still scrolling
                        // and the scroll is skipped, so the next idle tick jumps to the newer
                        // position.
                        currentItem = currentItem + 1;
                        if (bannerRecyclerview != null) {
                            if (bannerRecyclerview.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                bannerRecyclerview.smoothScrollToPosition(currentItem);
                            }
                        }
                        // Rescheduled every 3000 ms whether or not the scroll happened.
                        sendEmptyMessageDelayed(0, DELAY_TIME);
                        break;
                    case 1:
                        // Repeats every 1500 ms only while the card is unanswered. Answering, or a
                        // null holder, ends this loop.
                        if (pkViewHolder != null && pkViewHolder.shouldAnim) {
                            pkViewHolder.showTranslateAnim();
                            sendEmptyMessageDelayed(1, DELAY_TIME / 2);
                        } else {
                            removeMessages(1);
                        }
                        break;
                    case 2:
                        if (viewpagerSleepSay != null && viewpagerSleepSay.getAdapter() != null) {
                            // Steps one page with smooth scrolling. onPageSelected then writes the
                            // pager's reported position back into pkCurItem. With no adapter the
                            // loop ends.
                            pkCurItem = pkCurItem + 1;
                            viewpagerSleepSay.setCurrentItem(pkCurItem, true);
                            sendEmptyMessageDelayed(2, PK_DELAY_TIME);
                        } else {
                            removeMessages(2);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Two codes reload all data. "pk_coin_not_enough" shows a
     * non-cancelable dialog whose message is the event object, which must be a String for the
     * cast; its earn button opens TaskActivity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventChoicenessFrReceive(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("updata_all_fr".equals(code) || "discover_pk_login_success".equals(code)) {
            initHttpData();
        } else if ("pk_coin_not_enough".equals(code)) {
            new AlertDialog(getFragmentContext(), 0).builder().setMsg((String) eventBusModel.getObject()).
                    setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("赚取金币", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(TaskActivity.class);
                }
            }).setCancelable(false).setTitle("提示").show();
        }
    }

    @Override
    public void onPause() {
        // Pausing stops all three loops. onResume restarts them when banners exist.
        super.onPause();
        Log.d(TAG, "onPause: ");
        //关闭循环播放
        myWeakHandler.stop();
    }

    @Override
    public void onDestroyView() {
        // Stops and drops the handler so no delayed message runs against destroyed views. It also
        // clears the banner page listener and unregisters from EventBus, which initView
        // registered.
        super.onDestroyView();
        if (myWeakHandler != null) {
            myWeakHandler.stop();
            myWeakHandler = null;
        }
        if (bannerRecyclerview != null) {
            bannerRecyclerview.clearOnPageChangeListeners();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
