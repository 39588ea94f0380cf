/*
 * Starts each web-page screen under Robolectric and checks which page it loaded, by reading the
 * shadow WebView's last loaded URL. It also checks through TestSupport.bridge that the page has
 * the app's JavaScript bridge. The first test calls the bridge's pay() with a JSON order and reads
 * the PaymentActivity intent that follows. The second hands the booking screen's WebViewClient an
 * http link and checks that the page stays on https.
 */
package com.talrovia.patient.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.AgentWebX5Activity;
import com.talrovia.patient.MVP.activity.MissionWebViewActivity;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.AppointmentWebViewActivity;
import com.talrovia.patient.activity.OneWebViewActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.TrainHtmlActivity;
import com.talrovia.patient.activity.WhatIsCbtActivity;
import com.talrovia.patient.model.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** The web-page screens load their pages and give them the app's bridge; a page's pay() opens the payment screen. */
    @Test
    public void pagesWithTheBridge() {
        TestSupport.signIn();
        assertNotNull(TestSupport.bridge(TestSupport.start(WhatIsCbtActivity.class)));
        // The JSON's buytype2 value, KFB_30, must come back unchanged from the PaymentData
        // parcelable under the paymentData extra.
        TestSupport.bridge(TestSupport.start(MissionWebViewActivity.class))
                .pay("{\"payType\":\"kfb\",\"amount\":\"30\",\"favour\":\"0\",\"buytype1\":\"KFB\",\"buytype2\":\"KFB_30\",\"couponid\":\"0\",\"extra\":\"{}\"}");
        assertEquals("KFB_30", ((PaymentData) TestSupport.next(PaymentActivity.class).getParcelableExtra("paymentData")).getBuytype2());

        // No assertion follows: with fromWhere set to ConversationActivity, the start must simply
        // finish without throwing.
        TestSupport.start(TrainHtmlActivity.class, // posts Imgtext/problem
                new Intent(App.getInstance(), TrainHtmlActivity.class).putExtra("fromWhere", "ConversationActivity"));

        String url = "https://www.app.example:8080/patient/DoctorAdviceHtml/yizhu";
        OneWebViewActivity one = TestSupport.start(OneWebViewActivity.class, new Intent(App.getInstance(), OneWebViewActivity.class).putExtra("url", url).putExtra("title", "医嘱"));
        // The url extra is loaded as given, with nothing added to it.
        assertEquals(url, url(one));
        AgentWebX5Activity agent = TestSupport.start(AgentWebX5Activity.class, new Intent(App.getInstance(), AgentWebX5Activity.class).putExtra("url", url));
        assertEquals(url, url(agent));
        assertNotNull(TestSupport.bridge(agent));

        // Started from the agent screen, so follow picks up the intent it sends.
        AppointmentWebViewActivity.start(agent, AppointmentWebViewActivity.APPOINMENT_INDEX, "预约导诊", "", ""); // as the home tile 门诊预约 does
        AppointmentWebViewActivity clinic = TestSupport.follow(AppointmentWebViewActivity.class);
        // The user id is appended to the query: for a user id of 42, the URL must end with
        // Clinicview/index?userid=42.
        assertTrue(url(clinic).endsWith("Clinicview/index?userid=" + App.getUserData().getUserid()));
    }

    /** The booking pages load over https, and a link to an http page is not opened beside the bridge. */
    @Test
    public void bookingPagesOverHttpsOnly() {
        // The returned phone number is passed as the booking page's mobile extra.
        String phone = TestSupport.signIn();
        AppointmentWebViewActivity booking = TestSupport.start(AppointmentWebViewActivity.class, new Intent(App.getInstance(), AppointmentWebViewActivity.class)
                .putExtra(AppointmentWebViewActivity.TYPE_APPOINTMENT, AppointmentWebViewActivity.MAKE_APPOINTMENT)
                .putExtra(AppointmentWebViewActivity.APPOINTMENT_UNQUID, App.getUserData().getUserid()).putExtra(AppointmentWebViewActivity.APPOINTMENT_MOBILE, phone));
        assertTrue(url(booking).startsWith("https://apptest.clinic-booking.example/wechat/appoint/index?"));
        WebView web = TestSupport.find(booking.getWindow().getDecorView(), WebView.class);
        // The client's shouldOverrideUrlLoading is called directly, as the WebView would call it
        // for a tapped link; its return value is ignored.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.clinic-booking.example/");
        // The last loaded URL still starts with https, so the http link was not loaded into this
        // WebView.
        assertTrue(url(booking).startsWith("https://"));
    }

    /**
     * Returns the URL that the window's WebView loaded last, or null if it has loaded nothing; a
     * null fails the callers' equality checks and throws in their startsWith checks.
     */
    private static String url(Activity activity) {
        return Shadows.shadowOf(TestSupport.find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}
