/*
 * Covers two ways into playback: the player's own search and the album list's detail screen, which
 * can also share. Search results are clicked, and the player intent they produce is handed back to
 * the running player. The share test counts coins on the server before and after, to check both
 * the reward and that it is given only once a day.
 */
package com.talrovia.patient.music;

import android.Manifest;
import android.app.Instrumentation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MusicActivity;
import com.talrovia.patient.MVP.activity.MusicDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.activity.MusicNewSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicListTest extends MusicPlayerHost {

    /** The player's search refuses an empty query, finds by title, and a hit plays in the player. */
    @Test
    public void searchAndPlay() {
        MusicNew2Activity player = openPlayer();
        TestSupport.click(player.findViewById(R.id.imgsearch));
        MusicNewSearchActivity search = TestSupport.follow(MusicNewSearchActivity.class);
        EditText field = search.findViewById(R.id.et_music_search);
        // Searching with the field still empty must be refused with a toast and no request.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        field.setText("雨");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.recyclerview);
        // The query "雨" matches exactly two tracks; the wait ends once both rows are laid out.
        assertTrue(TestSupport.runUntil(() -> hits.getChildCount() == 2, 5000));
        // Each row gives a title and then a duration, in server order.
        assertEquals("[细雨, 10:00, 雨声, 05:00]", TestSupport.texts(hits).toString());
        TestSupport.click(hits.getChildAt(1));
        // The player is already running, so the intent the hit produces is delivered to it as a
        // new intent rather than starting a second player screen.
        new Instrumentation().callActivityOnNewIntent(player, TestSupport.next(MusicNew2Activity.class));
        assertTrue(TestSupport.runUntil(() -> players.size() == 1 && players.get(0).isPlaying(), 5000));
        // The second hit, with id 401, is the one now playing, and its title replaces the player's
        // heading.
        assertTrue(opened.get(0).contains("&id=401&"));
        assertEquals("雨声", ((TextView) player.findViewById(R.id.texttitle)).getText().toString().trim());
    }

    /** The album list opens a track's detail, which plays it; a share is reported and earns coins once a day. */
    @Test
    public void detailAndShare() {
        TestSupport.signIn();
        // This test skips openPlayer, so it must install the service bindings and media hooks
        // itself, after signing in and before any screen starts.
        install();
        // Storage permissions are granted up front so the detail screen can go on without a
        // permission prompt.
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MusicActivity list = TestSupport.start(MusicActivity.class);
        ViewPager pager = list.findViewById(R.id.music_viewpager);
        // A one-slot array lets the wait lambda hand back the list it found, since locals captured
        // by lambdas must be effectively final.
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(TestSupport.runUntil(() -> pager.getChildCount() > 0
                && (rows[0] = pager.getChildAt(0).findViewById(R.id.recycler_view)) != null && rows[0].getChildCount() > 0, 5000));
        TestSupport.click(rows[0].getChildAt(0));
        // Opening the detail starts track 101 at once, with no play button pressed.
        MusicDetailActivity detail = TestSupport.follow(MusicDetailActivity.class);
        assertTrue(TestSupport.runUntil(() -> players.size() == 1 && players.get(0).isPlaying(), 5000));
        assertTrue(opened.get(0).contains("&id=101&"));
        assertTrue(TestSupport.texts(detail).contains("细雨"));

        int before = coins();
        share(detail);
        int[] after = new int[1];
        // The first share must raise the balance; the value reached is kept for the comparison
        // below.
        assertTrue(TestSupport.runUntil(() -> (after[0] = coins()) > before, 5000));
        share(detail);
        // A second of clock gives a second, unrewarded report time to reach the server before the
        // balance is read again.
        TestSupport.run(1000);
        assertEquals(after[0], coins());
    }

    /** Shares from the detail's share button. */
    private static void share(MusicDetailActivity detail) {
        // The share button only opens the share UI; TestSupport.share completes it.
        TestSupport.click(detail.findViewById(R.id.img_share));
        TestSupport.share(detail);
    }

    /**
     * The balance is the "smb" field of the user's profile from the server.
     */
    private static int coins() {
        return TestSupport.callAsMe("Personal/index").getJSONObject("data").getIntValue("smb");
    }
}
