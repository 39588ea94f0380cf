package com.talrovia.patient.music;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = {MusicPlayerHost.Session.class, MusicPlayerHost.Controller.class, MusicPlayerHost.Controls.class})
public class MusicBuyTest {

    /**
     * Job 5: a track of an album not bought offers the album; its plan goes to the payment screen, where Alipay (the
     * billing stand-in) leaves it unpaid and the wallet pays it; the player then plays the album.
     */
    @Test
    public void buyAlbum() {
        MusicNew2Activity player = MusicPlayerHost.openPlayer();
        TestSupport.click(MusicPlayerHost.rows(player, 0).getChildAt(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView buyAlbum = offer.findViewById(R.id.img_vip_buymusic);
        assertEquals("18元购买本专辑", buyAlbum.getText().toString());
        assertTrue(MusicPlayerHost.opened.isEmpty());
        TestSupport.click(buyAlbum);
        Intent next = TestSupport.nextScreen(3000);
        assertEquals("A", next.getStringExtra("majortype"));
        BuyMusicActivity buy = TestSupport.start(BuyMusicActivity.class, next);
        TextView price = buy.findViewById(R.id.buy_music_price);
        assertTrue(TestSupport.runUntil(() -> "18".equals(price.getText().toString())
                && TestSupport.texts(buy).containsAll(Arrays.asList("永久畅听", "30天畅听", "海浪")), 5000));

        TestSupport.click(buy.findViewById(R.id.buy_music_buy_click));
        PaymentActivity pay = TestSupport.start(PaymentActivity.class, TestSupport.nextScreen(3000));
        TextView name = pay.findViewById(R.id.tv_order_name);
        assertTrue(TestSupport.runUntil(() -> "自然之声-永久畅听".equals(name.getText().toString()), 5000));
        TestSupport.click(pay.findViewById(R.id.ll_alipay));
        TestSupport.run(500);
        TestSupport.click(pay.findViewById(R.id.tv_confirm_pay));
        TestSupport.run(1500);
        assertFalse(pay.isFinishing());
        assertEquals("Y", track("102").getString("needvip"));

        topUp();
        TestSupport.click(pay.findViewById(R.id.ll_alipay));
        TestSupport.run(1000);
        TestSupport.click(pay.findViewById(R.id.ll_wallet));
        TestSupport.run(500);
        TestSupport.click(pay.findViewById(R.id.tv_confirm_pay));
        assertTrue(TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing(), 5000));
        TestSupport.click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成"));
        assertTrue(TestSupport.runUntil(() -> pay.isFinishing() && buy.isFinishing(), 3000));
        assertTrue(TestSupport.runUntil(() -> MusicPlayerHost.rows(player, 0) != null
                && MusicPlayerHost.rows(player, 0).getChildAt(1).findViewById(R.id.img_vip).getVisibility() == View.GONE, 5000));
        TestSupport.click(MusicPlayerHost.rows(player, 0).getChildAt(1));
        assertTrue(TestSupport.runUntil(() -> MusicPlayerHost.players.size() == 1 && MusicPlayerHost.players.get(0).isPlaying(), 5000));
        assertTrue(MusicPlayerHost.opened.get(0).contains("&id=102&"));
    }

    private static Map<String, String> me(String... fields) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", App.getUserData().getUserid());
        map.put("utoken", App.getUserData().getUtoken());
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        return map;
    }

    /** A track as the player's list gives it to this user. */
    private static JSONObject track(String did) {
        for (Object album : TestSupport.call("Relaxmusic/getRelaxMusicLists", me()).getJSONObject("data").getJSONArray("musicdata")) {
            for (Object t : ((JSONObject) album).getJSONArray("lists")) {
                if (did.equals(((JSONObject) t).getString("did"))) {
                    return (JSONObject) t;
                }
            }
        }
        return null;
    }

    /** 50 yuan into the wallet: a top-up paid with Alipay, as the provider's callback reports it (the test's own call). */
    private static void topUp() {
        String order = TestSupport.call("Vip/payment", me("amount", "0", "favour", "0", "buytype1", "RECHARGE", "buytype2", "RECHARGE_50",
                "couponid", "0", "extra", "{}")).getJSONObject("data").getJSONObject("orderinfo").getString("orderdata");
        TestSupport.call("Vip/pay", me("orderdata", order, "payway", "alipay"));
        TestSupport.call("Vip/notify", me("orderdata", order, "payway", "alipay"));
    }

    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = byText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
