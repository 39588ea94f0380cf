/*
 * Helpers for reaching the medication record screen and its day list, shared with the other
 * medicine tests, plus a test that adds three medicines through the three ways of choosing one.
 * openRecord starts MainActivity with a push payload that leads to the record screen, and list
 * finds the shown day page's RecyclerView. addMedicine opens the add screen from the list's last
 * row, runs a caller-given chooser, sets one dose and saves. Each addition grows the list by one,
 * so three additions leave four rows counting the add row.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.AddMedicineDiaryActivity;
import com.talrovia.patient.MVP.activity.MedicineListActivity;
import com.talrovia.patient.MVP.activity.MedicineSearchActivity;
import com.talrovia.patient.MVP.activity.MedicineUploadPhotoActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Choosing a medicine for the medication diary — from the list, by search, or by a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone tall enough for the month calendar and the day's list
public class MedicineTest extends DiaryTestBase {

    /** The medicine record as MainActivity opens it on its notice (sMsg002), for the user signed in. */
    static RecordMedicineActivity openRecord() {
        // The pushStr extra is JSON whose customData.pushtype selects the screen MainActivity
        // opens.
        Intent push = new Intent(App.getInstance(), MainActivity.class).putExtra("pushStr", "{\"customData\":{\"pushtype\":\"sMsg002\"}}");
        TestSupport.start(MainActivity.class, push);
        RecordMedicineActivity record = TestSupport.follow(RecordMedicineActivity.class);
        // At least the add row must be present, which means the day page and its adapter are
        // ready.
        assertTrue(until(record, () -> list(record) != null && list(record).getAdapter().getItemCount() > 0, 8000));
        return record;
    }

    /** The medicine list of the day page shown. */
    static RecyclerView list(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Returns null while the pager has no adapter or the page has no view, so callers inside
        // until simply retry.
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        // getCurrentItem selects the day page on screen; its fragment's view holds the list.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.record_medicine_rcy);
    }

    /** The first row of the day's medicine list. */
    static View first(RecordMedicineActivity record) {
        return row(list(record), 0);
    }

    /** Adds a medicine to the diary from the record screen's add row: the medicine chosen by choose (its name begins so), one tablet before sleep. */
    static void addMedicine(RecordMedicineActivity record, Runnable choose, String expectedName) {
        RecyclerView list = list(record);
        // The add row is always the last, at itemCount - 1.
        TestSupport.click(row(list, list.getAdapter().getItemCount() - 1));
        AddMedicineDiaryActivity add = TestSupport.follow(AddMedicineDiaryActivity.class);
        TestSupport.click(add.findViewById(R.id.ll_add_medicine_select));
        // choose runs while the chooser screens are open and must leave the add screen with a
        // medicine selected.
        choose.run();
        TextView name = add.findViewById(R.id.tv_add_medicine_name);
        // startsWith, because the photo path is expected to fill in a name that only begins with
        // the given text.
        assertTrue(until(add, () -> name.getText().toString().startsWith(expectedName), 5000));
        TestSupport.click(add.findViewById(R.id.tv_add_medicine_dose4));
        // Sets the dose wheels for the before-sleep dose; the assertion below checks the resulting
        // text.
        pick(8, 0);
        assertEquals("1片", ((TextView) add.findViewById(R.id.tv_add_medicine_dose4)).getText().toString());
        TestSupport.click(add.findViewById(R.id.tv_add_medicine_confirm));
        // A successful save closes the add screen.
        assertTrue(TestSupport.runUntil(() -> add.isFinishing(), 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseFromListSearchAndPhoto() {
        TestSupport.signIn();
        RecordMedicineActivity record = openRecord();

        addMedicine(record, () -> { // the list: a chemical, then its medicine
            MedicineListActivity medicines = TestSupport.follow(MedicineListActivity.class);
            RecyclerView chemicals = medicines.findViewById(R.id.rcy_medicine_List);
            assertTrue(until(medicines, () -> chemicals.getAdapter() != null && chemicals.getChildCount() > 0, 5000));
            TestSupport.clickText(chemicals, "唑吡坦");
            RecyclerView brands = medicines.findViewById(R.id.rcy_medicine_detail);
            assertTrue(until(medicines, () -> TestSupport.byText(brands, "酒石酸唑吡坦片 10mg") != null, 5000));
            TestSupport.clickText(brands, "酒石酸唑吡坦片 10mg");
        }, "酒石酸唑吡坦片 10mg");
        assertTrue(until(record, () -> TestSupport.byText(list(record), "酒石酸唑吡坦片 10mg") != null, 5000));

        addMedicine(record, () -> { // the search
            MedicineListActivity medicines = TestSupport.follow(MedicineListActivity.class);
            TestSupport.click(medicines.findViewById(R.id.ll_search));
            MedicineSearchActivity search = TestSupport.follow(MedicineSearchActivity.class);
            ((EditText) search.findViewById(R.id.et_search)).setText("佐匹克隆");
            RecyclerView found = search.findViewById(R.id.recyclerview);
            assertTrue(until(search, () -> TestSupport.byText(found, "右佐匹克隆片 3mg") != null, 5000));
            TestSupport.clickText(found, "右佐匹克隆片 3mg");
            // Picking a search result also closes the medicine list, returning straight to the add
            // screen.
            assertTrue(medicines.isFinishing());
        }, "右佐匹克隆片 3mg");

        addMedicine(record, () -> { // a photo of the box
            MedicineListActivity medicines = TestSupport.follow(MedicineListActivity.class);
            TestSupport.click(medicines.findViewById(R.id.tv_upload_medicine));
            MedicineUploadPhotoActivity upload = TestSupport.follow(MedicineUploadPhotoActivity.class);
            TestSupport.click(upload.findViewById(R.id.tv_upload));
            // Uploading with no photo chosen is refused first.
            assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
            RecyclerView photos = upload.findViewById(R.id.recyclerView);
            // Row 0 of the photos list is the add tile.
            TestSupport.click(row(photos, 0)); // the add tile opens the photo grid
            // pickPicture hands the screen a picture of 8 by 8 pixels as the chosen photo.
            TestSupport.pickPicture(upload, 8, 8);
            TestSupport.click(upload.findViewById(R.id.tv_upload));
            // A successful upload closes both the upload screen and the medicine list.
            assertTrue(TestSupport.runUntil(() -> upload.isFinishing() && medicines.isFinishing(), 8000));
        }, "拍照药物");
        // Three medicines plus the add row.
        assertTrue(until(record, () -> list(record).getAdapter().getItemCount() == 4, 5000));
    }
}
