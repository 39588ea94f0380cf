/*
 * Opens the self-assessment scale list from the home tab and checks that a chosen row opens the
 * questionnaire for that scale id. The home tab's entry is only found after waiting, because it
 * does not exist as soon as the main screen starts.
 */
package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.ZZLBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An assessment scale chosen from the home tab's 自助量表 (ZZLBActivity) opens its questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class ScaleTest {

    @Test
    public void choosesAScaleAndOpensItsQuestionnaire() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        // The entry view appears only once the home tab's content is built, so the test waits for
        // it.
        assertTrue(TestSupport.runUntil(() -> main.findViewById(R.id.table_textview) != null, 10_000));
        TestSupport.click(main.findViewById(R.id.table_textview));
        ZZLBActivity scales = TestSupport.follow(ZZLBActivity.class);
        TestSupport.await(scales, "以下情况下打瞌睡的可能");
        // Row index 2 is the scale whose questionnaire opens with evaids "3".
        TestSupport.click(((RecyclerView) scales.findViewById(R.id.pywa_zzlbRV)).getChildAt(2));
        assertEquals("3", TestSupport.next(EvaluateNewActivity.class).getStringExtra("evaids"));
    }
}
