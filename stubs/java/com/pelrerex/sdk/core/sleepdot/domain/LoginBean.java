// Stand-in for the pelrerex device SDK (not served): what a SleepDot answers to a login.
package com.pelrerex.sdk.core.sleepdot.domain;

public class LoginBean {
    private final String deviceId;

    public LoginBean(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
