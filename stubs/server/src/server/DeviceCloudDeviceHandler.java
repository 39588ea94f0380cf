package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The device cloud's /device/… actions: the catalogue of devices that can be added, and the firmware version a monitor
 * reports once it is connected (utils/UploadDeviceVersionTask).
 */
class DeviceCloudDeviceHandler extends DeviceCloud {
    /** deviceType:deviceId → the device with its last reported firmware version */
    private final Map<String, JSONObject> devices = new HashMap<>();

    DeviceCloudDeviceHandler(State state) {
        super("device", state);
        action("selectList", req -> ok(Reply.obj("deviceCategory", seed().getJSONArray("deviceCategory"))));
        action("uploadVersion", this::uploadVersion);
    }

    /**
     * uploadVersion (deviceType, deviceId, deviceVersion): keeps the version on the device's record; data is the device list
     * as the app parses it (JsonParser.parseDeviceInfo). The request names no account (the cloud's session cookie is
     * never issued), so the list is the reporting device.
     */
    private synchronized Reply uploadVersion(Request req) {
        String type = req.get("deviceType"), id = req.get("deviceId"), version = req.get("deviceVersion");
        if (id == null || id.isEmpty() || type == null || !type.matches("-?\\d+")) {
            return fail(1, "缺少设备");
        }
        JSONObject device = devices.computeIfAbsent(type + ":" + id, k -> Reply.obj("deviceType", Integer.parseInt(type), "deviceId", id));
        device.put("deviceVersion", version);
        JSONArray list = new JSONArray();
        list.add(device);
        return ok(list);
    }
}
