/*
 * Saves today's medicines on the server through Sleepmedicine/save as the signed-in user, then
 * opens the record screen through MedicineTest.openRecord. Each test taps a row's finish control
 * and waits, through the until helper, for the row status or the group header's count text to
 * change. The first test then opens MedicineActivity and looks for the saved brand's tab. The
 * second taps two rows one after the other, so both answers are pending together.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MedicineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** Recording that today's medicine was taken, and the medicine statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MedicineTakenTest extends DiaryTestBase {

    /**
     * MedicineTest.first picks the list's top row, so with several medicines only that row's
     * status is read.
     */
    static String status(RecordMedicineActivity record) {
        return ((TextView) MedicineTest.first(record).findViewById(R.id.tv_record_medicine_status)).getText().toString();
    }

    @Test
    public void recordTakenAndSeeStatistics() {
        TestSupport.signIn();
        // A diary id of 0 saves a new medicine for today: brand 105, with takefour given as an
        // amount and a unit joined by a bar.
        TestSupport.callAsMe("Sleepmedicine/save", "diaryid", "0", "diarydate", LocalDate.now().toString(), "brandid", "105",
                "picid", "0", "takefour", "1|片");
        RecordMedicineActivity record = MedicineTest.openRecord();
        assertEquals("待服药", status(record));
        // The counter is found two parents above the list, in the group header rather than in a
        // row.
        TextView open = ((android.view.View) MedicineTest.list(record).getParent().getParent()).findViewById(R.id.record_child_num);
        assertEquals("1项待完成", open.getText().toString());
        TestSupport.click(MedicineTest.first(record).findViewById(R.id.tv_record_medicine_finish));
        // The status changes only after the server answers, so this polls for up to 5000 ms
        // instead of asserting at once.
        assertTrue(until(record, () -> "已服药".equals(status(record)), 5000));
        assertEquals("已完成", open.getText().toString());

        MedicineActivity statistics = TestSupport.start(MedicineActivity.class, new Intent(App.getInstance(), MedicineActivity.class));
        // The tab is found by the saved brand's display name and strength; one saved medicine
        // gives one page in the pager.
        assertTrue(until(statistics, () -> TestSupport.byText(statistics.findViewById(R.id.magic_indicator3), "右佐匹克隆片 1mg") != null, 5000));
        assertEquals(1, ((ViewPager) statistics.findViewById(R.id.medicine_vp)).getAdapter().getCount());
    }

    /** Two medicines ticked off before the first answer is back: each answer refreshes its own row. */
    @Test
    public void twoTakenAtOnce() {
        TestSupport.signIn();
        // Two brands saved for the same day give the list two rows.
        for (String brand : new String[]{"105", "109"}) {
            TestSupport.callAsMe("Sleepmedicine/save", "diaryid", "0", "diarydate", LocalDate.now().toString(), "brandid", brand,
                    "picid", "0", "takefour", "1|片");
        }
        RecordMedicineActivity record = MedicineTest.openRecord();
        View second = row(MedicineTest.list(record), 1);
        // performClick is called twice with nothing run in between, so the second tap comes before
        // the first answer is handled.
        MedicineTest.first(record).findViewById(R.id.tv_record_medicine_finish).performClick();
        second.findViewById(R.id.tv_record_medicine_finish).performClick();
        TextView open = ((View) MedicineTest.list(record).getParent().getParent()).findViewById(R.id.record_child_num);
        // The header shows the completed text only once both rows count as taken.
        assertTrue(until(record, () -> "已完成".equals(open.getText().toString()), 5000));
    }
}
