/*
 * Shows the doctor-advice screen as five swipeable tabs with badge counts, and loads one init
 * response whose data fills a VIP banner and the first three tab fragments. initView builds the
 * pager and the MagicIndicator tab bar, and initHttpData fetches the model, switching between the
 * content and a loading/no-data panel. EventBus events update per-tab badges, post the summed
 * badge count, and trigger reloads either at once or deferred to the next onResume. A
 * step-progress view and a tips popup use the SharedPreferences file "popuisshow" to show a
 * one-time guide popup.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.AgentWebX5Activity;
import com.talrovia.patient.MVP.activity.MyWalletNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.YiZhuInitModel;
import com.talrovia.patient.packagelv.fragment.DoctorDate2Fragment;
import com.talrovia.patient.packagelv.fragment.DoctorDateFragment;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.RxTimer;
import com.talrovia.patient.utils.SPUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

//医嘱
public class DoctorAdviceFragment extends BaseFragment {

    /**
     * ButterKnife assigns these fields in onCreateView and clears them in onDestroyView, so
     * callbacks that can arrive after the view is gone (HTTP results, handler messages) check them
     * for null first.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_nowclass_vip_tip)
    ImageView ivNowclassVipTip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Tapping this banner opens BuyVipActivity; its two text views are filled from vip_title and
     * vip_subtitle of each successful init response.
     */
    @BindView(R.id.rl_vip_tip)
    RelativeLayout rl_vip_tip;
    @BindView(R.id.tv_vip_tips_title)
    TextView tv_vip_tips_title;
    @BindView(R.id.tv_vip_tips_subtitle)
    TextView tv_vip_tips_subtitle;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.topBar)
    LinearLayout topBar;
    /**
     * Loading/no-data panel: succeedView and failedView toggle it against the pager, the handler
     * swaps the spinner for the retry widgets, and startDowlading swaps them back.
     */
    @BindView(R.id.no_data_show_base)
    LinearLayout noDataShowBase;
    @BindView(R.id.loading_img_show_base)
    ImageView loadingImgShowBase;
    @BindView(R.id.loading_text_show_base)
    TextView loadingTextShowBase;
    @BindView(R.id.loading_nodata_show_base)
    TextView loadingNodataShowBase;
    @BindView(R.id.main_fr_no_data_click_base)
    TextView mainFrNoDataClickBase;

    /**
     * These occupy pager positions 3 and 4; unlike fragment1 to fragment3 they are not handed the
     * init model.
     */
    DoctorDateFragment fragment6;
    DoctorDate2Fragment fragment7;

    /**
     * Tab titles in page order; index i must match fragments.get(i) and
     * badgePagerTitleViews.get(i).
     */
    private List<String> mTabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by getTitleView as the navigator creates its titles, so position equals tab index;
     * onEvent and the page listener address badges by positions 0 to 3.
     */
    private List<BadgePagerTitleView> badgePagerTitleViews = new ArrayList<>();
    /**
     * Last counts received for the train, evaluate, medicine and knowledge tabs; their sum is
     * posted as "yizhuBadgeNum".
     */
    private int trainBadgeNum;
    private int evaBadgeNum;
    private int medBadgeNum;
    private int knowledgeBadgeNum;
    /**
     * Badge views kept per tab so that a page change can hide the selected tab's badge and put the
     * others back.
     */
    private TextView trainbadgeTextView;
    private TextView evaluationTextView;
    private TextView medicineTextView;
    private TextView knowledgeTextView;
    DoctorAdviceTrainFragment fragment1;
    DoctorAdviceEvaluateFragment fragment2;
    DoctorAdviceMedicineFragment fragment3;
    DoctorAdviceKnowledgeFragment fragment4;
    /**
     * When non-null it is removed from the child fragment manager each time init data parses,
     * using the slide animations.
     */
    private Fragment sleepEvaluationFragment;
    /**
     * Set by events that ask for a deferred reload; onResume consumes it, so a fragment not in the
     * foreground reloads once, on return.
     */
    private boolean needRefresh = false;
    Unbinder unbinder;
    /**
     * Dismisses the tips popup 10000 ms after it is shown.
     */
    private RxTimer rxTimer = new RxTimer();
    /**
     * Set when onResume starts a reload and cleared when the response parses.
     */
    private boolean isRefresh = false;
    /**
     * Last parsed init response; if Gson throws, the previous value stays and the success path
     * runs again with it.
     */
    private YiZhuInitModel yiZhuInitModel;
    /**
     * Opened in onCreate on the file "popuisshow"; holds the "status", "flag" and "flag2" strings
     * that drive the guide popup.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Built once by initNormalPopupIfNeed; its text comes from the first TaskTips passed in.
     */
    private QMUIPopup mNormalPopup;
    /**
     * Tips from the latest showStepView call, stored before the empty check so setispopushow can
     * still build the popup.
     */
    YiZhuInitModel.TaskTips tasktipsshow;

    /**
     * The intro icon opens a web page in AgentWebX5Activity and the VIP banner opens the purchase
     * screen.
     */
    @OnClick({R.id.iv_intro,R.id.rl_vip_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_intro:
                AgentWebX5Activity.start(getActivity(), "https://www.app.example:8080/patient/DoctorAdviceHtml/yizhu");
                break;
            case R.id.rl_vip_tip:
                startActivity(BuyVipActivity.class);
                break;
        }
    }

    @BindView(R.id.stepview)
    HorizontalStepView horizontalStepView;
    /**
     * Current page index, written by the badge-swapping page listener.
     */
    int type = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Reload only when an event flagged it; the flag is cleared first so one onResume triggers
        // one request.
        if (needRefresh) {
            needRefresh = false;
            isRefresh = true;
            initHttpData();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text, and the top bar gets a top margin equal to the status bar height.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBarMarginTop(R.id.top_bar).init();
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Hides the badge on the selected tab and restores the stored badges on the rest; e.g.
        // selecting page 2 clears tab 2 and reattaches train, evaluation and knowledge badges.
        // Page 4 matches no branch and leaves badges unchanged.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                type = position;
                if (type == 0) {
                    badgePagerTitleViews.get(0).setBadgeView(null);
                    badgePagerTitleViews.get(1).setBadgeView(evaluationTextView);
                    badgePagerTitleViews.get(2).setBadgeView(medicineTextView);
                    badgePagerTitleViews.get(3).setBadgeView(knowledgeTextView);
                } else if (type == 1) {
                    badgePagerTitleViews.get(0).setBadgeView(trainbadgeTextView);
                    badgePagerTitleViews.get(1).setBadgeView(null);
                    badgePagerTitleViews.get(2).setBadgeView(medicineTextView);
                    badgePagerTitleViews.get(3).setBadgeView(knowledgeTextView);
                } else if (type == 2) {
                    badgePagerTitleViews.get(0).setBadgeView(trainbadgeTextView);
                    badgePagerTitleViews.get(1).setBadgeView(evaluationTextView);
                    badgePagerTitleViews.get(2).setBadgeView(null);
                    badgePagerTitleViews.get(3).setBadgeView(knowledgeTextView);
                } else if (type == 3) {
                    badgePagerTitleViews.get(0).setBadgeView(trainbadgeTextView);
                    badgePagerTitleViews.get(1).setBadgeView(evaluationTextView);
                    badgePagerTitleViews.get(2).setBadgeView(medicineTextView);
                    badgePagerTitleViews.get(3).setBadgeView(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Five tabs; both lists are cleared first because initView can run again when the view is
        // recreated.
        mTabs.clear();
        mTabs.add("训练");
        mTabs.add("评估");
        mTabs.add("药物");
        mTabs.add("复诊");
        mTabs.add("检查");
        fragments.clear();
        fragment1 = new DoctorAdviceTrainFragment();
        fragment2 = new DoctorAdviceEvaluateFragment();
        fragment3 = new DoctorAdviceMedicineFragment();
        fragment6 = new DoctorDateFragment();
        fragment7 = new DoctorDate2Fragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment6);
        fragments.add(fragment7);
        // Second listener records the selected page in viewpage so a rebuilt view reopens on the
        // same tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //这里实时保存当前选中的i
                viewpage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit equal to the page count keeps all five pages alive, so fragment1 to fragment3
        // still hold their views when setdata is called while another tab is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(myFragmentAdapter);

        // viewpage survives view recreation because the fragment instance does; it starts at 0.
        viewPager.setCurrentItem(viewpage);

        // Runs after the adapter is set so ViewPagerHelper binds to a pager that already has
        // pages.
        initMagicIndicator();
    }


    //打开页面初始值
    int viewpage = 0;

    /**
     * Turns a count string into five steps, status 1 for done and -1 for not done; step k is done
     * when the count exceeds k. For "2": steps 0 and 1 are done, steps 2 to 4 are not. A string
     * that is not an integer makes parseInt throw NumberFormatException.
     */
    private void showStepView(String cishu, YiZhuInitModel.TaskTips tasktips) {
        tasktipsshow = tasktips;
        if (TextUtils.isEmpty(cishu)) return;
        int cishut = Integer.parseInt(cishu);
        List<StepBean> stepBeanList = new ArrayList<>();

        if (cishut > 0) {
            StepBean stepBean0 = new StepBean("", 1);
            stepBeanList.add(stepBean0);
        } else {
            StepBean stepBean0 = new StepBean("", -1);
            stepBeanList.add(stepBean0);
        }
        if (cishut > 1) {
            StepBean stepBean1 = new StepBean("", 1);
            stepBeanList.add(stepBean1);
        } else {
            StepBean stepBean1 = new StepBean("", -1);
            stepBeanList.add(stepBean1);
        }
        if (cishut > 2) {
            StepBean stepBean2 = new StepBean("", 1);
            stepBeanList.add(stepBean2);
        } else {
            StepBean stepBean2 = new StepBean("", -1);
            stepBeanList.add(stepBean2);
        }
        if (cishut > 3) {
            StepBean stepBean3 = new StepBean("", 1);
            stepBeanList.add(stepBean3);
        } else {
            StepBean stepBean3 = new StepBean("", -1);
            stepBeanList.add(stepBean3);
        }
        // Same test as cishut > 4 - 1: from 4 on, the last step is also done.
        if (cishut >= 4) {
            StepBean stepBean4 = new StepBean("", 1);
            stepBeanList.add(stepBean4);
        } else {
            StepBean stepBean4 = new StepBean("", -1);
            stepBeanList.add(stepBean4);
        }
        // Completed steps show the completed icons and the yellow line, the rest the uncompleted
        // ones; the last node uses the gift icons.
        horizontalStepView.setStepViewTexts(stepBeanList)//总步骤
                .setTextSize(16)//set textSize
                .setStepsViewIndicatorCompletedLineColor(Color.parseColor("#ffcb00"))//StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(Color.parseColor("#EFE5FF"))//StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(getActivity(), android.R.color.white))//StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(getActivity(), R.color.uncompleted_text_color))//StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.step_view_completed))//StepsViewIndicator完成 默认的图标
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.step_view_uncompleted))//StepsViewIndicator默认图
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.step_view_uncompleted))//StepsViewIndicato暂停需要关注的 默认图标
                .setStepsViewIndicatorLastestUndoIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.step_view_gift_undo))//StepsViewIndicator最后一个节点未完成
                .setStepsViewIndicatorCompletedIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.step_view_gift_completed));//StepsViewIndicator最后一个节点已完成
        // At 4 or more, a tap shows the reward dialog instead of the tips popup; below 4 it shows
        // the tips popup and closes it after 10 seconds.
        horizontalStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cishut >= 4) {
                    new AlertDialog(getActivity(), 0)
                            .builder()
                            .setMsg("今日1元红包已存入您的钱包")
                            .setCancelable(false)
                            .setPositiveButton("去钱包", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // A logged-in user ("Y") goes to the wallet; otherwise
                                    // LoginUtil.login is called with "20".
                                    if (App.getUserData().getIslogin().equals("Y")) {
                                        startActivity(MyWalletNewActivity.class);

                                    } else {
                                        LoginUtil.login(getFragmentContext(), "20", false);
                                    }
                                }
                            })
                            .setNegativeButton("关闭", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    return;
                                }
                            }).show();
                    return;
                }
                // Writes status "n" and builds the popup on first use, then anchors it to the step
                // view with no horizontal offset.
                initNormalPopupIfNeed(tasktips);
                mNormalPopup.setAnimStyle(3);
                mNormalPopup.setPreferredDirection(2);
                mNormalPopup.setPositionOffsetX(0);
                mNormalPopup.show(horizontalStepView);
                rxTimer.timer(10000, number -> {
                    mNormalPopup.dismiss();
                });
            }
        });
        // Posted so the check runs after the step view is laid out. The guide appears only when a
        // "refa" event set type1 to 2, flagbade is 0 and "guide_yizhu_task" is still false: the
        // first pass finds status empty and stores "y", a later pass that reads "y" marks the
        // guide done and shows the popup.
        horizontalStepView.post(new Runnable() {

            @Override
            public void run() {
                if (type1 == 2 && flagbade == 0) {

                    if (!SPUtils.getInstance().getBoolean("guide_yizhu_task", false)) {

                        // Any call to initNormalPopupIfNeed writes "n", so once the user has
                        // tapped the step view this branch no longer shows the guide.
                        String status = sharedPreferences.getString("status", "");
                        if (!TextUtils.isEmpty(status)) {

                            if (status.equals("y")) {
                                SPUtils.getInstance().put("guide_yizhu_task", true);
                                setispopushow();
                            }
                        } else {
                            editor = sharedPreferences.edit();
                            editor.putString("status", "y");
                            editor.commit();
                        }

                    }

                }


            }


        });
    }


    /**
     * Shows the tips popup anchored to the step view, with its horizontal offset chosen from the
     * stored flags, and dismisses it after 10 seconds.
     */
    private void setispopushow() {
        initNormalPopupIfNeed(tasktipsshow);
        mNormalPopup.setAnimStyle(3);
        mNormalPopup.setPreferredDirection(2);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        horizontalStepView.measure(w, h);
        horizontalStepView.getMeasuredWidth();
        // Screen width in pixels from the default display, used for the popup offset.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        Log.e("width", "width:" + width);

        // If "flag" is empty, or both "flag" and "flag2" are set, the offset is width / 2 - 35
        // (1080 px wide gives 505); only "flag" set without "flag2" gives 0.
        String flag3 = sharedPreferences.getString("flag", "");
        String flag2 = sharedPreferences.getString("flag2", "");
        if (!TextUtils.isEmpty(flag3)) {

            if (!TextUtils.isEmpty(flag2)) {
                mNormalPopup.setPositionOffsetX(width / 2 - 35);

            } else {


                mNormalPopup.setPositionOffsetX(0);
            }
        } else {
            mNormalPopup.setPositionOffsetX(width / 2 - 35);

        }


        mNormalPopup.show(horizontalStepView);
        rxTimer.timer(10000, number -> {
            mNormalPopup.dismiss();
        });

    }

    /**
     * Builds a PopupWindow the size of the display with the tips text and shows it at the right
     * edge of the window holding ll_content.
     */
    public void shoowpopu(YiZhuInitModel.TaskTips tasktips) {

        View contentViewPop = View.inflate(getActivity(), R.layout.popup_yizhu_task, null);

        TextView textView = (TextView) contentViewPop.findViewById(R.id.textview);
        StringBuilder finalText = new StringBuilder();
        // With no highlight string, or one absent from the content, the content is shown as is;
        // otherwise the first occurrence of change is wrapped in a red font tag.
        if (TextUtils.isEmpty(tasktips.change) || !tasktips.content.contains(tasktips.change)) {
            finalText.append(tasktips.content);
        } else {
            int startIndex = tasktips.content.indexOf(tasktips.change);
            String previous = tasktips.content.substring(0, startIndex);
            // Math.max keeps the end index from falling below the start when change ends the
            // content: content "abXY", change "XY" gives start 2, end max(4, 3) = 4 and next "".
            String next = tasktips.content.substring(startIndex + tasktips.change.length(), Math.max(startIndex + tasktips.change.length(), tasktips.content.length() - 1));
            finalText.append(previous).append("<font color='#FA3C3C'>").append(tasktips.change).append("</font>").append(next);
        }

        textView.setText(Html.fromHtml(finalText.toString()));
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size.
        contentViewPop.measure(0, 0);
        //得到popwindow显示时的宽高
        int width = contentViewPop.getMeasuredWidth();
        int height = contentViewPop.getMeasuredHeight();
        // Focusable and outside-touchable together let a tap outside the popup dismiss it.
        PopupWindow popupWindow = new PopupWindow(contentViewPop,
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        //将popwindow设置为获取焦点
        popupWindow.setFocusable(true);
        //并且点击除popwindow外的区域可以使它消失
        popupWindow.setOutsideTouchable(true);
        //获取需要在其上方显示的空间的位置参数
        int[] location = new int[2];

        horizontalStepView.getLocationOnScreen(location);
        popupWindow.showAtLocation(ll_content, Gravity.RIGHT, 0, 0);

//设置弹出动画（这里没有设置退出动画）
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);

    }


    /**
     * Writes status "n" on every call, even when the popup exists. The content is built only on
     * the first call, so later TaskTips do not change the text.
     */
    private void initNormalPopupIfNeed(YiZhuInitModel.TaskTips tasktips) {
        editor = sharedPreferences.edit();
        editor.putString("status", "n");
        editor.commit();
        // Same red highlight of the first occurrence of change as in shoowpopu.
        if (mNormalPopup == null) {
            mNormalPopup = new QMUIPopup(getActivity(), 2);
            View contentViewPop = LayoutInflater.from(getActivity()).inflate(R.layout.popup_yizhu_task, null);
            TextView textView = (TextView) contentViewPop.findViewById(R.id.textview);
            StringBuilder finalText = new StringBuilder();
            if (TextUtils.isEmpty(tasktips.change) || !tasktips.content.contains(tasktips.change)) {
                finalText.append(tasktips.content);
            } else {
                int startIndex = tasktips.content.indexOf(tasktips.change);
                String previous = tasktips.content.substring(0, startIndex);
                String next = tasktips.content.substring(startIndex + tasktips.change.length(), Math.max(startIndex + tasktips.change.length(), tasktips.content.length() - 1));
                finalText.append(previous).append("<font color='#FA3C3C'>").append(tasktips.change).append("</font>").append(next);
            }
            textView.setText(Html.fromHtml(finalText.toString()));

            mNormalPopup.setContentView(contentViewPop);
            mNormalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Builds the tab bar: each title sits inside a BadgePagerTitleView and switches the pager when
     * clicked, and a fixed-width line indicator follows the pager.
     */
    private void initMagicIndicator() {
        badgePagerTitleViews.clear();
        CommonNavigator commonNavigator = new CommonNavigator(getFragmentContext());
        // Adjust mode spreads the titles evenly across the bar instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabs == null ? 0 : mTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The badge is anchored to the right edge and top of the title text, shifted 2dp
                // and 6dp (converted with dip2px).
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabs.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#A3A4B5"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#29294D"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                BadgeRule badgeRule = new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 2));
                badgePagerTitleView.setXBadgeRule(badgeRule);

                BadgeRule badgeRule1 = new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 6));
                badgePagerTitleView.setYBadgeRule(badgeRule1);
                // Titles are appended as the navigator asks for them, which keeps list position
                // equal to tab index.
                badgePagerTitleViews.add(badgePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 35dp by 2dp line in exact-width mode, so its width does not follow the title
                // width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#2C294C"));
                indicator.setLineHeight(UIUtil.dip2px(getFragmentContext(), 2));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(getFragmentContext(), 35));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator and title colours in step with pager scrolling and
        // selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Requests the init data with no parameters; success shows the pager and applies the model,
     * failure shows the no-data panel.
     */
    @Override
    protected void initHttpData() {

        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> params = new HashMap<>();

        Callback<String> callback = new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String msg, String result) {
                // Runs before the null guard, so the panel toggles even when fields are being
                // cleared.
                succeedView();
                // Guards against a response that arrives after onDestroyView has unbound the
                // views.
                if (tv_vip_tips_title == null || ll_content == null) {
                    return;
                }
                Gson gson = new Gson();
                // A parse error is swallowed; yiZhuInitModel keeps its previous value, and the
                // block below runs only if some response has ever parsed.
                try {
                    yiZhuInitModel = gson.fromJson(result, YiZhuInitModel.class);
                } catch (Exception e) {

                }

                if (yiZhuInitModel != null) {
                    // Resetting to 0 makes later badge events post the real total instead of 0.
                    flagbade = 0;
                    //头部摧毁睡眠评估界面
                    if (sleepEvaluationFragment != null) {
                        FragmentManager fragmentManager = getChildFragmentManager();

                        // commitAllowingStateLoss allows the removal even if the callback arrives
                        // after the state has been saved.
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.ac_up, R.anim.ac_down, R.anim.ac_up, R.anim.ac_down);
                        fragmentTransaction.remove(sleepEvaluationFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                    tv_vip_tips_title.setText(yiZhuInitModel.vip_title);
                    tv_vip_tips_subtitle.setText(yiZhuInitModel.vip_subtitle);
                    if (isRefresh) {
                        isRefresh = false;
                    }
                    ll_content.setVisibility(View.VISIBLE);
                    // Only the three advice tabs receive the model; the other two pages get
                    // nothing from this response.
                    fragment1.setdata(yiZhuInitModel);
                    fragment2.setdata(yiZhuInitModel);
                    fragment3.setdata(yiZhuInitModel);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                failedView();
            }

            @Override
            public void onFinish(int what) {

            }
        };
        httpUtils.request("https://www.app.example:8080/patient/Yizhu/init", params, callback);
    }

    /**
     * Shows the pager and hides the panel, then after 800 ms the handler resets the panel's inner
     * widgets to the retry state.
     */
    private void succeedView() {
        if (viewPager == null || noDataShowBase == null) {
            return;
        }
        viewPager.setVisibility(View.VISIBLE);
        noDataShowBase.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(0, 800L);
    }

    /**
     * Mirror of succeedView: hides the pager, shows the panel and schedules the same 800 ms reset.
     */
    private void failedView() {
        if (viewPager == null || noDataShowBase == null) {
            return;
        }
        viewPager.setVisibility(View.GONE);
        noDataShowBase.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(0, 800L);
    }

    /**
     * Handles the delayed message from both paths: stops the spinner and shows the no-data text
     * and retry button, skipping the update once views are unbound.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingImgShowBase == null || loadingTextShowBase == null ||
                    mainFrNoDataClickBase == null || loadingNodataShowBase == null) {
                return;
            }
            loadingImgShowBase.clearAnimation();
            loadingTextShowBase.setVisibility(View.GONE);
            loadingImgShowBase.setVisibility(View.GONE);
            mainFrNoDataClickBase.setVisibility(View.VISIBLE);
            loadingNodataShowBase.setVisibility(View.VISIBLE);
        }
    };
    int flag = 0;
    /**
     * 0 makes badge events post the summed count; any other value makes them post 0.
     */
    int flagbade = 0;
    /**
     * 2 after a "refa" event and 0 after "other0"; only 2 allows the guide popup in showStepView.
     */
    int type1 = 0;

    /**
     * Registers here and unregisters in onDestroy, so events arrive even while the view is
     * destroyed and stored counts persist across view rebuilds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = getActivity().getSharedPreferences("popuisshow", 0);
        editor = sharedPreferences.edit();
        flag = 1;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so view updates here need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusModel event) {
        // The object carries the count as a string and the second object carries the tab name.
        if ("badge".equals(event.getCode())) {
            String badgeCount = (String) event.getObject();
            String type = (String) event.getSecondObject();
            TextView textView = null;
            // An empty or "0" count leaves textView null, which removes that tab's badge.
            if (!TextUtils.isEmpty(badgeCount) && !"0".equals(badgeCount)) {
                textView = (TextView) LayoutInflater.from(getFragmentContext()).inflate(R.layout.layout_doctor_advice_tab_badge, null);
                textView.setText(badgeCount);
            }
            if ("train".equals(type)) {
                badgePagerTitleViews.get(0).setBadgeView(textView);
                trainbadgeTextView = textView;
                trainBadgeNum = Integer.parseInt(badgeCount);
            } else if ("evaluate".equals(type)) {
                badgePagerTitleViews.get(1).setBadgeView(textView);
                evaluationTextView = textView;
                evaBadgeNum = Integer.parseInt(badgeCount);
            } else if ("medicine".equals(type)) {
                badgePagerTitleViews.get(2).setBadgeView(textView);
                medicineTextView = textView;
                medBadgeNum = Integer.parseInt(badgeCount);
            } else if ("knowledge".equals(type)) {
                badgePagerTitleViews.get(3).setBadgeView(textView);
                knowledgeTextView = textView;
                knowledgeBadgeNum = Integer.parseInt(badgeCount);
            }
            // E.g. train 3, evaluate 2, medicine 0, knowledge 1 posts 6 while flagbade is 0.
            if (flagbade == 0) {
                EventBus.getDefault().post(new EventBusModel("yizhuBadgeNum", trainBadgeNum + evaBadgeNum + medBadgeNum + knowledgeBadgeNum));
            } else {
                EventBus.getDefault().post(new EventBusModel("yizhuBadgeNum", 0));

            }

        } else if ("refresh_doctor_advice_fragment".equals(event.getCode())) {
            // These three codes defer the reload to onResume, while the codes that call
            // initHttpData reload at once.
            needRefresh = true;

        } else if ("updata_all_fr".equals(event.getCode())) {
            needRefresh = true;

        } else if ("syncEvaDataSuccess".equals(event.getCode())) {
            initHttpData();
        } else if (event.getCode().equals("on_payment_successed")) {
            initHttpData();
        } else if (event.getCode().equals("refa")) {
            // Records that the guide may show, and if status is already "y" shows it now.
            type1 = 2;
            String status = sharedPreferences.getString("status", "");
            if (!TextUtils.isEmpty(status) && status.equals("y")) {
                // Storing "flag2" makes setispopushow use the centred offset.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("popuisshow", 0).edit();
                editor.putString("flag2", "2");
                editor.commit();
                setispopushow();
            }

        } else if ("refresh_immediately".equals(event.getCode())) {
            initHttpData();

        } else if ("refresh_login".equals(event.getCode())) {
            initHttpData();

        } else if ("refresh_pinggu".equals(event.getCode())) {
            needRefresh = true;

        } else if ("other0".equals(event.getCode())) {
            type1 = 0;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout; binding must follow so the @BindView fields exist
        // before initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the null guards in the callbacks rely
        // on.
        unbinder.unbind();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_doctor_advice;
    }

    /**
     * Retry: shows the spinner, then requests the init data again.
     */
    @OnClick(R.id.main_fr_no_data_click_base)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_fr_no_data_click_base:
                startDowlading();
                initHttpData();
                break;
        }
    }

    /**
     * Swaps the retry widgets for the spinner and starts a linear, constant-speed rotation.
     */
    private void startDowlading() {
        mainFrNoDataClickBase.setVisibility(View.GONE);
        loadingNodataShowBase.setVisibility(View.GONE);
        loadingTextShowBase.setVisibility(View.VISIBLE);
        loadingImgShowBase.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils
                .loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        hyperspaceJumpAnimation.setInterpolator(lin);
        if (hyperspaceJumpAnimation != null) {
            loadingImgShowBase.startAnimation(hyperspaceJumpAnimation);
        }
    }

}
