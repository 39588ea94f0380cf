package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;
import javax.imageio.ImageIO;

/** The Loading controller: the device's anonymous account at start, and the launch advert. */
class LoadingHandler extends Controller {

    LoadingHandler(State state) {
        super("Loading", state);
        action("index", this::index);
        action("leadAdvert", this::leadAdvert);
        action("advertImage", this::advertImage);
    }

    /** Loading/index (deviceid = MD5 of the device id, versions): the device's anonymous account with a new token, as UserData. */
    private Reply index(Request req) {
        State.User user = state.deviceUser(req.need("deviceid"));
        state.newToken(user);
        return Reply.ok("欢迎使用", Reply.obj("userid", user.userid, "utoken", user.utoken, "rongkey", user.rongkey,
                "rongtoken", user.rongtoken, "islogin", user.islogin(), "nickname", user.nickname, "remarkName", user.remarkName));
    }

    /**
     * Loading/leadAdvert: the guide pages and the advert showing today, as LoadAdvertModel. The same for everyone, so it
     * asks for no token: an expired one is answered (420) by the first screen that needs the user, which can log out.
     */
    private Reply leadAdvert(Request req) {
        JSONObject advert = state.currentAdvert();
        if (advert == null) {
            return Reply.ok("暂无广告", Reply.obj("leader", state.leader, "hasadv", "N"));
        }
        JSONObject advertModel = Reply.obj("title", advert.getString("title"), "activeid", advert.getString("activeid"),
                "gourl", advert.getString("gourl"), "imgurl", advert.getString("imgurl"), "sharedata", advert.getJSONObject("sharedata"));
        return Reply.ok(advert.getString("title"), Reply.obj("leader", state.leader, "hasadv", "Y", "advert", advertModel));
    }

    /** Loading/advertImage (activeid): the advert's picture (its imgurl in data.json): a night sky, its stars placed by the id. */
    private Reply advertImage(Request req) {
        String activeid = req.need("activeid");
        BufferedImage image = new BufferedImage(720, 1280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(0x1E203E), 0, 1280, new Color(0x6446FA)));
        g.fillRect(0, 0, 720, 1280);
        g.setColor(new Color(0xFFE9A8));
        g.fillOval(240, 380, 240, 240);
        g.setColor(new Color(0x2A2C5A));
        g.fillOval(310, 350, 220, 220);
        Random random = new Random(activeid.hashCode());
        g.setColor(Color.WHITE);
        for (int i = 0; i < 40; i++) {
            int size = 2 + random.nextInt(5);
            g.fillOval(random.nextInt(720), random.nextInt(900), size, size);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.raw("image/png", png.toByteArray());
    }
}
