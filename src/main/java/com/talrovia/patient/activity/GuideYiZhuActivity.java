/*
 * A guide screen that shows a tip read from the static App.eva_leader. Tapping the arrow or the
 * doctor-advice area posts two events on the default EventBus and closes this screen with a fade.
 * The order is fixed: "goto_doctor_advice" is posted, the activity finishes, then "needguide" is
 * posted, both with a null payload. ButterKnife.bind in onCreate must follow setContentView, and
 * onDestroy releases the bindings.
 */
package com.talrovia.patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

public class GuideYiZhuActivity extends AppCompatActivity {

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_yizhu);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        unbinder = ButterKnife.bind(this);

        // tv_tips is non-null only after the bind call above.
        tv_tips.setText(App.eva_leader);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_arrow, R.id.doctor_advice_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doctor_advice_layout:
            case R.id.iv_arrow:
                // Events go to subscribers registered on the default bus; this screen only posts
                // and never registers.
                EventBus.getDefault().post(new EventBusModel("goto_doctor_advice", null));
                finish();
                // Placed after finish so the fade applies to this screen closing.
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                EventBus.getDefault().post(new EventBusModel("needguide", null));
                break;
        }
    }

}
