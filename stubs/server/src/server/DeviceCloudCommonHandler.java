package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The device cloud's /common/… actions (the help pages' addresses), and its web pages on h5.sleepdevice.example:
 * /desc/<type> shows the help page of that type; its button calls the app's JS bridge "pelrerex".
 */
class DeviceCloudCommonHandler extends DeviceCloud {

    DeviceCloudCommonHandler(State state) {
        super("common", state);
        action("description", this::description);
    }

    private Reply description(Request req) {
        if (req.get("channelId") == null) {
            return fail(1, "缺少 channelId");
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Object> page : seed().getJSONObject("descriptions").entrySet()) {
            list.add(Reply.obj("type", page.getKey(), "content", "https://h5.sleepdevice.example:8080/desc/" + page.getKey()));
        }
        return ok(Reply.obj("version", seed().getString("descriptionVersion"), "descriptions", list));
    }

    /** the pages: one action per help page of the seed data */
    static class Pages extends DeviceCloud {
        Pages(State state) {
            super("desc", state);
            for (Map.Entry<String, Object> page : seed().getJSONObject("descriptions").entrySet()) {
                JSONObject p = (JSONObject) page.getValue();
                page(page.getKey(), req -> Reply.page(p.getString("title"), "<h3>" + Reply.esc(p.getString("title")) + "</h3><p>"
                        + Reply.esc(p.getString("text")) + "</p><button onclick=\"pelrerex.popUp('notification','"
                        + Reply.esc(p.getString("tip")) + "')\">知道了</button>"));
            }
        }
    }
}
