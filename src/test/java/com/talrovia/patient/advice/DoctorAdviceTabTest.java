/*
 * Robolectric tests for the doctor-advice flow: each test signs in through TestSupport, then
 * drives screens started by TestSupport or Advice.adviceTab and checks their texts, toasts,
 * dialogs and the next started Intent. The first test runs one ordered sequence (the unbound tab,
 * a scan that binds a doctor, the tab again, a fresh SMS login and the home-tab prompt), so each
 * step depends on server state left by the step before it. Other tests break the bind with a
 * foreign QR code or an unrecognised utoken. One binds DoctorAdviceAdapter directly to check that
 * a recycled holder keeps none of the previous item's state.
 */
package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.DoctorAdviceActivity;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.MVP.activity.LoginActivity;
import com.talrovia.patient.MVP.activity.MyDoctorAdviceMissionActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.App.App;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.adapter.recyclerview.DoctorAdviceAdapter;
import com.talrovia.patient.model.DoctorAdviceIndexModel;
import com.talrovia.patient.model.DoctorAdviceListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The doctor-advice tab (医嘱), with no doctor bound and after binding one through the scan prompt. */
@RunWith(RobolectricTestRunner.class)
public class DoctorAdviceTabTest {

    @Test
    public void showsTheAdviceOfTheBoundDoctorAndHisEvaluationAtTheNextLogin() {
        // The returned phone number is kept for the second login near the end of this test.
        String phone = TestSupport.signIn();
        MainActivity main = Advice.adviceTab().get();
        TestSupport.await(main, "绑定医生后，医生开具的药物会显示在这里", "作息时间", "22:30 ~ 06:30", "认识失眠", "失眠严重程度评估");
        // Finishing this instance means a new MainActivity is built after the bind, so the tab is
        // loaded again rather than reused.
        main.finish();

        DoctorAdviceActivity bind = TestSupport.start(DoctorAdviceActivity.class);
        assertTrue(TestSupport.texts(bind).contains("您还没有绑定医生"));
        // The scanned text carries the doctor code as a query parameter. The bind counts as done
        // only if MyDoctorAdviceMissionActivity is the next activity started.
        TestSupport.scan(bind, R.id.btn_scan_doctor, "https://www.app.example:8080/wap/doctor?code=QR1001");
        assertNotNull(TestSupport.next(MyDoctorAdviceMissionActivity.class));

        MainActivity again = Advice.adviceTab().get();
        TestSupport.await(again, "右佐匹克隆片", "下一次复诊:线下咨询,", "每晚睡前1次", "睡前 1片");
        // With a doctor bound, the 推荐 label must be gone from the tab.
        assertFalse(TestSupport.texts(again).contains("推荐"));
        again.finish();

        // Logging in again opens the doctor's evaluation (scale 1 only, not the default set) ...
        LoginActivity login = TestSupport.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_tel)).setText(phone);
        TestSupport.click(login.findViewById(R.id.tv_count_down));
        // Tapping the countdown asks for an SMS code, and the latest toast is polled for up to 10
        // 000 ms. String.valueOf turns a null toast text into "null", so contains never throws.
        assertTrue(TestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("短信已发送"), 10_000));
        ((EditText) login.findViewById(R.id.et_validate_code)).setText(
                TestSupport.call("Test/sms", Collections.singletonMap("username", phone)).getJSONObject("data").getString("smscode"));
        // The code typed above comes from the Test/sms call for this phone, read from
        // data.smscode, so the login needs no real SMS.
        TestSupport.click(login.findViewById(R.id.btn_ok));
        assertEquals("1", TestSupport.next(EvaluateNewActivity.class).getStringExtra("evaids"));

        // ... and while it is unanswered the home tab asks for it and opens it.
        TestSupport.start(MainActivity.class);
        String ask = "您的医生为您安排了睡眠评估，请尽快完成";
        // The dialog found by its prompt text must really contain that text in its decor view's
        // texts.
        assertTrue(TestSupport.texts(TestSupport.dialog(ask).getWindow().getDecorView()).contains(ask));
        TestSupport.clickInDialog("去评估");
        assertEquals("1", TestSupport.next(EvaluateNewActivity.class).getStringExtra("evaids"));
    }

    @Test
    public void aCodeThatIsNoDoctorsIsRefusedAndTheScanButtonComesBack() {
        TestSupport.signIn();
        DoctorAdviceActivity bind = TestSupport.start(DoctorAdviceActivity.class);
        // This URL has no doctor code, so the scan must be refused with a toast and no bind.
        TestSupport.scan(bind, R.id.btn_scan_doctor, "https://www.example.com/not-a-doctor");
        assertTrue(TestSupport.runUntil(() -> "无效的医生二维码".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_scan_doctor).getVisibility());
        // After the refusal the scan button is visible again and the screen stays open for another
        // try.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void aBindThatFailsOnTheWayBringsTheScanButtonBack() {
        TestSupport.signIn();
        DoctorAdviceActivity bind = TestSupport.start(DoctorAdviceActivity.class);
        // The QR code is valid here, but the token is replaced after sign-in, so the failure comes
        // from the bind request rather than from the code.
        App.getUserData().setUtoken("unknown");
        TestSupport.scan(bind, R.id.btn_scan_doctor, "https://www.app.example:8080/wap/doctor?code=QR1001");
        assertTrue(TestSupport.runUntil(() -> "绑定医生失败了".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_scan_doctor).getVisibility());
    }

    /** A card reused for a resolve item after a train item shows neither the train item's background nor its state. */
    @Test
    public void aReusedCardShowsNoStateForAResolveItem() {
        // Two cards, train then resolve, each built by card() with one item of status N.
        DoctorAdviceAdapter adapter = new DoctorAdviceAdapter(Arrays.asList(card("train"), card("resolve")), App.getInstance());
        // View type 0 and a bare FrameLayout parent inflate one holder, which is bound twice to
        // imitate recycling from position 0 to position 1.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(App.getInstance()), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // An empty state text and a null background on the constraint layout are expected for a
        // resolve item, so any value left over from the train binding fails here.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_advice_state)).getText().toString());
        assertEquals(null, holder.itemView.findViewById(R.id.doctor_advice_constraint).getBackground());
    }

    /**
     * Builds one card whose datalist holds a single item with the given icontype, status N and an
     * empty content list. singletonList makes that datalist fixed-size.
     */
    private static DoctorAdviceIndexModel card(String icontype) {
        DoctorAdviceListModel item = new DoctorAdviceListModel();
        item.icontype = icontype;
        item.status = "N";
        item.content = new ArrayList<>();
        DoctorAdviceIndexModel card = new DoctorAdviceIndexModel();
        card.datalist = Collections.singletonList(item);
        return card;
    }

    @Test
    public void aTokenTheServerForgotShowsTheReLoginDialogOnTheAdviceTab() {
        TestSupport.signIn();
        // The token is replaced before the tab opens, so the tab's first requests meet an invalid
        // login.
        App.getUserData().setUtoken("unknown");
        MainActivity main = Advice.adviceTab().get();
        TestSupport.dialog("登录已失效，请重新登录");
        // After 2 000 ms of looper time, the re-login dialog must still be showing and
        // MainActivity must not be finishing.
        TestSupport.run(2_000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }
}
