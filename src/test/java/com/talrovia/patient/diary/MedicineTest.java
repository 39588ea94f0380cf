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

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.AddMedicineDiaryActivity;
import com.talrovia.patient.MVP.activity.MedicineListActivity;
import com.talrovia.patient.MVP.activity.MedicineSearchActivity;
import com.talrovia.patient.MVP.activity.MedicineUploadPhotoActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 3: choosing a medicine for the medication diary — from the list, by search, or by a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone tall enough for the month calendar and the day's list
public class MedicineTest {

    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The medicine record as MainActivity opens it on its notice (sMsg002), for the user signed in. */
    static RecordMedicineActivity openRecord() {
        Intent push = new Intent(App.getInstance(), MainActivity.class).putExtra("pushStr", "{\"customData\":{\"pushtype\":\"sMsg002\"}}");
        TestSupport.start(MainActivity.class, push);
        RecordMedicineActivity record = DiaryHelp.next(RecordMedicineActivity.class);
        assertTrue(DiaryHelp.until(record, () -> list(record) != null && list(record).getAdapter().getItemCount() > 0, 8000));
        return record;
    }

    /** The medicine list of the day page shown. */
    static RecyclerView list(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.record_medicine_rcy);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.run(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a medicine to the diary from the record screen's add row: the medicine chosen by choose (its name begins so), one tablet before sleep. */
    static void addMedicine(RecordMedicineActivity record, Runnable choose, String expectedName) {
        RecyclerView list = list(record);
        TestSupport.click(row(list, list.getAdapter().getItemCount() - 1));
        AddMedicineDiaryActivity add = DiaryHelp.next(AddMedicineDiaryActivity.class);
        TestSupport.click(add.findViewById(R.id.ll_add_medicine_select));
        choose.run();
        TextView name = add.findViewById(R.id.tv_add_medicine_name);
        assertTrue(DiaryHelp.until(add, () -> name.getText().toString().startsWith(expectedName), 5000));
        TestSupport.click(add.findViewById(R.id.tv_add_medicine_dose4));
        DiaryHelp.pick(8, 0);
        assertEquals("1片", ((TextView) add.findViewById(R.id.tv_add_medicine_dose4)).getText().toString());
        TestSupport.click(add.findViewById(R.id.tv_add_medicine_confirm));
        assertTrue(TestSupport.runUntil(() -> add.isFinishing(), 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseFromListSearchAndPhoto() throws Exception {
        TestSupport.signIn();
        RecordMedicineActivity record = openRecord();
        ImageItem photo = new ImageItem(); // a photo on the device, as the photo grid returns it
        photo.path = File.createTempFile("box", ".jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo.path)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(photo);

        addMedicine(record, () -> { // the list: a chemical, then its medicine
            MedicineListActivity medicines = DiaryHelp.next(MedicineListActivity.class);
            RecyclerView chemicals = medicines.findViewById(R.id.rcy_medicine_List);
            assertTrue(DiaryHelp.until(medicines, () -> chemicals.getAdapter() != null && chemicals.getChildCount() > 0, 5000));
            DiaryHelp.clickText(chemicals, "唑吡坦");
            RecyclerView brands = medicines.findViewById(R.id.rcy_medicine_detail);
            assertTrue(DiaryHelp.until(medicines, () -> DiaryHelp.byText(brands, "酒石酸唑吡坦片 10mg") != null, 5000));
            DiaryHelp.clickText(brands, "酒石酸唑吡坦片 10mg");
        }, "酒石酸唑吡坦片 10mg");
        assertTrue(DiaryHelp.until(record, () -> DiaryHelp.byText(list(record), "酒石酸唑吡坦片 10mg") != null, 5000));

        addMedicine(record, () -> { // the search
            MedicineListActivity medicines = DiaryHelp.next(MedicineListActivity.class);
            TestSupport.click(medicines.findViewById(R.id.ll_search));
            MedicineSearchActivity search = DiaryHelp.next(MedicineSearchActivity.class);
            ((EditText) search.findViewById(R.id.et_search)).setText("佐匹克隆");
            RecyclerView found = search.findViewById(R.id.recyclerview);
            assertTrue(DiaryHelp.until(search, () -> DiaryHelp.byText(found, "右佐匹克隆片 3mg") != null, 5000));
            DiaryHelp.clickText(found, "右佐匹克隆片 3mg");
            assertTrue(medicines.isFinishing());
        }, "右佐匹克隆片 3mg");

        addMedicine(record, () -> { // a photo of the box
            MedicineListActivity medicines = DiaryHelp.next(MedicineListActivity.class);
            TestSupport.click(medicines.findViewById(R.id.tv_upload_medicine));
            MedicineUploadPhotoActivity upload = DiaryHelp.next(MedicineUploadPhotoActivity.class);
            TestSupport.click(upload.findViewById(R.id.tv_upload));
            assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
            RecyclerView photos = upload.findViewById(R.id.recyclerView);
            TestSupport.click(row(photos, 0)); // the add tile opens the photo grid
            Intent grid = Shadows.shadowOf(upload).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(upload).receiveResult(grid, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
            TestSupport.click(upload.findViewById(R.id.tv_upload));
            assertTrue(TestSupport.runUntil(() -> upload.isFinishing() && medicines.isFinishing(), 8000));
        }, "拍照药物");
        assertTrue(DiaryHelp.until(record, () -> list(record).getAdapter().getItemCount() == 4, 5000));
    }
}
