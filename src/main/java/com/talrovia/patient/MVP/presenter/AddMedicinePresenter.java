/*
 * Declares the add-or-edit medication screen's actions: loading an existing entry, choosing a drug
 * and per-slot doses, saving, stopping and editing reminders.
 */
package com.talrovia.patient.MVP.presenter;

public interface AddMedicinePresenter {

    void initView();

    void stopMedicine();

    void saveMedicineDiary(String diaryid, String diarydate, String brandid, String picid, String takeone, String taketwo, String takethree, String takefour);

    void getEditMedicineDate();

    void onSelectMedicine(String picid, String brandid);

    /**
     * position selects slot 1 to 4; value and unit are indices into the option lists, not the dose
     * text.
     */
    void selectOptionValue(int position, int value, int unit);

    void onConfirmClick();

    void onMedicineTimeClick(int source);

    void resetMedicineTimeUi(int source);

    String getDiaryId();

    void editRemindTime();
}
