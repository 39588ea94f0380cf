package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The Relaxmusic controller: the player screen's categories with their tracks (MusiclistBean) and its search
 * (MusicSearchBean), from data.json "music" as the Index controller's music actions. needvip "Y" marks a track
 * the user may not hear in full yet (IndexHandler.entitled); an album's price is its recommended plan's amount.
 */
class RelaxmusicHandler extends Controller {

    RelaxmusicHandler(State state) {
        super("Relaxmusic", state);
        action("getRelaxMusicLists", this::getRelaxMusicLists);
        action("searchRelaxMusic", this::searchRelaxMusic);
        action("icon", this::icon);
    }

    private JSONArray tracks() {
        return state.data.getJSONObject("music").getJSONArray("tracks");
    }

    private JSONObject track(State.User user, JSONObject t) {
        return Reply.obj("did", t.getString("did"), "title", t.getString("title"), "period", t.getString("subtitle"),
                "play_time", t.getString("play_time"), "viewnum", String.valueOf(t.getIntValue("viewnum")),
                "needvip", IndexHandler.entitled(state, user, t) ? "N" : "Y",
                "music_icon", "https://api.example:8080/patient/Relaxmusic/icon?did=" + t.getString("did"),
                "playnum", t.getIntValue("playnum"), "isshow", "1", "guidance", t.getJSONObject("guidance"),
                "major_type", t.getString("major_type"));
    }

    /** Relaxmusic/getRelaxMusicLists: the albums in order, each with its price and tracks. */
    private Reply getRelaxMusicLists(Request req) {
        State.User user = user(req);
        List<JSONObject> musicdata = new ArrayList<>();
        for (Object a : state.data.getJSONObject("music").getJSONArray("albums")) {
            JSONObject album = (JSONObject) a;
            String price = "";
            for (Object plan : album.getJSONArray("buy")) {
                if (price.isEmpty() || "Y".equals(((JSONObject) plan).getString("groom"))) {
                    price = ((JSONObject) plan).getString("amount");
                }
            }
            List<JSONObject> lists = new ArrayList<>();
            for (Object t : tracks()) {
                if (((JSONObject) t).getString("major_type").equals(album.getString("major_type"))) {
                    lists.add(track(user, (JSONObject) t));
                }
            }
            musicdata.add(Reply.obj("major_type", album.getString("major_type"), "title", album.getString("title"), "price", price, "lists", lists));
        }
        return Reply.ok("放松音乐", Reply.obj("musicdata", musicdata));
    }

    /** Relaxmusic/icon (did): the track's round icon in the mix slots, a PNG in a colour of its own. */
    private Reply icon(Request req) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(req.need("did").hashCode(), 12) / 12f, 0.45f, 0.95f));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.raw("image/png", png.toByteArray());
    }

    /** Relaxmusic/searchRelaxMusic (content): the tracks whose title or subtitle holds it. */
    private Reply searchRelaxMusic(Request req) {
        State.User user = user(req);
        return IndexHandler.searchMusic(state, req, t -> track(user, t));
    }
}
