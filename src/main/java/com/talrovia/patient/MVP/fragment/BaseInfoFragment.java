/*
 * Loads the user's basic profile into eight rows through a ViewModel shared with the host
 * activity, and edits one row at a time. initView must run first: it gets that ViewModel,
 * subscribes to its data and builds the single birth-date picker. initHttpData then only asks the
 * ViewModel to load. A row tap goes through onViewClicked, either to a picker or, for name and ID
 * card, to another screen whose answer returns in onActivityResult. Every edit path ends in save.
 */
package com.talrovia.patient.MVP.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.talrovia.patient.MVP.viewmodel.BaseInfoViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.ChangeBasicInfoActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.MyBaseInfo;
import com.talrovia.patient.model.MyBaseInfoModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息: the eight basic-info rows of Personal/basicinfo. Name and ID card are edited in
 * ChangeBasicInfoActivity, the others in pickers; each choice is saved (Personal/savebasic) under
 * its MyBaseInfo key and shown once the save succeeds. Loading also sets the tab dots of the
 * shared BaseInfoViewModel: status "Y" means the part is complete.
 */
public class BaseInfoFragment extends BaseFragment {
    /**
     * Request codes that onActivityResult uses to tell which edit screen returned, and so whether
     * to save under realname or idcard.
     */
    private static final int REQUEST_NAME = 101;
    private static final int REQUEST_IDCARD = 102;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.ll_edu)
    LinearLayout llEdu;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.ll_work)
    LinearLayout llWork;

    /**
     * Taken from the host activity, so other fragments of the same activity get this same
     * instance, including the two dot flags set in the observer.
     */
    private BaseInfoViewModel viewModel;
    /**
     * Built once in initView and reused for every tap on the birth row.
     */
    private TimePickerView birthPicker;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_base_info;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        viewModel = ViewModelProviders.of(getActivity()).get(BaseInfoViewModel.class);
        viewModel.getData().observe(this, new Observer<MyBaseInfoModel>() {
            @Override
            public void onChanged(MyBaseInfoModel model) {
                // Any status other than SUCCESS, or a null model, is ignored and leaves the rows
                // as they were.
                if (viewModel.getStatus() != Status.SUCCESS || model == null) {
                    return;
                }
                // The dots are set before the basic check, so they update even when the response
                // has no basic block. Any value other than exactly Y, null included, counts as
                // incomplete.
                viewModel.baseInfoDotFinish.setValue("Y".equals(model.getBasicstatus()));
                viewModel.historyInfoDotFinish.setValue("Y".equals(model.getMedstatus()));
                MyBaseInfo basic = model.getBasic();
                // A missing basic block leaves all eight rows untouched rather than resetting them
                // to the placeholder.
                if (basic != null) {
                    showValue(tvName, basic.getRealname());
                    showValue(tvSex, basic.getSex());
                    showValue(tvBirth, basic.getBirthday());
                    showValue(tvIdcard, basic.getIdcard());
                    showValue(tvHeight, basic.getHeight());
                    showValue(tvWeight, basic.getWeight());
                    showValue(tvEdu, basic.getEducation());
                    showValue(tvWork, basic.getProfession());
                }
            }
        });
        birthPicker = new TimePickerView(getFragmentContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        birthPicker.setTitle("出生日期");
        // Years run from 1916 through the current year as of when initView runs, and the wheels
        // stop at both ends instead of wrapping.
        birthPicker.setRange(1916, Calendar.getInstance().get(Calendar.YEAR));
        birthPicker.setCyclic(false);
        birthPicker.setCancelable(true);
        birthPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The date is sent as year-month-day text; for example, picking 5 March 1990 sends
                // 1990-03-05.
                save("birthday", new SimpleDateFormat("yyyy-MM-dd").format(date), tvBirth);
            }
        });
    }

    @Override
    protected void initHttpData() {
        // viewModel is assigned in initView, so this must run after it; the answer arrives through
        // the observer registered there.
        viewModel.getBaseInfo();
    }

    private void showValue(TextView textView, String value) {
        // Null or empty shows the placeholder 请填写, which shownValue turns back into empty and
        // which matches no picker option.
        textView.setText(TextUtils.isEmpty(value) ? "请填写" : value);
    }

    private String shownValue(TextView textView) {
        String value = textView.getText().toString();
        // Turns the placeholder back into an empty string so the edit screen opens blank instead
        // of prefilled with it.
        return "请填写".equals(value) ? "" : value;
    }

    private void save(String key, String value, final TextView textView) {
        viewModel.saveBaseInfo(key, value, new BaseInfoViewModel.BaseInfoListener() {
            @Override
            public void onSuccess(String key, String value, String body) {
                // The row takes the value handed to onSuccess, not the text the picker or edit
                // screen produced.
                textView.setText(value);
            }
        });
    }

    private void showOptions(String title, final String key, final ArrayList<String> options, final TextView textView) {
        OptionsPickerView<String> picker = new OptionsPickerView<String>(getFragmentContext());
        picker.setTitle(title);
        picker.setPicker(options);
        picker.setCyclic(false);
        // Preselects the current value only when the row text matches an option exactly; the
        // placeholder gives -1 and the picker keeps its default. For example, a height row showing
        // 170cm is index 70 in the 100cm to 220cm list.
        int current = options.indexOf(textView.getText().toString());
        if (current >= 0) {
            picker.setSelectOptions(current);
        }
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first wheel is used; that option's text, unit included, is what is
                // saved, e.g. 170cm for height.
                save(key, options.get(options1), textView);
            }
        });
        picker.show();
    }

    /**
     * Builds inclusive labels, e.g. range(30, 150, "kg") gives 121 entries from 30kg to 150kg;
     * from greater than to gives an empty list.
     */
    private ArrayList<String> range(int from, int to, String unit) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_name: {
                Intent intent = new Intent(getFragmentContext(), ChangeBasicInfoActivity.class);
                intent.putExtra("come_type", ChangeBasicInfoActivity.TYPE_OF_CHANGE_NAME);
                // Sends an empty string instead of the placeholder when no name is set yet.
                intent.putExtra("name", shownValue(tvName));
                startActivityForResult(intent, REQUEST_NAME);
                break;
            }
            case R.id.ll_idcard: {
                Intent intent = new Intent(getFragmentContext(), ChangeBasicInfoActivity.class);
                intent.putExtra("come_type", ChangeBasicInfoActivity.TYPE_OF_CHANGE_IDCARD);
                intent.putExtra("idcard", shownValue(tvIdcard));
                startActivityForResult(intent, REQUEST_IDCARD);
                break;
            }
            case R.id.ll_sex:
                showOptions("性别", "sex", new ArrayList<>(Arrays.asList("男", "女")), tvSex);
                break;
            case R.id.ll_birth:
                // The single picker is not shown again while already open, so repeated taps do
                // nothing.
                if (!birthPicker.isShowing()) {
                    birthPicker.show();
                }
                break;
            case R.id.ll_height:
                showOptions("身高", "height", range(100, 220, "cm"), tvHeight);
                break;
            case R.id.ll_weight:
                showOptions("体重", "weight", range(30, 150, "kg"), tvWeight);
                break;
            case R.id.ll_edu:
                showOptions("学历", "education", new ArrayList<>(Arrays.asList("小学", "初中", "高中", "中专", "大专", "本科", "硕士", "博士")), tvEdu);
                break;
            case R.id.ll_work:
                showOptions("职业", "profession", new ArrayList<>(Arrays.asList("学生", "教师", "医务人员", "公务员", "企业职员", "工人", "自由职业", "退休", "其他")), tvWork);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit screen, or one that returns no Intent, saves nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_NAME) {
            // The answer is read under the same extra key that was sent out, name here and idcard
            // below.
            save("realname", data.getStringExtra("name"), tvName);
        } else if (requestCode == REQUEST_IDCARD) {
            save("idcard", data.getStringExtra("idcard"), tvIdcard);
        }
    }
}
