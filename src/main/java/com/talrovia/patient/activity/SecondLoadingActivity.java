/*
 * Shows an advert image for a short countdown after launch, then moves on to the advert's detail
 * screen or the main screen. start() packs an advert model and an optional push payload into the
 * intent, and onCreate reads them back and loads the image with Glide. It then wires three exits:
 * tapping the image, the countdown finishing, and tapping the countdown view. Each exit disables
 * both views, starts the next activity, finishes this one and plays the splash transition. The
 * back key is swallowed, so only those exits leave the screen.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.model.AdvertModel;
import com.talrovia.patient.view.CountDownView;

public class SecondLoadingActivity extends AppCompatActivity {
  @BindView(R.id.img_ad)
  ImageView imgAd;
  @BindView(R.id.splshjumpView)
  CountDownView cdv;

  private AdvertModel advertModel;
  private String pushStr;

  /**
   * The extra keys "advert_model" and "pushStr" must match the ones onCreate reads back; pushStr
   * may be null.
   */
  public static void start(Context context, AdvertModel advertModel, String pushStr) {
    Intent intent = new Intent(context, SecondLoadingActivity.class);
    intent.putExtra("advert_model", advertModel);
    intent.putExtra("pushStr", pushStr);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_second_loading);
    ButterKnife.bind(this);
    Intent intent = getIntent();
    advertModel = intent.getParcelableExtra("advert_model");
    pushStr = intent.getStringExtra("pushStr");
    // The image is loaded only for a non-empty URL; otherwise imgAd keeps whatever the layout
    // gives it.
    if (!TextUtils.isEmpty(advertModel.imgurl))
      Glide.with(this).load(advertModel.imgurl).into(imgAd);
    imgAd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Disabling both views first keeps a second tap or the skip view from launching another
        // screen while this one closes.
        cdv.setEnabled(false);
        imgAd.setEnabled(false);
        Intent intent = new Intent(SecondLoadingActivity.this, ActivityInfoActivity.class);
        intent.putExtra(("id"),advertModel.activeid);
        intent.putExtra(("model"),advertModel.sharedata);
        intent.putExtra(("title"),advertModel.title);
        intent.putExtra(("key"),"0");
        intent.putExtra(("from"),"loading_advert");
        startActivity(intent);
        // The countdown is stopped so its finish path, which opens MainActivity, is not taken as
        // well.
        cdv.stopCountDown();
        finish();
        // Called right after finish so the transition applies to leaving this screen.
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
      }
    });
    cdv.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {
      @Override
      public void countDownFinished() {
        cdv.setEnabled(false);
        imgAd.setEnabled(false);
        Intent intent = new Intent(SecondLoadingActivity.this, MainActivity.class);
        // The push payload is forwarded only when present, so MainActivity gets no "pushStr" extra
        // otherwise.
        if(pushStr!=null)
            intent.putExtra("pushStr",pushStr);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.splash_in,
                R.anim.splash_out);
      }
    });
    // The skip path matches the finish listener but also stops the running countdown.
    cdv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        imgAd.setEnabled(false);
        cdv.setEnabled(false);
        Intent intent = new Intent(SecondLoadingActivity.this, MainActivity.class);
        if(pushStr!=null)
            intent.putExtra("pushStr",pushStr);
        startActivity(intent);
        cdv.stopCountDown();
        finish();
        overridePendingTransition(R.anim.splash_in,
                R.anim.splash_out);
      }
    });
    // The countdown starts only after all three listeners are attached.
    cdv.startCountDown();
  }

  /**
   * Only a back key-down is consumed; other keys and the back key-up fall through to default
   * handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Handle the back button
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Ignore the back press
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
