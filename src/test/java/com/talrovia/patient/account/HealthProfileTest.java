/*
 * Robolectric tests that drive the health-profile and record-book screens against the server the
 * signed-in account uses. TestSupport performs the sign-in, clicks, waits and picture picking.
 * Results are checked on screen and also by fetching the saved data back through the
 * Personal/basicinfo call. A screen opened by another screen is started by hand from the recorded
 * intent, and any result it returns is delivered back with receiveResult.
 */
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
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.ChangeBasicInfoActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MedicalBookDetialActivity;
import com.talrovia.patient.activity.MedicalRecordBookActivity;
import com.talrovia.patient.activity.MedicineRecordInfoActivity;
import com.talrovia.patient.activity.MyBaseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The health profile (basic info, medical history, records with pictures) and the record books. */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Asks the server for the signed-in user's basic info and returns its data object, which holds
     * the basic and med sections checked below.
     */
    private static JSONObject basicinfo() {
        return TestSupport.callAsMe("Personal/basicinfo").getJSONObject("data");
    }

    @Test
    public void healthProfileSavesBasicInfoHistoryAndRecords() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(AccountHelp.mineTab(main).findViewById(R.id.layout_myhealthy));
        // Built from the intent the Mine tab's click recorded, so the screen gets whatever extras
        // that click put in it.
        ActivityController<MyBaseInfoActivity> screen = Robolectric.buildActivity(MyBaseInfoActivity.class, TestSupport.next(MyBaseInfoActivity.class)).setup();
        MyBaseInfoActivity profile = screen.get();
        // Pages used here: 1 holds the personal info, 2 the medical-history questions, and 0 the
        // electronic records.
        androidx.viewpager.widget.ViewPager pager = profile.findViewById(R.id.info_view_pager);
        View root = profile.getWindow().getDecorView();

        // 个人信息: the name is edited on its own screen and saved when it comes back
        pager.setCurrentItem(1);
        TestSupport.click(root.findViewById(R.id.ll_name));
        Intent edit = TestSupport.next(ChangeBasicInfoActivity.class);
        ChangeBasicInfoActivity name = TestSupport.start(ChangeBasicInfoActivity.class, edit);
        ((EditText) name.findViewById(R.id.edit_text)).setText("张小眠");
        TestSupport.clickText(name, "保存");
        // Robolectric does not return results between screens by itself, so the edit screen's
        // result intent is delivered to the profile by hand, as the system would.
        Shadows.shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(name).getResultIntent());
        // The save is asynchronous, so the server is polled for up to 5000 ms until the new
        // realname appears.
        assertTrue(TestSupport.runUntil(() -> "张小眠".equals(basicinfo().getJSONObject("basic").getString("realname")), 5000));

        // 病史了解: an answer picked from the options is saved and shown
        pager.setCurrentItem(2);
        TestSupport.click(root.findViewById(R.id.ll_is_eat_medicine));
        // Confirming the option dialog without changing it is expected to save 否, both on screen
        // and in the med section's t2.
        TestSupport.clickInDialog("确定");
        assertTrue(TestSupport.runUntil(() -> "否".equals(text(root, R.id.tv_eat_medicine_result)), 5000));
        assertEquals("否", basicinfo().getJSONObject("med").getString("t2"));

        // 电子病历: a record needs a date, a hospital and a picture before it can be saved; then it is listed
        pager.setCurrentItem(0);
        TestSupport.click(root.findViewById(R.id.record_layout));
        MedicineRecordInfoActivity record = TestSupport.follow(MedicineRecordInfoActivity.class);
        View save = record.findViewById(R.id.save_button);
        TestSupport.click(record.findViewById(R.id.ll_medate));
        TestSupport.clickInDialog("确定");
        ((EditText) record.findViewById(R.id.tv_hospital)).setText("市第一人民医院");
        // A date and a hospital are not enough; the save button stays disabled until a picture is
        // added.
        assertFalse(save.isEnabled());
        androidx.recyclerview.widget.RecyclerView images = record.findViewById(R.id.image_recyclerview);
        // Waits for the image list's first cell. Clicking it opens the picker, which pickPicture
        // answers with an 8 by 8 picture.
        TestSupport.runUntil(() -> images.getChildCount() > 0, 2000);
        TestSupport.click(images.getChildAt(0));
        TestSupport.pickPicture(record, 8, 8);
        assertTrue(TestSupport.runUntil(save::isEnabled, 5000));
        TestSupport.click(save);
        assertTrue(TestSupport.runUntil(record::isFinishing, 5000));
        // Pausing and resuming the profile makes it reload, so the new record appears in its list.
        screen.pause().resume();
        TestSupport.await(root, "市第一人民医院");
    }

    /** A record whose hospital is typed last can be saved; opened again, 编辑 lets it be saved as it is. */
    @Test
    public void aRecordSavesWhateverTheOrderAndAgainFromEdit() {
        TestSupport.signIn();
        ActivityController<MyBaseInfoActivity> screen = Robolectric.buildActivity(MyBaseInfoActivity.class).setup();
        View root = screen.get().getWindow().getDecorView();
        TestSupport.click(root.findViewById(R.id.record_layout));
        MedicineRecordInfoActivity record = TestSupport.follow(MedicineRecordInfoActivity.class);
        TestSupport.click(record.findViewById(R.id.ll_medate));
        TestSupport.clickInDialog("确定");
        androidx.recyclerview.widget.RecyclerView images = record.findViewById(R.id.image_recyclerview);
        TestSupport.runUntil(() -> images.getChildCount() > 0, 2000);
        TestSupport.click(images.getChildAt(0));
        TestSupport.pickPicture(record, 8, 8);
        // Once the picture arrives the image list holds two items.
        assertTrue(TestSupport.runUntil(() -> images.getAdapter().getItemCount() == 2, 5000));
        ((EditText) record.findViewById(R.id.tv_hospital)).setText("市第二人民医院");
        // The button is expected to be enabled at once when the hospital is the last field filled.
        assertTrue(record.findViewById(R.id.save_button).isEnabled());
        TestSupport.click(record.findViewById(R.id.save_button));
        assertTrue(TestSupport.runUntil(record::isFinishing, 5000));

        screen.pause().resume();
        TestSupport.await(root, "市第二人民医院");
        // Opens the saved record by clicking the list row that contains its hospital text.
        TestSupport.click(TestSupport.row(TestSupport.byText(root, "市第二人民医院")));
        MedicineRecordInfoActivity saved = TestSupport.follow(MedicineRecordInfoActivity.class);
        TestSupport.await(saved, "市第二人民医院");
        // The reopened record is expected to allow saving again, unchanged, after 编辑.
        TestSupport.clickText(saved, "编辑");
        assertTrue(saved.findViewById(R.id.save_button).isEnabled());
        TestSupport.click(saved.findViewById(R.id.save_button));
        assertTrue(TestSupport.runUntil(saved::isFinishing, 5000));
    }

    /** A new account has neither part filled in: the dots are on 个人信息 and 病史了解, none on 电子病历. */
    @Test
    public void theUnfinishedDotsSitOnTheirOwnTabs() {
        TestSupport.signIn();
        MyBaseInfoActivity profile = Robolectric.buildActivity(MyBaseInfoActivity.class).setup().get();
        com.androidkun.xtablayout.XTabLayout tabs = profile.findViewById(R.id.base_tabLayout);
        // Finds the unfinished dot inside the custom view of tab i.
        java.util.function.IntFunction<View> dot = i -> tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_my_info);
        // The dots depend on data loaded from the server, so the first check waits; the other two
        // tabs are read at once after that.
        assertTrue(TestSupport.runUntil(() -> dot.apply(2).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.VISIBLE, dot.apply(1).getVisibility());
        assertEquals(View.GONE, dot.apply(0).getVisibility());
    }

    @Test
    public void recordBooksAreAddedWithSymptomsAndPictures() {
        TestSupport.signIn();
        ActivityController<MedicalRecordBookActivity> screen = Robolectric.buildActivity(MedicalRecordBookActivity.class).setup();
        MedicalRecordBookActivity books = screen.get();
        // A new account has no record books yet, so the empty view must show before one is added.
        assertTrue(TestSupport.runUntil(() -> books.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 5000));
        TestSupport.clickText(books, "添加");
        MedicalBookDetialActivity book = TestSupport.follow(MedicalBookDetialActivity.class);
        View root = book.getWindow().getDecorView();

        // a book with neither symptom nor description is refused with the server's message
        TestSupport.await(root, "早醒");
        TestSupport.clickText(root, "保存");
        // String.valueOf turns a missing toast into "null" instead of failing while polling.
        assertTrue(TestSupport.runUntil(() -> "请选择症状或填写病情描述".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertFalse(book.isFinishing());

        TestSupport.clickText(root, "早醒");
        ((EditText) book.findViewById(R.id.editText)).setText("凌晨三点醒来后难再入睡");
        androidx.recyclerview.widget.RecyclerView records = book.findViewById(R.id.rcy_my_medical_book);
        TestSupport.runUntil(() -> records.getChildCount() > 0, 2000);
        TestSupport.click(records.getChildAt(0));
        TestSupport.pickPicture(book, 8, 8);
        // The list grows to two items once the picked picture is added.
        assertTrue(TestSupport.runUntil(() -> records.getAdapter().getItemCount() == 2, 5000));
        TestSupport.clickText(root, "保存");
        assertTrue(TestSupport.runUntil(book::isFinishing, 5000));

        // Resuming the list screen reloads it, so the new book's description must appear.
        screen.pause().resume();
        TestSupport.await(books, "凌晨三点醒来后难再入睡");
    }
}
