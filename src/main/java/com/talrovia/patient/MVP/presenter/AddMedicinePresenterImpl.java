/*
 * Runs an add-or-edit medication screen. initView registers three LiveData observers with the view
 * as lifecycle owner, creates four dose slots and publishes fixed dose and unit option lists.
 * Loaded entry data can be applied only after that, because applying it writes into those slots
 * and looks values up in those lists. Picker choices, resets and loaded data all update the same
 * four MedicineSaveModel objects, and onConfirmClick reads them back to build the save request.
 * The ViewModel performs loading, stopping and saving; this class checks input and formats it.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.view.AddMedicineView;
import com.talrovia.patient.MVP.viewmodel.AddMedicineViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.model.MedicineAddData;
import com.talrovia.patient.model.MedicineInfo;
import com.talrovia.patient.model.MedicineSaveModel;

import java.util.ArrayList;

public class AddMedicinePresenterImpl implements AddMedicinePresenter {
    private AddMedicineView addMedicineView;
    private AddMedicineViewModel viewModel;
    /**
     * Four dose slots, numbered 1 to 4 in every switch below. Each keeps its picker indices
     * (default0 for the dose, default1 for the unit) next to the chosen text.
     */
    private MedicineSaveModel takeone, taketwo, takethree, takefour;
    /**
     * Dose options in picker order; default0 and the picker's value argument are indices into this
     * list.
     */
    private ArrayList<String> values = new ArrayList<>();
    /**
     * Unit options, indexed the same way by default1 and the picker's unit argument.
     */
    private ArrayList<String> unit = new ArrayList<>();
    /**
     * Empty when adding a new entry. A non-empty id lets stopMedicine act and is sent on save.
     */
    private String diaryid;
    private String diarydate;
    private String picid;
    private String brandid;

    public AddMedicinePresenterImpl(AddMedicineView addMedicineView, AddMedicineViewModel viewModel, String diaryid, String diarydate) {
        this.addMedicineView = addMedicineView;
        this.viewModel = viewModel;
        this.diaryid = diaryid;
        this.diarydate = diarydate;
    }

    @Override
    public void initView() {
        // Passing the view as owner requires AddMedicineView to be a LifecycleOwner, so updates
        // stop once it is destroyed.
        viewModel.getData().observe(addMedicineView, new Observer<MedicineAddData>() {
            @Override
            public void onChanged(@Nullable MedicineAddData data) {
                Status status = viewModel.getStatus();
                switch (status) {
                    case SUCCESS:
                        if (data != null) {
                            addMedicineView.editGetDataSuccess(data);
                            // brandid is always taken from the loaded entry, but picid only when
                            // it is non-empty, so a picture chosen earlier through
                            // onSelectMedicine survives a response without one.
                            brandid = data.getBrandid();
                            String picidCache = data.getPicid();
                            if (!TextUtils.isEmpty(picidCache)) {
                                picid = picidCache;
                            }
                            handEditMedicineData(data);
                        }
                        break;
                    case EMPTY:
                        break;
                    case FAILED:
                        break;
                    default:
                        break;
                }

            }
        });
        // Stop and save success is signalled only by a non-empty string; null or empty values
        // reach the view as nothing.
        viewModel.stopMedicineLiveData.observe(addMedicineView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    addMedicineView.stopMedicineSuccess();
                }
            }
        });
        viewModel.saveMedicineLiveData.observe(addMedicineView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    addMedicineView.saveMedicineSuccess();
                }
            }
        });
        // Slots start at indices 0 and 0 with no value or unit. A fresh picker therefore opens on
        // the first dose and first unit, and the slot counts as unset when saving.
        takeone = new MedicineSaveModel("早饭后", 0, 0, null, null);
        taketwo = new MedicineSaveModel("午饭后", 0, 0, null, null);
        takethree = new MedicineSaveModel("晚饭后", 0, 0, null, null);
        takefour = new MedicineSaveModel("睡前", 0, 0, null, null);
        initOptionList();
    }

    /**
     * Builds 25 dose strings and 2 units. Their order matters because stored indices refer to it:
     * inserting an option shifts every index after it.
     */
    private void initOptionList() {
        values.clear();

        values.add("1/16");
        values.add("1/8");
        values.add("1/6");
        values.add("1/4");
        values.add("1/3");

        values.add("1/2");
        values.add("2/3");
        values.add("3/4");
        values.add("1");
        values.add("1.25");

        values.add("1.5");
        values.add("1.75");
        values.add("2");
        values.add("2.25");
        values.add("2.5");

        values.add("2.75");
        values.add("3");
        values.add("3.25");
        values.add("3.5");
        values.add("3.75");

        values.add("4");
        values.add("4.5");
        values.add("5");
        values.add("5.5");
        values.add("6");

        // Cleared like values, so a second initView call does not duplicate options.
        unit.clear();
        unit.add("片");
        unit.add("颗");

        addMedicineView.initData(values, unit, diaryid);
    }

    /**
     * 处理编辑药物数据
     */
    private void handEditMedicineData(MedicineAddData data) {
        // Each slot is applied only when both its dose and unit text are present. A slot missing
        // either part keeps its previous state, and its UI is not updated.
        MedicineInfo take_doseOne = data.getTake_dose_one();
        if (take_doseOne != null) {
            String valCache = take_doseOne.getVal();
            String unitCache = take_doseOne.getUnit();
            if (!TextUtils.isEmpty(valCache) && !TextUtils.isEmpty(unitCache)) {
                // indexOf maps the text back to a picker index; for example, "1/2" gives 5 and the
                // second unit gives 1. A dose not in the list, or lists not yet built, gives -1.
                takeone.setDefault0(values.indexOf(valCache));
                takeone.setDefault1(this.unit.indexOf(unitCache));
                takeone.setValue(valCache);
                takeone.setUnit(unitCache);
                addMedicineView.setSelectMedicineTimeUI(1, valCache, unitCache);
            }
        }

        MedicineInfo take_doseTwo = data.getTake_dose_two();
        if (take_doseTwo != null) {
            String valCache = take_doseTwo.getVal();
            String unitCache = take_doseTwo.getUnit();
            if (!TextUtils.isEmpty(valCache) && !TextUtils.isEmpty(unitCache)) {
                taketwo.setDefault0(values.indexOf(valCache));
                taketwo.setDefault1(this.unit.indexOf(unitCache));
                taketwo.setValue(valCache);
                taketwo.setUnit(unitCache);
                addMedicineView.setSelectMedicineTimeUI(2, valCache, unitCache);
            }
        }

        MedicineInfo take_doseThree = data.getTake_dose_three();
        if (take_doseThree != null) {
            String valCache = take_doseThree.getVal();
            String unitCache = take_doseThree.getUnit();
            if (!TextUtils.isEmpty(valCache) && !TextUtils.isEmpty(unitCache)) {
                takethree.setDefault0(values.indexOf(valCache));
                takethree.setDefault1(this.unit.indexOf(unitCache));
                takethree.setValue(valCache);
                takethree.setUnit(unitCache);
                addMedicineView.setSelectMedicineTimeUI(3, valCache, unitCache);
            }
        }

        MedicineInfo take_doseFour = data.getTake_dose_four();
        if (take_doseFour != null) {
            String valCache = take_doseFour.getVal();
            String unitCache = take_doseFour.getUnit();
            if (!TextUtils.isEmpty(valCache) && !TextUtils.isEmpty(unitCache)) {
                takefour.setDefault0(values.indexOf(valCache));
                takefour.setDefault1(this.unit.indexOf(unitCache));
                takefour.setValue(valCache);
                takefour.setUnit(unitCache);
                addMedicineView.setSelectMedicineTimeUI(4, valCache, unitCache);
            }
        }
    }

    @Override
    public void getEditMedicineDate() {
        viewModel.getEditMedicineData(diaryid, diarydate);
    }

    @Override
    public void stopMedicine() {
        // Without an id there is no saved entry to stop, so nothing is sent.
        if (!TextUtils.isEmpty(diaryid)) {
            viewModel.stopMedicine(diaryid);
        }
    }

    @Override
    public void saveMedicineDiary(String diaryid, String diarydate, String brandid, String picid, String takeone, String taketwo, String takethree, String takefour) {
        viewModel.saveMedicineDiary(diaryid, diarydate, brandid, picid, takeone, taketwo, takethree, takefour);
    }

    /**
     * Positions outside 1 to 4 are ignored.
     */
    @Override
    public void selectOptionValue(int position, int value, int unit) {
        switch (position) {
            case 1:
                setSelectedResutl(position, takeone, value, unit);
                break;
            case 2:
                setSelectedResutl(position, taketwo, value, unit);
                break;
            case 3:
                setSelectedResutl(position, takethree, value, unit);
                break;
            case 4:
                setSelectedResutl(position, takefour, value, unit);
                break;
        }
    }

    /**
     * Clears only the text and keeps the indices. The slot is then left out of the next save,
     * while the picker still reopens at the last choice.
     */
    @Override
    public void resetMedicineTimeUi(int source) {
        switch (source) {
            case 1:
                takeone.setValue("");
                takeone.setUnit("");
                break;
            case 2:
                taketwo.setValue("");
                taketwo.setUnit("");
                break;
            case 3:
                takethree.setValue("");
                takethree.setUnit("");
                break;
            case 4:
                takefour.setValue("");
                takefour.setUnit("");
                break;
        }
    }

    @Override
    public String getDiaryId() {
        return diaryid;
    }

    /**
     * A drug must be chosen first; otherwise only a toast is shown.
     */
    @Override
    public void editRemindTime() {
        if (TextUtils.isEmpty(brandid)) {
            addMedicineView.showNoticeToast("请选择药物");
            return;
        }
        addMedicineView.editMedicineRemindTime(brandid);
    }

    /**
     * value and unit must be valid indices for the two lists, or get throws
     * IndexOutOfBoundsException. For example, value 8 with unit 0 gives dose "1" with the first
     * unit.
     */
    private void setSelectedResutl(int source, MedicineSaveModel medicineSaveModel, int value, int unit) {
        medicineSaveModel.setDefault0(value);
        medicineSaveModel.setDefault1(unit);
        medicineSaveModel.setValue(this.values.get(value));
        medicineSaveModel.setUnit(this.unit.get(unit));
        addMedicineView.setSelectMedicineTimeUI(source, medicineSaveModel.getValue(), medicineSaveModel.getUnit());
    }

    @Override
    public void onMedicineTimeClick(int source) {
        switch (source) {
            case 1:
                addMedicineView.showPopDialog(takeone);
                break;
            case 2:
                addMedicineView.showPopDialog(taketwo);
                break;
            case 3:
                addMedicineView.showPopDialog(takethree);
                break;
            case 4:
                addMedicineView.showPopDialog(takefour);
                break;
        }
    }

    /**
     * Checks in order: a drug must be chosen, then at least one slot must have both a dose and a
     * unit. Each failed check shows a toast and stops.
     */
    @Override
    public void onConfirmClick() {
        if (TextUtils.isEmpty(brandid)) {
            addMedicineView.showNoticeToast("请选择药物");
            return;
        }

        String takeone1 = takeone.getValue(), unit11 = takeone.getUnit();
        String doseOne = "";
        if (!TextUtils.isEmpty(takeone1) && !TextUtils.isEmpty(unit11)) {
            // Slot text is the dose and unit joined by a bar, for example "1/2|" followed by the
            // unit. A slot missing either part is sent as an empty string.
            doseOne = takeone1 + "|" + unit11;
        }

        String taketwo1 = taketwo.getValue(), unit21 = taketwo.getUnit();
        String doseTwo = "";
        if (!TextUtils.isEmpty(taketwo1) && !TextUtils.isEmpty(unit21)) {
            doseTwo = taketwo1 + "|" + unit21;
        }

        String takethree1 = takethree.getValue(), unit31 = takethree.getUnit();
        String doseThree = "";
        if (!TextUtils.isEmpty(takethree1) && !TextUtils.isEmpty(unit31)) {
            doseThree = takethree1 + "|" + unit31;
        }

        String takefour1 = takefour.getValue(), unit41 = takefour.getUnit();
        String doseFour = "";
        if (!TextUtils.isEmpty(takefour1) && !TextUtils.isEmpty(unit41)) {
            doseFour = takefour1 + "|" + unit41;
        }
        if (TextUtils.isEmpty(doseOne) && TextUtils.isEmpty(doseTwo) && TextUtils.isEmpty(doseThree) && TextUtils.isEmpty(doseFour)) {
            addMedicineView.showNoticeToast("至少选个服药剂量");
            return;
        }
        // This writes the field, so after saving a new entry getDiaryId returns "0" and a later
        // stopMedicine sends "0".
        if (TextUtils.isEmpty(diaryid)) {
            diaryid = "0";
        }
        // A missing picture id is likewise sent as "0" and kept in the field.
        if (TextUtils.isEmpty(picid)) {
            picid = "0";
        }
        saveMedicineDiary(diaryid, diarydate, brandid, picid, doseOne, doseTwo, doseThree, doseFour);
    }

    /**
     * Overwrites both ids, even with empty values. An empty brandid makes editRemindTime and
     * onConfirmClick refuse until another drug is chosen.
     */
    @Override
    public void onSelectMedicine(String picid, String brandid) {
        this.picid = picid;
        this.brandid = brandid;
    }
}
