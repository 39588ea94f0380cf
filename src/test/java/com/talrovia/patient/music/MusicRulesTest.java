/*
 * Checks the player screen's rules. Its controls refuse to act until a track is chosen, and
 * training guidance opens only for a track that has some. A track passed in the intent either
 * plays at once or, when not bought, first offers its album. Each test signs in or not as it
 * needs, and MusicPlayerHost supplies opened and players. buyAlbumFromOffer runs the whole
 * purchase, from the offer dialog through the wallet payment. forTrack builds the intent that
 * opens the player for one track.
 */
package com.talrovia.patient.music;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicRulesTest extends MusicPlayerHost {

    /** The player's controls wait for a chosen track; the training guidance opens only for a track that has one. */
    @Test
    public void controlsNeedATrackAndGuidanceNeedsOne() {
        MusicNew2Activity player = player();
        // Tests play/pause, timer, loop and guidance in turn; each must answer with the same
        // "choose music" toast while no track is selected.
        for (int id : new int[]{R.id.img_start_pause, R.id.fr_time_stop, R.id.fr_loop, R.id.layouyonclick}) {
            // Resetting before each click makes the check see only this control's toast. Otherwise
            // the first control's toast would satisfy the check for all four.
            ShadowToast.reset();
            TestSupport.click(player.findViewById(id));
            assertEquals("请选择音乐", ShadowToast.getTextOfLatestToast());
        }
        View playPause = player.findViewById(R.id.img_start_pause);
        TestSupport.click(rows(player, 0).getChildAt(0));
        assertTrue(TestSupport.runUntil(playPause::isSelected, 5000));
        // Track 101 of the first list has no guidance, so the guidance control only shows a toast.
        TestSupport.click(player.findViewById(R.id.layouyonclick));
        assertEquals("此音乐暂无训练指导", ShadowToast.getTextOfLatestToast());

        tab(player, 1);
        // The first row of the second list is the track with guidance. The size check below waits
        // for its own play-init request, not the one left from track 101.
        TestSupport.click(rows(player, 1).getChildAt(0));
        assertTrue(TestSupport.runUntil(() -> opened.size() == 2 && playPause.isSelected(), 5000));
        TestSupport.click(player.findViewById(R.id.layouyonclick));
        View guidance = player.findViewById(R.id.layout_guidance);
        // The guidance panel counts as open when it is shown, is 160 dp high as converted by the
        // activity's dip2px, and holds the guidance text.
        assertTrue(TestSupport.runUntil(() -> guidance.isShown() && guidance.getHeight() == MusicNew2Activity.dip2px(player, 160)
                && TestSupport.texts(guidance).contains("平躺在床上\n双手放在身体两侧"), 3000));
    }

    /** Opened for one track (the doctor's advice, the home search): a track not bought offers the album, an open one plays. */
    @Test
    public void openedForOneTrack() {
        TestSupport.signIn();
        install();
        // Track 102 has not been bought, so the album offer dialog with its price appears and no
        // play-init URL is requested at all.
        TestSupport.start(MusicNew2Activity.class, forTrack("102", "海浪"));
        assertTrue(TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_vip_buymusic) != null, 5000));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("18元购买本专辑", ((TextView) offer.findViewById(R.id.img_vip_buymusic)).getText().toString());
        assertTrue(opened.isEmpty());

        // Track 101 is open, so starting the player for it creates exactly one player, which plays
        // at once.
        MusicNew2Activity player = TestSupport.start(MusicNew2Activity.class, forTrack("101", "细雨"));
        assertTrue(TestSupport.runUntil(() -> players.size() == 1 && players.get(0).isPlaying(), 5000));
        assertTrue(opened.get(0).contains("&id=101&"));
        assertEquals("细雨", ((TextView) player.findViewById(R.id.texttitle)).getText().toString());
    }

    /** Opened for a track not bought: once the album is bought, the reloaded list plays it; a later purchase's reload leaves the user's own pick alone. */
    @Test
    public void openedForATrackToBuy() {
        TestSupport.signIn();
        install();
        MusicNew2Activity player = TestSupport.start(MusicNew2Activity.class, forTrack("102", "海浪"));
        // The wallet is topped up before any purchase, because both purchases below are paid with
        // it.
        TestSupport.topUp("RECHARGE_50");
        buyAlbumFromOffer(player);
        // After the album purchase the reloaded list plays the track named in the intent, so the
        // first request carries id 102.
        assertTrue(TestSupport.runUntil(() -> players.size() == 1 && players.get(0).isPlaying(), 5000));
        assertTrue(opened.get(0).contains("&id=102&"));

        // The user's own pick, track 101, becomes the second request.
        TestSupport.click(rows(player, 0).getChildAt(0));
        assertTrue(TestSupport.runUntil(() -> opened.size() == 2 && players.get(0).isPlaying(), 5000));
        assertTrue(opened.get(1).contains("&id=101&"));
        tab(player, 2);
        // The second row of the third list is still locked, so tapping it opens the offer dialog
        // again.
        TestSupport.click(rows(player, 2).getChildAt(1));
        buyAlbumFromOffer(player);
        // The null check keeps the wait going while the third list has no rows view. The wait ends
        // when the bought track's locked mark is gone.
        assertTrue(TestSupport.runUntil(() -> rows(player, 2) != null
                && rows(player, 2).getChildAt(1).findViewById(R.id.img_vip).getVisibility() == View.GONE, 5000));
        // A further second passes with the count still at two: the reload after the second
        // purchase neither restarted nor replaced track 101.
        TestSupport.run(1000);
        assertEquals(2, opened.size());
    }

    /**
     * Waits for a showing dialog that holds the buy button, which is then clicked. The buy screen
     * must show its "permanent listening" text before its buy button is clicked. The helper
     * returns only after the payment and buy screens are both finishing, so callers can go on to
     * check playback.
     */
    private static void buyAlbumFromOffer(MusicNew2Activity player) {
        assertTrue(TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_vip_buymusic) != null, 5000));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_vip_buymusic));
        BuyMusicActivity buy = TestSupport.follow(BuyMusicActivity.class);
        TestSupport.await(buy, "永久畅听");
        TestSupport.click(buy.findViewById(R.id.buy_music_buy_click));
        PaymentActivity pay = TestSupport.follow(PaymentActivity.class);
        TestSupport.payWithWallet(pay);
        assertTrue(TestSupport.runUntil(() -> pay.isFinishing() && buy.isFinishing(), 3000));
    }

    /**
     * Builds the intent that opens the player for one track: did carries the track id and title
     * its name. major_type and fromactivity are fixed as every test here passes them.
     */
    private static Intent forTrack(String did, String title) {
        return new Intent(App.getInstance(), MusicNew2Activity.class).putExtra("major_type", "A").putExtra("did", did)
                .putExtra("title", title).putExtra("fromactivity", "1");
    }
}
