package com.talrovia.patient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.activity.reportActivity.AddBleDeviceActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.reportActivity.FriendReportActivity;
import com.talrovia.patient.utils.SleepUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 5: the device cloud's web pages in WebViewActivity, with the JS bridge "pelrerex". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Devices.PHONE)
public class DeviceWebPagesTest {

    @Test
    public void redLightHelpPageCallsTheBridge() throws Exception {
        Devices.phone();
        TestSupport.signIn();
        DeviceActivity devices = Devices.deviceList();
        // the device list fetches the help pages' addresses from the device cloud
        assertTrue(TestSupport.runUntil(() -> SleepUtil.getDescUrl("sleepdot502t_redled") != null, 5000));
        Intent install = new Intent(devices, AddBleDeviceActivity.class).putExtra("deviceType", (short) 16);
        AddBleDeviceActivity add = TestSupport.start(AddBleDeviceActivity.class, install);
        TestSupport.click(add.findViewById(R.id.tv_red_light_flash));
        WebViewActivity page = TestSupport.start(WebViewActivity.class, TestSupport.nextScreen(2000));
        WebView web = page.findViewById(R.id.webView);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.sleepdevice.example:8080/desc/sleepdot502t_redled?"));

        // the page (from the device cloud) calls the bridge with its tip; the bridge shows it
        String html;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            html = response.body().string();
        }
        Matcher call = Pattern.compile("pelrerex\\.popUp\\('(\\w+)','([^']+)'\\)").matcher(html);
        assertTrue(html, call.find());
        WebViewActivity.Js2Android bridge = (WebViewActivity.Js2Android) Shadows.shadowOf(web).getJavascriptInterface("pelrerex");
        bridge.popUp(call.group(1), call.group(2));
        assertEquals("已了解红灯闪烁", Devices.tip());
        // a friend's report from a page
        bridge.FriendReport("10001");
        assertEquals(FriendReportActivity.class.getName(), TestSupport.nextScreen(2000).getComponent().getClassName());
    }

    @Test
    public void aPageWithoutAddressShowsTheFailedView() {
        Devices.phone();
        TestSupport.signIn();
        Intent questions = new Intent(Devices.deviceList(), WebViewActivity.class).putExtra("extra_title", "常见问题");
        WebViewActivity page = TestSupport.start(WebViewActivity.class, questions);
        TestSupport.run(500);
        assertTrue(page.findViewById(R.id.web_no_net).isShown());
        assertFalse(page.findViewById(R.id.webView).isShown());
        assertTrue(TestSupport.texts(page).contains("常见问题"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.webui_title_bar).getVisibility());
    }
}
