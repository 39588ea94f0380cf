/*
 * Sorts device type codes into families and capabilities. The group checks are built from the
 * single-code checks, so a code added to one family reaches every group that uses it.
 */
package com.talrovia.patient.utils;

/**
 * Device type codes: -1 phone, 1/9 Reston (Z1/Z2), 22 Reston Z4, 3 pillow, 10 SleepDot,
 * 16/17 SleepDot 2, 2 Nox, 11 Nox2 (Bluetooth), 12 Nox2 (Wi-Fi), 18 headphone patch,
 * 23 Nox SA (Wi-Fi), 24 Nox SA (Bluetooth), 30 EW201W.
 */
public class DeviceType {

    public static boolean isPhone(int type) {
        return type == -1;
    }

    public static boolean isZ1(int type) {
        return type == 1;
    }

    public static boolean isZ2(int type) {
        return type == 9;
    }

    public static boolean isZ4(int type) {
        return type == 22;
    }

    /**
     * Reston and Z are the same group: codes 1, 9 and 22.
     */
    public static boolean isZ(int type) {
        return isZ1(type) || isZ2(type) || isZ4(type);
    }

    public static boolean isReston(int type) {
        return isZ(type);
    }

    public static boolean isPillow(int type) {
        return type == 3;
    }

    public static boolean isSleepDot(int type) {
        return type == 10 || type == 16 || type == 17;
    }

    public static boolean isPatch(int type) {
        return type == 18;
    }

    public static boolean isNox1(int type) {
        return type == 2;
    }

    public static boolean isNox2B(int type) {
        return type == 11;
    }

    public static boolean isNox2W(int type) {
        return type == 12;
    }

    public static boolean isNoxSaW(int type) {
        return type == 23;
    }

    public static boolean isNoxSaB(int type) {
        return type == 24;
    }

    public static boolean isEW201W(int type) {
        return type == 30;
    }

    public static boolean isEW(int type) {
        return isEW201W(type);
    }

    /**
     * The Nox family also takes in EW201W (30), so code 30 passes isNox.
     */
    public static boolean isNox(int type) {
        return isNox1(type) || isNox2B(type) || isNox2W(type) || isNoxSaW(type) || isNoxSaB(type) || isEW(type);
    }

    /**
     * Monitors are the Reston, pillow and SleepDot codes: 1, 9, 22, 3, 10, 16 and 17.
     */
    public static boolean isMonitorDevice(int type) {
        return isReston(type) || isPillow(type) || isSleepDot(type);
    }

    public static boolean isBleDevice(int type) {
        // Bluetooth covers every monitor plus 11, 24 and 18. Nox codes 2, 12, 23 and 30 are not
        // Bluetooth devices.
        return isMonitorDevice(type) || isNox2B(type) || isNoxSaB(type) || isPatch(type);
    }
}
