package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.MVP.activity.EvaluateReportChartsActivity;
import com.talrovia.patient.activity.EvaluateHistoryActivity;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.EvaluateReportIntroActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.SleepChartWebViewActivity;
import com.talrovia.patient.activity.SleepEvaGraphDataActivity;
import com.talrovia.patient.utils.SafeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Job 4: my evaluation report — a tab per scale with its results, one result's analysis, the intro; the history. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** An evaluation of the signed-in user, posted as the app's offline cache posts answers. */
    static void evaluated(String evaId, String... answers) {
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        fields.put("answers", "[{\"eva_id\":\"" + evaId + "\",\"answers\":[\"" + String.join("\",\"", answers) + "\"]}]");
        assertEquals("200", TestSupport.call("Evaluation/addUserAnswerAndCalculateBaseScore", fields).getString("code"));
    }

    static ImageView imageOf(View root, int drawable) {
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return (ImageView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ImageView found = imageOf(((ViewGroup) root).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsEachScaleWithItsResultsAndTheAnalysisOfOne() {
        TestSupport.signIn();
        evaluated("1", "2", "1", "3", "2", "1");
        ActivityController<MainActivity> main = Advice.adviceTab();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(main.get()).contains("我的评估报告"), 10_000));
        TestSupport.click(main.get().findViewById(R.id.rl_eva_report));
        Intent next = Advice.next(EvaluateReportActivity.class);
        assertNotNull(next);

        EvaluateReportActivity report = TestSupport.start(EvaluateReportActivity.class, next);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(report).contains("最近一次：9分，轻度失眠"), 10_000));
        assertTrue(TestSupport.texts(report).containsAll(Arrays.asList("失眠", "焦虑", "嗜睡", "轻度失眠", "6-10分")));

        RecyclerView bars = report.findViewById(R.id.chart_rcy);
        TestSupport.click(bars.getChildAt(0));
        Intent analysis = Advice.next(SleepChartWebViewActivity.class);
        assertNotNull(analysis);
        TestSupport.start(SleepChartWebViewActivity.class, analysis); // posts evaid and evatime to EvaCount/evaDetail
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        fields.put("evaid", analysis.getStringExtra(SleepChartWebViewActivity.WEBVIEW_EVA_ID));
        fields.put("evatime", analysis.getStringExtra(SleepChartWebViewActivity.WEBVIEW_EVA_TIME));
        String page = Advice.page("https://api.example:8080/patient/EvaCount/evaDetail", "params=" + SafeUtils.rerankMap(fields, true));
        assertTrue(page.contains("得分：9/20分，轻度失眠"));
        assertTrue(page.contains("早醒后难以再入睡：重度（3分）"));

        TestSupport.click(imageOf(report.getWindow().getDecorView(), R.drawable.ic_report_intro));
        assertNotNull(Advice.next(EvaluateReportIntroActivity.class));
    }

    @Test
    public void theHistoryOpensASittingsReportItsChartsAndTheAnalysisOfABar() {
        TestSupport.signIn();
        evaluated("2", "3", "3", "2", "3");
        // Each screen is paused when the next one opens, as Android does (a resumed screen shows the loading of every request).
        ActivityController<EvaluateHistoryActivity> history = Robolectric.buildActivity(EvaluateHistoryActivity.class).setup();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(history.get()).contains("焦虑情绪自评（中重度焦虑）"), 10_000));
        TestSupport.click(((RecyclerView) history.get().findViewById(R.id.recyclerview)).getChildAt(0));
        history.pause();

        ActivityController<com.talrovia.patient.MVP.activity.EvaluateReportActivity> report = Robolectric.buildActivity(
                com.talrovia.patient.MVP.activity.EvaluateReportActivity.class, Advice.next(com.talrovia.patient.MVP.activity.EvaluateReportActivity.class)).setup();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(report.get()).contains("得分11分，中重度焦虑"), 10_000));
        assertTrue(TestSupport.texts(report.get()).containsAll(Arrays.asList("焦虑情绪自评", "30天", "12")));

        TestSupport.click(report.get().findViewById(R.id.img_eva_report_chart));
        report.pause();
        EvaluateReportChartsActivity charts = TestSupport.start(EvaluateReportChartsActivity.class, Advice.next(EvaluateReportChartsActivity.class));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(charts).contains("最高11分，最近一次11分（中重度焦虑）"), 10_000));
        RecyclerView bars = charts.findViewById(R.id.chart_rcy);
        assertTrue(TestSupport.runUntil(() -> bars.getChildCount() == 1, 5_000));
        TestSupport.click(bars.getChildAt(0));
        Intent graph = Advice.next(SleepEvaGraphDataActivity.class);
        assertEquals("2", graph.getStringExtra(SleepEvaGraphDataActivity.EXTRA_EVA_ID));
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        fields.put("evaid", "2");
        fields.put("evatime", graph.getStringExtra(SleepEvaGraphDataActivity.EXTRA_EVA_TIME));
        // The screen shows the page that SleepEvaGraphDataFragment posts these fields to (not started here: under Robolectric
        // its WebView never reports the page loaded, so its loading spinner would turn for ever).
        assertTrue(Advice.page("https://api.sleepcare.example:8080/patient/Sleepdata/evagraphdata", "params=" + SafeUtils.rerankMap(fields, true))
                .contains("很难放松下来：一半以上的天数（2分）"));
    }
}
