/*
 * Helpers shared by the tests, built around Robolectric's paused main looper. runUntil alternates
 * idling the looper with real sleeps, and every wait here (nextScreen, await, dialog, clickText)
 * is built on it. Started Intents flow from the shadow application through nextScreen into next,
 * which parks the ones not asked for in passedOver. follow then starts a new screen or re-delivers
 * to an open one, and start records controllers in started. Both lists belong to one Application,
 * and sameApp empties them when Robolectric installs a new one. The rest reads and clicks the view
 * tree, fakes the results of the scanner, picker and share screens, and calls the server over
 * OkHttp in the app's form format.
 */
package com.talrovia.patient;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.talrovia.patient.App.App;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the tests share: running the main looper as a device does, the screens and views, and a user of their own on the server. */
public final class TestSupport {

    /**
     * Started Intents that next has already taken from the shadow application, since taking one
     * removes it there. Matching and non-matching ones alike are parked here, and a later next
     * checks them before waiting for new ones.
     */
    private static final List<Intent> passedOver = new ArrayList<>();
    /**
     * The Application that the two lists belong to, compared by identity in sameApp.
     */
    private static Object passedOverApp;
    /**
     * Controllers of screens started through start or follow. follow searches them for a
     * singleTask screen that is still open.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private TestSupport() {
    }

    /** Runs the main looper and the clock with real time (replies arrive on other threads) until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long maxMillis) {
        // The deadline is kept by wall clock, because replies come from other threads in real
        // time. The condition is checked after each idle and before the deadline test. So even
        // maxMillis 0 gets one 50 ms idle and one check, and a condition met on the last idle
        // still returns true.
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            // idleFor moves Robolectric's clock on 50 ms and runs whatever falls due, so delayed
            // posts and timers fire. The real 50 ms sleep below gives other threads time to post
            // their replies.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper and the clock for this long. */
    public static void run(long millis) {
        // A condition that never holds makes runUntil idle and sleep in 50 ms steps until
        // maxMillis of wall time has passed. The looper's clock advances 50 ms on each step.
        runUntil(() -> false, millis);
    }

    /** Starts a screen as Android does (create, start, resume, visible). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Called first so that started is emptied before this controller is added, when the
        // Application has changed.
        sameApp();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded so that follow can later hand a new Intent to this same instance.
        started.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        // An explicit Intent for type, built on the current test Application.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen that the code started, waiting for it up to maxMillis; null if none. */
    public static Intent nextScreen(long maxMillis) {
        Intent[] next = new Intent[1];
        // The array cell lets the lambda keep the Intent it takes. getNextStartedActivity removes
        // the Intent from the shadow's list, so one that was taken must not be dropped.
        runUntil(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, maxMillis);
        return next[0];
    }

    /**
     * The next screen of this type (Activity: any of the app's) that the code started, waiting up to 10 s; null if none.
     * Others met on the way (system screens, guides; Robolectric hands started screens back newest first) are kept for later.
     */
    public static Intent next(Class<? extends Activity> type) {
        sameApp();
        // One 10 s budget covers every wait in the loop. Each nextScreen gets only what remains,
        // clamped at 0 so that it still idles and checks once.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Intents parked by an earlier call are checked first. remove inside the for-each is
            // followed at once by return, so the loop never goes on over the changed list.
            for (Intent seen : passedOver) {
                if (is(seen, type)) {
                    passedOver.remove(seen);
                    return seen;
                }
            }
            // For example, a screen starts a permission screen and then one of the app's screens.
            // The first Intent taken may be either one. It is parked below and returned by the
            // check above if it matches; otherwise the loop waits for the next one.
            Intent intent = nextScreen(Math.max(0, end - System.currentTimeMillis()));
            if (intent == null) {
                return null;
            }
            // Every Intent taken is parked here, whether it matches or not. The next pass finds a
            // matching one in passedOver and returns it, so both cases take the same path.
            passedOver.add(intent);
        }
    }

    /**
     * Reads the launch mode from the manifest through the package manager. An activity it does not
     * know counts as not singleTask.
     */
    private static boolean singleTask(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void sameApp() {
        // Robolectric builds a new Application for each test, while these static lists live as
        // long as the JVM. So the Intents and controllers of an earlier test are dropped once the
        // Application changes.
        if (passedOverApp != RuntimeEnvironment.getApplication()) {
            passedOver.clear();
            started.clear();
            passedOverApp = RuntimeEnvironment.getApplication();
        }
    }

    private static boolean is(Intent intent, Class<?> type) {
        try {
            // An Intent with no component never matches. The named class is loaded and matches
            // type or any subclass of it, so asking for Activity matches every screen class on the
            // test class path.
            return intent.getComponent() != null && type.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            // Classes that cannot be loaded, such as system screens outside the app, never match,
            // so next passes over them.
            return false;
        }
    }

    /**
     * Starts the next screen of this type that the code started (see next); fails if there is none. A singleTask screen
     * that is still open (started here) gets the Intent in onNewIntent instead, as Android hands it.
     */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = next(type);
        if (intent == null) {
            throw new AssertionError("no " + type.getSimpleName() + " started");
        }
        // Only screens started through start or follow are searched. A match needs the same class
        // as the Intent, an instance that is neither finishing nor destroyed, and a singleTask
        // launch mode.
        for (ActivityController<?> open : started) {
            Activity screen = open.get();
            if (screen.getClass().getName().equals(intent.getComponent().getClassName()) && !screen.isFinishing() && !screen.isDestroyed() && singleTask(intent)) {
                // newIntent hands the Intent to the existing instance through onNewIntent, so no
                // second instance is built.
                return type.cast(open.newIntent(intent).get());
            }
        }
        // Otherwise a fresh instance is built, and start records it in started like any other.
        return start(type, intent);
    }

    /** Clicks a view and lets the click run (ButterKnife ignores a second click until the looper has run). */
    public static void click(View view) {
        view.performClick();
        run(100);
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE cuts off its whole subtree, so children of hidden parents are
        // never read. Nothing here checks whether a view lies within the screen's bounds.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are trimmed, and empty or whitespace-only ones are skipped. Buttons and EditTexts
        // are TextViews too, so their labels and typed contents are collected. The order is
        // depth-first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lays the window of a view out on a tall display, so that lists inside scroll views show every row. */
    private static void layOut(View view) {
        View root = view.getRootView();
        // Both specs are EXACTLY, so the window is forced to 1080x6000 px whatever its content
        // asks for. That leaves a scroll view's inner list room to lay out every row as a child.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** Waits up to 10 s until the view, laid out (see layOut), shows texts that contain each of these. */
    public static void await(View view, String... expected) {
        // The layout is redone on every poll, because rows that arrive later only become child
        // views after a fresh layout pass.
        if (!runUntil(() -> {
            layOut(view);
            List<String> shown = texts(view);
            for (String text : expected) {
                // Each expected string needs only to be contained in some shown text. For example,
                // "Save" matches a view showing "Save draft". Several expected strings may be
                // found in the same text.
                if (shown.stream().noneMatch(t -> t.contains(text))) {
                    return false;
                }
            }
            return true;
        }, 10_000)) {
            // The failure lists what was collected at the end, so the test output shows the screen
            // as it stood.
            throw new AssertionError("not all of " + String.join(", ", expected) + " in " + texts(view));
        }
    }

    public static void await(Activity activity, String... expected) {
        await(activity.getWindow().getDecorView(), expected);
    }

    /** The visible TextView under root whose whole text is text, or null. */
    public static TextView byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike await, the whole trimmed text must be equal, so "Save" does not match "Save
        // draft".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views. The
        // first depth-first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until a visible TextView with this text is under root (laid out), then clicks the nearest clickable view holding it. */
    public static void clickText(View root, String text) {
        if (!runUntil(() -> {
            layOut(root);
            return byText(root, text) != null;
        }, 10_000)) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        // Looked up again after the wait. Nothing runs the looper between the last check and this
        // call, so the same view is found.
        View view = byText(root, text);
        // Climbs to the nearest clickable ancestor, since a label often sits inside the row or
        // container that holds the listener. If nothing is clickable, the climb stops at the root
        // view, whose parent is not a View, and the root is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** The list row (the child of a RecyclerView or AdapterView) that holds this view. */
    public static View row(View view) {
        // The view must lie inside a RecyclerView or AdapterView. Otherwise the climb passes the
        // root and fails with an exception.
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view under root (root included) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        // Depth-first, root before children, with no visibility check, so hidden views are found
        // too, unlike with byText.
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // isInstance also matches subclasses. When nothing matches, the cast passes null through.
        return type.cast(find(root, type::isInstance));
    }

    /** The app's JS bridge ("android") that the screen's web view gives its pages. */
    public static AndroidInterface bridge(Activity activity) {
        // Takes the first WebView in the window and reads, from its shadow, the object registered
        // under the name "android".
        return (AndroidInterface) Shadows.shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android");
    }

    /** The dialog shown last, once it shows with the expected texts (up to 10 s). */
    public static Dialog dialog(String... expected) {
        // The result of the wait is ignored. After 10 s the latest dialog is returned whatever it
        // shows, or null if none was made. containsAll needs each expected string as a whole
        // trimmed TextView text, and with no expected strings any showing dialog ends the wait.
        runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList(expected));
        }, 10_000);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog that shows this text and clicks it (see clickText). */
    public static void clickInDialog(String text) {
        runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && byText(dialog.getWindow().getDecorView(), text) != null;
        }, 10_000);
        // dialog() with no texts returns the latest dialog. clickText then checks for the text
        // again and climbs to the clickable view that holds it.
        clickText(dialog().getWindow().getDecorView(), text);
    }

    /** Shares on the first platform of the share sheet shown; the system's share screen answers done. The text shared. */
    public static String share(Activity host) {
        // The latest dialog is cast to AlertDialog and its list item 0 is clicked. The host then
        // starts an activity for result, which is taken from the host's shadow.
        Shadows.shadowOf((AlertDialog) dialog()).clickOnItem(0);
        Intent chooser = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        // Answering RESULT_OK to that same Intent runs the host's onActivityResult as if sharing
        // had finished.
        Shadows.shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, null);
        // The chooser wraps the actual share Intent as EXTRA_INTENT, and its EXTRA_TEXT is the
        // text returned.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The user allows the camera, taps this scan button and scans this code: the scanner hands it back to the screen. */
    public static void scan(Activity host, int button, String code) {
        // Granted before the click, so the screen's permission check passes and it can start the
        // scanner.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(host.findViewById(button));
        // next finds the CaptureActivity Intent that the click started. Answering it with the
        // success type and the code is how the scanner's result reaches the host. The run
        // afterwards lets the host handle it.
        Shadows.shadowOf(host).receiveResult(next(CaptureActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, code));
        run(300);
    }

    /** Picks a white PNG of this size in the image picker that the screen opened, as the picker hands it back. */
    public static void pickPicture(Activity host, int width, int height) {
        // A TYPE_INT_RGB image starts black, and fillRect with the default colour of a fresh
        // Graphics2D paints it white.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.createGraphics().fillRect(0, 0, width, height);
        ImageItem item = new ImageItem();
        try {
            // Written to a temp file because the ImageItem carries only a path.
            File file = File.createTempFile("picked", ".png");
            ImageIO.write(image, "png", file);
            item.path = file.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Answered with the picker's own result code and a one-item ArrayList, which putExtra
        // stores as a Serializable.
        Shadows.shadowOf(host).receiveResult(next(ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    /** What the replacement server answers at this path (under /patient/) or full address: GET, or POST of the fields in the app's form. */
    public static String page(String path, Map<String, String> fields) {
        // A path that starts with "https:" is used whole. Any other path is joined to the fixed
        // base under /patient/.
        Request.Builder request = new Request.Builder().url(path.startsWith("https:") ? path : "https://www.app.example:8080/patient/" + path);
        if (fields != null) {
            // The POST body is a single form field, params, holding the map as SafeUtils.rerankMap
            // renders it with true. A null fields map sends a GET instead.
            request.post(new FormBody.Builder().add("params", SafeUtils.rerankMap(fields, true)).build());
        }
        // A new client is made for each call, and try-with-resources closes the response. The body
        // is returned whatever the status code is. Only I/O failures throw, wrapped with the path.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** Calls the replacement server directly (setup, or a look at its state), in the app's own request form. Returns the reply envelope. */
    public static JSONObject call(String path, Map<String, String> fields) {
        // The body is parsed with fastjson, so a reply that is not JSON throws from here.
        return JSON.parseObject(page(path, fields));
    }

    /** The signed-in user's userid and utoken plus these fields (name, value, …). */
    public static Map<String, String> me(String... fields) {
        Map<String, String> map = new HashMap<>();
        // Needs a signed-in user (see signIn). App.getUserData() is read on every call.
        map.put("userid", App.getUserData().getUserid());
        map.put("utoken", App.getUserData().getUtoken());
        // fields alternate name and value. For example, me("orderdata", "A1", "payway", "alipay")
        // adds two entries. An odd count throws ArrayIndexOutOfBoundsException on the last name. A
        // repeated name keeps its last value and can even override userid or utoken.
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        return map;
    }

    /** A server call as the signed-in user. */
    public static JSONObject callAsMe(String path, String... fields) {
        return call(path, me(fields));
    }

    /** A new order of the signed-in user (Vip/payment with these fields); its sub-order number, to be paid. */
    public static String order(String... fields) {
        // Follows data.orderinfo.orderdata in the reply. If a step is missing, getJSONObject
        // returns null and the next call throws NullPointerException.
        return callAsMe("Vip/payment", fields).getJSONObject("data").getJSONObject("orderinfo").getString("orderdata");
    }

    /** Pays the order this way; a provider (wxpay, alipay) then reports it paid by its callback, the test's own call. */
    public static void paid(String orderdata, String payway) {
        callAsMe("Vip/pay", "orderdata", orderdata, "payway", payway);
        // A wallet payment is complete after Vip/pay alone. Any other payway also needs the
        // provider's callback, which the test sends itself.
        if (!payway.equals("wallet")) {
            callAsMe("Vip/notify", "orderdata", orderdata, "payway", payway);
        }
    }

    /** Money into the wallet: a top-up of this tier (RECHARGE_50, _100, _300) paid with Alipay. */
    public static void topUp(String tier) {
        // For example, topUp("RECHARGE_100") orders with buytype1=RECHARGE and
        // buytype2=RECHARGE_100, then pays the order through the alipay branch of paid.
        paid(order("buytype1", "RECHARGE", "buytype2", tier), "alipay");
    }

    /** Alipay's side of an order the screen handed to it (its app answers paid): the provider's callback, while the looper waits. */
    public static void alipayNotified(String orderdata) {
        // Retries the callback until its reply code is "200". That is at most 101 calls with 100
        // sleeps of 100 ms, about 10 s, before the assertion fails. The main looper is not run
        // during these waits.
        for (int tries = 0; !"200".equals(callAsMe("Vip/notify", "orderdata", orderdata, "payway", "alipay").getString("code")); tries++) {
            if (tries == 100) {
                throw new AssertionError("the order never reached Alipay");
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** On a payment screen the code opened: once the order is priced, pays it from the wallet. */
    public static void payWithWallet(Activity payment) {
        // The order matters: the wallet row is chosen only after the price text shows, then the
        // payment is confirmed, and last the closing dialog's button is awaited and pressed.
        await(payment, "剩余");
        click(payment.findViewById(R.id.ll_wallet));
        click(payment.findViewById(R.id.tv_confirm_pay));
        clickInDialog("完成");
    }

    /**
     * Makes a new phone account on the replacement server (Login/sms, the code the server sent, Login/login) and stores
     * it on the device as the login screen does. Returns the phone number.
     */
    public static String signIn() {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // always has eight digits. For example, 0 gives 13910000000. A random number on each call
        // makes each test a new account on the shared server.
        String phone = "139" + (10000000 + ThreadLocalRandom.current().nextInt(89999999));
        String device = "test-" + phone;
        Map<String, String> fields = new HashMap<>();
        fields.put("deviceid", device);
        fields.put("username", phone);
        call("Login/sms", fields);
        // Test/sms hands back the code that Login/sms caused the server to send. The same map is
        // reused, so Login/login gets the same deviceid and username plus the code.
        String code = call("Test/sms", fields).getJSONObject("data").getString("smscode");
        fields.put("smscode", code);
        JSONObject user = call("Login/login", fields).getJSONObject("data");
        // Both the in-memory UserData and the stored keys are set, so code that reads either one
        // finds the signed-in user.
        App.setUserData(new UserData(user.getString("userid"), user.getString("utoken"), user.getString("rongkey"),
                user.getString("rongtoken"), user.getString("islogin"), user.getString("nickname"), user.getString("remarkName")));
        UserSPUtil.put("user_id", user.getString("userid"));
        UserSPUtil.put("utoken", user.getString("utoken"));
        UserSPUtil.put("rongkey", user.getString("rongkey"));
        UserSPUtil.put("rongtoken", user.getString("rongtoken"));
        UserSPUtil.put("islogin", user.getString("islogin"));
        return phone;
    }
}
