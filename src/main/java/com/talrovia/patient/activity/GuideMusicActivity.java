/*
 * A guide screen that shows a tip read from the static App.music_leader. Tapping the arrow or the
 * relax-music area opens MusicNew2Activity with a fade and closes this screen. ButterKnife.bind in
 * onCreate must run after setContentView, so that the ids exist, and before tv_tips is used;
 * onDestroy releases the bindings.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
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
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

public class GuideMusicActivity extends AppCompatActivity {

    @BindView(R.id.tv_tips)
    TextView tv_tips;



    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_music);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        unbinder = ButterKnife.bind(this);

        // tv_tips is non-null only after the bind call above.
        tv_tips.setText(App.music_leader);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_arrow, R.id.relax_music_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same action.
            case R.id.iv_arrow:
            case R.id.relax_music_layout:
                startActivity(new Intent(this, MusicNew2Activity.class));
                // Called right after startActivity so the fade applies to this transition; finish
                // removes the guide, so going back from the music screen does not return here.
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
                break;
        }
    }

}
