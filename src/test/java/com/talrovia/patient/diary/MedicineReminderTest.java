/*
 * Saves one medicine entry with two doses on the server, then opens its reminder settings from the
 * entry's edit screen. It changes the second dose's time with the picker and toggles the reminder
 * switch. Each change is checked both in the UI and through reminder(), which reads the server's
 * first configured reminder as the signed-in user.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.patient.MVP.activity.AddMedicineDiaryActivity;
import com.talrovia.patient.MVP.activity.MedicineRemindTimeActivity;
import com.talrovia.patient.MVP.activity.MedicineSettingActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** The reminder times of a medicine, set and switched off and on, kept by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MedicineReminderTest extends DiaryTestBase {

    static JSONObject reminder() {
        // Takes element 0 of the server's list; with no reminders configured the lookup fails
        // rather than returning null.
        return TestSupport.callAsMe("Sleepmedicine/medicineConfigList").getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void setTimesAndSwitchOffAndOn() {
        TestSupport.signIn();
        // Two doses, takeone and takefour. Amount and unit are joined by "|", which the edit
        // screen shows joined, so "1/2|片" becomes "1/2片".
        TestSupport.callAsMe("Sleepmedicine/save", "diaryid", "0", "diarydate", LocalDate.now().toString(), "brandid", "101",
                "picid", "0", "takeone", "1|片", "takefour", "1/2|片");
        RecordMedicineActivity record = MedicineTest.openRecord();
        // Two rows: the saved entry plus the add row that always closes the list.
        assertTrue(until(record, () -> MedicineTest.list(record).getAdapter().getItemCount() == 2, 8000));
        TestSupport.click(MedicineTest.first(record).findViewById(R.id.tv_record_medicine_edit));
        AddMedicineDiaryActivity edit = TestSupport.follow(AddMedicineDiaryActivity.class);
        assertTrue(until(edit, () -> TestSupport.byText(edit.getWindow().getDecorView(), "艾司唑仑片 1mg") != null, 5000));
        assertEquals("1/2片", ((android.widget.TextView) edit.findViewById(R.id.tv_add_medicine_dose4)).getText().toString());
        TestSupport.click(edit.findViewById(R.id.ll_add_medicine_remind));

        MedicineSettingActivity settings = TestSupport.follow(MedicineSettingActivity.class);
        RecyclerView medicines = settings.findViewById(R.id.recyclerview);
        // 21:30 is shown before any change; 22:30 appearing later confirms the new time reached
        // the list.
        assertTrue(until(settings, () -> TestSupport.byText(medicines, "21:30") != null, 5000));
        TestSupport.click(row(medicines, 0));
        MedicineRemindTimeActivity times = TestSupport.follow(MedicineRemindTimeActivity.class);
        RecyclerView doses = times.findViewById(R.id.recyclerview);
        TestSupport.click(row(doses, 1)); // 睡前
        pick(22, 6);
        TestSupport.click(times.findViewById(R.id.tv_confirm));
        assertTrue(until(settings, () -> times.isFinishing() && TestSupport.byText(medicines, "22:30") != null, 5000));
        // Index 1 of the server's time array is the second dose, the one edited.
        assertEquals("22:30", reminder().getJSONArray("time").getString(1));

        SwitchButton onOff = row(medicines, 0).findViewById(R.id.switch_button_medicine);
        // The reminder starts switched on. Each click below changes the server's status, first to
        // "1" and then back to "0".
        assertTrue(onOff.isChecked());
        TestSupport.click(onOff);
        assertTrue(TestSupport.runUntil(() -> "1".equals(reminder().getString("status")), 5000));
        TestSupport.click(onOff);
        assertTrue(TestSupport.runUntil(() -> "0".equals(reminder().getString("status")), 5000));
    }
}
