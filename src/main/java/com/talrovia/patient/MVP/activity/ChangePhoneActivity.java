/*
 * Lets the user replace the account's phone number in two steps: an SMS code is requested for the
 * typed number, then the code is posted to the server. A success reply carries a new utoken, which
 * is stored in memory and in preferences before the screen closes. The two input fields feed
 * RxJava streams that are combined so btn_ok is enabled only while both hold non-blank text. A
 * keyboard listener slides the form body up when the soft keyboard would cover it, and slides it
 * back down when the keyboard closes.
 */
package com.talrovia.patient.MVP.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.KeyboardWatcher;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.CountDownTextView;
import com.talrovia.patient.view.PhoneEditText;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Implements SoftKeyboardStateListener so the KeyboardWatcher created in initView can call
 * onSoftKeyboardOpened and onSoftKeyboardClosed.
 */
public class ChangePhoneActivity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    @BindView(R.id.tv_count_down)
    CountDownTextView tv_count_down;
    @BindView(R.id.et_tel)
    PhoneEditText et_tel;
    @BindView(R.id.et_validate_code)
    EditText et_validate_code;
    @BindView(R.id.body)
    ConstraintLayout body;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.divider_phone)
    View divider_phone;
    @BindView(R.id.divider_validate_code)
    View divider_validate_code;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    /**
     * Stays 0 until initView runs. It is in pixels, the same unit getLocationOnScreen uses, so it
     * can be combined with the body position in onSoftKeyboardOpened.
     */
    private int screenHeight = 0;//屏幕高度

    /**
     * Holds the combineLatest subscription from initObservable. onDestroy disposes it so text
     * changes stop driving btn_ok.
     */
    private Disposable disposable;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        hideTitleBar();

        initCountDownView();

        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // Watches the root content view. The activity only receives keyboard events after it is
        // added as a listener further down.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        // While the phone field has focus its underline uses the dark color, and it returns to the
        // muted color when focus leaves. The code field below does the same with its own divider.
        et_tel.setListener(new PhoneEditText.Listener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    divider_phone.setBackgroundColor(Color.BLACK);
                }else {
                    divider_phone.setBackgroundColor(Color.parseColor("#C5C4CF"));
                }
            }
        });

        et_validate_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    divider_validate_code.setBackgroundColor(Color.BLACK);
                }else {
                    divider_validate_code.setBackgroundColor(Color.parseColor("#C5C4CF"));
                }
            }
        });

        //监听键盘
        keyboardWatcher.addSoftKeyboardStateListener(ChangePhoneActivity.this);


        //注册输入框
        initObservable();

    }


    /**
     * @description: 创建一个input输入流
     *
     */
    private void initObservable() {
        // Observable.create attaches the TextWatcher only when subscribed, which happens through
        // combineLatest below. After that, every edit emits the trimmed text, so a field holding
        // only spaces emits "".
        Observable<String> phoneNumObserver = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                et_tel.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        emitter.onNext(charSequence.toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        });
        // Despite its name, this stream carries the SMS code field, not a password.
        Observable<String> passwordObserver = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                et_validate_code.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        emitter.onNext(charSequence.toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        });

        // combineLatest emits nothing until both fields have been edited at least once, then
        // re-evaluates on every change to either. Example: phone non-empty and code "" gives
        // false; typing "1" into the code field gives true.
        disposable = Observable.combineLatest(phoneNumObserver, passwordObserver, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String userName, String password) {
                return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
            }

        })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // No observeOn is used, because TextWatcher callbacks, and so these
                        // emissions, arrive on the UI thread.
                        btn_ok.setEnabled(aBoolean);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * @description: 倒计时按钮
     */
    private void initCountDownView() {
        // Sets up the resend label. During the countdown it shows the prefix, the remaining
        // seconds and the suffix, ticks in seconds and ignores taps. The start and finish
        // listeners switch the text between a dimmed color and an accent color.
        tv_count_down.setNormalText("获取验证码")
                .setCountDownText("已发送(", "s)")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                        //开始倒计时
                        tv_count_down.setTextColor(Color.parseColor("#BABABA"));
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long l) {
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        tv_count_down.setTextColor(Color.parseColor("#AF8FFF"));
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The phone is checked before any request: empty is tested first, then
                        // LoginUtil.isPhoneLegal. Each failure shows a centered warning toast and
                        // returns without calling getSmsCode.
                        String phoneNum = et_tel.getTextString();

                        //验证手机号
                        if (TextUtils.isEmpty(phoneNum)) {
                            UniversalToast.makeText(ChangePhoneActivity.this, "请输入手机号", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
                            return;
                        }
                        boolean legal = LoginUtil.isPhoneLegal(phoneNum);
                        if (!legal) {
                            UniversalToast.makeText(ChangePhoneActivity.this, "手机号不合法", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
                            return;
                        }
                        //获取短信验证码
                        getSmsCode(phoneNum);

                    }
                })
        ;
    }

    /**
     * @description:发送短信验证码
     */
    private void getSmsCode(String phoneNum) {
        // Posts deviceid and username (the phone) to the SMS endpoint. The countdown starts only
        // when the reply code is "200", so a rejected request leaves the label tappable.
        HttpUtils httpUtils = new HttpUtils(ChangePhoneActivity.this);
        Map<String, String> params = new HashMap<>();

        // The device id is MD5-hashed the same way as in changePhoneNum, so both requests send the
        // same deviceid value.
        String deviceid = SafeUtils.MD5(CommentUtil.getDeviceId(App.getInstance()));
        params.put("deviceid", deviceid);
        params.put("username", phoneNum);
        httpUtils.request("https://app.example:8080/patient/Login/sms", params, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String responseCode, String responseDataObject) {

                // The response code is compared as the string "200", not as a number.
                if (responseCode.equals("200")) {

                    UniversalToast.makeText(ChangePhoneActivity.this, "短信已发送", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showSuccess();

                    //倒计时开始
                    tv_count_down.startCountDown(60L);

                    // Focus moves to the code field once the countdown has started, which also
                    // darkens its divider through the focus listener set in initView.
                    et_validate_code.requestFocus();


                } else {
                    UniversalToast.makeText(ChangePhoneActivity.this, "获取验证码失败,请稍后重新获取", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showError();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Both clicks arrive here from the view binding: iv_close ends the screen through the
     * overridden finish, and btn_ok runs the full checks in onOkClick.
     */
    @OnClick({R.id.iv_close,R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_ok:  //下一步
                 onOkClick();
                break;

        }
    }

    /**
     * Repeats every check regardless of the button state: the phone must be non-empty and legal,
     * and the trimmed code must be non-empty and exactly 6 characters. Example: "12345" has length
     * 5, so a warning is shown and no request is sent.
     */
    private void onOkClick() {
        //验证手机号
        String phoneNumStr = et_tel.getTextString();
        if (TextUtils.isEmpty(phoneNumStr)) {
            UniversalToast.makeText(ChangePhoneActivity.this, "请输入手机号", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
            return;
        }
        boolean legal = LoginUtil.isPhoneLegal(phoneNumStr);
        if (!legal) {
            UniversalToast.makeText(ChangePhoneActivity.this, "手机号不合法", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
            return;
        }

        //验证 短信验证码
        String validateCode = et_validate_code.getText().toString().trim();
        if (TextUtils.isEmpty(validateCode)) {
            UniversalToast.makeText(ChangePhoneActivity.this, "请输入短信验证码", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
            return;
        }
        if (validateCode.length() != 6) {
            UniversalToast.makeText(ChangePhoneActivity.this, "短信验证码长度不正确", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
            return;
        }

        //修改手机号
        changePhoneNum(validateCode);

    }

    /**
     * @description:修改手机号
     */
    private void changePhoneNum(String validateCode) {
        // Posts only deviceid and smscode. On "200" the response body itself is taken as the new
        // utoken; any other code leaves the screen unchanged.
        HttpUtils httpUtils = new HttpUtils(ChangePhoneActivity.this);
        httpUtils.setCacheType(4);
        Map<String, String> params = new HashMap<>();
        String deviceid = SafeUtils.MD5(CommentUtil.getDeviceId(App.getInstance()));
        params.put("deviceid", deviceid);
        params.put("smscode", validateCode);
        httpUtils.request("https://app.example:8080/patient/Personal/savePhone", params, new Callback<String>() {
            @Override
            public void onSucceed(String tag, String responseCode, String responseDataObject) {

                if (responseCode.equals("200")) {
                    // The token is updated on the in-memory user data and also persisted under the
                    // "utoken" key, so both copies match.
                    App.getUserData().setUtoken(responseDataObject);
                    UserSPUtil.put("utoken",responseDataObject);

                    UniversalToast.makeText(ChangePhoneActivity.this, "手机号修改成功", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showSuccess();

                    finish();

                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * Every exit path (the close button, a successful save) goes through here, so each one plays
     * the ac_no/ac_down transition set right after super.finish().
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // ac_content_bottom is the space between the body's bottom edge and the screen bottom.
        // Example: screenHeight 2000, bodyY 600, height 1000 leaves 400 px; a 700 px keyboard
        // shifts the body up by 300 px over 300 ms, while a 300 px keyboard causes no shift.
        int[] location = new int[2];
        body.getLocationOnScreen(location); //x,y
        int bodyX = location[0];
        int bodyY = location[1];

        int ac_content_bottom = screenHeight - bodyY - body.getHeight();
        if (keyboardHeight > ac_content_bottom) {
            // The animation starts from 0, so each opening measures the shift from the body's
            // resting position.
            ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", 0, -(keyboardHeight - ac_content_bottom));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Starting from the current translation lets a close that interrupts the slide-up return
        // smoothly to 0. If no shift happened, the animation runs from 0 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", body.getTranslationY(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
