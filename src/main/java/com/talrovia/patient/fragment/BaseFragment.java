/*
 * Holds the state shared by every fragment screen: a content view under a no-data overlay that the
 * subclass switches with showNoDateView and showHaveDateView, an optional title bar, a lazily
 * created wait dialog and the immersion-bar hook. A retry tap on the overlay shows a spinning
 * loader and calls FragmentRefreshView; the subclass must then call one of the two show methods to
 * end the spinner. onDestroyView unbinds and clears realContentView, which turns later show calls
 * into no-ops.
 */
package com.talrovia.patient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.view.dialog.WaitDialog;
import com.talrovia.patient.view.titlebar.MyTitleBarView;

/**
 * 所有 Fragment 的基类（对应 activity.BaseActivity）
 * <p>
 * 布局：标题栏（isCustomTitleBar 为 true 时没有）+ 子类布局（getContentLayoutRes），无数据时盖上“暂无数据 / 点击重新加载”，
 * 点击重新加载会调用 FragmentRefreshView。
 * 顺序：绑定 ButterKnife → initView(根布局) → initHttpData()。
 * immersionBarEnabled 返回 true 时，页面对用户可见时调用 initImmersionBar。
 */
public abstract class BaseFragment extends Fragment {

    public MyTitleBarView my_titlebar;//标题栏

    /**
     * Kept from onAttach and never cleared, so getFragmentContext still has a context after
     * detach.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Also marks whether the view exists: the show methods do nothing while it is null.
     */
    private View realContentView;//子类布局
    private View noDataShowBase;
    private ImageView loadingImgShowBase;
    private TextView loadingTextShowBase;
    private TextView loadingNodataShowBase;
    private TextView mainFrNoDataClickBase;
    private WaitDialog waitDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 本页请求失败时是否由宿主 BaseActivity 统一处理（弹错误框、显示无数据页）；false 为静默请求，失败不打扰用户。
     * 在 onAttach 之后调用。
     */
    protected void setUnifyHttpError(boolean unifyHttpError) {
        // A host that is not a BaseActivity ignores the setting.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setNeedUnify(unifyHttpError);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        FrameLayout mainBaseBg = root.findViewById(R.id.main_base_bg);
        // Inflated against the frame so its own layout params apply, then added at index 0 so any
        // sibling views already in the frame draw above it.
        realContentView = inflater.inflate(getContentLayoutRes(), mainBaseBg, false);
        mainBaseBg.addView(realContentView, 0);
        noDataShowBase = root.findViewById(R.id.no_data_show_base);
        loadingImgShowBase = root.findViewById(R.id.loading_img_show_base);
        loadingTextShowBase = root.findViewById(R.id.loading_text_show_base);
        loadingNodataShowBase = root.findViewById(R.id.loading_nodata_show_base);
        mainFrNoDataClickBase = root.findViewById(R.id.main_fr_no_data_click_base);
        //用户点击无数据按钮 重新请求数据
        mainFrNoDataClickBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDowlading();
            }
        });

        // Removing the title bar leaves my_titlebar null, which hideTitleBar and setMyTitle check
        // for.
        if (isCustomTitleBar()) {
            ((ViewGroup) root).removeView(root.findViewById(R.id.my_titlebar));
        } else {
            my_titlebar = root.findViewById(R.id.my_titlebar);
        }
        // Binding comes before initView so @BindView fields are ready there, and initHttpData runs
        // last, once the views it fills exist.
        unbinder = ButterKnife.bind(this, root);//初始化ButterKnife
        initView(root);//初始化布局
        initHttpData();//初始化数据
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three hooks cover the ways a page becomes visible: resuming, being selected in a
        // pager and being un-hidden. Each also checks the other condition, so the bar is set only
        // when the page is both resumed and shown.
        if (getUserVisibleHint() && !isHidden()) {
            callImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            callImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            callImmersionBar();
        }
    }

    private void callImmersionBar() {
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * 是否由基类在页面可见时设置沉浸式状态栏
     */
    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * 设置沉浸式状态栏（默认：深色状态栏文字）
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 切换为无数据：内容隐藏，显示“暂无数据”和重新加载按钮
     */
    public void showNoDateView() {
        if (realContentView == null) {
            return;
        }
        // The spinner animation is cleared here too, which ends a retry that found no data.
        realContentView.setVisibility(View.GONE);
        noDataShowBase.setVisibility(View.VISIBLE);
        loadingImgShowBase.clearAnimation();
        loadingImgShowBase.setVisibility(View.GONE);
        loadingTextShowBase.setVisibility(View.GONE);
        loadingNodataShowBase.setVisibility(View.VISIBLE);
        mainFrNoDataClickBase.setVisibility(View.VISIBLE);
    }

    /**
     * 切换为有数据：内容显示，无数据隐藏
     */
    public void showHaveDateView() {
        if (realContentView == null) {
            return;
        }
        // Only the overlay is hidden; its loading children keep their state until the next
        // showNoDateView resets them.
        loadingImgShowBase.clearAnimation();
        realContentView.setVisibility(View.VISIBLE);
        noDataShowBase.setVisibility(View.GONE);
    }

    private void startDowlading() {
        // Swaps the retry button and the no-data text for the spinner before asking the subclass
        // to reload.
        mainFrNoDataClickBase.setVisibility(View.GONE);
        loadingNodataShowBase.setVisibility(View.GONE);
        loadingTextShowBase.setVisibility(View.VISIBLE);
        loadingImgShowBase.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
        // A linear interpolator keeps the rotation at a constant speed instead of easing on each
        // loop.
        anim.setInterpolator(new LinearInterpolator());
        loadingImgShowBase.startAnimation(anim);
        FragmentRefreshView();
    }

    /**
     * 刷新界面 请求网络（点击重新加载时调用）
     */
    protected void FragmentRefreshView() {

    }

    /**
     * 展示progress
     */
    public void showProgressDialog() {
        // Created once and reused; with no activity attached, nothing is created and nothing
        // shows.
        if (waitDialog == null && getActivity() != null) {
            waitDialog = new WaitDialog(getActivity());
        }
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * progress隐藏
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public Context getFragmentContext() {
        // Prefers the context saved at attach time; before onAttach it falls back to getActivity,
        // which can be null.
        return context != null ? context : getActivity();
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        if (my_titlebar != null) {
            my_titlebar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     */
    protected void setMyTitle(String title) {
        if (my_titlebar != null) {
            my_titlebar.setTittle(title);
        }
    }

    protected void showToast(String message) {
        // Uses App's instance rather than the fragment's context, so it doesn't need the fragment
        // attached.
        CommentUtil.showSingleToast(App.getInstance(), message);
    }

    protected void startActivity(Class<?> clazz) {
        CommentUtil.startActivity(getFragmentContext(), clazz);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before the bindings go so that its window does not outlive the
        // view; dropping the content reference then turns later show calls into no-ops.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        realContentView = null;
    }

    /**
     * 布局资源
     */
    protected abstract int getContentLayoutRes();

    /**
     * 初始化界面（参数为根布局）
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据（默认不请求）
     */
    protected void initHttpData() {

    }

    /**
     * 是否自定义标题栏（true 时不显示基类标题栏，my_titlebar 为 null）
     */
    protected boolean isCustomTitleBar() {
        return false;
    }
}
