/*
 * Debug switch: isSuperVip returns a constant false, never making every patient VIP.
 */
package com.talrovia.patient.utils;

public class DebugUtils {

    private static final String USER_ID_DEBUG = "21562";

    /**
     * @return true：所有患者都自动成为VIP ； false：正常VIP算法
     */
    public static boolean isSuperVip() {
        return false;
    }
}
