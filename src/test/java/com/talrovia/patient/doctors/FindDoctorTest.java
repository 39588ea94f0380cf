/*
 * Goes from the home tab to the doctor list, searches a doctor by name and opens the profile. It
 * then binds a doctor by QR code on the list screen that is still open underneath. The bind is
 * checked on that same list instance, so the list has to refresh its own header after the scan.
 */
package com.talrovia.patient.doctors;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.DoctorListActivity;
import com.talrovia.patient.MVP.activity.DoctorSearchActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {

    /** The home tab's entry opens the doctor list; search by name, open the profile, bind a doctor by the QR code. */
    @Test
    public void findSearchOpenAndBindDoctor() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        // The entry view is polled for rather than read at once, since it may not exist right
        // after start.
        assertTrue(TestSupport.runUntil(() -> main.findViewById(R.id.revisitLayout) != null, 10_000));
        TestSupport.click(main.findViewById(R.id.revisitLayout));
        DoctorListActivity list = TestSupport.follow(DoctorListActivity.class);
        TestSupport.await(list, "王芳", "您还没有绑定医生");

        TestSupport.click(list.findViewById(R.id.hospitalize_img_search));
        DoctorSearchActivity search = TestSupport.follow(DoctorSearchActivity.class);
        TestSupport.await(search, "推荐医生");
        ((EditText) search.findViewById(R.id.et_search)).setText("王芳");
        RecyclerView found = search.findViewById(R.id.recyclerview);
        // Both conditions are needed: the recommended header must be gone and exactly one row must
        // show, so a stale initial list can't pass.
        assertTrue(TestSupport.runUntil(() -> !TestSupport.texts(search).contains("推荐医生") && found.getChildCount() == 1, 10_000));
        TestSupport.click(found.getChildAt(0));
        TestSupport.await(TestSupport.follow(DoctorInfoActivity.class), "市精神卫生中心", "图文咨询");

        // The scan targets the earlier list screen, not the profile now on top.
        TestSupport.scan(list, R.id.hospitalize_img_scan, "https://www.app.example:8080/wap/doctor?code=QR1001");
        TextView myDoctor = list.findViewById(R.id.hospitalize_tv_name);
        assertTrue(TestSupport.runUntil(() -> "李明".equals(myDoctor.getText().toString()) && myDoctor.isShown(), 10_000));
        // Once a doctor is bound, the no-doctor panel is GONE entirely.
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_doctor).getVisibility());
    }
}
