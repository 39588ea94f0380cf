package com.talrovia.patient.doctors;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.ViewTarget;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.PaymentActivity;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What this part's tests share. */
public abstract class DoctorsTestBase {

    /** App.onCreate sets Glide's tag id, which Glide allows once per process; every test starts an App. */
    @After
    public void releaseGlideTag() throws Exception {
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
    }

    /** Starts the screen that the code started next (waiting up to 5 s), checking it is the expected one. */
    static <T extends Activity> T follow(Class<T> expected) {
        Intent next = TestSupport.nextScreen(5_000);
        assertNotNull("no screen started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return TestSupport.start(expected, next);
    }

    /** Waits until the screen shows a text that contains this one. */
    static void await(Activity activity, String text) {
        if (!TestSupport.runUntil(() -> {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            return TestSupport.texts(activity).toString().contains(text);
        }, 10_000)) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + TestSupport.texts(activity));
        }
    }

    /** A server call as the signed-in user. */
    static JSONObject call(String path, String... fields) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", App.getUserData().getUserid());
        map.put("utoken", App.getUserData().getUtoken());
        map.put("islogin", "Y");
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        return TestSupport.call(path, map);
    }

    /** Tops up the wallet as a paid Alipay recharge (the provider's callback is the test's own call). */
    static void topUp(String tier) {
        String orderdata = call("Vip/payment", "buytype1", "RECHARGE", "buytype2", tier, "couponid", "0")
                .getJSONObject("data").getJSONObject("orderinfo").getString("orderdata");
        call("Vip/pay", "orderdata", orderdata, "payway", "alipay");
        assertEquals("200", call("Vip/notify", "orderdata", orderdata, "payway", "alipay").getString("code"));
    }

    /** On the payment screen the code opened: waits for the priced order, picks the wallet and pays. */
    static void payWithWallet() {
        PaymentActivity payment = follow(PaymentActivity.class);
        TestSupport.runUntil(() -> TestSupport.texts(payment).toString().contains("剩余"), 10_000);
        TestSupport.click(payment.findViewById(R.id.ll_wallet));
        TestSupport.click(payment.findViewById(R.id.tv_confirm_pay));
        clickInDialog("完成");
    }

    /** Lays the screen out on a tall display, so that lists inside scroll views show every row; then the row with this text. */
    static View row(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        View found = withText(root, text);
        assertNotNull("no " + text, found);
        while (found.getParent() instanceof View && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found.getParent() instanceof RecyclerView ? found : withText(root, text);
    }

    /** Waits for a dialog with a view of this text and clicks that view. */
    static void clickInDialog(String text) {
        View[] found = new View[1];
        TestSupport.runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            found[0] = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            return found[0] != null;
        }, 10_000);
        assertNotNull("no dialog with " + text, found[0]);
        TestSupport.click(found[0]);
    }

    /** The visible view under root whose text is this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scans a QR code with this text: the scanner screen hands it back as zxing does. */
    static void scan(Activity host, String text) {
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(host.findViewById(R.id.hospitalize_img_scan));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        Bundle result = new Bundle();
        result.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        result.putString(CodeUtils.RESULT_STRING, text);
        Shadows.shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtras(result));
    }

}
