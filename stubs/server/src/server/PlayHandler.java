/*
 * Answers a signed play link with a generated WAV. The sign must equal md5 of id, timestamp and
 * any one configured key, the timestamp must lie within linkHours of now, and the userid must be
 * known. Music the user is not entitled to gets previewSeconds instead of fullSeconds. Clips are
 * built once per id and length and kept in memory.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The play controller: /patient/play/init&userid=…&type=music|video|musicvideo&id=…&timestamp=<ms>&sign=…, the signed
 * media links of the app's players. sign = md5(id + timestamp + key), lower-case hex, with the key of the screen
 * that built the link (data.json "play.signKeys"). The server has no recordings: it answers a WAV tone that it
 * makes itself, its pitch taken from the id — the whole clip where the user may hear the track, a short preview of
 * a paid music track otherwise. The router serves byte ranges of it, as MediaPlayer asks.
 */
class PlayHandler extends Controller {
    private static final int RATE = 8000;
    private final Map<String, byte[]> clips = new HashMap<>();

    PlayHandler(State state) {
        super("play", state);
        action("init", this::init);
    }

    private Reply init(Request req) {
        JSONObject play = state.data.getJSONObject("play");
        String id = req.need("id");
        String timestamp = req.need("timestamp");
        String sign = req.need("sign");
        boolean signed = false;
        for (Object key : play.getJSONArray("signKeys")) {
            signed |= md5(id + timestamp + key).equals(sign);
        }
        if (!signed || !timestamp.matches("\\d{1,15}")) {
            throw Reply.fail(Reply.FAILED, "签名错误");
        }
        if (Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) > play.getLongValue("linkHours") * 3_600_000L) {
            throw Reply.fail(Reply.FAILED, "链接已过期");
        }
        State.User user = state.user(req.need("userid"));
        if (user == null) {
            throw Reply.fail(Reply.FAILED, "用户不存在");
        }
        int seconds = play.getIntValue("fullSeconds");
        if ("music".equals(req.get("type"))) {
            JSONObject track = IndexHandler.track(state, id);
            if (track == null) {
                throw Reply.fail(Reply.FAILED, "音乐不存在");
            }
            seconds = IndexHandler.entitled(state, user, track) ? seconds : play.getIntValue("previewSeconds");
        }
        return Reply.raw("audio/wav", clip(id, seconds));
    }

    /** A mono 16-bit 8 kHz WAV: a sine tone with soft ends, one of twelve pitches from 220 Hz up, picked by the id. */
    private synchronized byte[] clip(String id, int seconds) {
        return clips.computeIfAbsent(id + "/" + seconds, k -> {
            int samples = RATE * seconds;
            double freq = 220 * Math.pow(2, Math.floorMod(id.hashCode(), 12) / 12.0);
            ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
            for (int i = 0; i < samples; i++) {
                double fade = Math.min(1, Math.min(i, samples - i) / (RATE * 0.2));
                wav.putShort((short) (Math.sin(2 * Math.PI * freq * i / RATE) * 8000 * fade));
            }
            return wav.array();
        });
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
