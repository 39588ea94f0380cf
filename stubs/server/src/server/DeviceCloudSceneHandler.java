package server;

import java.util.HashMap;
import java.util.Map;

/** The device cloud's /scene/… actions: the automatic monitoring time of a monitor device (scene 100). */
class DeviceCloudSceneHandler extends DeviceCloud {
    /** deviceType:deviceId → its monitoring config as sent */
    private final Map<String, Map<String, Integer>> milky = new HashMap<>();

    DeviceCloudSceneHandler(State state) {
        super("scene", state);
        action("configMilky", this::configMilky);
    }

    private synchronized Reply configMilky(Request req) {
        String deviceId = req.get("deviceId");
        if (deviceId == null || deviceId.isEmpty() || req.get("deviceType") == null) {
            return fail(1, "缺少设备");
        }
        Map<String, Integer> config = new HashMap<>();
        String[][] fields = {{"startHour", "23"}, {"startMinute", "59"}, {"endHour", "23"}, {"endMinute", "59"}, {"flag", "1"}, {"weekday", "127"}};
        for (String[] field : fields) {
            int value;
            try {
                value = Integer.parseInt(String.valueOf(req.get(field[0])));
            } catch (NumberFormatException e) {
                return fail(1, "参数错误: " + field[0]);
            }
            if (value < 0 || value > Integer.parseInt(field[1])) {
                return fail(1, "参数错误: " + field[0]);
            }
            config.put(field[0], value);
        }
        milky.put(req.get("deviceType") + ":" + deviceId, config);
        return ok(config);
    }
}
