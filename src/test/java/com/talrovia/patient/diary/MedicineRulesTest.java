/*
 * Two rule tests on the medication diary. The first opens an empty entry and checks that the
 * reminder link and the confirm button both refuse with a choose-medicine toast. Once a medicine
 * is picked, confirm refuses again for lack of a dose, and the screen stays open. The second saves
 * an entry on the server, marks it not taken, undoes that, and stops the medicine from its edit
 * screen, after which only the add row is left in the day's list.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrovia.patient.MVP.activity.AddMedicineDiaryActivity;
import com.talrovia.patient.MVP.activity.MedicineListActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The rules of the medication diary: what an entry needs, not taken and undone, stopping a medicine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MedicineRulesTest extends DiaryTestBase {

    /** An entry needs a medicine (also before its reminders) and at least one dose. */
    @Test
    public void entryNeedsMedicineAndDose() {
        TestSupport.signIn();
        RecordMedicineActivity record = MedicineTest.openRecord();
        // With no entry saved the list holds only the add row, so the first row is that row.
        TestSupport.click(MedicineTest.first(record)); // the add row
        AddMedicineDiaryActivity add = TestSupport.follow(AddMedicineDiaryActivity.class);
        TestSupport.click(add.findViewById(R.id.ll_add_medicine_remind));
        assertEquals("请选择药物", ShadowToast.getTextOfLatestToast());
        // Clears the toast record, so the next assertion proves the confirm button raised its own
        // toast rather than matching the earlier one.
        ShadowToast.reset();
        TestSupport.click(add.findViewById(R.id.tv_add_medicine_confirm));
        assertEquals("请选择药物", ShadowToast.getTextOfLatestToast());
        TestSupport.click(add.findViewById(R.id.ll_add_medicine_select));
        MedicineListActivity medicines = TestSupport.follow(MedicineListActivity.class);
        TestSupport.clickText(medicines.findViewById(R.id.rcy_medicine_List), "褪黑素");
        TestSupport.clickText(medicines.findViewById(R.id.rcy_medicine_detail), "褪黑素片 3mg");
        TestSupport.click(add.findViewById(R.id.tv_add_medicine_confirm));
        assertEquals("至少选个服药剂量", ShadowToast.getTextOfLatestToast());
        // A refused confirm must not close the screen.
        assertFalse(add.isFinishing());
    }

    /** Not taken, then undone; a stopped medicine leaves the day's list. */
    @Test
    public void notTakenUndoneAndStopped() {
        TestSupport.signIn();
        // A single dose (takethree), so the entry has one status to follow.
        TestSupport.callAsMe("Sleepmedicine/save", "diaryid", "0", "diarydate", LocalDate.now().toString(), "brandid", "109",
                "picid", "0", "takethree", "2|片");
        RecordMedicineActivity record = MedicineTest.openRecord();
        // The same button toggles: the first click marks the dose not taken, the second undoes it
        // back to waiting.
        TestSupport.click(MedicineTest.first(record).findViewById(R.id.tv_record_medicine_stop)); // 未服药
        assertTrue(until(record, () -> "未服药".equals(MedicineTakenTest.status(record)), 5000));
        TestSupport.click(MedicineTest.first(record).findViewById(R.id.tv_record_medicine_stop)); // 撤销
        assertTrue(until(record, () -> "待服药".equals(MedicineTakenTest.status(record)), 5000));

        TestSupport.click(MedicineTest.first(record).findViewById(R.id.tv_record_medicine_edit));
        AddMedicineDiaryActivity edit = TestSupport.follow(AddMedicineDiaryActivity.class);
        // The stop button is shown only when editing an existing entry, and the medicine name
        // appearing means the entry has loaded.
        assertTrue(until(edit, () -> edit.findViewById(R.id.tv_add_medicine_stop).isShown()
                && TestSupport.byText(edit.getWindow().getDecorView(), "盐酸曲唑酮片 50mg") != null, 5000));
        TestSupport.click(edit.findViewById(R.id.tv_add_medicine_stop));
        assertTrue(TestSupport.runUntil(edit::isFinishing, 5000));
        assertEquals("已停药", ShadowToast.getTextOfLatestToast());
        // One row left, the add row.
        assertTrue(until(record, () -> MedicineTest.list(record).getAdapter().getItemCount() == 1, 5000)); // the add row only
    }
}
