/*
 * Exercises WebViewActivity from the device module. The device list first loads the help pages'
 * addresses from the device cloud. The add-device screen for type 16 then opens the red-light page
 * with the signed-in user's id in its query. The test drives the page's JavaScript bridge by hand,
 * taking the popUp arguments from the page's HTML and calling the interface object registered
 * under "pelrerex". A WebViewActivity started without an address shows its no-network view.
 */
package com.talrovia.patient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.talrovia.patient.App.App;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The device cloud's web pages in WebViewActivity, with the JS bridge "pelrerex". */
@RunWith(RobolectricTestRunner.class)
public class DeviceWebPagesTest extends DevicesTestBase {

    @Test
    public void redLightHelpPageCallsTheBridge() {
        TestSupport.signIn();
        DeviceActivity devices = deviceList();
        // the device list fetches the help pages' addresses from the device cloud
        assertTrue(TestSupport.runUntil(() -> SleepUtil.getDescUrl("sleepdot502t_redled") != null, 5000));
        // deviceType is passed as a short; 16 is the type bound() uses elsewhere.
        Intent install = new Intent(devices, AddBleDeviceActivity.class).putExtra("deviceType", (short) 16);
        AddBleDeviceActivity add = TestSupport.start(AddBleDeviceActivity.class, install);
        TestSupport.click(add.findViewById(R.id.tv_red_light_flash));
        WebViewActivity page = TestSupport.follow(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.sleepdevice.example:8080/desc/sleepdot502t_redled?"));
        // The & on both sides makes userId a parameter between others, not the prefix of a longer
        // value.
        assertTrue(url, url.contains("&userId=" + App.getUserData().getUserid() + "&"));

        // the page (from the device cloud) calls the bridge with its tip; the bridge shows it
        String html = TestSupport.page(url, null);
        // Group 1 takes the first argument as word characters, group 2 everything up to the
        // closing quote of the second.
        Matcher call = Pattern.compile("pelrerex\\.popUp\\('(\\w+)','([^']+)'\\)").matcher(html);
        assertTrue(html, call.find());
        // The shadow WebView keeps each object passed to addJavascriptInterface by its name, so
        // the bridge can be called as the page would call it.
        WebViewActivity.Js2Android bridge = (WebViewActivity.Js2Android) Shadows.shadowOf(web).getJavascriptInterface("pelrerex");
        bridge.popUp(call.group(1), call.group(2));
        assertEquals("已了解红灯闪烁", tip());
        // a friend's report from a page
        bridge.FriendReport("10001");
        assertNotNull(TestSupport.next(FriendReportActivity.class));

        // a page without an address shows the failed view
        WebViewActivity none = TestSupport.start(WebViewActivity.class, new Intent(devices, WebViewActivity.class).putExtra("extra_title", "常见问题"));
        TestSupport.run(500);
        assertTrue(none.findViewById(R.id.web_no_net).isShown());
        assertFalse(none.findViewById(R.id.webView).isShown());
        assertTrue(TestSupport.texts(none).contains("常见问题"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.webui_title_bar).getVisibility());
    }
}
