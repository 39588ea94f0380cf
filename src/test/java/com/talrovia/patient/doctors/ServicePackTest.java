package com.talrovia.patient.doctors;

import android.content.Intent;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.DoctorServiceInfoActivity;
import com.talrovia.patient.activity.Doctor_Service_Pack_Activity;
import com.talrovia.patient.activity.PaymentVideoDocotrActivity;
import com.talrovia.patient.activity.PhoneAskDescActivity;
import com.talrovia.patient.activity.PhoneCallActivity;
import com.talrovia.patient.activity.videodoctor.Video_Doctor_Order_Finish_Activity;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicePackTest {

    /** Job 7: from the doctor's profile, buy a service pack; its details; a phone use books a call without paying. */
    @Test
    public void buyPackAndUseAPhoneCall() {
        TestSupport.signIn();
        TestSupport.topUp("RECHARGE_300");
        Intent profile = new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "1");
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class, profile);
        TestSupport.await(info, "李明");
        TestSupport.click(info.findViewById(R.id.service_include));
        Doctor_Service_Pack_Activity pack = TestSupport.follow(Doctor_Service_Pack_Activity.class);
        TestSupport.await(pack, "每月3次，每次5个来回");
        TestSupport.click(pack.findViewById(R.id.doctor_service_open));
        TestSupport.payWithWallet(TestSupport.follow(PaymentVideoDocotrActivity.class));
        TestSupport.await(TestSupport.follow(Video_Doctor_Order_Finish_Activity.class), "私人医生服务");

        DoctorInfoActivity bought = TestSupport.start(DoctorInfoActivity.class, profile);
        TestSupport.await(bought, "李明");
        TestSupport.click(bought.findViewById(R.id.service_include));
        DoctorServiceInfoActivity uses = TestSupport.follow(DoctorServiceInfoActivity.class);
        TestSupport.await(uses, "剩余3次");
        TestSupport.clickText(uses, "电话咨询");
        PhoneCallActivity call = TestSupport.follow(PhoneCallActivity.class);
        TestSupport.clickText(call, "09:00-09:30");
        TestSupport.click(call.findViewById(R.id.bt_right_order));
        PhoneAskDescActivity desc = TestSupport.follow(PhoneAskDescActivity.class);
        TestSupport.click(((FlowLayout) desc.findViewById(R.id.flowLayout)).getChildAt(1));
        ((EditText) desc.findViewById(R.id.et_des)).setText("夜里醒两三次");
        TestSupport.click(desc.findViewById(R.id.bt_confirm_order));
        TestSupport.await(TestSupport.follow(PhoneOrderDescActivity.class), "预约中...");
        TestSupport.await(TestSupport.start(DoctorServiceInfoActivity.class, uses.getIntent()), "剩余2次");
    }
}
