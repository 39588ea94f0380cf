package com.talrovia.patient.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.ChangeBasicInfoActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MedicalBookDetialActivity;
import com.talrovia.patient.activity.MedicalRecordBookActivity;
import com.talrovia.patient.activity.MedicineRecordInfoActivity;
import com.talrovia.patient.activity.MyBaseInfoActivity;
import com.talrovia.patient.packagelv.fragment.MyPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Job 4: the health profile (basic info, medical history, records with pictures) and the record books. */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileTest {

    /** Hands a picture back to the screen as the image picker does for the request it started. */
    private static void pickPicture(Activity screen) throws Exception {
        Intent picker = TestSupport.nextScreen(2000);
        File image = new File(App.getInstance().getCacheDir(), "record.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        Shadows.shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject basicinfo() {
        return TestSupport.call("Personal/basicinfo", AccountHelp.me()).getJSONObject("data");
    }

    @Test
    public void healthProfileSavesBasicInfoHistoryAndRecords() throws Exception {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_my));
        TestSupport.click(AccountHelp.fragment(main, MyPersonalFragment.class).getView().findViewById(R.id.layout_myhealthy));
        ActivityController<MyBaseInfoActivity> screen = Robolectric.buildActivity(MyBaseInfoActivity.class, TestSupport.nextScreen(2000)).setup();
        MyBaseInfoActivity profile = screen.get();
        androidx.viewpager.widget.ViewPager pager = profile.findViewById(R.id.info_view_pager);
        View root = profile.getWindow().getDecorView();

        // 个人信息: the name is edited on its own screen and saved when it comes back
        pager.setCurrentItem(1);
        TestSupport.click(root.findViewById(R.id.ll_name));
        Intent edit = TestSupport.nextScreen(2000);
        ChangeBasicInfoActivity name = TestSupport.start(ChangeBasicInfoActivity.class, edit);
        ((EditText) name.findViewById(R.id.edit_text)).setText("张小眠");
        AccountHelp.clickText(name.getWindow().getDecorView(), "保存");
        Shadows.shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(name).getResultIntent());
        assertTrue(TestSupport.runUntil(() -> "张小眠".equals(basicinfo().getJSONObject("basic").getString("realname")), 5000));

        // 病史了解: an answer picked from the options is saved and shown
        pager.setCurrentItem(2);
        TestSupport.click(root.findViewById(R.id.ll_is_eat_medicine));
        AccountHelp.clickText(AccountHelp.dialog().getWindow().getDecorView(), "确定");
        assertTrue(TestSupport.runUntil(() -> "否".equals(text(root, R.id.tv_eat_medicine_result)), 5000));
        assertEquals("否", basicinfo().getJSONObject("med").getString("t2"));

        // 电子病历: a record needs a date, a hospital and a picture before it can be saved; then it is listed
        pager.setCurrentItem(0);
        TestSupport.click(root.findViewById(R.id.record_layout));
        MedicineRecordInfoActivity record = TestSupport.start(MedicineRecordInfoActivity.class, TestSupport.nextScreen(2000));
        View save = record.findViewById(R.id.save_button);
        TestSupport.click(record.findViewById(R.id.ll_medate));
        AccountHelp.clickText(AccountHelp.dialog().getWindow().getDecorView(), "确定");
        ((EditText) record.findViewById(R.id.tv_hospital)).setText("市第一人民医院");
        assertFalse(save.isEnabled());
        androidx.recyclerview.widget.RecyclerView images = record.findViewById(R.id.image_recyclerview);
        TestSupport.runUntil(() -> images.getChildCount() > 0, 2000);
        TestSupport.click(images.getChildAt(0));
        pickPicture(record);
        assertTrue(TestSupport.runUntil(save::isEnabled, 5000));
        TestSupport.click(save);
        assertTrue(TestSupport.runUntil(record::isFinishing, 5000));
        screen.pause().resume();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(root).contains("市第一人民医院"), 5000));
    }

    @Test
    public void recordBooksAreAddedWithSymptomsAndPictures() throws Exception {
        TestSupport.signIn();
        ActivityController<MedicalRecordBookActivity> screen = Robolectric.buildActivity(MedicalRecordBookActivity.class).setup();
        MedicalRecordBookActivity books = screen.get();
        assertTrue(TestSupport.runUntil(() -> books.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 5000));
        AccountHelp.clickText(books.getWindow().getDecorView(), "添加");
        MedicalBookDetialActivity book = TestSupport.start(MedicalBookDetialActivity.class, TestSupport.nextScreen(2000));
        View root = book.getWindow().getDecorView();

        // a book with neither symptom nor description is refused with the server's message
        assertTrue(TestSupport.runUntil(() -> AccountHelp.byText(root, "早醒") != null, 5000));
        AccountHelp.clickText(root, "保存");
        assertTrue(TestSupport.runUntil(() -> "请选择症状或填写病情描述".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertFalse(book.isFinishing());

        AccountHelp.clickText(root, "早醒");
        ((EditText) book.findViewById(R.id.editText)).setText("凌晨三点醒来后难再入睡");
        androidx.recyclerview.widget.RecyclerView records = book.findViewById(R.id.rcy_my_medical_book);
        TestSupport.runUntil(() -> records.getChildCount() > 0, 2000);
        TestSupport.click(records.getChildAt(0));
        pickPicture(book);
        assertTrue(TestSupport.runUntil(() -> records.getAdapter().getItemCount() == 2, 5000));
        AccountHelp.clickText(root, "保存");
        assertTrue(TestSupport.runUntil(book::isFinishing, 5000));

        screen.pause().resume();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(books).contains("凌晨三点醒来后难再入睡"), 5000));
    }
}
