/*
 * Covers mixing nature sounds: on category page 3, every tapped track takes one of three slots,
 * each with its own MediaPlayer, and the title joins the slot names in slot order. Tapping a
 * playing track pauses just its slot, the bottom bar's button pauses all, and a fourth track takes
 * a paused slot if there is one, otherwise the oldest slot.
 */
package com.talrovia.patient.music;

import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicMixTest extends MusicPlayerHost {

    /** The "自然音" tracks play together, up to three, each in its own slot and player; one slot pauses alone, the bar pauses all. */
    @Test
    public void mixThreeTracks() {
        MusicNew2Activity player = openPlayer();
        // The mix bar has its own play/pause button, looked up inside layoutbgzry to tell it apart
        // from the button of the same id elsewhere on the screen.
        View playPause = player.findViewById(R.id.layoutbgzry).findViewById(R.id.img_start_pause);
        tab(player, 3);
        for (int i = 0; i < 3; i++) {
            TestSupport.click(rows(player, 3).getChildAt(i));
        }
        // Three players at once show that each track got its own service and player rather than
        // replacing the last.
        assertTrue(TestSupport.runUntil(() -> players.size() == 3 && players.stream().allMatch(p -> p.isPlaying()), 5000));
        // This waits only for the third slot's icon to load before the layout checks; it asserts
        // nothing.
        TestSupport.runUntil(() -> ((android.widget.ImageView) player.findViewById(R.id.img3)).getDrawable() != null, 3000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.layoutplayer2).getVisibility());
        assertEquals("雨声 溪流 虫鸣", ((TextView) player.findViewById(R.id.texttitle)).getText().toString().trim());
        for (String did : new String[]{"401", "402", "403"}) {
            // Each track was opened by its own address, whatever the order.
            assertTrue(opened.stream().anyMatch(url -> url.contains("&id=" + did + "&")));
        }
        assertTrue(playPause.isSelected());

        // Tapping a playing track again pauses it in its slot; players keep their index, so track
        // 402 is players.get(1).
        TestSupport.click(rows(player, 3).getChildAt(1));
        assertTrue(TestSupport.runUntil(() -> !players.get(1).isPlaying(), 3000));
        assertTrue(players.get(0).isPlaying() && players.get(2).isPlaying());
        // A paused slot's icon is dimmed to half opacity.
        assertEquals(0.5f, player.findViewById(R.id.img2).getAlpha(), 0);

        TestSupport.click(playPause);
        assertTrue(TestSupport.runUntil(() -> players.stream().noneMatch(p -> p.isPlaying()), 3000));
        assertFalse(playPause.isSelected());
    }

    /** With three slots full, a new track takes the paused slot; with none paused, the oldest slot's place. */
    @Test
    public void newTrackTakesThePausedSlotElseTheOldest() {
        // A new user's player without the home screen, so no slot is taken yet.
        MusicNew2Activity player = player();
        tab(player, 3);
        TextView title = player.findViewById(R.id.texttitle);
        for (int i = 1; i <= 3; i++) {
            TestSupport.click(rows(player, 3).getChildAt(i));
        }
        // Tracks 1 to 3 fill slots 1 to 3 in tap order.
        assertEquals("溪流 虫鸣 篝火", title.getText().toString().trim());
        TestSupport.click(rows(player, 3).getChildAt(2));
        // Tapping track 2 pauses the second slot; track 0 then takes that paused slot, giving "溪流
        // 雨声 篝火".
        TestSupport.click(rows(player, 3).getChildAt(0));
        assertEquals("溪流 雨声 篝火", title.getText().toString().trim());
        // Track 2 again, with no slot paused, drops the oldest slot (溪流); the others move up and
        // it goes last, giving "雨声 篝火 虫鸣".
        TestSupport.click(rows(player, 3).getChildAt(2));
        assertEquals("雨声 篝火 虫鸣", title.getText().toString().trim());
    }
}
