/*
 * Reads and writes typed values in one shared preferences store, with helpers that build per-user
 * and per-device key names and that keep a growing comma-separated list of minute stamps under a
 * single key. Every write goes through commit, so a read made right afterwards sees the new value.
 */
package com.talrovia.patient.utils.reportUtils;

import android.content.SharedPreferences;

import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the device module's preferences (PelrerexApplication.mSp): plain keys, keys
 * prefixed with the user id ("userId_key", as utils.SPUtils.saveWithUserId writes them), keys
 * prefixed with user id and device type, and minute time stamps kept as a comma list.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        // Looked up on every call rather than cached, so all methods use whatever store the
        // application holds at that moment.
        return PelrerexApplication.getInstance().mSp;
    }

    private static String userKey(String key) {
        // The user id is read at call time, so reads and removes always target the current user:
        // user 42 with key "k" gives "42_k".
        return GlobalInfo.user.getUserId() + "_" + key;
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        put(editor, key, value);
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = sp();
        // A missing key returns defValue, and so does a stored value whose class differs from
        // defValue's, such as an Integer read with a String default; with a null defValue the
        // stored value is returned whatever its type.
        if (!sp.contains(key)) {
            return defValue;
        }
        // Reading through the map keeps the type the value was stored with, so the check below can
        // compare it against defValue.
        Object value = sp.getAll().get(key);
        if (defValue != null && value != null && !defValue.getClass().isInstance(value)) {
            return defValue;
        }
        return (T) value;
    }

    public static void saveWithUserId(String key, Object value) {
        // Only the write is delegated; getWithUserId and removeWithUserId build their key here
        // with userKey.
        com.talrovia.patient.utils.SPUtils.saveWithUserId(key, value);
    }

    public static <T> T getWithUserId(String key, T defValue) {
        return get(userKey(key), defValue);
    }

    public static void removeWithUserId(String key) {
        sp().edit().remove(userKey(key)).commit();
    }

    public static void saveWithUserIdAndDeviceType(short deviceType, String key, Object value) {
        saveWithUserId(deviceType + "_" + key, value);
    }

    public static <T> T getWithUserIdAndDeviceType(short deviceType, String key, T defValue) {
        // The device type goes between the user id and the key, so device type 2 with key "k"
        // reads "<userId>_2_k".
        return getWithUserId(deviceType + "_" + key, defValue);
    }

    /**
     * Adds the current minute (seconds since 1970 / 60) to the list stored under key.
     */
    public static void saveFlagTimestap(String key) {
        // A missing key reads as "", which starts a new list; otherwise the minute is appended, so
        // two calls a minute apart give e.g. "1000,1001". Duplicates are kept.
        String old = get(key, "");
        int minute = (int) (System.currentTimeMillis() / 1000 / 60);
        save(key, old.isEmpty() ? String.valueOf(minute) : old + "," + minute);
    }

    public static List<Integer> getFlagTimestaps(String key) {
        List<Integer> list = new ArrayList<>();
        // Splitting "" yields one empty piece, which the isEmpty check skips, so a missing key
        // gives an empty list; a non-numeric piece makes Integer.valueOf throw
        // NumberFormatException.
        for (String s : get(key, "").split(",")) {
            if (!s.isEmpty()) {
                list.add(Integer.valueOf(s));
            }
        }
        return list;
    }

    public static void clearFlagTimestaps(String key) {
        sp().edit().remove(key).commit();
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Only these five types are accepted; null or any other type throws here, and because
            // save calls put before commit, nothing is written in that case.
            throw new IllegalArgumentException("unsupported preference type: " + value);
        }
    }
}
