package com.talrovia.patient.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.talrovia.patient.utils.AndroidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends HomeTestBase {

    /** Job 10: the web-page screens load their pages and give them the app's bridge; a page's pay() opens the payment screen. */
    @Test
    public void pagesWithTheBridge() {
        TestSupport.signIn();
        WhatIsCbtActivity cbt = TestSupport.start(WhatIsCbtActivity.class);
        assertTrue(bridge(cbt) instanceof AndroidInterface);
        assertTrue(EventsTest.page("TrainVideoHtml/cbtiDescription", "from", "app").contains("失眠认知行为治疗"));

        MissionWebViewActivity mission = TestSupport.start(MissionWebViewActivity.class);
        assertTrue(EventsTest.page("Index/taskRewardH5", "from", "app").contains("已完成任务"));
        ((AndroidInterface) bridge(mission)).pay("{\"payType\":\"kfb\",\"amount\":\"30\",\"favour\":\"0\",\"buytype1\":\"KFB\",\"buytype2\":\"KFB_30\",\"couponid\":\"0\",\"extra\":\"{}\"}");
        Intent pay = TestSupport.nextScreen(2_000);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("KFB_30", ((PaymentData) pay.getParcelableExtra("paymentData")).getBuytype2());

        TestSupport.start(TrainHtmlActivity.class, new Intent(App.getInstance(), TrainHtmlActivity.class).putExtra("fromWhere", "ConversationActivity"));
        assertTrue(EventsTest.page("Imgtext/problem", "from", "app").contains("常见问题"));

        String url = "https://www.app.example:8080/patient/DoctorAdviceHtml/yizhu";
        OneWebViewActivity one = TestSupport.start(OneWebViewActivity.class, new Intent(App.getInstance(), OneWebViewActivity.class).putExtra("url", url).putExtra("title", "医嘱"));
        assertEquals(url, Shadows.shadowOf(web(one.getWindow().getDecorView())).getLastLoadedUrl());
        AgentWebX5Activity agent = TestSupport.start(AgentWebX5Activity.class, new Intent(App.getInstance(), AgentWebX5Activity.class).putExtra("url", url));
        assertEquals(url, Shadows.shadowOf(web(agent.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(bridge(agent) instanceof AndroidInterface);

        AppointmentWebViewActivity.start(agent, AppointmentWebViewActivity.APPOINMENT_INDEX, "预约导诊", "", ""); // as the home tile 门诊预约 does
        AppointmentWebViewActivity clinic = TestSupport.start(AppointmentWebViewActivity.class, nextActivity(2_000));
        assertTrue(Shadows.shadowOf(web(clinic.getWindow().getDecorView())).getLastLoadedUrl().endsWith("Clinicview/index?userid=" + App.getUserData().getUserid()));
        assertTrue(EventsTest.page("Clinicview/index", "from", "app").contains("李明"));
    }

    /** The "android" object the screen's WebView gives its pages. */
    private static Object bridge(Activity activity) {
        return Shadows.shadowOf(web(activity.getWindow().getDecorView())).getJavascriptInterface("android");
    }

    private static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
