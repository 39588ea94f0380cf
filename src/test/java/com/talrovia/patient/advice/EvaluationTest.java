package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.talrovia.patient.MVP.activity.AgentWebX5Activity;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.UserSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 3: a sleep evaluation taken from the 评估 page — the questionnaire page, its answers scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    /** The page's hidden fields, as its form sends them. */
    static String hiddenFields(String page) {
        StringBuilder form = new StringBuilder();
        Matcher m = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (m.find()) {
            form.append(form.length() == 0 ? "" : "&").append(m.group(1)).append('=').append(m.group(2));
        }
        return form.toString();
    }

    /** The back key pressed and released. */
    static void back(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.run(100);
    }

    @Test
    public void answersAreScoredAndAnUnansweredQuestionIsRefused() {
        TestSupport.signIn();
        ActivityController<MainActivity> main = Advice.adviceTab();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(main.get()).contains("焦虑情绪自评"), 10_000));
        TestSupport.click(Advice.row(main.get().getWindow().getDecorView(), "焦虑情绪自评"));
        Intent next = Advice.next(EvaluateNewActivity.class);
        assertNotNull(next);

        EvaluateNewActivity evaluation = TestSupport.start(EvaluateNewActivity.class, next);
        WebView web = Advice.webView(evaluation);
        assertTrue(TestSupport.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10_000));
        String questionnaire = Advice.page(shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(questionnaire.contains("因为担心而难以入睡"));

        // The page tells the screen that answering has started: leaving now asks first.
        AndroidInterface page = (AndroidInterface) shadowOf(web).getJavascriptInterface("android");
        page.evaluateStart();
        TestSupport.run(100);
        back(evaluation);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).contains("评估未完成，确定要离开吗？"));
        assertFalse(evaluation.isFinishing());
        ask.dismiss();

        String submit = "https://www.app.example:8080/patient/Evaluation/h5submit";
        String answers = hiddenFields(questionnaire) + "&a2_0=1&a2_1=2&a2_2=0";
        assertTrue(Advice.page(submit, answers).contains("请回答焦虑情绪自评第4题"));
        assertTrue(Advice.page(submit, answers + "&a2_3=3").contains("焦虑情绪自评：6/12分，轻度焦虑"));
        page.evaluateEnd();
        TestSupport.run(100);
        back(evaluation);
        assertTrue(evaluation.isFinishing());

        main.pause().resume();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(main.get()).contains("最近一次：6分，轻度焦虑"), 10_000));
        // Done now: the row opens the report and this result's analysis page.
        TestSupport.click(Advice.row(main.get().getWindow().getDecorView(), "焦虑情绪自评"));
        assertNotNull(Advice.next(EvaluateReportActivity.class));
        Intent analysis = Advice.next(AgentWebX5Activity.class);
        assertTrue(Advice.page(analysis.getStringExtra("url"), null).contains("得分：6/12分，轻度焦虑"));
    }

    @Test
    public void answersCachedOnTheDeviceAreSentWhenTheAppStarts() {
        TestSupport.signIn();
        UserSPUtil.put("evaluate_result", "[{\"eva_id\":\"3\",\"answers\":[\"1\",\"1\",\"2\",\"3\"]}]");
        ActivityController<MainActivity> main = Advice.adviceTab();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(main.get()).contains("最近一次：7分，轻度嗜睡"), 10_000));
        assertEquals("", UserSPUtil.getString("evaluate_result"));
    }
}
