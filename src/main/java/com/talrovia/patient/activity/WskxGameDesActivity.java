/*
 * Shows the card-sorting game's description text from a string resource, with a back image that
 * finishes the activity.
 */
package com.talrovia.patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrovia.patient.R;

/**
 * 卡片分类游戏说明页面
 */
public class WskxGameDesActivity extends AppCompatActivity {
    private TextView tvDesc;
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wskx_game_des);
        tvDesc = findViewById(R.id.tv_desc);
        imgBack = findViewById(R.id.img_des_back);
        // The back image only finishes this activity and does nothing else.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WskxGameDesActivity.this.finish();
            }
        });
        // The text is set once here, from the resource string.
        String str = getResources().getString(R.string.wskx_desc_content);
        tvDesc.setText(str);
    }
}
