/*
 * Runs the SMS-code login screen. initView sets up the views, the presenter and a keyboard
 * watcher, then builds a combined text stream that keeps the confirm button enabled only while
 * both fields hold text. The countdown view asks the presenter for a code after checking the phone
 * number, and onGetSmsCodeSuccess starts a 60-second countdown. The confirm button checks both
 * fields again before calling presenter.login, and the LoginView callbacks near the end post
 * EventBus events and close the screen. The keyboard open and close callbacks slide the form body
 * and shrink the title so the inputs stay above the keyboard.
 */
package com.talrovia.patient.MVP.activity;

import android.animation.AnimatorSet;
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
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.presenter.LoginPresenter;
import com.talrovia.patient.MVP.presenter.LoginPresenterImpl;
import com.talrovia.patient.MVP.view.LoginView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.UserAgreeActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.LoginDataModel;
import com.talrovia.patient.utils.KeyboardWatcher;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.db.EvaluateUtil;
import com.talrovia.patient.view.CountDownTextView;
import com.talrovia.patient.view.PhoneEditText;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import xyz.bboylin.universialtoast.UniversalToast;

public class LoginActivity extends BaseActivity implements LoginView, KeyboardWatcher.SoftKeyboardStateListener {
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

    private KeyboardWatcher keyboardWatcher;

    /**
     * Full display height in pixels, read once in initView; onSoftKeyboardOpened uses it to
     * measure the free space below body.
     */
    private int screenHeight = 0;
    private LoginPresenter presenter;
    /**
     * Origin tag passed unchanged to presenter.login; it comes from the "loginfrom" intent extra
     * and falls back to "main" when that extra is missing or empty.
     */
    private String loginfrom;
    /**
     * Subscription of the combined text stream; onDestroy disposes it so text changes stop driving
     * btn_ok.
     */
    private Disposable disposable;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#ffffff");
        hideTitleBar();
        initCountDownView();
        loginfrom = getIntent().getStringExtra("loginfrom");
        if (TextUtils.isEmpty(loginfrom)) {
            loginfrom = "main";
        }
        // This activity is handed to the presenter as its LoginView, the interface whose methods
        // are implemented further down.
        presenter = new LoginPresenterImpl(this);

        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // Watches the root content view and registers this activity, so onSoftKeyboardOpened and
        // onSoftKeyboardClosed receive keyboard changes.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
        // Each field's underline turns black while the field has focus and returns to grey when
        // focus leaves; the two listeners differ only in which field and divider they touch.
        et_tel.setListener(new PhoneEditText.Listener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    divider_phone.setBackgroundColor(Color.BLACK);
                } else {
                    divider_phone.setBackgroundColor(Color.parseColor("#C5C4CF"));
                }
            }
        });
        et_validate_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    divider_validate_code.setBackgroundColor(Color.BLACK);
                } else {
                    divider_validate_code.setBackgroundColor(Color.parseColor("#C5C4CF"));
                }
            }
        });
        initObservable();
    }

    /**
     * Each Observable.create attaches its TextWatcher only when subscribed, which happens through
     * the combineLatest subscribe below, and every text change then emits the trimmed text.
     * combineLatest emits nothing until both fields have emitted at least once, so btn_ok keeps
     * its layout state until the user has edited both fields.
     */
    private void initObservable() {
        Observable<String> observable1 = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                et_tel.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        e.onNext(s.toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        });
        Observable<String> observable2 = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                et_validate_code.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        e.onNext(s.toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        });
        // Example: a phone of "138" with an empty code gives false and disables btn_ok; typing one
        // character into the code field emits true.
        disposable = Observable.combineLatest(observable1, observable2, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String s1, String s2) throws Exception {
                return !TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2);
            }
        })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        btn_ok.setEnabled(aBoolean);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    protected void initHttpData() {
    }

    /**
     * Configures the code button: idle label, remaining seconds wrapped between the "已发送(" prefix
     * and the "s)" suffix, not clickable while counting, and ticks in seconds. The start listener
     * greys the text and the finish listener restores the accent colour.
     */
    private void initCountDownView() {
        tv_count_down.setNormalText("获取验证码")
                .setCountDownText("已发送(", "s)")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                        tv_count_down.setTextColor(Color.parseColor("#A3A4B5"));
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long time) {
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        tv_count_down.setTextColor(Color.parseColor("#6446FA"));
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same phone checks as onLoginClick. Only a non-empty number that
                        // LoginUtil.isPhoneLegal accepts reaches the presenter, and the countdown
                        // starts only in onGetSmsCodeSuccess.
                        String phoneNumber = et_tel.getTextString();
                        if (TextUtils.isEmpty(phoneNumber)) {
                            UniversalToast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
                        } else if (!LoginUtil.isPhoneLegal(phoneNumber)) {
                            UniversalToast.makeText(LoginActivity.this, "手机号不合法", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
                        } else {
                            presenter.getSmsCode(LoginActivity.this, phoneNumber);
                        }
                    }
                });
    }

    /**
     * Bound to three views through the view binding; each id runs its own action, and any other id
     * does nothing.
     */
    @OnClick({R.id.btn_ok, R.id.iv_close, R.id.tv_agreement_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                onLoginClick();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_agreement_link:
                startActivity(UserAgreeActivity.class);
                break;
        }
    }

    /**
     * Checks run in order: phone empty, phone legal, code empty, then code exactly 6 characters
     * after trimming. The first failure shows a warning toast and stops; for example, " 12345 "
     * trims to 5 characters and gets the length warning. Only the code and loginfrom are passed to
     * presenter.login here, not the phone number.
     */
    private void onLoginClick() {
        String phoneNumber = et_tel.getTextString();
        if (TextUtils.isEmpty(phoneNumber)) {
            UniversalToast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
        } else if (!LoginUtil.isPhoneLegal(phoneNumber)) {
            UniversalToast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
        } else {
            String validateCode = et_validate_code.getText().toString().trim();
            if (TextUtils.isEmpty(validateCode)) {
                UniversalToast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
            } else {
                if (validateCode.length() != 6) {
                    UniversalToast.makeText(this, "短信验证码长度不正确", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
                } else {
                    presenter.login(this, validateCode, loginfrom);
                }
            }
        }
    }

    /**
     * Every finish of this screen, including the ones inside the LoginView callbacks, plays the
     * ac_no/ac_down transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }

    @Override
    public void onGetSmsCodeSuccess() {
        UniversalToast.makeText(this, "短信已发送", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showSuccess();
        // Counts 60 units of the SECONDS interval set in initCountDownView, so the button stays
        // unclickable for a minute.
        tv_count_down.startCountDown(60);
        et_validate_code.requestFocus();
    }

    @Override
    public void isDoctorAndNotEvaluate(LoginDataModel model) {
        EventBus.getDefault().post(new EventBusModel("refresh_immediately", null));
        EvaluateUtil.startEvaluate(this, model.getIds(), "Y");
        finish();
        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }

    @Override
    public void otherLoginJudge() {
        EventBus.getDefault().post(new EventBusModel("refresh_login", null));
        startActivity(MainActivity.class);
        finish();
        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }

    @Override
    public void loginSuccessCommenHandling(LoginDataModel model) {
        UniversalToast.makeText(this, "登录成功", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showSuccess();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        int[] loc = {0, 0};
        int x, y;
        body.getLocationOnScreen(loc);
        x = loc[0];
        y = loc[1];
        // dBottom is the gap between body's bottom edge and the screen bottom. With screenHeight
        // 1920, body top 400 and height 1200, dBottom is 320; a keyboard no taller than that
        // leaves the layout untouched.
        int dBottom = screenHeight - (y + body.getHeight());
        if (keyboardSize > dBottom) {
            // Lifts body by the overlap minus 22 px: an 800 px keyboard in the example above
            // overlaps by 480, so translationY goes to -458.
            ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", 0f, -(keyboardSize - dBottom - 22));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            // The title moves by the full overlap, 480 px in that example, without the 22 px
            // reduction.
            zoomIn(tv_title, keyboardSize - dBottom);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Animates from the current offset, so the body returns to 0 whether it was lifted, never
        // moved, or still mid-animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", body.getTranslationY(), 0f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        zoomOut(tv_title);
    }

    /**
     * The pivot sits at the bottom centre, so the 0.8 scale shrinks the view toward its lower edge
     * while it slides up by dist. All three animators run together for 300 ms.
     */
    public void zoomIn(final View view, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2.0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationY", 0f, -dist);
        ObjectAnimator narrowX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f);
        ObjectAnimator narrowY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f);
        mAnimatorSet.play(moveIn).with(narrowX).with(narrowY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * Returns early when the view sits at translationY 0, as when the keyboard opened without
     * overlap and zoomIn never ran. Otherwise it reverses zoomIn from the current offset, always
     * restarting the scale at 0.8.
     */
    public void zoomOut(final View view) {
        float transY = 0;
        if (view.getTranslationY() == transY)
            return;
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2.0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f);
        ObjectAnimator narrowX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        ObjectAnimator narrowY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        mAnimatorSet.play(moveIn).with(narrowX).with(narrowY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }
}
