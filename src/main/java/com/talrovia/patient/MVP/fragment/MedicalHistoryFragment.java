/*
 * Displays ten sleep and medical-history answers read from the activity-scoped BaseInfoViewModel
 * and lets the user change each one through a single-column picker dialog. When the view model
 * publishes a MyBaseInfoModel, its MyMedicalHistory is stored and setData copies fields t1 to t10
 * into ten TextViews, showing a placeholder for empty answers. Tapping a row opens the matching
 * picker, and a choice flows through saveInfo to viewModel.saveHistoryInfo under the same t-key.
 * The matching TextView is rewritten only in the success callback. initView must run before any
 * click, since it assigns viewModel and builds the pickers.
 */
package com.talrovia.patient.MVP.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.patient.MVP.viewmodel.BaseInfoViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.MyBaseInfoModel;
import com.talrovia.patient.model.MyMedicalHistory;

import java.util.ArrayList;

public class MedicalHistoryFragment extends BaseFragment {

    /**
     * Each bound TextView shows the answer for one key, pairing in declaration order with t1
     * through t10; setData and the onSuccess switch in saveInfo must keep that same pairing.
     */
    @BindView(R.id.tv_lose_sleep_result)
    TextView tv_lose_sleep_result;
    @BindView(R.id.tv_eat_medicine_result)
    TextView tv_eat_medicine_result;
    @BindView(R.id.tv_history_result)
    TextView tv_history_result;
    @BindView(R.id.tv_family_history)
    TextView tv_family_history;
    @BindView(R.id.tv_dh_result)
    TextView tv_dh_result;
    @BindView(R.id.tv_leg_result)
    TextView tv_leg_result;
    @BindView(R.id.tv_problem_1_result)
    TextView tv_problem_1_result;
    @BindView(R.id.tv_problem_2_result)
    TextView tv_problem_2_result;
    @BindView(R.id.tv_problem_3_result)
    TextView tv_problem_3_result;
    @BindView(R.id.tv_problem_4_result)
    TextView tv_problem_4_result;

    /**
     * Stays null until the view model delivers a non-null model; setData treats null as nothing to
     * show.
     */
    private MyMedicalHistory myMedicalHistory;
    /**
     * Taken from the activity's ViewModelStore in initView, so saveInfo must not run before
     * initView.
     */
    private BaseInfoViewModel viewModel;
    /**
     * Nothing is requested here; the data this fragment shows arrives through the shared view
     * model's observer set up in initView.
     */
    @Override
    protected void initHttpData() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_history;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Pickers are built before the observer is registered, so every picker field is set before
        // the first row click.
        initOptionDialog();

        // Scoping to the activity rather than the fragment returns the same BaseInfoViewModel
        // instance to every fragment of that activity, so they share one MyBaseInfoModel.
        viewModel = ViewModelProviders.of(getActivity()).get(BaseInfoViewModel.class);
        // Using the fragment as lifecycle owner means LiveData delivers the latest value when the
        // fragment becomes active and stops delivering after it is destroyed.
        viewModel.getData().observe(this, new Observer<MyBaseInfoModel>() {
            @Override
            public void onChanged(MyBaseInfoModel baseInfoModel) {
                // A null model is ignored, leaving the previously shown answers in place.
                if (baseInfoModel != null) {
                    // getMed may itself be null, in which case setData returns without touching
                    // the views.
                    myMedicalHistory = baseInfoModel.getMed();
                    setData();
                }

            }
        });
        // Runs before the observer has delivered anything, so it only repaints when
        // myMedicalHistory was already set on this fragment instance, for example when the view is
        // rebuilt.
        setData();
    }

    /**
     * Each field goes to its own TextView; TextUtils.isEmpty is true for both null and "", so
     * getT5() returning "" leaves tv_dh_result showing the placeholder.
     */
    private void setData() {
        if (myMedicalHistory == null) return;
        String j1 = myMedicalHistory.getT1(); // 失眠时间  t1
        if (!TextUtils.isEmpty(j1)) {
            tv_lose_sleep_result.setText(j1);
        } else {
            tv_lose_sleep_result.setText("请选择");
        }

        String j2 = myMedicalHistory.getT2();//是否服用催眠药物  t2
        if (!TextUtils.isEmpty(j2)) {
            tv_eat_medicine_result.setText(j2);
        } else {
            tv_eat_medicine_result.setText("请选择");
        }

        String j3 = myMedicalHistory.getT3();// 既往史  t3
        if (!TextUtils.isEmpty(j3)) {
            tv_history_result.setText(j3);
        } else {
            tv_history_result.setText("请选择");
        }

        String j4 = myMedicalHistory.getT4();//家族史  t4
        if (!TextUtils.isEmpty(j4)) {
            tv_family_history.setText(j4);
        } else {
            tv_family_history.setText("请选择");
        }

        String j5 = myMedicalHistory.getT5();// 是否打鼾 t5
        if (!TextUtils.isEmpty(j5)) {
            tv_dh_result.setText(j5);
        } else {
            tv_dh_result.setText("请选择");
        }

        String j6 = myMedicalHistory.getT6();//睡觉腿是否抽动 t6
        if (!TextUtils.isEmpty(j6)) {
            tv_leg_result.setText(j6);
        } else {
            tv_leg_result.setText("请选择");
        }

        // Keys t7 to t10 feed the four problem rows, in order problem_1 to problem_4.
        String j7 = myMedicalHistory.getT7();// t7
        if (!TextUtils.isEmpty(j7)) {
            tv_problem_1_result.setText(j7);
        } else {
            tv_problem_1_result.setText("请选择");
        }

        String j8 = myMedicalHistory.getT8(); // t8
        if (!TextUtils.isEmpty(j8)) {
            tv_problem_2_result.setText(j8);
        } else {
            tv_problem_2_result.setText("请选择");
        }

        String j9 = myMedicalHistory.getT9(); // t9
        if (!TextUtils.isEmpty(j9)) {
            tv_problem_3_result.setText(j9);
        } else {
            tv_problem_3_result.setText("请选择");
        }

        String j10 = myMedicalHistory.getT10();// t10
        if (!TextUtils.isEmpty(j10)) {
            tv_problem_4_result.setText(j10);
        } else {
            tv_problem_4_result.setText("请选择");
        }

    }

    /**
     * One picker per question, created once in initOptionDialog and reused on every tap.
     */
    private OptionsPickerView loseSleepOptions;
    private OptionsPickerView eatMedicineOptions;
    private OptionsPickerView historyOptions;
    private OptionsPickerView familyOptions;
    private OptionsPickerView dhOptions;
    private OptionsPickerView legOptions;
    private OptionsPickerView problem1Options;
    private OptionsPickerView problem2Options;
    private OptionsPickerView problem3Options;
    private OptionsPickerView problem4Options;

    /**
     * Index i is the key saved by the i-th picker's listener, and each string must equal a case
     * label in saveInfo's onSuccess switch for the view to update.
     */
    private String[] keys = {"t1","t2","t3","t4","t5","t6","t7","t8","t9","t10"};

    /**
     * Each picker gets a fixed list, a title and non-cyclic scrolling; its listener turns the
     * selected first-column index options1 into the list entry and saves it under the key at the
     * same position in keys.
     */
    private void initOptionDialog() {

        loseSleepOptions = new OptionsPickerView(getFragmentContext());
        // Declared final so the anonymous listener can capture it; the list is raw, so the
        // listener casts the entry back to String.
        final ArrayList loseSleeps = new ArrayList();
        loseSleeps.add("<1个月");
        loseSleeps.add("1~3个月");
        loseSleeps.add("3~6个月");
        loseSleeps.add("6个月~1年");
        loseSleeps.add("1年~3年");
        loseSleeps.add("3年~5年");
        loseSleeps.add("5年~10年");
        loseSleepOptions.setTitle("失眠时间");
        loseSleepOptions.setPicker(loseSleeps);
        loseSleepOptions.setCyclic(false);
        loseSleepOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picking the third row gives options1 = 2, so "3~6个月" is saved under key "t1".
                saveInfo(keys[0],(String)loseSleeps.get(options1));
            }
        });
        eatMedicineOptions = new OptionsPickerView(getFragmentContext());
        final ArrayList eat_medicines = new ArrayList();
        eat_medicines.add("否");
        eat_medicines.add("是");
        eatMedicineOptions.setTitle("是否服用催眠药物");
        eatMedicineOptions.setPicker(eat_medicines);
        eatMedicineOptions.setCyclic(false);
        eatMedicineOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Only options1 is read because each picker has a single column; option2 and
                // options3 are ignored.
                saveInfo(keys[1],(String)eat_medicines.get(options1));
            }
        });
        historyOptions = new OptionsPickerView(getFragmentContext());
        final ArrayList historys = new ArrayList();
        historys.add("否");
        historys.add("是");
        historyOptions.setTitle("既往史");
        historyOptions.setPicker(historys);
        historyOptions.setCyclic(false);
        historyOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                saveInfo(keys[2],(String)historys.get(options1));
            }
        });
        familyOptions = new OptionsPickerView(getFragmentContext());
        final ArrayList familys = new ArrayList();
        familys.add("否");
        familys.add("是");
        familyOptions.setTitle("家族史");
        familyOptions.setPicker(familys);
        familyOptions.setCyclic(false);
        familyOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                saveInfo(keys[3],(String)familys.get(options1));
            }
        });
        dhOptions = new OptionsPickerView(getFragmentContext());
        final ArrayList dhs = new ArrayList();
        // Four frequency choices; the stored value is the chosen text itself, not its index.
        dhs.add("没有");
        dhs.add("每周一次");
        dhs.add("每周二次");
        dhs.add("每周三次及以上");
        dhOptions.setTitle("是否打鼾");
        dhOptions.setPicker(dhs);
        dhOptions.setCyclic(false);
        dhOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                saveInfo(keys[4],(String)dhs.get(options1));
            }
        });
        legOptions = new OptionsPickerView(getFragmentContext());
        final ArrayList legs = new ArrayList();
        legs.add("没有");
        legs.add("每周一次");
        legs.add("每周二次");
        legs.add("每周三次及以上");
        legOptions.setTitle("睡觉腿是否抽动?");
        legOptions.setPicker(legs);
        legOptions.setCyclic(false);
        legOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                saveInfo(keys[5],(String)legs.get(options1));
            }
        });
        problem1Options = new OptionsPickerView(getFragmentContext());
        final ArrayList problem1 = new ArrayList();
        // Splitting on "/" yields eleven entries, added in order, so picker index 0 maps to the
        // first phrase and index 10 to the last.
        String[] ss = "睡不着/睡不醒/嗜睡/夜间易醒/中途醒后难以入睡/多梦/早醒/打鼾/睡眠中肢体乱动/其它/无".split("/");
        if (ss != null) {
            for (String s : ss) {
                problem1.add(s);
            }
        }
        problem1Options.setTitle("您出现过以下哪类问题");
        problem1Options.setPicker(problem1);
        problem1Options.setCyclic(false);
        problem1Options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // The selected phrase, not its position, is what is sent under key "t7".
                saveInfo(keys[6],(String)problem1.get(options1));
            }
        });
        problem2Options = new OptionsPickerView(getFragmentContext());
        final ArrayList problem2 = new ArrayList();
        // Ten diagnosis options, kept in split order so options1 indexes them directly.
        String[] ss1 = "心血管疾病/脑血管疾病/高血压/糖尿病/血脂代谢异常/甲状腺功能异常/呼吸系统疾病/泌尿系统疾病/消化系统疾病/其它".split("/");
        if (ss1 != null) {
            for (String s : ss1) {
                problem2.add(s);
            }
        }
        problem2Options.setTitle("目前已经确诊的疾病");
        problem2Options.setPicker(problem2);
        problem2Options.setCyclic(false);
        problem2Options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                saveInfo(keys[7],(String)problem2.get(options1));
            }
        });
        problem3Options = new OptionsPickerView(getFragmentContext());
        final ArrayList problem3 = new ArrayList();
        // This list starts with the "是" entry, while the t2 to t4 lists start with "否"; since the
        // text is saved, the order changes only which row appears first.
        problem3.add("是");
        problem3.add("否");
        problem3Options.setTitle("目前是否服用的非睡眠类药物");
        problem3Options.setPicker(problem3);
        problem3Options.setCyclic(false);
        problem3Options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                saveInfo(keys[8],(String)problem3.get(options1));
            }
        });
        problem4Options = new OptionsPickerView(getFragmentContext());
        final ArrayList problem4 = new ArrayList();
        // Four choices, saved as text under key "t10".
        problem4.add("正常");
        problem4.add("绝经");
        problem4.add("不规律");
        problem4.add("其它");
        problem4Options.setTitle("月经情况");
        problem4Options.setPicker(problem4);
        problem4Options.setCyclic(false);
        problem4Options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                saveInfo(keys[9],(String)problem4.get(options1));
            }
        });
    }

    /**
     * ButterKnife routes clicks on all ten row containers here; each row id opens the picker for
     * the same question.
     */
    @OnClick({R.id.ll_lose_sleep, R.id.ll_is_eat_medicine, R.id.ll_history, R.id.ll_family_history, R.id.ll_is_dh, R.id.ll_leg_s, R.id.ll_problem_1, R.id.ll_problem_2, R.id.ll_problem_3, R.id.ll_problem_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lose_sleep:
                openOption(loseSleepOptions);
                break;
            case R.id.ll_is_eat_medicine:
                openOption(eatMedicineOptions);
                break;
            case R.id.ll_history:
                openOption(historyOptions);
                break;
            case R.id.ll_family_history:
                openOption(familyOptions);
                break;
            case R.id.ll_is_dh:
                openOption(dhOptions);
                break;
            case R.id.ll_leg_s:
                openOption(legOptions);
                break;
            case R.id.ll_problem_1:
                openOption(problem1Options);
                break;
            case R.id.ll_problem_2:
                openOption(problem2Options);
                break;
            case R.id.ll_problem_3:
                openOption(problem3Options);
                break;
            case R.id.ll_problem_4:
                openOption(problem4Options);
                break;
        }
    }

    /**
     * The view model performs the save and calls back with the key and value; the TextView changes
     * only inside onSuccess, so a save that never succeeds leaves the old text showing.
     */
    private void saveInfo(String key, String value) {
        viewModel.saveHistoryInfo(key, value, new BaseInfoViewModel.BaseInfoListener() {

            @Override
            public void onSuccess(String key, String value, String response) {
                // The switch uses the key passed back to the callback rather than the outer
                // parameter; a key outside t1 to t10 updates nothing.
                switch (key) {
                    case "t1":
                        tv_lose_sleep_result.setText(value);
                        break;
                    case "t2":
                        tv_eat_medicine_result.setText(value);
                        break;
                    case "t3":
                        tv_history_result.setText(value);
                        break;
                    case "t4":
                        tv_family_history.setText(value);
                        break;
                    case "t5":
                        tv_dh_result.setText(value);
                        break;
                    case "t6":
                        tv_leg_result.setText(value);
                        break;
                    case "t7":
                        tv_problem_1_result.setText(value);
                        break;
                    case "t8":
                        tv_problem_2_result.setText(value);
                        break;
                    case "t9":
                        tv_problem_3_result.setText(value);
                        break;
                    case "t10":
                        tv_problem_4_result.setText(value);
                        break;
                }
            }
        });
    }

    /**
     * The null check guards against a picker field that was never built, and isShowing stops a
     * fast second tap from showing the same dialog twice.
     */
    private void openOption(OptionsPickerView optionsPickerView) {
        if (optionsPickerView != null && !optionsPickerView.isShowing()) {
            optionsPickerView.show();
        }
    }

}
