package com.talrovia.patient.doctors;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.calrilia.emotionkeyboard.utils.SharedPreferencedUtils;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MedicalPaymentActivity;
import com.talrovia.patient.MVP.activity.MedicalRevisitAddressActivity;
import com.talrovia.patient.MVP.activity.MedicalRevisitStepActivity;
import com.talrovia.patient.MVP.medical.viewmodel.MedicalPaymentViewModel;
import com.talrovia.patient.MVP.viewmodel.MedicalStep1ViewModel;
import com.talrovia.patient.MVP.viewmodel.RevisitSendImageTextViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.MyDoctorAskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RevisitTest {

    /** The revisit row of the doctor's profile; with the patient's own doctor it opens the steps, agreeing to the protocol. */
    static MedicalRevisitStepActivity openRevisit() {
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class, new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "1"));
        TestSupport.clickText(info, "在线复诊");
        MedicalRevisitStepActivity step = TestSupport.follow(MedicalRevisitStepActivity.class);
        assertTrue(step.findViewById(R.id.clinic_popup).isShown());
        TestSupport.click(step.findViewById(R.id.clinic_popup_ok_click));
        assertTrue(TestSupport.runUntil(() -> {
            Fragment form = step.getSupportFragmentManager().findFragmentById(R.id.step_container);
            return form != null && ViewModelProviders.of(form).get(MedicalStep1ViewModel.class).getData().getValue() != null;
        }, 10_000));
        return step;
    }

    /** Step 1: a picture of the outpatient record from the image picker, and one medicine taken (name, first frequency and dose). */
    static void record(Activity step, String medicine) {
        TestSupport.click(((RecyclerView) step.findViewById(R.id.rcy_mzbl)).getChildAt(0));
        TestSupport.pickPicture(step, 60, 40);
        RecyclerView pictures = step.findViewById(R.id.rcy_mzbl);
        assertTrue(TestSupport.runUntil(() -> pictures.getAdapter().getItemCount() == 2, 10_000));

        View row = ((RecyclerView) step.findViewById(R.id.rcy_add_medicine)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_name)).setText(medicine);
        TestSupport.click(row.findViewById(R.id.rl_medicine_frequency));
        TestSupport.clickInDialog("确定");
        TestSupport.click(row.findViewById(R.id.rl_medicine_count));
        TestSupport.clickInDialog("确定");
    }

    /** Step 1: the patient's name, sex from the sheet, birthday from the picker and this ID card number. */
    static void details(Activity step, String idcard) {
        ((EditText) step.findViewById(R.id.et_info_name)).setText("张三");
        TestSupport.click(step.findViewById(R.id.framelayout_info_sex));
        TestSupport.click(step.findViewById(R.id.record_have_dialog_text1_click));
        TestSupport.click(step.findViewById(R.id.framelayout_info_birthday));
        TestSupport.clickInDialog("确定");
        ((EditText) step.findViewById(R.id.et_info_editcard_num)).setText(idcard);
    }

    /**
     * Pays through Alipay: the order handed to Alipay is paid there, so the provider's callback (the test's own call) reaches
     * the server while Alipay's app answers paid to the app.
     */
    static void payByAlipay(MedicalPaymentActivity payment) {
        String orderdata = ViewModelProviders.of(payment).get(MedicalPaymentViewModel.class).getData().getValue().getOrderinfo().getOrderdata();
        TestSupport.click(payment.findViewById(R.id.ll_alipay));
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        payment.findViewById(R.id.btn_pay_confirm).performClick();
        TestSupport.alipayNotified(orderdata);
        assertTrue(TestSupport.runUntil(payment::isFinishing, 10_000));
    }

    /**
     * From the doctor's profile, the record (details, a picture, the medicine taken) and the fee paid; the doctor calls and
     * prescribes; from the prescription orders the prescription is paid with the delivery address, and the parcel is followed.
     */
    @Test
    public void revisitPrescriptionPaidAndDelivered() throws Exception {
        String phone = TestSupport.signIn();
        TestSupport.callAsMe("Advicemain/scan", "content", "https://www.app.example:8080/wap/doctor?code=QR1001");
        MedicalRevisitStepActivity step = openRevisit();
        record(step, "佐匹克隆");
        details(step, "110101198101010034");
        TestSupport.click(step.findViewById(R.id.btn_confirm_click));
        MedicalPaymentActivity fee = TestSupport.follow(MedicalPaymentActivity.class);
        TestSupport.await(fee, "在线复诊挂号费", "¥ 20");
        payByAlipay(fee);
        TestSupport.await(step, "李明");
        assertTrue(step.findViewById(R.id.tv_step2).isSelected());

        MyDoctorAskActivity orders = TestSupport.start(MyDoctorAskActivity.class);
        TestSupport.clickText(orders, "等待支付");
        MedicalRevisitStepActivity prescription = TestSupport.follow(MedicalRevisitStepActivity.class);
        TestSupport.await(prescription, "佐匹克隆片", "26元");
        TestSupport.click(prescription.findViewById(R.id.btn_confirm_pay));
        MedicalRevisitAddressActivity address = TestSupport.follow(MedicalRevisitAddressActivity.class);
        TestSupport.await(address, phone);
        ((EditText) address.findViewById(R.id.et_address_name)).setText("张三");
        TestSupport.click(address.findViewById(R.id.framelayout_address_cection));
        TestSupport.clickInDialog("确定");
        TestSupport.clickInDialog("确定");
        TestSupport.clickInDialog("确定");
        ((EditText) address.findViewById(R.id.et_address_detail)).setText("长安街1号");
        TestSupport.click(address.findViewById(R.id.btn_address_confirm));
        MedicalPaymentActivity medicines = TestSupport.follow(MedicalPaymentActivity.class);
        TestSupport.await(medicines, "复诊处方药品");
        payByAlipay(medicines);
        assertTrue(TestSupport.runUntil(address::isFinishing, 5_000));
        TestSupport.await(prescription, "待发货", "长安街1号");
        assertTrue(prescription.findViewById(R.id.tv_step4).isSelected());
    }

    /** Step 1: a picture of the examination report stays in its own grid, and tapping it previews that picture. */
    @Test
    public void examinationReportPicture() throws Exception {
        TestSupport.signIn();
        TestSupport.callAsMe("Advicemain/scan", "content", "https://www.app.example:8080/wap/doctor?code=QR1001");
        MedicalRevisitStepActivity step = openRevisit();
        RecyclerView reports = step.findViewById(R.id.rcy_jcbg);
        TestSupport.click(reports.getChildAt(0));
        TestSupport.pickPicture(step, 60, 40);
        assertTrue(TestSupport.runUntil(() -> reports.getChildCount() == 2, 10_000));
        assertEquals(1, ((RecyclerView) step.findViewById(R.id.rcy_mzbl)).getAdapter().getItemCount());
        TestSupport.click(reports.getChildAt(0));
        Intent preview = TestSupport.next(ImagePreviewDelActivity.class);
        assertEquals(1, ((List<?>) preview.getSerializableExtra("extra_image_items")).size());
    }

    /**
     * Step 1 refuses what the code checks (name, ID card, the first record's outpatient pictures); WeChat Pay answers unpaid and the
     * revisit waits; a doctor who can't renew the medicine refuses, and the order shows the doctor's reason. Without the patient's
     * own doctor there is no revisit.
     */
    @Test
    public void revisitRefusals() throws Exception {
        TestSupport.signIn();
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class, new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "1"));
        TestSupport.clickText(info, "在线复诊");
        TestSupport.await(TestSupport.dialog().getWindow().getDecorView(), "在线复诊需要先扫码绑定您的主诊医生");
        TestSupport.clickInDialog("确定");
        assertNull(TestSupport.nextScreen(500));

        TestSupport.callAsMe("Advicemain/scan", "content", "https://www.app.example:8080/wap/doctor?code=QR1001");
        MedicalRevisitStepActivity step = openRevisit();
        TestSupport.click(step.findViewById(R.id.btn_confirm_click));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        details(step, "110101198101010035");
        TestSupport.click(step.findViewById(R.id.btn_confirm_click));
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.et_info_editcard_num)).setText("110101198101010034");
        TestSupport.click(step.findViewById(R.id.btn_confirm_click));
        assertEquals("请上传门诊病例", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextScreen(500));

        record(step, "维生素C片");
        TestSupport.click(step.findViewById(R.id.btn_confirm_click));
        MedicalPaymentActivity fee = TestSupport.follow(MedicalPaymentActivity.class);
        TestSupport.await(fee, "在线复诊挂号费");
        TestSupport.click(fee.findViewById(R.id.ll_wechat_pay));
        TestSupport.click(fee.findViewById(R.id.btn_pay_confirm));
        assertTrue(TestSupport.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(!fee.isFinishing() && step.findViewById(R.id.rcy_mzbl).isShown());

        payByAlipay(fee);
        MyDoctorAskActivity orders = TestSupport.start(MyDoctorAskActivity.class);
        TestSupport.clickText(orders, "已失效");
        TestSupport.await(TestSupport.follow(MedicalRevisitStepActivity.class), "您正在服用的药物不在在线续方范围内，请到医院门诊就诊。");
    }

    /** A revisit left at step 1, another doctor's revisit paid meanwhile, then the first one's fee: its notice is the first one's. */
    @Test
    public void feeNoticeOfTheRevisitJustPaid() throws Exception {
        TestSupport.signIn();
        TestSupport.callAsMe("Advicemain/scan", "content", "https://www.app.example:8080/wap/doctor?code=QR1001");
        TestSupport.callAsMe("Revisit/indexFourOne");
        TestSupport.callAsMe("Revisit/saveDoctorFourOne", "doctorid", "2");
        MedicalRevisitStepActivity other = openRevisit();
        record(other, "佐匹克隆");
        details(other, "110101198101010034");
        payFee(other);
        TestSupport.callAsMe("Revisit/saveDoctorFourOne", "doctorid", "1");
        SharedPreferencedUtils.setBoolean(App.getInstance(), "medical_revisit_agree_protocol", false); // asked again, as openRevisit expects
        RevisitSendImageTextViewModel notice = ViewModelProviders.of(payFee(openRevisit())).get(RevisitSendImageTextViewModel.class);
        assertTrue(TestSupport.runUntil(() -> String.valueOf(notice.getData().getValue()).startsWith("李明医生"), 10_000));
    }

    /** Confirms step 1 and pays its fee through Alipay. */
    private static MedicalPaymentActivity payFee(MedicalRevisitStepActivity step) {
        TestSupport.click(step.findViewById(R.id.btn_confirm_click));
        MedicalPaymentActivity fee = TestSupport.follow(MedicalPaymentActivity.class);
        TestSupport.await(fee, "在线复诊挂号费");
        payByAlipay(fee);
        return fee;
    }
}
