/*
 * Robolectric tests for the evaluation report screens. Each test signs in and seeds results with
 * evaluated(), which posts answers to the endpoint the offline cache uses. It then walks from the
 * report or the history screen to an analysis page, fetching that page's HTML with the same fields
 * the screen posts and checking scores and per-question lines. The history tests build each screen
 * with an ActivityController and pause it before the next one opens.
 */
package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.MVP.activity.EvaluateReportChartsActivity;
import com.talrovia.patient.activity.EvaluateHistoryActivity;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.EvaluateReportIntroActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.SleepChartWebViewActivity;
import com.talrovia.patient.activity.SleepEvaGraphDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My evaluation report — a tab per scale with its results, one result's analysis, the intro; the history. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** An evaluation of the signed-in user, posted as the app's offline cache posts answers. */
    static void evaluated(String evaId, String... answers) {
        // Answers are joined into a one-entry JSON array: evaluated("2", "3", "3", "2", "3") sends
        // [{"eva_id":"2","answers":["3","3","2","3"]}]. Values are inserted unescaped, so they
        // must not contain double quotes.
        TestSupport.callAsMe("Evaluation/addUserAnswerAndCalculateBaseScore",
                "answers", "[{\"eva_id\":\"" + evaId + "\",\"answers\":[\"" + String.join("\",\"", answers) + "\"]}]");
    }

    @Test
    public void showsEachScaleWithItsResultsAndTheAnalysisOfOne() {
        TestSupport.signIn();
        // Answers 2+1+3+2+1 sum to 9, which appears below as 9分 on the report and as 9/20 on the
        // analysis page.
        evaluated("1", "2", "1", "3", "2", "1");
        ActivityController<MainActivity> main = Advice.adviceTab();
        TestSupport.await(main.get(), "我的评估报告");
        TestSupport.click(main.get().findViewById(R.id.rl_eva_report));
        EvaluateReportActivity report = TestSupport.follow(EvaluateReportActivity.class);
        TestSupport.await(report, "最近一次：9分，轻度失眠", "失眠", "焦虑", "嗜睡", "轻度失眠", "6-10分");

        RecyclerView bars = report.findViewById(R.id.chart_rcy);
        // Tapping a bar starts SleepChartWebViewActivity. Its eva id and eva time extras are
        // reused below to fetch the analysis page the screen would load.
        TestSupport.click(bars.getChildAt(0));
        Intent analysis = TestSupport.next(SleepChartWebViewActivity.class);
        TestSupport.start(SleepChartWebViewActivity.class, analysis); // posts evaid and evatime to EvaCount/evaDetail
        String page = TestSupport.page("https://api.example:8080/patient/EvaCount/evaDetail", TestSupport.me(
                "evaid", analysis.getStringExtra(SleepChartWebViewActivity.WEBVIEW_EVA_ID), "evatime", analysis.getStringExtra(SleepChartWebViewActivity.WEBVIEW_EVA_TIME)));
        assertTrue(page.contains("得分：9/20分，轻度失眠"));
        assertTrue(page.contains("早醒后难以再入睡：重度（3分）"));

        // The intro button is found by the drawable resource it was created from rather than by an
        // id.
        TestSupport.click(TestSupport.find(report.getWindow().getDecorView(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.ic_report_intro));
        assertNotNull(TestSupport.next(EvaluateReportIntroActivity.class));
    }

    @Test
    public void theHistoryOpensASittingsReportItsChartsAndTheAnalysisOfABar() {
        TestSupport.signIn();
        // Answers 3+3+2+3 sum to 11, the score checked as 得分11分 and 最近一次11分 further on.
        evaluated("2", "3", "3", "2", "3");
        // Each screen is paused when the next one opens, as Android does (a resumed screen shows the loading of every request).
        ActivityController<EvaluateHistoryActivity> history = Robolectric.buildActivity(EvaluateHistoryActivity.class).setup();
        TestSupport.await(history.get(), "焦虑情绪自评（中重度焦虑）");
        TestSupport.click(((RecyclerView) history.get().findViewById(R.id.recyclerview)).getChildAt(0));
        history.pause();

        // The report is the MVP EvaluateReportActivity, named in full to keep it apart from the
        // activity-package class of the same name, and built from the Intent the history row
        // started.
        ActivityController<com.talrovia.patient.MVP.activity.EvaluateReportActivity> report = Robolectric.buildActivity(
                com.talrovia.patient.MVP.activity.EvaluateReportActivity.class, TestSupport.next(com.talrovia.patient.MVP.activity.EvaluateReportActivity.class)).setup();
        TestSupport.await(report.get(), "得分11分，中重度焦虑", "焦虑情绪自评", "30天", "12");

        TestSupport.click(report.get().findViewById(R.id.img_eva_report_chart));
        report.pause();
        EvaluateReportChartsActivity charts = TestSupport.follow(EvaluateReportChartsActivity.class);
        TestSupport.await(charts, "最高11分，最近一次11分（中重度焦虑）");
        RecyclerView bars = charts.findViewById(R.id.chart_rcy);
        // Only one scale-2 result was posted, so the chart should lay out exactly one bar. The
        // wait covers the asynchronous load and layout.
        assertTrue(TestSupport.runUntil(() -> bars.getChildCount() == 1, 5_000));
        TestSupport.click(bars.getChildAt(0));
        Intent graph = TestSupport.next(SleepEvaGraphDataActivity.class);
        // The bar's Intent must carry eva id 2, the scale posted at the start.
        assertEquals("2", graph.getStringExtra(SleepEvaGraphDataActivity.EXTRA_EVA_ID));
        // The screen shows the page that SleepEvaGraphDataFragment posts these fields to (not started here: under Robolectric
        // its WebView never reports the page loaded, so its loading spinner would turn for ever).
        assertTrue(TestSupport.page("https://api.sleepcare.example:8080/patient/Sleepdata/evagraphdata",
                TestSupport.me("evaid", "2", "evatime", graph.getStringExtra(SleepEvaGraphDataActivity.EXTRA_EVA_TIME))).contains("很难放松下来：一半以上的天数（2分）"));
    }

    @Test
    public void anOlderSittingInTheHistoryOpensItsOwnReport() throws InterruptedException {
        TestSupport.signIn();
        evaluated("2", "3", "3", "2", "3");
        Thread.sleep(1100); // a sitting is known by its evatime, to the second
        evaluated("1", "2", "1", "3", "2", "1");
        ActivityController<EvaluateHistoryActivity> history = Robolectric.buildActivity(EvaluateHistoryActivity.class).setup();
        TestSupport.await(history.get(), "焦虑情绪自评（中重度焦虑）");
        TestSupport.click(((RecyclerView) history.get().findViewById(R.id.recyclerview)).getChildAt(1)); // the older sitting
        history.pause();

        ActivityController<com.talrovia.patient.MVP.activity.EvaluateReportActivity> report = Robolectric.buildActivity(
                com.talrovia.patient.MVP.activity.EvaluateReportActivity.class, TestSupport.next(com.talrovia.patient.MVP.activity.EvaluateReportActivity.class)).setup();
        // The report must show the older sitting's 11 points, not the newer scale-1 sitting's 9.
        TestSupport.await(report.get(), "得分11分，中重度焦虑", "焦虑情绪自评");
    }
}
