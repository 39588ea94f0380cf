/*
 * Exercises the relax-music activity under Robolectric after signIn and install. Each test waits
 * for the pager fragment's view to list album and track titles, then taps a track by its text. The
 * checks cover the play button, the first entry of opened, the pager page and the title or buy
 * label. The second test first pushes a track that is in none of the lists straight into the
 * player view model's LiveData.
 */
package com.talrovia.patient.music;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.talrovia.patient.MVP.activity.RelaxMusicActivity;
import com.talrovia.patient.MVP.fragment.RelaxMusicPagerFragment;
import com.talrovia.patient.MVP.viewmodel.RelaxMusicPlayerViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RelaxMusicTest extends MusicPlayerHost {

    /** The relax-music screen opens with its swipe guide; a swipe shows the server's albums and tracks; a track tapped plays. */
    @Test
    public void openListAndPlay() {
        TestSupport.signIn();
        install();
        RelaxMusicActivity music = TestSupport.start(RelaxMusicActivity.class);
        LottieAnimationView arrows = music.findViewById(R.id.animation_view);
        // A loaded composition on the arrow animation is the sign that the guide screen is up.
        assertTrue(TestSupport.runUntil(() -> arrows.getComposition() != null, 5000));
        View guide = music.findViewById(R.id.layout_guider);
        // A press at x 400 and a release at x 300, both at y 300, make a leftward drag of 100 px.
        swipe(guide, MotionEvent.ACTION_DOWN, 400);
        swipe(guide, MotionEvent.ACTION_UP, 300);
        assertEquals(View.GONE, guide.getVisibility());
        ViewPager pages = music.findViewById(R.id.view_pager);
        // Dismissing the guide leaves the pager on page 1.
        assertEquals(1, pages.getCurrentItem());

        // findFirst().get() throws if no RelaxMusicPagerFragment is attached yet.
        View lists = music.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RelaxMusicPagerFragment).findFirst().get().getView();
        TestSupport.await(lists, "自然之声", "冥想引导", "细雨", "海浪");
        TestSupport.clickText(lists, "细雨");
        View play = music.findViewById(R.id.img_play);
        assertTrue(TestSupport.runUntil(play::isSelected, 5000));
        // The request for the tapped track must carry its id, 101, and a userid parameter.
        assertTrue(opened.get(0).contains("/patient/play/init&userid=") && opened.get(0).contains("&id=101&"));
        // Starting playback moves the pager back to page 0.
        assertEquals(0, pages.getCurrentItem());
        assertEquals("细雨", ((TextView) music.findViewById(R.id.tv_music_title)).getText().toString());
    }

    /** The player reports a track that is not in the loaded lists: the buy label keeps following the tracks played after it. */
    @Test
    public void aTrackNotInTheListsLeavesTheBuyLabelWorking() {
        TestSupport.signIn();
        install();
        RelaxMusicActivity music = TestSupport.start(RelaxMusicActivity.class);
        // A one-element array lets the lambda below store the view, since a lambda can only
        // capture effectively final locals.
        View[] lists = new View[1];
        // The fragment may not be attached yet, so orElse(null) keeps the poll going instead of
        // throwing.
        assertTrue(TestSupport.runUntil(() -> (lists[0] = music.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RelaxMusicPagerFragment).map(f -> f.getView()).findFirst().orElse(null)) != null, 5000));
        TestSupport.await(lists[0], "海浪");
        RelaxMusicPlayerViewModel.CurrentMusicInfo other = new RelaxMusicPlayerViewModel.CurrentMusicInfo();
        // The did "live" matches no track in the loaded lists.
        other.did = "live";
        ViewModelProviders.of(music).get(RelaxMusicPlayerViewModel.class).musicInfoLiveData.setValue(other);
        TestSupport.clickText(lists[0], "海浪");
        TextView label = music.findViewById(R.id.tv_click_to_buy_music);
        // The label must still follow the tapped track after the unknown one.
        assertTrue(TestSupport.runUntil(() -> label.getText().toString().startsWith("正在试听-海浪"), 5000));
    }

    private static void swipe(View view, int action, float x) {
        // Down time and event time are both now; the event has a single pointer at (x, 300) with
        // metaState 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 300, 0));
    }
}
