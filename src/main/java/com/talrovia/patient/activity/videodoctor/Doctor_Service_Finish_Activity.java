/*
 * Shows a screen with a back icon and three tappable panels, and provides a static helper that
 * sends a consultation request to the right screen for its type. Tapping the first panel opens
 * JumpActivity with a fixed target id and an empty title. The other two panels call doAskAction
 * with fixed product codes and askType 1 or 2. doAskAction reads the login flag from the shared
 * App user data. When that flag is "Y" it starts the payment, phone-call or visit-call screen;
 * otherwise it hands off to LoginUtil with a code that records which kind of request started the
 * login.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.PhoneCallActivity;
import com.talrovia.patient.activity.VisitCallActivity;
import com.talrovia.patient.model.PayTWAskModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.utils.LoginUtil;

public class Doctor_Service_Finish_Activity extends BaseActivity {

    @BindView(R.id.video_doctor_back)
    ImageView videoDoctorBack;
    @BindView(R.id.shape_con)
    ConstraintLayout shapeCon;
    @BindView(R.id.phone_con)
    ConstraintLayout phoneCon;
    @BindView(R.id.now_consult_con)
    ConstraintLayout nowConsultCon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base activity's title bar; this screen's own back icon closes it instead.
        hideTitleBar();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_service_finish;
    }

    @Override
    protected void initView() {
        videoDoctorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Routes by askType: 0 opens a paid ask through PaymentActivity, 1 opens PhoneCallActivity and
     * 2 opens VisitCallActivity. When the user is logged in, any other askType does nothing. When
     * the user is not logged in, no screen starts here; login is requested instead.
     */
    public static void doAskAction(Context context, String productCode, String subProductCode, int askType, String doctorName, String doctorId) {
        if ("Y".equals(App.getUserData().getIslogin())) {
            switch (askType) {
                case 0:
                    Intent intent = new Intent(context, PaymentActivity.class);
                    // The doctor's name and id go into the payment extra as a fastjson string of
                    // PayTWAskModel, next to the fixed product codes.
                    PaymentData paymentData = new PaymentData("tw_ask", productCode, subProductCode, "ZX", "ZX_4", "0", JSONObject.toJSONString(new PayTWAskModel(doctorName, doctorId)));
                    intent.putExtra("paymentData", paymentData);
                    context.startActivity(intent);
                    break;
                case 1:
                    Intent intent2 = new Intent(context, PhoneCallActivity.class);
                    intent2.putExtra("doctorid", doctorId);
                    context.startActivity(intent2);

                    break;
                case 2:
                    Intent intent1 = new Intent(context, VisitCallActivity.class);
                    intent1.putExtra("doctorid", doctorId);
                    context.startActivity(intent1);
                    break;
                default:
            }
        } else {
            // Maps askType 0, 1 and 2 to login sources "4", "5" and "6". Any other askType leaves
            // loginFrom null when it is passed to LoginUtil.
            String loginFrom = null;
            switch (askType){
                case 0:
                    loginFrom = "4";
                    break;
                case 1:
                    loginFrom = "5";
                    break;
                case 2:
                    loginFrom = "6";
                    break;
            }
            LoginUtil.login(context, loginFrom,false);
        }
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Reached through the debounced listeners that the binding class installs on these three
     * panels.
     */
    @OnClick({R.id.shape_con, R.id.phone_con, R.id.now_consult_con})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shape_con:
                Intent intent = new Intent();
                intent.putExtra("targetId", "42DD0A26316886B179B93EBE268B4342");
                intent.putExtra("title", "");
                intent.setClass(Doctor_Service_Finish_Activity.this, JumpActivity.class);
                startActivity(intent);

                break;
            case R.id.phone_con:
                // Example: the phone panel passes product "200" and askType 1. A logged-in user
                // gets PhoneCallActivity with doctor id "5"; otherwise login is called with source
                // "5".
                doAskAction(this, "200", "0", 1, "张三", "5");
                break;
            case R.id.now_consult_con:
                doAskAction(this, "300", "0", 2, "张三", "5");
                break;
        }
    }
}
