package com.talrovia.patient.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.ZZLBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: an assessment scale chosen from the home tab's 自助量表 (ZZLBActivity) opens its questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class ScaleTest {

    @Test
    public void choosesAScaleAndOpensItsQuestionnaire() {
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.run(500);
        TestSupport.click(main.findViewById(R.id.table_textview));
        Intent next = Advice.next(ZZLBActivity.class);
        assertNotNull(next);

        ZZLBActivity scales = TestSupport.start(ZZLBActivity.class, next);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(scales).contains("以下情况下打瞌睡的可能"), 10_000));
        RecyclerView list = scales.findViewById(R.id.pywa_zzlbRV);
        TestSupport.click(list.getChildAt(2));
        Intent questionnaire = Advice.next(EvaluateNewActivity.class);
        assertNotNull(questionnaire);
        assertEquals("3", questionnaire.getStringExtra("evaids"));
    }
}
