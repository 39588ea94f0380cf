// Stand-in for the RongCloud chatroom demo module (not served): an EventBus event of the live room (code and data).
package cn.rongcloud.chatroomdemo.model;

public class RongEventBusModel {
    private final String code;
    private final Object data;

    public RongEventBusModel(String code, Object data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }
}
