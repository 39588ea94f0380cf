/*
 * Drives the music player activity under Robolectric through its views. Each test starts a track
 * by clicking a row, then works the countdown. The checks read the button state, the latest toast,
 * the remaining-time label, the view model's LiveData and, for the mix case, two private fields of
 * the countdown fragment read by reflection.
 */
package com.talrovia.patient.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.media.universalmediaplayer.CountDownHelperZRY;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.fragment.MusicCountDownFragmentNewZRY;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicCountDownTest extends MusicPlayerHost {

    /** "Play once" on the countdown panel lets the looping track finish its pass and then stops it. */
    @Test
    public void countdownStopsPlayback() {
        MusicNew2Activity player = openPlayer();
        View playPause = player.findViewById(R.id.img_start_pause);
        TestSupport.click(rows(player, 0).getChildAt(0));
        // The selected state of the play/pause button is the sign that playback has begun.
        assertTrue(TestSupport.runUntil(playPause::isSelected, 5000));

        TestSupport.click(player.findViewById(R.id.fr_time_stop));
        View panel = player.findViewById(R.id.ll_containernew);
        assertTrue(TestSupport.runUntil(panel::isShown, 3000));
        // The first row of the countdown list is the option whose toast reads "播放1次".
        TestSupport.click(((ViewGroup) panel.findViewById(R.id.rcy_count_dowm)).getChildAt(0));
        assertEquals("播放1次", ShadowToast.getTextOfLatestToast());
        TextView rest = player.findViewById(R.id.tv_time_stop_purple);
        // The label must show a time of the form 00:0 plus a digit, so only the short rest of the
        // current pass is counted down.
        assertTrue(TestSupport.runUntil(() -> rest.isShown() && rest.getText().toString().matches("00:0\\d"), 3000));

        // The longer limit here leaves room for the track to finish its pass on its own.
        assertTrue(TestSupport.runUntil(() -> !players.get(0).isPlaying(), 15000));
        // After the stop, the button is deselected and the label returns to its idle text.
        assertTrue(TestSupport.runUntil(() -> !playPause.isSelected() && "定时关闭".equals(rest.getText().toString()), 3000));
    }

    /** A mix track played once gets 15 minutes: the rest of the current song, then whole songs and a leftover. */
    @Test
    public void mixCountdownCountsTheCurrentSong() {
        MusicNew2Activity player = player();
        tab(player, 3);
        TestSupport.click(rows(player, 3).getChildAt(0));
        androidx.lifecycle.MutableLiveData<Integer> songs = ViewModelProviders.of(player).get(MusicDetailViewNewModel1.class).countDownNeedPlayNumLiveData;
        // More than one song counted means the 15 minutes reach past the current song.
        assertTrue(TestSupport.runUntil(() -> songs.getValue() != null && songs.getValue() > 1, 5000));
        MusicCountDownFragmentNewZRY countDown = (MusicCountDownFragmentNewZRY) player.getSupportFragmentManager().findFragmentById(R.id.count_down_fragmentnewzry);
        int rest = ReflectionHelpers.getField(countDown, "clickRestTime");
        int duration = ReflectionHelpers.getField(countDown, "duration");
        // Worked example in milliseconds: if rest is 100000, duration is 240000 and songs is 4,
        // then 100000 + 3 × 240000 = 820000, so countMills must be 80000 for the sum to reach
        // 900000.
        assertEquals(900000, rest + (songs.getValue() - 1) * duration + CountDownHelperZRY.getInstance().countMills);
    }
}
