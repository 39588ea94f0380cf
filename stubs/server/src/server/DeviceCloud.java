package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Base of the device cloud's controllers: the hosts *.sleepdevice.example answer /<controller>/<action> (the Router
 * sends them here as "sleepdevice/<controller>") with {"status":0,"data":…}; another status is a failure with msg.
 * Its seed data is the data.json section "sleepdevice".
 */
abstract class DeviceCloud extends Controller {

    DeviceCloud(String name, State state) {
        super("sleepdevice/" + name, state);
    }

    JSONObject seed() {
        return state.data.getJSONObject("sleepdevice");
    }

    static Reply ok(Object data) {
        return json(Reply.obj("status", 0, "msg", "ok", "data", data));
    }

    static Reply fail(int status, String msg) {
        return json(Reply.obj("status", status, "msg", msg, "data", ""));
    }

    private static Reply json(JSONObject body) {
        return Reply.raw("application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }
}
