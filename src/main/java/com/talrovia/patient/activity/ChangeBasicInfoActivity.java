/*
 * Single edit screen for either the user's name or ID card number, chosen by the "come_type"
 * intent extra matching one of the two TYPE_OF_CHANGE constants. initView sets the title, hint and
 * any prefilled value for that mode, opens the keyboard, and installs a Save button in the title
 * bar. Save checks the trimmed text and, when it passes, returns it to the caller through
 * setResult with RESULT_OK under "name" or "idcard"; nothing is sent to a server here.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.IDCardUtil;

import java.text.ParseException;

public class ChangeBasicInfoActivity extends BaseActivity {
    /**
     * Values expected in the "come_type" extra; the same strings choose the validation path on
     * save.
     */
    public static final String TYPE_OF_CHANGE_IDCARD = "change_info_idcard";
    public static final String TYPE_OF_CHANGE_NAME = "change_info_name";
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private String type;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The extra must be present, because type is compared with equals here and again in the
        // Save handler. A value matching neither constant leaves the title and hint unset, and
        // Save then does nothing for non-empty text.
        type = intent.getStringExtra("come_type");
        if (type.equals(TYPE_OF_CHANGE_NAME)) {
            setMyTitle("姓名");
            tvNotice.setText("请填写你的姓名");
            if (intent.hasExtra("name")) {
                String name = getIntent().getStringExtra("name");
                editText.setText(name);
                // Puts the cursor at the end of the prefilled text.
                editText.setSelection(editText.getText().length());
            }
        } else if (type.equals(TYPE_OF_CHANGE_IDCARD)) {
            setMyTitle("身份证号");
            tvNotice.setText("请填写你的身份证号");
            if (intent.hasExtra("idcard")) {
                String idcard = getIntent().getStringExtra("idcard");
                editText.setText(idcard);
                editText.setSelection(editText.getText().length());
            }
        }
        // Delayed by 100 ms so the EditText is laid out and can take focus before the soft
        // keyboard is requested.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) ChangeBasicInfoActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 100);

        getMyTitleBarView().setRightText("保存", Color.parseColor("#333333"), 14, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                // Input made only of whitespace counts as empty after trim.
                if (TextUtils.isEmpty(content)) {
                    showToast("内容不能为空");
                } else {
                    if (type.equals(TYPE_OF_CHANGE_NAME)) {
                        Intent intent = new Intent();
                        intent.putExtra("name", content);
                        setResult(RESULT_OK, intent);
                        // The keyboard is hidden while the EditText still has focus, before the
                        // activity is passed to removeActivity.
                        hideKeyboard();
                        removeActivity(ChangeBasicInfoActivity.this);
                    } else if (type.equals(TYPE_OF_CHANGE_IDCARD)) {
                        try {
                            // IDCardValidate returns an empty string for a valid number and a
                            // message otherwise, and the message is shown as a toast while the
                            // screen stays open. A ParseException is only printed, which also
                            // leaves the screen open.
                            String error = IDCardUtil.IDCardValidate(content);
                            if (TextUtils.isEmpty(error)) {
                                Intent intent = new Intent();
                                intent.putExtra("idcard", content);
                                setResult(RESULT_OK, intent);
                                hideKeyboard();
                                removeActivity(ChangeBasicInfoActivity.this);
                            } else {
                                showToast(error);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        // Both modes share this one layout.
        return R.layout.activity_change_basic_info_name;
    }

    @Override
    protected void initHttpData() {

    }
}
