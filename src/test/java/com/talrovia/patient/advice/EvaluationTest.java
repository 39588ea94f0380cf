/*
 * Robolectric tests for sleep evaluations. One test opens a questionnaire from the advice tab,
 * fetches the page itself and posts its answers with OkHttp through submit(). It then calls
 * evaluateStart and evaluateEnd on the AndroidInterface bridge to check the leave prompt, and
 * afterwards checks the refreshed tab and the analysis page. Two tests seed the evaluate_result
 * preference with cached answers and check whether the upload at startup clears the cache or keeps
 * it. The last test binds EvaluateResultProgressAdapter to a horizontal RecyclerView in a bare
 * Activity to check the selection mark.
 */
package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.AgentWebX5Activity;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.adapter.recyclerview.EvaluateResultProgressAdapter;
import com.talrovia.patient.model.EvaluateResultType;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.UserSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A sleep evaluation taken from the 评估 page — the questionnaire page, its answers scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    /** Posts the questionnaire page's form: its hidden fields and these answers. */
    private static void submit(String questionnaire, String answers) throws Exception {
        // Starts from the caller's answers, such as a2_0=1&a2_1=2, then appends each hidden input
        // as &name=value in page order.
        StringBuilder form = new StringBuilder(answers);
        // Matches only inputs written with type, name and value in this order and double quotes.
        // Values are appended raw, without URL encoding.
        Matcher m = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(questionnaire);
        while (m.find()) {
            form.append('&').append(m.group(1)).append('=').append(m.group(2));
        }
        // The urlencoded media type fits the key=value&key=value body built above.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form.toString());
        Request request = new Request.Builder().url("https://www.app.example:8080/patient/Evaluation/h5submit").post(body).build();
        // Try-with-resources closes the response. Only the status is checked, so the scoring is
        // verified later through the tab and the analysis page.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void answersAreScoredAndLeavingUnfinishedAsks() throws Exception {
        TestSupport.signIn();
        ActivityController<MainActivity> main = Advice.adviceTab();
        TestSupport.clickText(main.get(), "焦虑情绪自评");
        EvaluateNewActivity evaluation = TestSupport.follow(EvaluateNewActivity.class);
        WebView web = TestSupport.find(evaluation.getWindow().getDecorView(), WebView.class);
        // The WebView's URL is read from its shadow. Waiting up to 10 000 ms for a non-null last
        // loaded URL gives the questionnaire address to fetch.
        assertTrue(TestSupport.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10_000));
        // The page is fetched by the test, not rendered, so its text and hidden fields can be read
        // here and used by submit.
        String questionnaire = TestSupport.page(shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(questionnaire.contains("因为担心而难以入睡"));

        // The page tells the screen that answering has started: leaving now asks first.
        AndroidInterface page = TestSupport.bridge(evaluation);
        // The bridge method is called directly, standing in for the page's own script call.
        page.evaluateStart();
        // 100 ms of looper time lets the screen handle the bridge call before back is pressed.
        TestSupport.run(100);
        Advice.back(evaluation);
        Dialog ask = TestSupport.dialog();
        assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).contains("评估未完成，确定要离开吗？"));
        assertFalse(evaluation.isFinishing());
        // Dismissing keeps the evaluation open so the answers can still be submitted below.
        ask.dismiss();

        // The four answers 1+2+0+3 sum to 6, the score expected on the tab and as 6/12 on the
        // analysis page.
        submit(questionnaire, "a2_0=1&a2_1=2&a2_2=0&a2_3=3");
        // After evaluateEnd, back must finish the screen without asking first.
        page.evaluateEnd();
        TestSupport.run(100);
        Advice.back(evaluation);
        assertTrue(evaluation.isFinishing());

        // Pausing and resuming the tab is what the test relies on to reload the latest result.
        main.pause().resume();
        TestSupport.await(main.get(), "最近一次：6分，轻度焦虑");
        // Done now: the row opens the report and this result's analysis page.
        TestSupport.clickText(main.get(), "焦虑情绪自评");
        assertNotNull(TestSupport.next(EvaluateReportActivity.class));
        // A finished row starts two activities, read in start order: the report first, then the
        // analysis page whose url extra is fetched.
        Intent analysis = TestSupport.next(AgentWebX5Activity.class);
        assertTrue(TestSupport.page(analysis.getStringExtra("url"), null).contains("得分：6/12分，轻度焦虑"));
    }

    @Test
    public void answersCachedOnTheDeviceAreSentWhenTheAppStarts() {
        TestSupport.signIn();
        // Cache format is a JSON array of {eva_id, answers} entries. Scale 3 with answers 1+1+2+3
        // = 7 gives the 7 points expected on the tab.
        UserSPUtil.put("evaluate_result", "[{\"eva_id\":\"3\",\"answers\":[\"1\",\"1\",\"2\",\"3\"]}]");
        TestSupport.await(Advice.adviceTab().get(), "最近一次：7分，轻度嗜睡");
        // An accepted upload leaves the cache as an empty string.
        assertEquals("", UserSPUtil.getString("evaluate_result"));
    }

    /** Cached answers that the server turns down (a scale it doesn't know) stay cached for the next start. */
    @Test
    public void cachedAnswersTurnedDownStayCached() {
        TestSupport.signIn();
        // Scale 99 is one the server turns down with the 评估量表不存在 toast.
        String cached = "[{\"eva_id\":\"99\",\"answers\":[\"1\"]}]";
        UserSPUtil.put("evaluate_result", cached);
        Advice.adviceTab();
        assertTrue(TestSupport.runUntil(() -> "评估量表不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        // The unchanged string shows that a refused upload does not clear the cache.
        assertEquals(cached, UserSPUtil.getString("evaluate_result"));
    }

    /** In the row of evaluation results, the one tapped is the one marked. */
    @Test
    public void tappedResultIsMarked() {
        Activity host = TestSupport.start(Activity.class);
        List<EvaluateResultType> results = new ArrayList<>();
        // Both results share the 6/12 score and differ only in evaid, so only the tap decides
        // which one is marked.
        for (String evaid : new String[]{"2", "3"}) {
            EvaluateResultType result = new EvaluateResultType();
            result.setEvaid(evaid);
            result.setMaxscore("12");
            result.setScore("6");
            results.add(result);
        }
        EvaluateResultProgressAdapter adapter = new EvaluateResultProgressAdapter(host, results);
        // A listener is set before the tap. It does nothing here.
        adapter.setOnItemClickListener((view, position, evaid, title) -> { });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        host.setContentView(list);
        // 100 ms of looper time lets the RecyclerView lay out its two children before getChildAt
        // is used.
        TestSupport.run(100);
        TestSupport.click(list.getChildAt(1));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_selected).getVisibility());
        // The untapped child must be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
    }
}
