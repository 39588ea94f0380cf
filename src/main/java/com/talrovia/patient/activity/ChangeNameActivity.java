/*
 * Lets the user change their nickname. The field is prefilled from the "othername" extra, and Save
 * posts the trimmed text to the saveOthername endpoint. On code "200" the screen is handed to
 * removeActivity and a "refresh_my_info" event is posted on the default EventBus so subscribers
 * can reload profile data. Any other code shows a failure toast and keeps the screen, while a
 * transport failure shows nothing.
 */
package com.talrovia.patient.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.edit_text)
    EditText editText;

    @Override
    protected void initView() {
        String otherName = getIntent().getStringExtra("othername");
        // A missing extra gives null, which setText shows as empty text.
        editText.setText(otherName);
        editText.setSelection(editText.getText().length());
        // Focus and the soft keyboard are requested 100 ms later, once the field is laid out.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) ChangeNameActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 100);
        setMyTitle("修改昵称");
        getMyTitleBarView().setRightText("保存", Color.parseColor("#333333"), 14, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editText.getText().toString().trim();
                // Text made only of whitespace is rejected, because it is trimmed first.
                if (TextUtils.isEmpty(name)) {
                    showToast("昵称不能为空");
                } else {
                    saveOtherName(name);
                }
            }
        });
    }

    private void saveOtherName(String name) {
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        // The new name is sent under the key "content".
        params.put("content", name);
        utils.request("https://api.server.example:8080/patient/Personal/saveOthername", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String messages, String code, String content) {
                if (code.equals("200")) {
                    showToast("修改昵称成功");
                    removeActivity(ChangeNameActivity.this);
                    EventBus.getDefault().post(new EventBusModel("refresh_my_info", null));
                } else {
                    showToast("修改昵称失败");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_change_name;
    }
}
