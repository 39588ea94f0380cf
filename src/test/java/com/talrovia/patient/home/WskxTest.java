/*
 * Plays the card-sorting test as a signed-in user: the menu, the personal-info form, the card
 * screen driven by answer(), the result screen and the history. Answered cards are stored on the
 * device in the GreenDao WskxResult table, which lets a continued game carry on from earlier
 * rounds. answer() advances the main looper in fixed steps so card animations complete without
 * real waiting. It stops as soon as the card screen starts another screen.
 */
package com.talrovia.patient.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.WskxPersonalInfoActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.WskxCardHistoryActivity;
import com.talrovia.patient.activity.WskxCardMenuActivity;
import com.talrovia.patient.activity.WskxCardTestActivity;
import com.talrovia.patient.activity.WskxTestResultActivity;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WskxTest {

    /** Menu, personal info, the card test to its end, the scored result, and the round in the history. */
    @Test
    public void cardSortingTest() {
        TestSupport.signIn();
        WskxCardMenuActivity menu = TestSupport.start(WskxCardMenuActivity.class);
        TestSupport.click(menu.findViewById(R.id.img_start_game));
        WskxPersonalInfoActivity info = TestSupport.follow(WskxPersonalInfoActivity.class);
        fillInfo(info);
        TestSupport.click(info.findViewById(R.id.btn_start_game));
        WskxCardTestActivity test = TestSupport.follow(WskxCardTestActivity.class);
        // 200 is only an upper bound; answer() returns the result intent as soon as the test ends.
        Intent result = answer(test, 200);
        assertEquals(WskxTestResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is built by hand from the captured intent, since that intent was only
        // recorded and never launched.
        ActivityController<WskxTestResultActivity> shown = Robolectric.buildActivity(WskxTestResultActivity.class, result).setup();
        TestSupport.await(shown.get(), "共作答", "姓名:王五");
        // Turned after the save, which cleared the stored personal info: the answered cards stay.
        int cards = ((RecyclerView) shown.get().findViewById(R.id.tv_rcy)).getAdapter().getItemCount();
        // Recreating the screen, as on rotation, must keep the same card count even though the
        // stored personal info is gone.
        shown.recreate();
        TestSupport.run(500);
        assertEquals(cards, ((RecyclerView) shown.get().findViewById(R.id.tv_rcy)).getAdapter().getItemCount());

        WskxCardHistoryActivity history = TestSupport.start(WskxCardHistoryActivity.class);
        TestSupport.await(history, "王五");
        TestSupport.click(((RecyclerView) history.findViewById(R.id.history_rcy)).getChildAt(0));
        TestSupport.await(TestSupport.follow(WskxTestResultActivity.class), "共作答");
    }

    /** Incomplete info is refused; answered cards stay on the device and a continued game goes on from them. */
    @Test
    public void infoRequiredAndGameContinues() {
        TestSupport.signIn();
        WskxPersonalInfoActivity info = TestSupport.start(WskxPersonalInfoActivity.class);
        TestSupport.click(info.findViewById(R.id.btn_start_game));
        assertEquals("请把上面的信息填写完整", ShadowToast.getTextOfLatestToast());
        fillInfo(info);
        TestSupport.click(info.findViewById(R.id.btn_start_game));
        answer(TestSupport.follow(WskxCardTestActivity.class), 3);
        // Each accepted pick stores one row, so three picks give three rows.
        assertEquals(3, GreenDaoDBUtil.getDaoSession().getWskxResultDao().loadAll().size());

        WskxCardMenuActivity menu = TestSupport.start(WskxCardMenuActivity.class);
        // The continue button is enabled because answered rows remain on the device.
        assertTrue(menu.findViewById(R.id.img_continue_game).isEnabled());
        TestSupport.click(menu.findViewById(R.id.img_continue_game));
        answer(TestSupport.follow(WskxCardTestActivity.class), 1);
        // One more pick after continuing adds to the earlier rows: 3 + 1 = 4.
        assertEquals(4, GreenDaoDBUtil.getDaoSession().getWskxResultDao().loadAll().size());
    }

    private static void fillInfo(WskxPersonalInfoActivity info) {
        ((EditText) info.findViewById(R.id.et_name)).setText("王五");
        // Each of these fields opens a picker dialog, and 确定 accepts its current choice.
        for (int id : new int[]{R.id.ll_sex, R.id.ll_birth, R.id.ll_edu}) {
            TestSupport.click(info.findViewById(id));
            TestSupport.clickInDialog("确定");
        }
    }

    /** Picks the first reference card whenever the screen takes an answer, up to this many times; the next screen, if the test ended. */
    private static Intent answer(WskxCardTestActivity test, int times) {
        View card = test.findViewById(R.id.iv_game_one);
        for (int i = 0; i < times; i++) {
            // Two seconds of device time lets the previous card's animation finish before the
            // screen is checked.
            idle(2_000);
            // A started screen means the test has ended, so its intent is handed back at once.
            Intent next = Shadows.shadowOf(App.getInstance()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (card.isEnabled()) {
                card.performClick();
            } else {
                // A disabled card means the screen is not taking answers yet, and undoing the
                // increment keeps this round from counting. For example, with times 3 and one
                // disabled check, the loop runs four times.
                i--;
            }
        }
        // Lets the last pick settle; returning null tells the caller that the test has not ended.
        idle(2_000);
        return null;
    }

    /** Lets this much device time pass at once (the card animations), without waiting for it. */
    private static void idle(long millis) {
        // idleFor runs every task that falls due within the span on the paused main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
