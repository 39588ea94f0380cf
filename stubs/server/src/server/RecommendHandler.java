package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/** The Recommend controller: the user's invite card (a 21x21 dot image drawn from the invite link, base64) and what it shares (data.json "recommend"). */
class RecommendHandler extends Controller {

    RecommendHandler(State state) {
        super("Recommend", state);
        action("qrcode", this::qrcode);
        action("shareCode", this::shareCode);
    }

    private static String link(State.User user) {
        return "https://www.app.example:8080/index/index/share?code=" + user.userid;
    }

    /** Recommend/qrcode: "data:image/png;base64,<the card>" (the app decodes the part after the comma). */
    private Reply qrcode(Request req) {
        State.User user = user(req);
        BufferedImage card = new BufferedImage(21 * 12, 21 * 12, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, card.getWidth(), card.getHeight());
        g.setColor(Color.BLACK);
        byte[] bits = link(user).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < 21 * 21; i++) {
            boolean corner = i % 21 < 7 && i / 21 < 7 || i % 21 > 13 && i / 21 < 7 || i % 21 < 7 && i / 21 > 13;
            boolean on = corner ? (i % 21 % 6 == 0 || i / 21 % 6 == 0 || i % 21 % 14 % 6 == 0) : (bits[i % bits.length] >> (i % 7) & 1) == 1;
            if (on) {
                g.fillRect(i % 21 * 12, i / 21 * 12, 12, 12);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(card, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok("我的推荐码", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    /** Recommend/shareCode: MineCodeBean — the invite link to share. */
    private Reply shareCode(Request req) {
        State.User user = user(req);
        JSONObject r = state.data.getJSONObject("recommend");
        return Reply.ok("分享", Reply.obj("title", r.getString("title"), "url", link(user), "icon", r.getString("pic")));
    }
}
