// Stand-in for the pelrerex device SDK (not served): device types by their device code.
package com.pelrerex.sdk.manager;

public enum DeviceType {
    SLEEPDOT(10), SLEEPDOT_502(16), SLEEPDOT_502T(17);

    private final short type;

    DeviceType(int type) {
        this.type = (short) type;
    }

    public short getType() {
        return type;
    }

    /** "10-0", "16-0", "17-0": the type before the dash; null for an unknown code */
    public static DeviceType getDeviceType(String deviceCode) {
        String head = deviceCode == null ? "" : deviceCode.split("-")[0];
        for (DeviceType t : values()) {
            if (String.valueOf(t.type).equals(head)) {
                return t;
            }
        }
        return null;
    }
}
