/*
 * Static helpers used across the app's screens. The one shared state is the last toast, which
 * showSingleToast cancels and replaces so only the newest message stays on screen. Size
 * conversions go through TypedValue with the context's display metrics. Intents started from a
 * non-Activity context get FLAG_ACTIVITY_NEW_TASK. Device, version and network queries read system
 * services and Build fields and fall back to defaults on failure. The video helpers set up a
 * JCVideoPlayerStandard with a URL before they start it.
 */
package com.talrovia.common_lib;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

/**
 * Small helpers shared by the screens: sizes, toasts, keyboard, device and app facts, network
 * state, dialing, dialogs and video start/stop.
 */
public class CommentUtil {

    /** The customer service line shown in the app ("拨打电话:400-000-0000"). */
    private static final String CUSTOM_TEL = "400-000-0000";

    /**
     * The last toast made; showSingleToast cancels it before making the next, and showSafeToast
     * only reaches it from the main thread.
     */
    private static Toast singleToast;

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Null-safe equality: two nulls are equal, while null and any non-null string are not.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 1.5 px becomes 2
     * and 1.4 px becomes 1.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * Uses the same rounding as dip2px, but the SP unit also follows the user's font scale.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getDrawableWidth(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Gives 0 when the resource yields no drawable. A drawable with no intrinsic size reports
        // -1.
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    public static int getDrawableHeight(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    /**
     * One toast at a time: a new text replaces the one still showing.
     */
    public static void showSingleToast(Context context, String message) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        // The application context keeps the toast from holding on to the calling activity.
        singleToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    /**
     * A toast that may be asked for from any thread.
     */
    public static void showSafeToast(final Context context, final String message) {
        // Toasts need a looper thread. Off the main thread the call is posted to the main looper,
        // so the toast shows a little later instead of at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showSingleToast(context, message);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showSingleToast(context, message);
                }
            });
        }
    }

    public static void closeInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeInput(Context context) {
        // Only an Activity with a focused view has a window token to hide the keyboard from; in
        // every other case nothing happens.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            closeInput(((Activity) context).getCurrentFocus());
        }
    }

    /**
     * Whether the soft keyboard covers part of the activity's window.
     */
    public static boolean isSoftShowing(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decor.getRootView().getHeight();
        // The keyboard counts as showing when more than a quarter of the root height lies below
        // the visible frame. With a root of 2000 px and a visible bottom of 1200, 800 > 500 gives
        // true. A 100 px navigation bar alone gives false.
        return screenHeight - visible.bottom > screenHeight / 4;
    }

    public static void setStatueBarColor(Activity activity, int color) {
        // setStatusBarColor exists only from Lollipop, and the flag is needed for the color to be
        // drawn. Older versions keep their bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // A non-Activity context has no task for the new screen to join, so it must start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The app's details page in the system settings, where a permission refused for good can be
     * granted.
     */
    public static void openSettingPermission(Context context) {
        // The "package:<name>" URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void callCustomTel(Context context) {
        callPhone(context, CUSTOM_TEL);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; the user still
        // presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * ANDROID_ID; where the system gives none, an id made once and kept in the app's preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id. The first such call saves a
        // random UUID, and later calls read it back, so the id stays the same until the app's data
        // is cleared.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string on failure; shouldDownLoad splits it into one empty part,
            // which counts as 0.
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Whether the server's version (its dot-separated parts, e.g. {"2","3","1"}) is newer than the
     * installed one.
     */
    public static boolean shouldDownLoad(Context context, String[] serverVersion) {
        // Compares the parts left to right as integers, with missing or non-numeric parts counted
        // as 0. Server 2.3.1 against local 2.3 differs at the third part (1 > 0), giving true.
        // Server 2.3 against local 2.3.0 is equal throughout, giving false. Server 2.2.9 against
        // local 2.3 gives false at the second part (2 < 3).
        String[] local = getAppVersionName(context).split("\\.");
        for (int i = 0; i < Math.max(local.length, serverVersion.length); i++) {
            int server = i < serverVersion.length ? toInt(serverVersion[i]) : 0;
            int mine = i < local.length ? toInt(local[i]) : 0;
            if (server != mine) {
                return server > mine;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            // Trims before parsing, so " 3" counts as 3; anything non-numeric, such as "1-beta",
            // counts as 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the phone is online.
     */
    public static boolean checkNetwork(Context context) {
        return getNetStatus(context) != 0;
    }

    /**
     * 0 offline, 1 mobile network up to 3G, 2 mobile 4G or faster, 3 Wi-Fi or another network.
     */
    public static int getNetStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected non-mobile type returns 3, not only Wi-Fi.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 3;
        }
        int subtype = info.getSubtype();
        // Only the LTE and NR subtypes give 2; every other mobile subtype, unknown ones included,
        // gives 1.
        return subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_NR ? 2 : 1;
    }

    public static File getAppRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Uses the app-specific external directory when external storage is available, otherwise
        // the internal files directory.
        return dir != null ? dir : context.getFilesDir();
    }

    public static Spanned htmlToText(String html) {
        // Null input turns into empty text instead of an exception.
        return Html.fromHtml(html == null ? "" : html);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String secToTime(int seconds) {
        // Negative input shows 00:00. For example, 59 gives 00:59, 3599 gives 59:59 and 3661 gives
        // 01:01:01. Minutes wrap at 60 only in the hour form.
        if (seconds < 0) {
            seconds = 0;
        }
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The tag FragmentPagerAdapter gives the page with this id in the ViewPager viewId.
     */
    public static String makeFragmentName(int viewId, long id) {
        // Must match the tag FragmentPagerAdapter builds from getItemId, or findFragmentByTag will
        // not find a page the adapter already made.
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Phones that cannot hide the system bars for good (immersive mode needs Android 4.4).
     */
    public static boolean isStrangePhone() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * A message with a left and a right button.
     */
    public static void pullDialog(Context context, String content, String left, String right, final IDialogOption option) {
        // Left is the negative button and right the positive one. AlertDialog dismisses itself
        // before either callback runs.
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        option.leftOption();
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        option.rightOption();
                    }
                })
                .show();
    }

    /**
     * Plays an mp3 from the app's assets once; null when it can't be played.
     */
    public static MediaPlayer playMp3(Context context, String assetName) {
        // Any failure, such as a missing asset or a bad file, returns null. prepare is
        // synchronous, so the calling thread waits until the sound is ready. The caller owns the
        // returned player and has to release it.
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.prepare();
            player.start();
            return player;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts the video in the player's own place.
     */
    public static void autoPlayVideo(JCVideoPlayerStandard player, String url, String title, MyVideoInterface videoInterface) {
        // The player has to be set up with the URL and title before startVideo, and the listener
        // is attached before playback begins.
        player.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title);
        player.setMyVideoInterface(videoInterface);
        player.startVideo();
    }

    /**
     * Starts the video full screen.
     */
    public static void autoPlayVideoAll(JCVideoPlayerStandard player, String url, String title, MyVideoInterface videoInterface) {
        autoPlayVideo(player, url, title, videoInterface);
        // Starts normal playback first, then moves the running player to full screen.
        player.startWindowFullscreen();
    }

    /**
     * Starts the player again with the video it was set up with.
     */
    public static void continuePlayVideo(JCVideoPlayerStandard player) {
        // Plays whatever setUp last gave this player; it sets no URL itself.
        player.startVideo();
    }

    public static void stopVideo(JCVideoPlayerStandard player) {
        JCVideoPlayer.releaseAllVideos();
    }
}
