package server;

/** The device cloud's /device/… actions: the catalogue of devices that can be added. */
class DeviceCloudDeviceHandler extends DeviceCloud {

    DeviceCloudDeviceHandler(State state) {
        super("device", state);
        action("selectList", req -> ok(Reply.obj("deviceCategory", seed().getJSONArray("deviceCategory"))));
    }
}
