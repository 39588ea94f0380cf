/*
 * Buying an album from the player: tapping a locked track shows an offer dialog, whose button
 * leads to the album's plan screen and then to payment. The wallet is topped up and the payment
 * screen refreshed before paying, and afterwards the player's row must be unlocked and play the
 * album track.
 */
package com.talrovia.patient.music;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicBuyTest extends MusicPlayerHost {

    /** A track of an album not bought offers the album; its plan goes to the payment screen, paid from the wallet; the player then plays the album. */
    @Test
    public void buyAlbum() {
        MusicNew2Activity player = openPlayer();
        // Row 0's second track belongs to an album the new user has not bought, so tapping it
        // brings up the offer instead of playing.
        TestSupport.click(rows(player, 0).getChildAt(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView buyAlbum = offer.findViewById(R.id.img_vip_buymusic);
        assertEquals("18元购买本专辑", buyAlbum.getText().toString());
        // Nothing has been opened by any player yet, so the locked track did not start playing.
        assertTrue(opened.isEmpty());
        TestSupport.click(buyAlbum);
        Intent next = TestSupport.next(BuyMusicActivity.class);
        // The plan screen receives the album's type as the "majortype" extra; the test starts that
        // screen itself from the captured intent.
        assertEquals("A", next.getStringExtra("majortype"));
        BuyMusicActivity buy = TestSupport.start(BuyMusicActivity.class, next);
        TextView price = buy.findViewById(R.id.buy_music_price);
        // Two plans and a track name must have loaded; the selected plan's price is 18, the same
        // as the offer.
        TestSupport.await(buy, "永久畅听", "30天畅听", "海浪");
        assertEquals("18", price.getText().toString());

        TestSupport.click(buy.findViewById(R.id.buy_music_buy_click));
        PaymentActivity pay = TestSupport.follow(PaymentActivity.class);
        TestSupport.await(pay, "自然之声-永久畅听");
        // The new user's wallet starts without enough money; the top-up happens on the server, so
        // the open payment screen does not yet show it.
        TestSupport.topUp("RECHARGE_50");
        TestSupport.click(pay.findViewById(R.id.ll_alipay)); // the order fetched again, with the new balance
        // The remaining balance of 50 shows only after the order has been fetched again, which
        // confirms the top-up was picked up.
        TestSupport.await(pay, "(剩余: ¥ 50)");
        TestSupport.payWithWallet(pay);
        // A successful payment closes both the payment screen and the plan screen.
        assertTrue(TestSupport.runUntil(() -> pay.isFinishing() && buy.isFinishing(), 3000));
        // The player reloads its list; a hidden VIP badge on that row means the album is now
        // owned.
        assertTrue(TestSupport.runUntil(() -> rows(player, 0) != null
                && rows(player, 0).getChildAt(1).findViewById(R.id.img_vip).getVisibility() == View.GONE, 5000));
        TestSupport.click(rows(player, 0).getChildAt(1));
        assertTrue(TestSupport.runUntil(() -> players.size() == 1 && players.get(0).isPlaying(), 5000));
        // The player opened the bought track's media address, which carries id 102.
        assertTrue(opened.get(0).contains("&id=102&"));
    }
}
