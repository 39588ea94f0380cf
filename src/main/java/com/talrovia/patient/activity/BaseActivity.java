/*
 * Base screen that every activity extends. onCreate first checks whether cached user data is
 * missing and, if so, may restart the app. Otherwise it installs a layout, binds views, inflates
 * the title bar stub and runs the subclass hooks init, initView and initHttpData in that order.
 * Unless isCustomLayout returns true, the subclass layout sits inside a shared container that also
 * holds the loading and no-data panels. showNoDateView, showHaveDateView and limitHttpTime switch
 * these panels, called directly or through EventBus events that only the foreground screen
 * handles.
 */
package com.talrovia.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.StatusBarUtil;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.dialog.WaitDialog;
import com.talrovia.patient.view.titlebar.MyTitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 总基类，所有activity均需继承于此
 * <p>
 * 自定义布局需 isCustomLayout 返回true ，然后自己设置布局
 * 自定义标题栏 isCustomTitleBar 返回true
 * <p>
 * 进页面前 判断 APP 是否被回收
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    private Unbinder unbinder;
    /**
     * When true, the back key needs two presses within 2000 ms to exit the process instead of just
     * finishing this screen; set through setMainActivity.
     */
    private boolean isMainActivity = false;


    /**
     * Only assigned on the default layout path when isCustomTitleBar is false; otherwise it stays
     * null, so the title helpers check it first.
     */
    public MyTitleBarView my_titlebar;//标题栏

    /**
     * Time in ms of the last back press on the main activity; starting at 0 makes the first press
     * always show the exit hint.
     */
    private long exitTime = 0;//点击回退键 记录上次点击时间
    /**
     * Created lazily by prepareWaitDialog; the two-argument showProgressDialog does nothing until
     * it exists.
     */
    private WaitDialog waitDialog;
    /**
     * Whether the back key finishes a non-main activity; when false the key event is consumed and
     * the screen stays.
     */
    private boolean isNeedFinish = true;
    /**
     * When false, baseActivityEvent ignores every shared event for this screen.
     */
    private boolean needUnify = true;

    /**
     * Stub inside the base layout that is replaced by the title bar in onCreate; null for custom
     * layouts that lack it.
     */
    @BindView(R.id.view_stub_title_bar)
    ViewStub view_stub_title_bar;

    //状态栏是否设置为浅色
    protected boolean isLightStatusBar;
    //无数据显示按钮
    @BindView(R.id.no_data_show_base)
    LinearLayout noDataShowBase;
    //真实布局View
    private View realContentView;

    //无数据
    @BindView(R.id.loading_nodata_show_base)
    TextView loadingNodataShowBase;
    @BindView(R.id.loading_img_show_base)
    ImageView loadingImgShowBase;
    @BindView(R.id.loading_text_show_base)
    TextView loadingTextShowBase;
    @BindView(R.id.main_fr_no_data_click_base)
    TextView mainFrNoDataClickBase;
    /**
     * Frame that receives the subclass view in setContentView and carries the background chosen in
     * setMainBackGround.
     */
    @BindView(R.id.main_base_bg)
    View mainBaseBg;

    //隐藏加载动画，显示无数据按钮
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 800 ms after stopDownLoading posts its message: it stops the spinner and shows
            // the retry button and no-data text. The null checks cover custom layouts, where the
            // optional bindings leave these fields null.
            if (loadingImgShowBase != null && loadingTextShowBase != null && loadingImgShowBase != null && mainFrNoDataClickBase != null && loadingNodataShowBase != null) {
                loadingImgShowBase.clearAnimation();
                loadingTextShowBase.setVisibility(View.GONE);
                loadingImgShowBase.setVisibility(View.GONE);
                mainFrNoDataClickBase.setVisibility(View.VISIBLE);
                loadingNodataShowBase.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration happens before the recycled-app check, so even the early return below
        // leaves this instance subscribed until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (App.getUserData() == null) {//判断当前 APP 是否被回收 如果回收的话 直接在这里重启
            // The killSelf flag limits the restart to once: the first time user data is missing
            // the flag is stored and the app restarted; while the flag stays set, later passes
            // only log.
            if (UserSPUtil.getBoolean("killSelf")) {
                System.out.println("onCreate 死了  已经启动过");
            } else {
                System.out.println("onCreate 死了  未启动");
                UserSPUtil.put("killSelf", true);

                HttpUtils.restartAPP(getApplicationContext());
            }
            // Returns before any layout is set or views are bound, so none of the subclass hooks
            // run in this state.
            return;
        }
        //设置布局
        if (isCustomLayout()) {
            // Custom layouts go straight to the platform and skip the wrapping in the base frame,
            // so the status bar colour must be applied here instead.
            super.setContentView(getContentLayoutRes());
            judgeStatusColor();
        } else {//非自定义布局显示默认base布局
            // The base frame is installed first so the overridden setContentView can find
            // main_base_bg and insert the subclass view into it.
            super.setContentView(R.layout.activity_base);
            setContentView(getContentLayoutRes());
        }

        // Binding runs only after both layouts are in place so every base view can be found.
        unbinder = ButterKnife.bind(this);//初始化ButterKnife
        //设置标题栏
        if (!isCustomLayout() && !isCustomTitleBar()) {
            // Inflating replaces the stub with the title bar view; a ViewStub can only be inflated
            // once.
            my_titlebar = (MyTitleBarView) view_stub_title_bar.inflate();
        }

        if (mainFrNoDataClickBase != null) {
            //用户点击无数据按钮 重新请求数据
            mainFrNoDataClickBase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: startDowlading");
                    // Restarts the spinner and calls refreshView, which subclasses override to
                    // request data again.
                    startDowlading();
                }
            });
        }
        // The hooks run after binding and title bar inflation, so subclasses can already use those
        // views.
        init(bundle);//重写初始化
        initView();//初始化布局
        initHttpData();//初始化数据
    }

    /**
     * True between onResume and onPause; baseActivityEvent only reacts while it is true, so
     * screens left in the back stack ignore broadcasts.
     */
    private boolean isTop = true;

    @Override
    protected void onResume() {
        super.onResume();
        isTop = true;
        // Same restart check as onCreate, but without an early return; the rest of onResume still
        // completes.
        if (App.getUserData() == null) {//判断当前 APP 是否被回收 如果回收的话 直接在这里重启
            if (UserSPUtil.getBoolean("killSelf")) {
                System.out.println("onResume 死了  已经启动过");
            } else {
                System.out.println("onResume 死了  未启动");
                UserSPUtil.put("killSelf", true);

                HttpUtils.restartAPP(getApplicationContext());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isTop = false;
    }

    //返回键是否关闭当前页面
    public void setNeedFinish(boolean isNeedFinish) {
        this.isNeedFinish = isNeedFinish;
    }

    protected void setBackgroundWhite() {
        setMainBackGround(R.drawable.white_big_bg);
    }

    protected void setBackgroundDeep() {
        setMainBackGround(R.drawable.evaluate_bg_x);
    }

    /**
     * Only the two known drawables also restyle the loading and retry views; any other resource
     * changes just the background. All five views must be bound, so on layouts without them
     * nothing changes at all.
     */
    protected void setMainBackGround(int res) {

        if (mainBaseBg != null && loadingImgShowBase != null
                && loadingTextShowBase != null && loadingNodataShowBase != null
                && mainFrNoDataClickBase != null) {
            mainBaseBg.setBackgroundResource(res);
            if (res == R.drawable.white_big_bg) {//白色背景

                loadingImgShowBase.setImageResource(R.drawable.main_fr_loading1);

                loadingTextShowBase.setTextColor(Color.parseColor("#666666"));
                loadingNodataShowBase.setTextColor(Color.parseColor("#666666"));
                mainFrNoDataClickBase.setBackgroundResource(R.drawable.round_main_no_data_bg1);
                mainFrNoDataClickBase.setTextColor(Color.parseColor("#cccccc"));
            } else if (res == R.drawable.evaluate_bg_x) {//默认暗色背景
                loadingImgShowBase.setImageResource(R.drawable.main_fr_loading);

                loadingTextShowBase.setTextColor(Color.parseColor("#7fffffff"));
                loadingNodataShowBase.setTextColor(Color.parseColor("#7fffffff"));
                mainFrNoDataClickBase.setBackgroundResource(R.drawable.round_main_no_data_bg);
                mainFrNoDataClickBase.setTextColor(Color.parseColor("#22DEF0"));
            }

        }

    }

    /**
     * 默认设置view到基类
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and handed to the View overload, which places it in the base
        // frame.
        View contentView = View.inflate(this, layoutResID, null);
        setContentView(contentView);
    }

    /**
     * 重载setContentView方法，将自定义布局放到基类布局的FrameLayout里
     */
    @Override
    public void setContentView(View view) {
        // Looked up directly instead of using the bound field, because this runs from onCreate
        // before ButterKnife binding.
        FrameLayout mainBaseBg = (FrameLayout) findViewById(R.id.main_base_bg);
        // If the base frame is absent the view is not attached anywhere and realContentView keeps
        // its old value.
        if (mainBaseBg != null) {
            // Index 0 makes the content the first child, so siblings already in the frame draw
            // above it.
            mainBaseBg.addView(view, 0,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            judgeStatusColor();
            realContentView = view;
        }
    }


    /**
     * 所有 view 隐藏
     */
    public void goneAllView() {
        // Needs both views; if either is missing neither is hidden.
        if (realContentView != null && noDataShowBase != null) {
            realContentView.setVisibility(View.GONE);
            noDataShowBase.setVisibility(View.GONE);
        }

    }

    /**
     * 切换为无数据
     * 加载界面隐藏
     * 内容隐藏 空界面显示
     */
    public void showNoDateView() {
        goneAllView();
        if (noDataShowBase != null) {
            noDataShowBase.setVisibility(View.VISIBLE);
        }
        // The spinner is not stopped immediately; the handler does it 800 ms later and then shows
        // the retry button.
        stopDownLoading();
    }


    /**
     * 切换为有数据
     * 加载界面隐藏
     * 内容显示 空界面隐藏
     */
    public void showHaveDateView() {
        if (realContentView != null && noDataShowBase != null) {
            realContentView.setVisibility(View.VISIBLE);
            noDataShowBase.setVisibility(View.GONE);

        }
        // Same delayed spinner shutdown as the no-data case.
        stopDownLoading();
    }

    /**
     * 加载超时
     * 空View Visible
     * 重新开始加载
     */
    public void limitHttpTime() {
        // A timeout shows the panel and restarts loading at once, calling refreshView again
        // without waiting for a tap.
        Log.d(TAG, "limitHttpTime:startDowlading ");
        if (noDataShowBase != null) {
            noDataShowBase.setVisibility(View.VISIBLE);
        }
        startDowlading();
    }

    /**
     * 是否需要统一刷新
     *
     * @param needUnify
     */
    public void setNeedUnify(boolean needUnify) {
        this.needUnify = needUnify;
    }

    private void stopDownLoading() {
        // Message 0 is the only one this handler receives; each call queues another.
        handler.sendEmptyMessageDelayed(0, 800);
    }

    private void startDowlading() {

        // All four panel views are required; otherwise neither the animation nor refreshView runs.
        if (mainFrNoDataClickBase != null && loadingNodataShowBase != null && loadingTextShowBase != null && loadingImgShowBase != null) {
            mainFrNoDataClickBase.setVisibility(View.GONE);
            loadingNodataShowBase.setVisibility(View.GONE);
            loadingTextShowBase.setVisibility(View.VISIBLE);
            loadingImgShowBase.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(this, com.talrovia.patient.R.anim.loading_round_rotate);
            // A linear interpolator keeps the rotation speed constant.
            LinearInterpolator linearInteroplator = new LinearInterpolator();
            anim.setInterpolator(linearInteroplator);
            loadingImgShowBase.startAnimation(anim);
            refreshView();
        }

    }

    /**
     * 刷新界面 请求网络
     */
    protected void refreshView() {

    }

    /**
     * 准备Progress
     */
    public void prepareWaitDialog() {
        // One dialog is reused for the life of the activity.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
    }

    /**
     * 展示progress
     *
     * @param rgb       颜色
     * @param loadStyle
     */
    public void showProgressDialog(int rgb, int loadStyle) {
        // Only works after prepareWaitDialog has created the dialog.
        if (waitDialog != null) {
            waitDialog.setProgressColor(rgb);
            waitDialog.setLoadStyle(loadStyle);
            waitDialog.show();
        }
    }

    /**
     * 展示progress
     */
    public void showProgressDialog() {
        prepareWaitDialog();
        // Skips show when the dialog is already visible.
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * progress隐藏
     */
    public void dismissProgressDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 设置沉浸式状态栏Activity
     */
    protected void lucencyNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        // Both checks pass only on the default layout path after setContentView stored the content
        // view.
        if (realContentView != null) {
            if (my_titlebar != null) {
                my_titlebar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setMyTitle(String title) {
        if (realContentView != null) {
            if (my_titlebar != null) {
                my_titlebar.setTittle(title);
            }
        }
    }

    /**
     * 判断状态栏颜色
     */
    private void judgeStatusColor() {
        // A white bar is used only when StatusBarUtil reports that the light status bar request
        // succeeded; otherwise, and whenever shouldUseWhiteStatus is false, the fixed dark colour
        // is applied.
        if (shouldUseWhiteStatus()) {//使用白色状态栏
            isLightStatusBar = StatusBarUtil.setStatusTextColor(true, this);
            if (isLightStatusBar) {
                setStatueBarColor("#FFFFFF");
            } else {
                setStatueBarColor("#1E203E");
            }
        } else {
            setStatueBarColor("#1E203E");
        }
    }

    /**
     * 判断是使用白色的状态栏 还是黑色的状态栏
     **/
    protected boolean shouldUseWhiteStatus() {
        return true;
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatueBarColor(String colorStr) {
        LogUtil.d("setStatueBarColor::");
        // fitsSystemWindows keeps the content below the status bar while ImmersionBar applies dark
        // status icons and the given colour.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(colorStr).init();
    }

    /**
     * 是否自定义布局
     *
     * @return
     */
    protected boolean isCustomLayout() {
        return false;
    }

    /**
     * 是否自定义标题栏
     *
     * @return
     */
    protected boolean isCustomTitleBar() {
        return false;
    }

    /**
     * 布局资源
     */
    protected abstract int getContentLayoutRes();

    /**
     * 初始化参数
     */
    protected void init(Bundle savedInstanceState) {

    }


    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initHttpData();


    protected MyTitleBarView getMyTitleBarView() {
        return my_titlebar;
    }


    /**
     * 是否显示标题栏返回键
     *
     * @param visiable
     */
    protected void setIsVisiableBack(boolean visiable) {
        if (my_titlebar != null) {
            my_titlebar.isVisiableBack(visiable);
        }

    }

    /**
     * 移除activity
     */
    protected void removeActivity(Activity act) {
        act.finish();
    }

    /**
     * 显示Toast
     *
     * @param message
     */
    protected void showToast(String message) {

        CommentUtil.showSingleToast(App.getInstance(), message);
    }

    /**
     * 跳转Activity
     *
     * @param clazz
     */
    protected void startActivity(Class<?> clazz) {

        CommentUtil.startActivity(this, clazz);
    }

    /**
     * 是否为主Activity
     */
    protected void setMainActivity(boolean isMainActivity) {
        this.isMainActivity = isMainActivity;
    }


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the main activity the first press stores the time and shows a hint; a second press
        // within 2000 ms finishes and ends the process. Example: presses at t and t+1500 exit; at
        // t and t+2500 the second press only shows the hint again and resets the time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isMainActivity) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    removeActivity(this);
                    System.exit(0);
                }
                return true;
            } else {
                // The activity is finished if allowed and the event falls through to super;
                // otherwise the event is consumed here.
                if (isNeedFinish) {
                    // Finishing happens here, then the event still falls through to the superclass
                    // below.
                    removeActivity(this);
                } else {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources runs its font-scale reset before the superclass processes the
        // change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Pins font scale to 1 so the system font size setting does not resize text. From API 17 a
        // configuration context built from the edited configuration supplies the returned
        // Resources, and scaledDensity on the original metrics is set equal to density (density 3
        // gives 3 rather than 3.9 at fontScale 1.3); older versions update the existing Resources
        // in place.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (res != null && config.fontScale != (float) 1) {
            config.fontScale = (float) 1;
            if (Build.VERSION.SDK_INT >= 17) {
                Context context = createConfigurationContext(config);
                res = context.getResources();
                metrics.scaledDensity = metrics.density * (float) 1;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done at the start of onCreate.
        EventBus.getDefault().unregister(this);
        // Dismisses the wait dialog so it is not left attached to a destroyed window.
        dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void baseActivityEvent(EventBusModel eventBusModel) {
        if (isTop && needUnify) {//页面不在前台或不需要统一处理时不弹
            // Codes not listed below fall through the switch and are ignored.
            String eventType = eventBusModel.getCode();

            switch (eventType) {
                //加载超时
                case "baseActivitylimitHttpTime":
                    Log.d(TAG, "baseActivityEvent: baseActivitylimitHttpTime");
                    limitHttpTime();
                    break;
                //无数据
                case "baseActivityshowNoDateView":
                    Log.d(TAG, "baseActivityEvent: baseActivityshowNoDateView");
                    showNoDateView();
                    break;

                case "baseActivityshowHaveDateView":
                    Log.d(TAG, "baseActivityEvent: baseActivityshowHaveDateView");
                    showHaveDateView();
                    break;
                case "OperationLogoutException":
                    // The payload must be a String; it becomes the dialog message.
                    String toast = (String) eventBusModel.getObject();

                    // Not cancelable, so the button is the only way out, and it calls
                    // LoginUtil.reLogin.
                    AlertDialog dialogLogout = new AlertDialog(this, 0).builder()
                            .setMsg(toast).setCancelable(false)
                            .setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoginUtil.reLogin(BaseActivity.this);
                                }
                            });
                    // The launcher badge count is cleared right after the dialog is shown.
                    dialogLogout.show();
                    /*清除角标*/
                    ShortcutBadger.removeCount(this);
                    break;
                case "OperationFailedException":
                    String toast2 = (String) eventBusModel.getObject();
                    // Uses the String payload like the logout case, but stays cancelable and its
                    // button listener does nothing further.
                    AlertDialog dialogFail = new AlertDialog(this, 0).builder()
                            .setMsg(toast2)
                            .setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialogFail.show();
                    break;
                case "SystemException":
                    // Shows a fixed message; the event payload is not read.
                    AlertDialog dialogErr = new AlertDialog(this, 0).builder()
                            .setMsg("系统出错啦，请稍后再试")
                            .setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialogErr.show();
                    break;
            }
        }
    }
}
