/*
 * Builds and shows the app's dialogs, toasts and frame-animation guides, and runs the network,
 * Wi-Fi and Bluetooth checks that decide whether one of them appears. Device failures come in
 * through commonNox2WifiConnectExc or showConnectFailDialog and become a numeric device type.
 * showConnectFailDialg turns that type into title and help text and ends in showErrorMsgDialog,
 * whose help link opens WebViewActivity at the URL from getConnectFialUrl. Error dialogs are held
 * in the static dialogCache, keyed by context and text, so repeated calls reuse one dialog until
 * it is dismissed. A single static Toast serves every showTips call, and judgetBeforeSave returns
 * true when it has started a prompt or a Bluetooth request and false when the caller can go on.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.DialogBean;
import com.talrovia.patient.bean.SceneSleep;
import com.talrovia.patient.bean.SleepAdviceVo;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.manager.Nox2WManager;
import com.talrovia.patient.view.reportview.SuccessDialog;
import com.talrovia.patient.view.reportview.UnifiedButtonListender;

import java.util.HashMap;
import java.util.Map;

public class DialogUtil {

    /**
     * Log tag used by showNoviceGuideV2.
     */
    protected static String TAG = DialogUtil.class.getSimpleName();

    /**
     * Duration handed to Toast.setDuration by the showTips overloads that take no time argument.
     */
    public static final int DIALOG_SHOW_TIME = 1500;
    /**
     * Created on the first showTips call with that call's context and reused afterwards; each
     * later call puts a new TextView into it, so a new tip replaces the content of the same Toast
     * object.
     */
    private static Toast toast;

    /**
     * Open error dialogs, keyed as the context hashCode, title and message joined with
     * underscores. showErrorMsgDialog adds entries, and the click and dismiss handlers set up in
     * createErrorMsgDialog remove them, so an entry stays only until its dialog is dismissed or
     * one of its buttons is clicked.
     */
    private final static HashMap<String, Dialog> dialogCache = new HashMap<>();


    /**
     * Failure kinds that commonNox2WifiConnectExc turns into a prompt; each constant has its own
     * branch there, and several map to a fixed device type number for showConnectFailDialg.
     */
    public enum DeviceConnectType {
        DEVICE_NOX1_CONNECT_FAIL, DEVICE_NOX1_CONNECT_OUT_TIME, DEVICE_NOX2_CONNECT_FAIL,
        DEVICE_NOX2_WIFI_CONNECT_FAIL, DEVICE_NOX2_WIFI_NET_EXC, DEVICE_NOX2_WIFI_NO_WIFI,
        DEVICE_NOX_SAW_CONNECT_FAIL, DEVICE_NO_BLE, DEVICE_RESTON_CONNECT_FAIL, DEVICE_SLEEP_DOT_CONNECT_FAIL;
    }

    /**
     * Two-way callback for the mobile-data prompt: onConfirm when the user goes on, onCancel when
     * they stop. showTipsPlayOnlineMusic and showLiuLiangDialogIfNeed also call onConfirm directly
     * when no prompt is needed.
     */
    public interface LiuliangOperation {
        void onConfirm();

        void onCancel();
    }

    /**
     * Dispatches on type with plain == checks, so a null type matches no branch and nothing is
     * shown. Bluetooth-off goes to a two-button unified dialog, and the Wi-Fi failures get their
     * own dialogs. The device failures become fixed device type numbers for showConnectFailDialg;
     * for example DEVICE_SLEEP_DOT_CONNECT_FAIL passes 10, which picks the
     * sleepdot_connect_fail_desc text there. The listener is read only in the Bluetooth branch.
     */
    public static void commonNox2WifiConnectExc(Context context, DeviceConnectType type, AlertDialogListener listener) {
        if (type == DeviceConnectType.DEVICE_NO_BLE) {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setTitle(context.getString(R.string.device_connect_fail));
            dialogBean.setContent(context.getString(R.string.open_ble));
            dialogBean.setBtnLeftName(context.getString(R.string.no));
            dialogBean.setBtnRightName(context.getString(R.string.open));
            // The left button only closes the dialog. The right button does not dismiss here; it
            // forwards to listener.onConfirm only when a listener was given.
            showUnifiedDialog(context, dialogBean, new UnifiedButtonListender() {
                @Override
                public void leftButton(CommonDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void rightButton(CommonDialog dialog) {
                    if (listener != null)
                        listener.onConfirm();
                }
            },true);
        } else if (type == DeviceConnectType.DEVICE_NOX2_WIFI_CONNECT_FAIL) {
            // Passes an empty cache key and calls show() on the result directly instead of going
            // through showErrorMsgDialog, so this dialog skips the duplicate filter and each call
            // builds a new one. Its help link opens the noxw_connect_fail_detail description page.
            createErrorMsgDialog(context, context.getString(R.string.nox2w_connect_failed), context.getString(R.string.noxw_connect_fail_detail), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same four extras as the help link in showConnectFailDialg, carrying the
                    // description URL that SleepUtil.getDescUrl builds from the key.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("extra_describe_url", true);
                    intent.putExtra("extra_url", SleepUtil.getDescUrl("noxw_connect_fail_detail"));
                    intent.putExtra("extra_need_host", false);
                    intent.putExtra("extra_show", false);
                    context.startActivity(intent);
                }
            }, "").show();
        } else if (type == DeviceConnectType.DEVICE_NOX2_WIFI_NO_WIFI) {
            // Confirm turns Wi-Fi on only when WifiManager reports it off; if Wi-Fi is already
            // enabled, confirming changes nothing.
            showSaveAndNetDialog(context, context.getString(R.string.wifi_off), context.getString(R.string.cancel), context.getString(R.string.open), new AlertDialogListener() {
                @Override
                public void onConfirm() {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (!wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(true);
                    }
                }
            });
        } else if (type == DeviceConnectType.DEVICE_NOX2_WIFI_NET_EXC) {
            // Network trouble reuses the music-play failure title and detail strings, with the
            // image flag set to true.
            showWarningType(context, context.getString(R.string.music_play_fail_title), context.getString(R.string.music_play_fail_detail), context.getString(R.string.confirm), true);
        } else if (type == DeviceConnectType.DEVICE_RESTON_CONNECT_FAIL) {
            // Each remaining device failure is a fixed device type number that both
            // showConnectFailDialg and getConnectFialUrl switch on, which keeps the dialog text
            // and its help URL matched; changing a number here changes both the text and the link.
            showConnectFailDialg((short) 1, context);
        } else if (type == DeviceConnectType.DEVICE_SLEEP_DOT_CONNECT_FAIL) {
            showConnectFailDialg((short) 10, context);
        } else if (type == DeviceConnectType.DEVICE_NOX2_CONNECT_FAIL) {
            showConnectFailDialg((short) 11, context);
        } else if (type == DeviceConnectType.DEVICE_NOX1_CONNECT_OUT_TIME) {
            // A timeout gets a short toast instead of a dialog, lasting the default
            // DIALOG_SHOW_TIME.
            showTips(context, R.string.net_failed_try_layter);
        } else if (type == DeviceConnectType.DEVICE_NOX1_CONNECT_FAIL) {
            showConnectFailDialg((short) 2, context);
        } else if (type == DeviceConnectType.DEVICE_NOX_SAW_CONNECT_FAIL) {
            showConnectFailDialg((short) 23, context);
        }
    }

    /**
     * The shorter overloads fill the missing left text and listeners with null before reaching the
     * six-argument form.
     */
    public static void showWarningTips(Context context, String title, String content) {
        showWarningTips(context, title, content, null);
    }

    public static void showWarningTips(Context context, String title, String content, final View.OnClickListener rightOnClickListener) {
        showWarningTips(context, title, null, content, null, rightOnClickListener);
    }

    public static void showWarningTips(Context context, String title, String leftText, String content,
                                       View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {

    }


    public static void showWarningType(Context context, String contextTitle, String content, String sureTitle, boolean isShowImg) {
    }


    /**
     * Centres the title by default; showAlertDialog calls the four-argument form with false
     * instead.
     */
    public static void showUnifiedDialog(Context context, DialogBean dialogBean, UnifiedButtonListender clickListener) {
        showUnifiedDialog(context, dialogBean, clickListener,true);
    }

    public static void showUnifiedDialog(Context context, DialogBean dialogBean,
                                          UnifiedButtonListender clickListener, boolean setTitleCenter) {

    }


    /**
     * Resolves both resource ids to strings first, so a missing id throws
     * Resources.NotFoundException before any dialog is built.
     */
    public static void showException(Context context, int titleResId, int messageResId, View targetView) {
        String title = context.getString(titleResId);
        String message = context.getString(messageResId);
        showException(context, title, message, targetView);
    }

    /**
     * Disables clicks on targetView while the dialog is open and restores them in the dismiss
     * listener, so that view cannot be clicked again until the dialog closes. Outside touches are
     * ignored, so the dialog closes only from the OK view or the back key. A null targetView is
     * allowed.
     */
    public static void showException(Context context, String title, String message, final View targetView) {
        if (targetView != null) targetView.setClickable(false);
        final Dialog dialog = new Dialog(context, R.style.FillDialog);
        dialog.setCanceledOnTouchOutside(false);
        View exView = LayoutInflater.from(context).inflate(R.layout.dialog_exception, null);
        TextView messageTv = (TextView) exView.findViewById(R.id.tv_dialog_intro2);
        messageTv.setVisibility(View.VISIBLE);
        // With the scroll bar off and background colour 0, which is fully transparent, the message
        // sits on the layout's own background.
        messageTv.setVerticalScrollBarEnabled(false);
        messageTv.setBackgroundColor(0);
        messageTv.setText(message);

        TextView titleTv = (TextView) exView.findViewById(R.id.tv_dialog_title);
        View okTv = exView.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Handles back itself: it dismisses and returns true so the event goes no further, and
        // other keys return false for default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Runs on every dismissal, whichever path closed the dialog, so the clickable state of
        // targetView is always restored.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (targetView != null) targetView.setClickable(true);
            }
        });
        titleTv.setText(title);
        dialog.setContentView(exView);
        dialog.show();

    }


    public static void showExplinDialog(int titleResId, int messageResId, final Activity context, final View targetView) {
        String title = context.getString(titleResId);
        String message = context.getString(messageResId);
        showExplinDialog(title, message, context, targetView);
    }

    /**
     * Same flow as showException, but the body is a WebView fed with HTML from
     * SleepUtil.getWebViewContent at size 18, white, 50. targetView is dereferenced without a null
     * check, so it must be non-null.
     */
    public static void showExplinDialog(String title, String message, final Activity context, final View targetView) {
        targetView.setClickable(false);
        final Dialog dialog = new Dialog(context, R.style.FillDialog);
        dialog.setCanceledOnTouchOutside(false);
        View exView = LayoutInflater.from(context).inflate(R.layout.dialog_show_intro, null);
        WebView messageTv = (WebView) exView.findViewById(R.id.tv_dialog_intro2);
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setVerticalScrollBarEnabled(false);
        messageTv.setBackgroundColor(0);
        String webViewContent = SleepUtil.getWebViewContent(title, 18, android.graphics.Color.WHITE, 50);
        // An empty base URL and empty history URL are passed; the content is loaded as UTF-8 HTML
        // text instead of being fetched.
        messageTv.loadDataWithBaseURL("", webViewContent, "text/html", "utf-8", "");
        TextView titleTv = (TextView) exView.findViewById(R.id.tv_dialog_title);
        View okTv = exView.findViewById(R.id.tv_ok);
        okTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                targetView.setClickable(true);
            }
        });
        titleTv.setText(message);
        dialog.setContentView(exView);
        dialog.show();

    }

    /**
     * 显示出错信息对话框<br>
     * <i>注意:会自动过滤重复弹出的错误。</i>
     */
    public static void showErrorMsgDialog(Context context, int titleId, int messageId, OnClickListener
            helpListener) {
        // Resolves the resource ids and goes through the String overload, so the duplicate check
        // compares the resolved text, not the ids.
        String title = context.getString(titleId);
        String errorMessage = context.getString(messageId);
        showErrorMsgDialog(context, title, errorMessage, helpListener);
    }

    /**
     * 显示出错信息对话框<br>
     * <i>注意:会自动过滤重复弹出的错误。</i>
     */
    public static void showErrorMsgDialog(Context context, String title, String errorMsg, OnClickListener helpListener) {
        // The key joins the context's hashCode, title and message with underscores; for example
        // hash 12345, title Failed and message Retry give 12345_Failed_Retry. Null texts appear as
        // the word null in the key, so calls with the same null texts on one context share one
        // entry.
        String cacheKey = context.hashCode() + "_" + title + "_" + errorMsg;
        Dialog dialog = dialogCache.get(cacheKey);
        if (dialog == null) {
            dialog = createErrorMsgDialog(context, title, errorMsg, helpListener, cacheKey);
            // Only a newly built dialog is stored; a cache hit skips creation, so a second call
            // with the same key shows the already existing dialog again instead of stacking a new
            // one.
            dialogCache.put(cacheKey, dialog);
        }
        dialog.show();
    }

    /**
     * Builds the title and description from deviceType. It checks DeviceType.isReston first and
     * then fixed numbers, and a number that matches no branch leaves both null while still showing
     * the dialog. For 24, the title is device_m_connect_fail with getDeviceTypeName(24) and the
     * description is device_w_ble_connect_failed_tip; 30 uses the same description string with its
     * own name.
     */
    public static void showConnectFailDialg(final short deviceType, final Context context) {
        String title = null;
        String desc = null;
        if (DeviceType.isReston(deviceType)) {
            title = context.getString(R.string.device_m_connect_fail, SleepUtil.getDeviceTypeName(deviceType));
            desc = context.getString(R.string.reston_connect_fail_detail, SleepUtil.getDeviceTypeName(deviceType));
        } else if (deviceType == 3) {
            title = context.getString(R.string.device_m_connect_fail, SleepUtil.getDeviceTypeName(deviceType));
            desc = context.getString(R.string.device_m_fail_detail1, SleepUtil.getDeviceTypeName(deviceType));
        } else if (deviceType == 10) {
            title = context.getString(R.string.device_m_connect_fail, SleepUtil.getDeviceTypeName(deviceType));
            desc = context.getString(R.string.sleepdot_connect_fail_desc, SleepUtil.getDeviceTypeName(deviceType));
        } else if (deviceType == 16 || deviceType == 17) {
            // 16 and 17 both take the device name of 16, so the two types show identical text.
            title = context.getString(R.string.device_m_connect_fail, SleepUtil.getDeviceTypeName((short) 16));
            desc = context.getString(R.string.device_ble_update_fail_tip, SleepUtil.getDeviceTypeName((short) 16));
        } else if (deviceType == 11) {
            title = context.getString(R.string.nox2_connect_fail);
            desc = context.getString(R.string.nox2_connect_fail_desc);
        } else if (deviceType == 2) {
            title = context.getString(R.string.nox1_connect_fail);
            desc = context.getString(R.string.nox1_connect_fail_desc);
        } else if (deviceType == 12) {
            title = context.getString(R.string.nox2w_connect_failed);
            desc = context.getString(R.string.nox2_wifi_connect_faile_tips);
        } else if (deviceType == 23) {
            title = context.getString(R.string.device_m_connect_fail, SleepUtil.getDeviceTypeName(deviceType));
            desc = context.getString(R.string.device_w_connect_fail_detail, SleepUtil.getDeviceTypeName(deviceType));
        } else if (deviceType == 24) {
            title = context.getString(R.string.device_m_connect_fail, SleepUtil.getDeviceTypeName(deviceType));
            desc = context.getString(R.string.device_w_ble_connect_failed_tip, SleepUtil.getDeviceTypeName(deviceType));
        } else if (deviceType == 30) {
            title = context.getString(R.string.device_m_connect_fail, SleepUtil.getDeviceTypeName(deviceType));
            desc = context.getString(R.string.device_w_ble_connect_failed_tip, SleepUtil.getDeviceTypeName(deviceType));
        }
        // The help URL is resolved when the link is clicked, not when the dialog is built, through
        // getConnectFialUrl with the same deviceType.
        showErrorMsgDialog(context, title, desc,
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        String connectFialUrl = getConnectFialUrl(deviceType);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("extra_describe_url", true);
                        intent.putExtra("extra_url", connectFialUrl);
                        intent.putExtra("extra_need_host", false);
                        intent.putExtra("extra_show", false);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Maps a device type number to a help-page key for SleepUtil.getDescUrl; 1 and 9 share the
     * reston page, and 16 and 17 share one page. Any other number, including 20000 from
     * showConnectFailDialog, returns an empty string.
     */
    public static String getConnectFialUrl(final short deviceType) {
        String url = "";
        switch (deviceType) {
            case 1:
            case 9:
                url = SleepUtil.getDescUrl("reston_connect_fail");
                break;
            case 2:
                url = SleepUtil.getDescUrl("nox_connect_fail");
                break;
            case 3:
                url = SleepUtil.getDescUrl("pillow_connect_fail");
                break;
            case 10:
                url = SleepUtil.getDescUrl("sleepdot_connect_fail");
                break;
            case 11:
                url = SleepUtil.getDescUrl("nox2_connect_fail");
                break;
            case 12:
                url = SleepUtil.getDescUrl("nox2w_connect_fail");
                break;
            case 22:
                url = SleepUtil.getDescUrl("restonz4_connect_fail");
                break;
            case 16:
            case 17:
                url = SleepUtil.getDescUrl("sleepdot502t_connect_fail");
                break;
            case 30:
                url = SleepUtil.getDescUrl("wakeup_ew1w_connect_fail");
                break;
            case 23:
                url = SleepUtil.getDescUrl("fragrance1001_connect_fail");
                break;
            case 24:
                url = SleepUtil.getDescUrl("sa1001_2_connect_fail");
                break;
        }
        return url;
    }

    /**
     * Chooses the device type from the sleep scene: 2 wins, then 12. Otherwise the scene's monitor
     * device type is used, unless the scene holds 11, which keeps the default of 11.
     */
    public static void showConnectFailDialog(final BaseActivity activity) {
        // The cast assumes that the scene stored under SLEEP_SCENE_ID is a SceneSleep; a null
        // return takes the else branch.
        SceneSleep scene = (SceneSleep)SceneUtils.getScene(SceneUtils.SLEEP_SCENE_ID);
        short deviceType = 11;
        if (scene != null) {
            if (scene.hasDevice((short) 2)) {
                deviceType = 2;
            } else if (scene.hasDevice((short) 12)) {
                deviceType = 12;
            } else if (!scene.hasDevice((short) 11)) {
                deviceType = scene.getMonitorDeviceType();
            }

        } else {
            // 20000 matches no branch of showConnectFailDialg or getConnectFialUrl, so the dialog
            // gets null texts and an empty help URL.
            deviceType = 20000;
        }
        showConnectFailDialg(deviceType, activity);
    }

    /**
     * 创建错误信息弹窗
     */
    public static Dialog createErrorMsgDialog(final Context context, final String title, final String message,
                                               final OnClickListener listener, final String cacheKey) {
        // Returns the dialog without showing it, so the caller must call show(). Both views share
        // one click listener: OK only dismisses, help runs the caller's listener first and then
        // dismisses, and every click removes cacheKey from dialogCache.
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_error_msg);

        TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
        TextView messageTv = (TextView) dialog.findViewById(R.id.tv_msg);
        TextView helpTv = (TextView) dialog.findViewById(R.id.tv_help);
        final Button okBtn = (Button) dialog.findViewById(R.id.btn_ok);

        final OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == okBtn) {
                    dialog.dismiss();
                } else if (v == helpTv) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dialog.dismiss();

                }
                // This removes the key the caller passed, while the dismiss listener below removes
                // the key rebuilt from the texts; for dialogs from showErrorMsgDialog the two keys
                // are equal.
                dialogCache.remove(cacheKey);
            }
        };

        titleTv.setText(title);
        messageTv.setText(message);
        okBtn.setOnClickListener(onClickListener);
        helpTv.setOnClickListener(onClickListener);

        // Sets the window width to MATCH_PARENT after the content view is in place, so the error
        // dialog spans the screen width.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        // Not cancelable, so back does not close it, and outside touches are ignored too; only OK
        // or help closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Rebuilds the same key format as showErrorMsgDialog from the captured context,
                // title and message, so dismissal by any route clears the cache entry and the next
                // call builds a new dialog.
                String cacheKey = context.hashCode() + "_" + title + "_" + message;
                dialogCache.remove(cacheKey);
            }
        });
        return dialog;
    }

    /**
     * Shows a one- or two-button tips dialog before returning it. The left button dismisses and
     * then calls leftListener; the right button records the time before dismissing.
     */
    private static Dialog createAromaRemindTipsDialog(final Context context, final String message, final String leftName, final String rightName, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final short aromaType) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_aroma_remind_null_tips);

        final TextView tipsTV = (TextView) dialog.findViewById(R.id.aroma_warn_tips);
        final Button rightBTN = (Button) dialog.findViewById(R.id.aroma_remind_warn_bt_right);
        final Button leftBTN = (Button) dialog.findViewById(R.id.aroma_remind_warn_bt_left);

        tipsTV.setText(message);
        // The left button is hidden when leftListener is null, so in that case its text is set but
        // never seen.
        leftBTN.setVisibility((leftListener == null) ? View.GONE : View.VISIBLE);
        leftBTN.setText(leftName);

        rightBTN.setText(rightName);

        rightBTN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the fixed prefix followed by aromaType, for example
                // aroma_remind_local_time3 for type 3. The current time in milliseconds is stored
                // under it per user, before the dialog closes and before rightListener runs.
                String key = "aroma_remind_local_time" + aromaType;
                com.talrovia.patient.utils.reportUtils.SPUtils.saveWithUserId(key, System.currentTimeMillis());
                dialog.dismiss();
                if (rightListener != null) rightListener.onClick(v);
            }
        });

        leftBTN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftListener != null) leftListener.onClick(v);
            }
        });

        // With WRAP_CONTENT width the layout decides the dialog width; neither back nor an outside
        // touch closes the dialog.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Single-button form: passes null for the left text and both listeners, so the left button is
     * hidden and the right one only records the time and dismisses.
     */
    public static Dialog createAromaRemindTipsDialog(final Context context, final String message,         final String rightName, final short aromaType) {
        return createAromaRemindTipsDialog(context, message, null, rightName, null, null, aromaType);
    }

    /**
     * Builds a full-screen advice dialog from vo, and returns without showing anything when vo is
     * null. Each text goes through SleepUtil.setReplaceStr with map and is then written into a
     * transparent WebView with white, 50; a section whose text is empty is hidden.
     */
    public static void createCommDialog(Context context, SleepAdviceVo vo, Map<String, String> map) {
        if (vo == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.FillDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_about_deep_sleep, null);
        ((TextView) contentView.findViewById(R.id.tv_aboutDeep_title)).setText(vo.getTitle());

        View factorLayout = contentView.findViewById(R.id.ll_factor);
        RadioButton factorRb = (RadioButton) contentView.findViewById(R.id.rb_aboutDeep_factors);
        WebView factorWv = (WebView) contentView.findViewById(R.id.tv_aboutDeep_factor);
        if (TextUtils.isEmpty(vo.getFactor())) {
            factorLayout.setVisibility(View.GONE);
        } else {
            factorWv.setBackgroundColor(0);
            SleepUtil.setWebviewContent(SleepUtil.setReplaceStr(vo.getFactor(), map), android.graphics.Color.WHITE, 50, factorWv);
        }

        View whatLayout = contentView.findViewById(R.id.ll_what);
        RadioButton whatRb = (RadioButton) contentView.findViewById(R.id.rb_aboutDeep_what);
        WebView whatWv = (WebView) contentView.findViewById(R.id.tv_aboutDeep_what);
        if (TextUtils.isEmpty(vo.getWhat())) {
            whatLayout.setVisibility(View.GONE);
        } else {
            whatWv.setBackgroundColor(0);
            SleepUtil.setWebviewContent(SleepUtil.setReplaceStr(vo.getWhat(), map), android.graphics.Color.WHITE, 50, whatWv);
        }

        // The risks layout stays hidden in every case. When risks exist they are joined with a
        // blank line between items, so [A, B] becomes A, blank line, B, and written into the what
        // WebView, replacing any what text and showing that section even when what was empty.
        View risksLayout = contentView.findViewById(R.id.ll_risks);
        risksLayout.setVisibility(View.GONE);
        if (vo.getRisks() != null && vo.getRisks().size() != 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < vo.getRisks().size(); i++) {
                buffer.append(vo.getRisks().get(i));
                if (i != vo.getRisks().size() - 1) {
                    buffer.append("\n\n");
                }
            }
            // risks are shown in the "what" section
            whatLayout.setVisibility(View.VISIBLE);
            whatWv.setBackgroundColor(0);
            SleepUtil.setWebviewContent(SleepUtil.setReplaceStr(buffer.toString(), map), android.graphics.Color.WHITE, 50, whatWv);
        } else {
            risksLayout.setVisibility(View.GONE);
        }
        LogUtil.e("dialog", "-----createCommDialog------" + vo.getTitle());
        LogUtil.e("dialog", "-----createCommDialog------" + vo.getTitle().length());
        // For the fall-asleep-hard title the what section is hidden after the risk step, so
        // neither its what text nor its risks show.
        if (context.getString(R.string.title_fall_asleep_hard).equals(vo.getTitle())) {
            whatLayout.setVisibility(View.GONE);
        }

        View adviceLayout = contentView.findViewById(R.id.ll_advice);
        WebView adviceWv = (WebView) contentView.findViewById(R.id.tv_aboutDeep_advice);
        RadioButton adviceRb = (RadioButton) contentView.findViewById(R.id.rb_aboutDeep_advice);
        // Advice items are joined the same way as risks; a null or empty list hides the advice
        // section.
        if (vo.getAdvices() != null && vo.getAdvices().size() != 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < vo.getAdvices().size(); i++) {
                buffer.append(vo.getAdvices().get(i));
                if (i != vo.getAdvices().size() - 1) {
                    buffer.append("\n\n");
                }
            }
            adviceWv.setBackgroundColor(0);
            SleepUtil.setWebviewContent(SleepUtil.setReplaceStr(buffer.toString(), map), android.graphics.Color.WHITE, 50, adviceWv);
        } else {
            adviceLayout.setVisibility(View.GONE);
        }

        ((Button) contentView.findViewById(R.id.btn_i_know)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The content view is set only after every section has been filled and its visibility
        // decided.
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * The right button only dismisses. The left button is shown only when leftListener is
     * non-null, and it calls the listener after dismissing. The dialog is shown before it is
     * returned.
     */
    private static Dialog createTipsDialog(Context context, final String message, final String leftName, final String rightName, final View.OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_warn_tips);

        final TextView tipsTV = (TextView) dialog.findViewById(R.id.warn_tips);
        final Button rightBTN = (Button) dialog.findViewById(R.id.warn_bt);
        final Button leftBTN = (Button) dialog.findViewById(R.id.warn_bt_left);

        tipsTV.setText(message);
        leftBTN.setVisibility((leftListener == null) ? View.GONE : View.VISIBLE);
        leftBTN.setText(leftName);

        rightBTN.setText(rightName);

        rightBTN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        leftBTN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftListener != null) leftListener.onClick(v);
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void showNewAppUser(Context context, String title, String message, String confirmBtnName, String cancelBtnName, OnClickListener listener) {
    }

    public static void showAromaRemindDialog(Context context, int titleId, String message, int leftId, int rightId, int type) {
    }

    public static void showAromaRemindDialog(Context context, int titleId, String message, String leftName, String rightName, String type) {
    }

    public static void showAromaRemindDialog(Context context, String title, String message, String leftName, String rightName, String extra, short aromaType) {
    }

    /**
     * Builds a SuccessDialog and shows it at once; the second overload also passes the auto-close
     * flag and a dismiss listener.
     */
    public static void showSucceDialog(Context context, int resId, String hit, String sucessStr) {
        SuccessDialog dialog = new SuccessDialog(context, resId, hit, sucessStr);
        dialog.show();
    }

    public static void showSucceDialog(Context context, int resId, String hit, String sucessStr, boolean autoClose, SuccessDialog.DismissListner listner) {
        SuccessDialog dialog = new SuccessDialog(context, resId, hit, sucessStr, autoClose, listner);
        dialog.show();
    }

    /**
     * Overwrites any right-button text in dialogBean with the confirm string, then uses the
     * non-centred title form; a null dialogBean is passed on unchanged.
     */
    public static void showAlertDialog(Context context, DialogBean dialogBean, AlertDialogListener listener) {
        if (dialogBean != null)
            dialogBean.setBtnRightName(context.getString(R.string.confirm));
        showUnifiedDialog(context, dialogBean, listener,false);
    }

    public static void showSaveAndNetDialog(Context context, String str, String btnLeftName, String btnRightName, AlertDialogListener listener) {

    }

    public static void showSabSaveFail(Context context, String remind, UnifiedButtonListender listener) {
    }


    /***
     * 已经播放音乐的弹出框
     */
    public static void showTipsPlayOnlineMusic(final Context context, final LiuliangOperation operation) {
        // Prompts only when all three hold: the network is mobile, the sleep-help device type is
        // not 12, and GlobalInfo.allowPhoneNetWorkPlayMusic is false. Otherwise
        // operation.onConfirm runs at once. A null operation is allowed on every path.
        if (NetUtils.getNetworkType(context) == NetUtils.NetworkType.NETTYPE_MOBILE && SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) != 12 && !GlobalInfo.allowPhoneNetWorkPlayMusic) {
            showLiuliangDialog(context, new LiuliangOperation() {
                @Override
                public void onConfirm() {
                    // The flag is set before the caller's onConfirm, so later calls go straight to
                    // onConfirm while it stays true.
                    GlobalInfo.allowPhoneNetWorkPlayMusic = true;
                    if (operation != null) operation.onConfirm();
                }

                @Override
                public void onCancel() {
                    if (operation != null) operation.onCancel();
                }
            });
        } else {
            if (operation != null) operation.onConfirm();
        }
    }

    /**
     * @param context  上下文
     * @param operator 继续或者停止的回调
     * @return void
     * @Description 显示3g或者2g环境播放网络音乐时的弹框
     */
    public static void showLiuLiangDialogIfNeed(final Context context, final LiuliangOperation operator) {
        // Unlike showTipsPlayOnlineMusic, this checks only for mobile data and ignores the global
        // allow flag, so it prompts on every call made over mobile.
        if (NetUtils.getNetworkType(context) == NetUtils.NetworkType.NETTYPE_MOBILE) {
            showLiuliangDialog(context, operator);
        } else {
            if (operator != null) operator.onConfirm();
        }
    }

    /**
     * Button roles are swapped from AlertDialogListener's default. The left button, labelled
     * continue, dismisses and calls onConfirm; the right, labelled cancel, dismisses and calls
     * onCancel. The super call runs first, so the right button also reaches the empty onConfirm
     * above before cancelling.
     */
    private static void showLiuliangDialog(Context context, final LiuliangOperation operation) {
        showSaveAndNetDialog(context, context.getString(R.string.download_music_no_wifi), context.getString(R.string.dowload_music_continue), context.getString(R.string.cancel), new AlertDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void leftButton(CommonDialog dialog) {
                super.leftButton(dialog);
                dialog.dismiss();
                if (operation != null) operation.onConfirm();
            }

            @Override
            public void rightButton(CommonDialog dialog) {
                super.rightButton(dialog);
                dialog.dismiss();
                if (operation != null) operation.onCancel();
            }
        });

    }

    /**
     * Returns true when it has shown a prompt and playback should stop, and false when playback
     * may go on. With no active Wi-Fi network it shows the Wi-Fi-off prompt. With Wi-Fi connected,
     * the answer comes from Nox2WManager.checkNoxWSsid for the sleep-help device type, and on
     * mobile without Wi-Fi it shows showNoWifiTips.
     */
    public static boolean nox2WifiPlayJudget(Music.MusicFrom from, Context context) {
        if (!DialogUtil.isWifi(context)) {
            commonNox2WifiConnectExc(context, DeviceConnectType.DEVICE_NOX2_WIFI_NO_WIFI, null);
            return true;
        }
        Music.isXMLYMusic(from);
        if (NetUtils.isWifiConnected(context)) {
            if (Nox2WManager.checkNoxWSsid(context, SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID))) {
                return true;
            }

        } else {
            if (NetUtils.getNetworkType(context) == NetUtils.NetworkType.NETTYPE_MOBILE) {
                DialogUtil.showNoWifiTips(context);
                return true;
            }
        }
        return false;
    }

    /**
     * The right (open) button first runs the base rightButton, which calls the empty onConfirm,
     * and then turns Wi-Fi on if WifiManager reports it off. The left (cancel) button keeps the
     * base no-op.
     */
    public static void showNoWifiTips(final Context context) {
        showSaveAndNetDialog(context, context.getString(R.string.wifi_off), context.getString(R.string.cancel), context.getString(R.string.open), new AlertDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void rightButton(CommonDialog dialog) {
                super.rightButton(dialog);
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
            }
        });
    }

    /**
     * Every showTips overload ends in the String-and-time form; the resource forms resolve the id
     * first, and the short forms use DIALOG_SHOW_TIME.
     */
    public static void showTips(Context context, int resId) {
        showTips(context, context.getString(resId));
    }

    public static void showTips(Context context, String title) {
        showTips(context, title, DIALOG_SHOW_TIME);
    }

    public static void showTips(Context context, int resId, int time) {
        showTips(context, context.getString(resId), time);
    }

    /**
     * Each call builds a new TextView with the toast background, padding of 35 by 10 pixels and
     * white text, and puts it into the shared Toast before showing it.
     */
    public static void showTips(Context context, String title, int time) {
        if (toast == null)
            toast = new Toast(context);
        TextView text = new TextView(context);
        text.setText(title);
        text.setBackground(context.getResources().getDrawable(R.drawable.bg_toast));
        text.setPadding(35, 10, 35, 10);
        text.setTextColor(android.graphics.Color.WHITE);
        toast.setView(text);
        toast.setDuration(time);
        toast.show();
    }

    /**
     * Passes width and height 0, so the long form measures the first frame and sizes the view
     * itself; cacheTime becomes the frame duration and littleShake the enable flag.
     */
    public static void startOrStopAnimation(Activity activity, ImageView animationImg, RelativeLayout rl_control, boolean littleShake, int[] resId, Handler myHandler, int cacheTime) {
        startOrStopAnimation(activity, animationImg, rl_control, littleShake, resId, myHandler, 0, 0, cacheTime);

    }

    public static MyAnimation functionShowAnimation(final short deviceType, final Activity activity, final ImageView animation, final RelativeLayout rlAnimation, final ImageView close, final int[] resIds, Handler handler) {
        return functionShowAnimation(deviceType, activity, animation, rlAnimation, close, resIds, handler, false);
    }

    /**
     * Returns null for a null or empty frame array. The container gets the full screen width and a
     * height scaled by the first frame's aspect ratio. That size is passed on, so
     * startOrStopAnimation skips its own 0.92 sizing.
     */
    public static MyAnimation functionShowAnimation(final short deviceType, final Activity activity, final ImageView animation, final RelativeLayout rlAnimation, final ImageView close, final int[] resIds, Handler handler, boolean closeGone) {
        if (resIds == null) {
            return null;
        }
        if (resIds.length == 0) {
            return null;
        }
        // inJustDecodeBounds reads only the frame's width and height, without allocating a bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(activity.getResources(), resIds[0], options);
        int bigHeigth = options.outHeight;
        int bigWidh = options.outWidth;//自带的宽高
        int width = App.getInstance().getWindowsWandH(activity)[0];
        // Example: a screen width of 1080 and a 720 by 1280 frame give 1080 / 720.5 * 1280 = 1918
        // after truncation to int.
        int height = (int) (width / (bigWidh + 0.5) * bigHeigth);
        ViewGroup.LayoutParams layoutParams = rlAnimation.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rlAnimation.setLayoutParams(layoutParams);
        // The enable flag is true and each frame lasts 500.
        final MyAnimation myAnimation = DialogUtil.startOrStopAnimation(activity, animation, rlAnimation, true, resIds, handler, width, height, 500);
        // closeGone hides the container right after the animation object is built.
        if (closeGone) {
            rlAnimation.setVisibility(View.GONE);
        }
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The close view restarts the animation and hides the container.
                myAnimation.reStart();
                rlAnimation.setVisibility(View.GONE);
            }
        });

        return myAnimation;
    }

    /**
     * Adapter for UnifiedButtonListender with a single abstract onConfirm: the right button calls
     * onConfirm and the left does nothing. Subclasses override leftButton or rightButton when they
     * need other roles, as showLiuliangDialog and showNoWifiTips do.
     */
    public abstract static class AlertDialogListener implements UnifiedButtonListender {

        public abstract void onConfirm();

        @Override
        public void rightButton(CommonDialog dialog) {
            onConfirm();
        }

        @Override
        public void leftButton(CommonDialog dialog) {
        }
    }

    /**
     * Resolves both ids and hands off to the String overload.
     */
    public static void showBottomOutAlertDialog(Context context, int titleId, int messageId, final OnClickListener
            OnClickListener) {
        String title = context.getString(titleId);
        String message = context.getString(messageId);
        showBottomOutAlertDialog(context, title, message, OnClickListener);
    }

    /**
     * Shows a CommonDialog built from dialog_view_account_exit, placed at the bottom of the screen
     * and animated with common_dialog_style.
     */
    public static void showBottomOutAlertDialog(Context context, String title, String
        message, final OnClickListener OnClickListener) {
        CommonDialog exitDialog = new CommonDialog(context, R.style.DateDialog, R.layout
                .dialog_view_account_exit, 1f);
        Window window = exitDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.common_dialog_style);
        exitDialog.show();
    }


    /**
     * Returns null for a null type. Otherwise it shows a centred CommonDialog whose layout is
     * picked from density and screen size, and that neither back nor an outside touch can close.
     */
    public static CommonDialog showNoviceGuideV2(Activity activity, SleepUtil.NoviceGuideType type, AlertDialogListener listener) {
        LogUtil.e(TAG,"showNoviceGuide=================== type:"+type);
        if (type == null) {
            return null;
        }
        getCurrentPics(type);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        float scale = activity.getResources().getDisplayMetrics().density;
        int height = display.getHeight();
        int width = display.getWidth();
        LogUtil.eThrowable(TAG,"===弹框参数scale==："+scale+"===width==:"+width+"====高度===："+height);
        // layout resource ids for the guide dialog, chosen by screen density and size
        int res;
        // Worked cases: a screen 1080 pixels wide at density 3.0 takes the second layout whatever
        // its height. Density 3.5 needs both a width of 1440 and a height of exactly 2392 for the
        // first layout, and every other screen gets the third.
        if (scale == 3.5&&width==1440&&height==2392) {
            res = 2130903181;
        }else if(scale==3&&width==1080){
            res = 2130903180;
        }else {
            res = 2130903182;
        }
        CommonDialog exitDialog = new CommonDialog(activity, R.style.DateDialog, res, 0.92f);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        Window window1 = exitDialog.getWindow();
        window1.setGravity(Gravity.CENTER);
        window1.setWindowAnimations(R.style.unified_dialog_style);
        exitDialog.show();
        return exitDialog;

    }

    /**
     * Public entry to initPics; the array comes back newly built on each call.
     */
    public static int[] getCurrentPics(SleepUtil.NoviceGuideType type){
        return initPics(type);
    }

    /**
     * All arrays are rebuilt on every call and only one is returned. NOX2_MAIN and NOX2_W_MAIN
     * share frames, and the SA1001_2 (SAB) guides show the SA1001 ones. A null type throws NullPointerException in the switch, and a type with no case
     * returns null.
     */
    private static int[] initPics(SleepUtil.NoviceGuideType type) {
        // Arrays differ in length, from five frames for NOX2_ADJUST_VOLUME to eighteen for
        // NOX2_CLOCK_LAZY, so callers take the frame count from the returned array.
        int[] nox1_main_pics = new int[]{R.drawable.nox_guide_sleep_pic1, R.drawable.nox_guide_sleep_pic2, R.drawable.nox_guide_sleep_pic3, R.drawable.nox_guide_sleep_pic4
                , R.drawable.nox_guide_sleep_pic5, R.drawable.nox_guide_sleep_pic6, R.drawable.nox_guide_sleep_pic7, R.drawable.nox_guide_sleep_pic8
        };
        int[] nox1_sleep_pics = new int[]{R.drawable.nox_guide_clock_pic1, R.drawable.nox_guide_clock_pic2, R.drawable.nox_guide_clock_pic3, R.drawable.nox_guide_clock_pic4
                , R.drawable.nox_guide_clock_pic5, R.drawable.nox_guide_clock_pic6, R.drawable.nox_guide_clock_pic7, R.drawable.nox_guide_clock_pic8
                , R.drawable.nox_guide_clock_pic9, R.drawable.nox_guide_clock_pic10, R.drawable.nox_guide_clock_pic11, R.drawable.nox_guide_clock_pic12
                , R.drawable.nox_guide_clock_pic13, R.drawable.nox_guide_clock_pic14, R.drawable.nox_guide_clock_pic15
        };
        int[] nox2_main_pics = new int[]{R.drawable.nox2_guide_sleep_pic1, R.drawable.nox2_guide_sleep_pic2, R.drawable.nox2_guide_sleep_pic3, R.drawable.nox2_guide_sleep_pic4,
                R.drawable.nox2_guide_sleep_pic5, R.drawable.nox2_guide_sleep_pic6, R.drawable.nox2_guide_sleep_pic7, R.drawable.nox2_guide_sleep_pic8};
        int[] nox2_voice_pics = new int[]{R.drawable.nox2_guide_voice_pic1, R.drawable.nox2_guide_voice_pic2, R.drawable.nox2_guide_voice_pic3, R.drawable.nox2_guide_voice_pic4,
                R.drawable.nox2_guide_voice_pic5};
        int[] nox2_light_pics = new int[]{R.drawable.nox2_guide_light_pic1, R.drawable.nox2_guide_light_pic2, R.drawable.nox2_guide_light_pic3, R.drawable.nox2_guide_light_pic4,
                R.drawable.nox2_guide_light_pic5, R.drawable.nox2_guide_light_pic6, R.drawable.nox2_guide_light_pic7, R.drawable.nox2_guide_light_pic8, R.drawable.nox2_guide_light_pic9,
                R.drawable.nox2_guide_light_pic10
        };
        int[] nox2_sleep_pics = new int[]{R.drawable.nox2_guide_clock_pic1, R.drawable.nox2_guide_clock_pic2, R.drawable.nox2_guide_clock_pic3, R.drawable.nox2_guide_clock_pic4, R.drawable.nox2_guide_clock_pic5,
                R.drawable.nox2_guide_clock_pic6, R.drawable.nox2_guide_clock_pic7, R.drawable.nox2_guide_clock_pic8, R.drawable.nox2_guide_clock_pic9,
                R.drawable.nox2_guide_clock_pic10, R.drawable.nox2_guide_clock_pic11, R.drawable.nox2_guide_clock_pic12, R.drawable.nox2_guide_clock_pic13,
                R.drawable.nox2_guide_clock_pic14, R.drawable.nox2_guide_clock_pic15, R.drawable.nox2_guide_clock_pic16, R.drawable.nox2_guide_clock_pic17,
                R.drawable.nox2_guide_clock_pic18
        };


        int[] aroma_control_pat_pics = new int[]{R.drawable.aroma_sa1001_guide_pat_pic1, R.drawable.aroma_sa1001_guide_pat_pic2, R.drawable.aroma_sa1001_guide_pat_pic3, R.drawable.aroma_sa1001_guide_pat_pic4,
                R.drawable.aroma_sa1001_guide_pat_pic5, R.drawable.aroma_sa1001_guide_pat_pic6, R.drawable.aroma_sa1001_guide_pat_pic7, R.drawable.aroma_sa1001_guide_pat_pic8
        };
        int[] aroma_main_pics = new int[]{R.drawable.aroma_sa1001_guide_sleep_pic1, R.drawable.aroma_sa1001_guide_sleep_pic2, R.drawable.aroma_sa1001_guide_sleep_pic3, R.drawable.aroma_sa1001_guide_sleep_pic4,
                R.drawable.aroma_sa1001_guide_sleep_pic5, R.drawable.aroma_sa1001_guide_sleep_pic6, R.drawable.aroma_sa1001_guide_sleep_pic7, R.drawable.aroma_sa1001_guide_sleep_pic8
        };
        int[] aroma_sleep_pics = new int[]{R.drawable.aroma_sa1001_guide_voice_pic1, R.drawable.aroma_sa1001_guide_voice_pic2, R.drawable.aroma_sa1001_guide_voice_pic3, R.drawable.aroma_sa1001_guide_voice_pic4,
                R.drawable.aroma_sa1001_guide_voice_pic5, R.drawable.aroma_sa1001_guide_voice_pic6, R.drawable.aroma_sa1001_guide_voice_pic7, R.drawable.aroma_sa1001_guide_voice_pic8
        };
        int[] aroma_voide_pics = new int[]{R.drawable.aroma_sa1001_guide_alarm_pic1, R.drawable.aroma_sa1001_guide_alarm_pic2, R.drawable.aroma_sa1001_guide_alarm_pic3, R.drawable.aroma_sa1001_guide_alarm_pic4,
                R.drawable.aroma_sa1001_guide_alarm_pic5, R.drawable.aroma_sa1001_guide_alarm_pic6, R.drawable.aroma_sa1001_guide_alarm_pic7, R.drawable.aroma_sa1001_guide_alarm_pic8, R.drawable.aroma_sa1001_guide_alarm_pic9,
                R.drawable.aroma_sa1001_guide_alarm_pic10, R.drawable.aroma_sa1001_guide_alarm_pic11
        };

        // These two alias the SA1001 arrays instead of copying them, so SAB_MAIN and SA_MAIN would
        // yield the very same array object within one call.
        int[] sab_main_pics = aroma_main_pics;

        int[] sab_pat_pics = aroma_control_pat_pics;

        // SAB_ALARM_DETAIL lists only the first nine of the eleven alarm frames that
        // SA_ALARM_DETAIL uses.
        int[] sab_alarm_pics = new int[]{R.drawable.aroma_sa1001_guide_alarm_pic1, R.drawable.aroma_sa1001_guide_alarm_pic2, R.drawable.aroma_sa1001_guide_alarm_pic3, R.drawable.aroma_sa1001_guide_alarm_pic4,
                R.drawable.aroma_sa1001_guide_alarm_pic5, R.drawable.aroma_sa1001_guide_alarm_pic6, R.drawable.aroma_sa1001_guide_alarm_pic7, R.drawable.aroma_sa1001_guide_alarm_pic8, R.drawable.aroma_sa1001_guide_alarm_pic9
        };


        int[] ew201w_control_pics = new int[]{2130837948, 2130837959, 2130837963, 2130837964, 2130837965, 2130837966, 2130837967, 2130837968,
                2130837969, 2130837949, 2130837950, 2130837951, 2130837952, 2130837953, 2130837954, 2130837955,
                2130837956, 2130837957, 2130837958, 2130837960, 2130837961, 2130837962
        };

        int[] ew201w_clock_pics = new int[]{2130837929, 2130837940, 2130837941, 2130837942, 2130837943, 2130837944, 2130837945, 2130837946,
                2130837947, 2130837930, 2130837931, 2130837932, 2130837933, 2130837934, 2130837935, 2130837936,
                2130837937, 2130837938, 2130837939
        };

        int[] result = null;
        switch (type) {
            case NOX1_MAIN:
                result = nox1_main_pics;
                break;
            case NOX1_CLOCK:
                result = nox1_sleep_pics;
                break;
            case NOX2_MAIN:
            case NOX2_W_MAIN:
                result = nox2_main_pics;
                break;
            case NOX2_LIGHT_AND_LIGHTNESS:
                result = nox2_light_pics;
                break;
            case NOX2_ADJUST_VOLUME:
                result = nox2_voice_pics;
                break;
            case NOX2_CLOCK_LAZY:
                result = nox2_sleep_pics;
                break;
            case SA_CONTROL:
                result = aroma_control_pat_pics;
                break;
            case SA_MAIN:
                result = aroma_main_pics;
                break;
            case SA_SLEEP_MAIN:
                result = aroma_sleep_pics;
                break;
            case SA_ALARM_DETAIL:
                result = aroma_voide_pics;
                break;
            case SAB_MAIN:
                result = sab_main_pics;
                break;
            case SAB_CONTROL:
                result = sab_pat_pics;
                break;
            case SAB_ALARM_DETAIL:
                result = sab_alarm_pics;
                break;
            case EW201W_CONTROL:
                result = ew201w_control_pics;
                break;
            case EW201W_CLOCK:
                result = ew201w_clock_pics;
                break;
        }
        return result;
    }


    /**
     * Returns true when it has started a prompt or a Bluetooth-enable request and the save should
     * wait, and false when the checks pass or the type has none. For the Bluetooth types,
     * Bluetooth is checked before the network, so a phone with both off sees only the Bluetooth
     * request on the first call. listener is handed to the network-failure dialog.
     */
    public static boolean judgetBeforeSave(final short deviceType, final BaseActivity baseActivity, IDeviceManager manager, final AlertDialogListener listener) {
        if (deviceType == -1) {
            if (!NetUtils.isNetworkConnected(baseActivity)) {
                // The dialog is posted through runOnUiThread, which runs it on the main thread
                // whichever thread calls this check.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
        } else if (deviceType == 1 || deviceType == 9) {
            if (!BluetoothUtil.isBluetoothEnabled()) {
                // Starts the system Bluetooth-enable request with request code 2457; the result
                // arrives in the activity's onActivityResult.
                baseActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2457);
                return true;
            }
        } else if (deviceType == 2) {
            if (!NetUtils.isNetworkConnected(baseActivity)) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
            // For type 2 a connected network is not enough: the active network must also be Wi-Fi,
            // otherwise the Wi-Fi-off prompt appears.
            if (!isWifi(baseActivity)) {
                commonNox2WifiConnectExc(baseActivity, DeviceConnectType.DEVICE_NOX2_WIFI_NO_WIFI, null);
                return true;
            }
        } else if (deviceType == 3) {
            if (!BluetoothUtil.isBluetoothEnabled()) {
                baseActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2457);
                return true;
            }
            if (!NetUtils.isNetworkConnected(baseActivity)) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
        } else if (deviceType == 16 || deviceType == 17) {
            if (!BluetoothUtil.isBluetoothEnabled()) {
                baseActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2457);
                return true;
            }
            if (!NetUtils.isNetworkConnected(baseActivity)) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
        } else if (deviceType == 10) {
            if (!BluetoothUtil.isBluetoothEnabled()) {
                baseActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2457);
                return true;
            }
            if (!NetUtils.isNetworkConnected(baseActivity)) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
        } else if (deviceType == 22) {
            if (!BluetoothUtil.isBluetoothEnabled()) {
                baseActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2457);
                return true;
            }
            if (!NetUtils.isNetworkConnected(baseActivity)) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
        } else if (deviceType == 11 || deviceType == 24) {
            // Types 11 and 24 get the same two checks as the other Bluetooth types: first
            // Bluetooth on, then a connected network.
            if (!BluetoothUtil.isBluetoothEnabled()) {
                baseActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2457);
                return true;
            }
            LogUtil.d("当前网络情况======" + !NetUtils.isNetworkConnected(baseActivity));
            if (!NetUtils.isNetworkConnected(baseActivity)) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
        } else if (deviceType == 12 || deviceType == 23) {
            // Types 12 and 23 need a working network first and then Wi-Fi switched on. With Wi-Fi
            // connected, a true result from Nox2WManager.checkNoxWSsid stops the save, and a false
            // one lets it go on.
            if (!NetUtils.isNetworkConnected(baseActivity)) {//判断AP连接的时候，必须网络可用
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveAndNetDialog(baseActivity, baseActivity.getString(R.string.net_failed_try_layter), baseActivity.getString(R.string.try_next_time), baseActivity.getString(R.string.retry), listener);
                    }
                });
                return true;
            }
            if (!NetUtils.isWifiEnabled(baseActivity)) {
                commonNox2WifiConnectExc(baseActivity, DeviceConnectType.DEVICE_NOX2_WIFI_NO_WIFI, null);
                return true;
            } else {
                if (NetUtils.isWifiConnected(baseActivity)) {
                    boolean behandle = Nox2WManager.checkNoxWSsid(baseActivity, deviceType);
                    if (behandle) {
                        return true;
                    }
                } else {
                    // Wi-Fi is on but not connected. On mobile data, type 23 gets its connect-fail
                    // dialog and 12 gets the Wi-Fi prompt; on any other network type the method
                    // returns false.
                    NetUtils.NetworkType networkType = NetUtils.getNetworkType(baseActivity);
                    if (networkType == NetUtils.NetworkType.NETTYPE_MOBILE) {
                        //移动网络的时候
                        LogUtil.d("  NETTYPE_MOBILE   " + (deviceType == 23));
                        if (deviceType == 23) {
                            showConnectFailDialg(deviceType, baseActivity);
                            return true;
                        }
                        showNoWifiTips(baseActivity);
                        return true;
                    }
                }
            }
        } else {
            // Types with no branch, such as 30 or 20000, skip every check.
            return false;
        }
        return false;
    }

    /**
     * True only when an active network exists and its type is TYPE_WIFI; no active network returns
     * false.
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Strips every double quote from the SSID that WifiInfo returns, so a quoted "Lab" becomes
     * Lab; a null SSID gives an empty string.
     */
    public static String getWifiSsid(Context context) {
        WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return wifiInfo.getSSID() != null ? wifiInfo.getSSID().replace("\"", "") : "";
    }

    /**
     * Returns null when the image view, container, handler or frames are missing. With width and
     * height both 0, the image view gets 0.92 of the screen width and a height scaled by the first
     * frame. For example, 1080 gives 993, and a 750 by 1334 frame then gives 993 / 750.5 * 1334 =
     * 1765. The +0.5 keeps the divisor above zero even when the bounds decode as 0 wide.
     */
    public static MyAnimation startOrStopAnimation(Activity activity, ImageView ivAnimation,
                                                   RelativeLayout rlAnimation, boolean enable, int[] resIds, Handler handler, int width, int height, int duration) {
        if (ivAnimation == null || rlAnimation == null || handler == null || resIds == null || resIds.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(activity.getResources(), resIds[0], options);
        if (width == 0 && height == 0) {
            int bigHeigth = options.outHeight;
            int bigWidh = options.outWidth;
            width = (int) ((App.getInstance().getWindowsWandH(activity)[0]) * 0.92f);
            height = (int) (width / (bigWidh + 0.5) * bigHeigth);
        }
        ViewGroup.LayoutParams layoutParams = ivAnimation.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        ivAnimation.setLayoutParams(layoutParams);
        MyAnimation myAnimation = new MyAnimation(ivAnimation, resIds, duration, enable,
                new MyAnimation.AnimationLister() {
                    @Override
                    public void onAnimationStop() {
                        // When the animation stops and the activity is still alive, a reset is
                        // posted 10 ms later that shows the first frame again and makes the
                        // container visible. The activity is checked a second time inside the
                        // runnable because it can finish during that delay.
                        if (ActivityUtil.isActivityAlive(activity)) {
                            if (handler != null) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ActivityUtil.isActivityAlive(activity)) {
                                            ivAnimation.clearAnimation();
                                            ivAnimation.setBackground(null);
                                            // These sleeps run on the handler's thread and hold it
                                            // for about 550 ms in total while the background is
                                            // cleared, the first frame is set and the container is
                                            // shown.
                                            SystemClock.sleep(500);
                                            ivAnimation.setImageResource(resIds[0]);
                                            SystemClock.sleep(50);
                                            rlAnimation.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 10);
                            }
                        }
                    }

                    @Override
                    public void onAnimationStart() {

                    }
                });
        return myAnimation;
    }

}
