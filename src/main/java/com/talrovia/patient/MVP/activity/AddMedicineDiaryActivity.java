/*
 * Screen for one medicine entry in a diary, driven by AddMedicinePresenterImpl. The activity
 * passes clicks to the presenter, and the presenter calls back through the AddMedicineView methods
 * to fill the title, dose texts and picker, and to report a save or stop. The four dose slots are
 * numbered 1-4 in SLOTS order, and that number is what moves between view and presenter. A
 * medicine picked on another screen arrives through onSelectedMedicine. A save or stop posts
 * refresh_medicine_diary and closes the screen.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.presenter.AddMedicinePresenter;
import com.talrovia.patient.MVP.presenter.AddMedicinePresenterImpl;
import com.talrovia.patient.MVP.view.AddMedicineView;
import com.talrovia.patient.MVP.viewmodel.AddMedicineViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MedicineAddData;
import com.talrovia.patient.model.MedicineSaveModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds a medicine to the diary of "diarydate", or edits ("diaryid") or stops one: the medicine,
 * its dose after each meal and before sleep, and its reminder times.
 */
public class AddMedicineDiaryActivity extends BaseActivity implements AddMedicineView {
    /**
     * Slot names in slot order, where index + 1 is the slot number. showPopDialog maps a model's
     * name back to its slot with indexOf, so the names must match the presenter's exactly; a name
     * not in the list gives slot 0.
     */
    private static final List<String> SLOTS = Arrays.asList("早饭后", "午饭后", "晚饭后", "睡前");
    private AddMedicinePresenter presenter;
    private TextView tvMedicineName;
    private ImageView ivMedicineThumb;
    /**
     * Dose texts for slots 1-4, stored at index slot - 1.
     */
    private TextView[] tvDoses = new TextView[4];
    /**
     * First picker column: the dose values that initData receives.
     */
    private ArrayList<String> values;
    /**
     * Second picker column, one unit list per value, as OptionsPickerView expects for linked
     * columns.
     */
    private ArrayList<ArrayList<String>> units = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_medicine_diary;
    }

    @Override
    protected void initView() {
        tvMedicineName = findViewById(R.id.tv_add_medicine_name);
        ivMedicineThumb = findViewById(R.id.iv_add_medicine_thumb);
        int[] doseIds = {R.id.tv_add_medicine_dose1, R.id.tv_add_medicine_dose2, R.id.tv_add_medicine_dose3, R.id.tv_add_medicine_dose4};
        int[] clearIds = {R.id.iv_add_medicine_clear1, R.id.iv_add_medicine_clear2, R.id.iv_add_medicine_clear3, R.id.iv_add_medicine_clear4};
        for (int i = 0; i < 4; i++) {
            // The slot number is captured per pass, because the anonymous listeners can't read the
            // changing loop index.
            final int source = i + 1;
            tvDoses[i] = findViewById(doseIds[i]);
            tvDoses[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onMedicineTimeClick(source);
                }
            });
            findViewById(clearIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter resets its state for the slot first, then the shown text is
                    // cleared here.
                    presenter.resetMedicineTimeUi(source);
                    tvDoses[source - 1].setText("");
                }
            });
        }
        findViewById(R.id.ll_add_medicine_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MedicineListActivity.class);
            }
        });
        findViewById(R.id.ll_add_medicine_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editRemindTime();
            }
        });
        findViewById(R.id.tv_add_medicine_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.stopMedicine();
            }
        });
        findViewById(R.id.tv_add_medicine_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirmClick();
            }
        });
        // The listeners above read presenter only when clicked, so creating it after them is fine.
        // diaryid and diarydate come straight from the intent.
        presenter = new AddMedicinePresenterImpl(this, ViewModelProviders.of(this).get(AddMedicineViewModel.class),
                getIntent().getStringExtra("diaryid"), getIntent().getStringExtra("diarydate"));
        presenter.initView();
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * An entry with a diaryid is edited: its data is loaded and it can be stopped.
     */
    @Override
    public void initData(ArrayList<String> valueList, ArrayList<String> unitList, String isAddOrEdit) {
        values = valueList;
        units.clear();
        // The same unit list is added once per value, so every dose value offers every unit. It is
        // one shared reference, not a copy for each value.
        for (int i = 0; i < valueList.size(); i++) {
            units.add(unitList);
        }
        // Any non-empty flag means edit; null or empty means add, which hides the stop button.
        boolean isEdit = !TextUtils.isEmpty(isAddOrEdit);
        setMyTitle(isEdit ? "编辑用药" : "添加用药");
        findViewById(R.id.tv_add_medicine_stop).setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            presenter.getEditMedicineDate();
        }
    }

    @Override
    public void setSelectMedicineTimeUI(int position, String houre, String min) {
        // Positions outside 1-4 are ignored. houre and min are joined exactly as given, with no
        // separator added.
        if (position >= 1 && position <= 4) {
            tvDoses[position - 1].setText(houre + min);
        }
    }

    @Override
    public void stopMedicineSuccess() {
        showToast("已停药");
        EventBus.getDefault().post(new EventBusModel("refresh_medicine_diary", ""));
        removeActivity(this);
    }

    /**
     * The picker shows the dose values and the units at the slot's last choice.
     */
    @Override
    public void showPopDialog(MedicineSaveModel model) {
        // Finds the slot from the model's name, so that the selection goes back to the slot the
        // picker was opened for.
        final int source = SLOTS.indexOf(model.getName()) + 1;
        OptionsPickerView<String> optionsPickerView = new OptionsPickerView<String>(this);
        optionsPickerView.setTitle(model.getName());
        optionsPickerView.setPicker(values, units, false);
        // Opens at the model's stored indices for both columns.
        optionsPickerView.setSelectOptions(model.getDefault0(), model.getDefault1());
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first two column indices matter, since setPicker was given two columns.
                presenter.selectOptionValue(source, options1, option2);
            }
        });
        optionsPickerView.show();
    }

    @Override
    public void editMedicineRemindTime(String time) {
        startActivity(MedicineSettingActivity.class);
    }

    @Override
    public void showNoticeToast(String message) {
        showToast(message);
    }

    @Override
    public void saveMedicineSuccess() {
        showToast("保存成功");
        EventBus.getDefault().post(new EventBusModel("refresh_medicine_diary", ""));
        removeActivity(this);
    }

    @Override
    public void editGetDataSuccess(MedicineAddData model) {
        tvMedicineName.setText(model.getBrand());
        // Glide loads the stored thumbnail URL into the image asynchronously.
        Glide.with(this).load(model.getThumburl()).into(ivMedicineThumb);
    }

    /**
     * A medicine picked from the list, the search or a photo: id, name, then (photo only) thumb
     * and picture id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSelectedMedicine(EventBusModel eventBusModel) {
        // Every EventBusModel post reaches this method, so codes other than on_selected_medicine
        // are ignored.
        if ("on_selected_medicine".equals(eventBusModel.getCode())) {
            String brandid = (String) eventBusModel.getObject();
            tvMedicineName.setText((String) eventBusModel.getSecondObject());
            // The third object is set only for a photo pick; the other picks keep the current
            // thumbnail.
            if (eventBusModel.getThirdObject() != null) {
                Glide.with(this).load((String) eventBusModel.getThirdObject()).into(ivMedicineThumb);
            }
            // The presenter gets the picture id (the fourth object, which may be null) first and
            // the brand id second.
            presenter.onSelectMedicine((String) eventBusModel.getFourthObject(), brandid);
        }
    }
}
