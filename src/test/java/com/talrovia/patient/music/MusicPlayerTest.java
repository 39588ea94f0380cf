/*
 * Runs one session of the music player opened from the home tab, where the play/pause button's
 * selected state counts as playing. A row tap starts track 101; the button then pauses and
 * resumes, and a touch on the ring seeks. The timer panel sets a countdown, the loop button turns
 * it off, and a row of list 2 starts track 301. MusicPlayerHost fills opened with play-init URLs
 * and players with the created players, in request order, so index 0 belongs to the first track.
 */
package com.talrovia.patient.music;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.view.CircleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest extends MusicPlayerHost {

    /** From the home tab's relax-music entry, play a track of the list, pause, seek, loop it, play the next one. */
    @Test
    public void playPauseSeekLoopNext() {
        MusicNew2Activity player = openPlayer();
        View playPause = player.findViewById(R.id.img_start_pause);
        TestSupport.click(rows(player, 0).getChildAt(0));
        assertTrue(TestSupport.runUntil(playPause::isSelected, 5000));
        assertTrue(opened.get(0).contains("/patient/play/init&userid=") && opened.get(0).contains("&id=101&"));
        assertEquals("细雨", ((TextView) player.findViewById(R.id.texttitle)).getText().toString());
        // The served track lasts 00:06, or 6000 ms, and the seek check below depends on that
        // length.
        assertEquals("00:06", ((TextView) player.findViewById(R.id.texttime_end)).getText().toString());
        TestSupport.click(playPause);
        assertTrue(TestSupport.runUntil(() -> !playPause.isSelected(), 3000));
        TestSupport.click(playPause);
        assertTrue(TestSupport.runUntil(playPause::isSelected, 3000));

        CircleSeekBar seekBar = player.findViewById(R.id.circle_seekbar);
        touch(seekBar, MotionEvent.ACTION_DOWN);
        touch(seekBar, MotionEvent.ACTION_UP);
        // The ring's left end means half the track: half of 6000 ms is the 3000 ms that the first
        // player must hold as its pending seek once both touch events have been dispatched.
        assertEquals(3000, org.robolectric.Shadows.shadowOf(players.get(0)).getPendingSeek());

        TestSupport.click(player.findViewById(R.id.fr_time_stop));
        View panel = player.findViewById(R.id.ll_containernew);
        assertTrue(TestSupport.runUntil(panel::isShown, 3000));
        // Taking the countdown list's second entry sets a timer, which the purple timer mark then
        // shows.
        TestSupport.click(((ViewGroup) panel.findViewById(R.id.rcy_count_dowm)).getChildAt(1));
        assertEquals(View.VISIBLE, player.findViewById(R.id.fr_time_stop_purple).getVisibility());
        TestSupport.click(player.findViewById(R.id.fr_loop));
        assertEquals("单曲循环播放", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.findViewById(R.id.fr_music_loop_purple).getVisibility());
        // Loop and countdown exclude each other: switching to single-track loop hides the timer's
        // mark and resets its label to the default text.
        assertEquals(View.GONE, player.findViewById(R.id.fr_time_stop_purple).getVisibility());
        assertEquals("定时关闭", ((TextView) player.findViewById(R.id.tv_time_stop_purple)).getText().toString());

        TestSupport.click(rows(player, 2).getChildAt(0));
        // The size check waits for a second play-init request, so the selected state seen belongs
        // to track 301 and not to the still-selected first track.
        assertTrue(TestSupport.runUntil(() -> opened.size() == 2 && playPause.isSelected(), 5000));
        assertTrue(opened.get(1).contains("&id=301&"));
        assertEquals("摇篮曲", ((TextView) player.findViewById(R.id.texttitle)).getText().toString());
    }

    /** A touch on the left end of the ring: half of the track, in the seek bar's own frame. */
    private static void touch(View view, int action) {
        // An x of 0 and a y of half the height put the point at the ring's left end. These are the
        // view's own coordinates because the event goes straight to the view's dispatchTouchEvent,
        // and down and event time are the same instant.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
    }
}
