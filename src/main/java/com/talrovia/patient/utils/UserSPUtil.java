/*
 * Reads and writes one private SharedPreferences file with per-user keys. Any key not in
 * SPConstant.SHARED_KEYS gets "_" plus the stored user_id appended first. Getters return fixed
 * defaults ("", false, 0) when a key is absent. getUserData builds a UserData from the stored
 * login strings.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrovia.patient.App.App;
import com.talrovia.patient.constant.SPConstant;
import com.talrovia.patient.model.UserData;

public class UserSPUtil {

    /**
     * Example: key "nickname" with stored user_id "42" becomes "nickname_42". With no user_id
     * stored it becomes "nickname_". "user_id" must be in SHARED_KEYS; otherwise getString and
     * toUserKey would call each other without end.
     */
    private static String toUserKey(String key) {
        if (SPConstant.SHARED_KEYS.contains(key)) {
            return key;
        } else {
            // 这里写真正的key
            String userId = getString("user_id");
            key = key + "_" + userId;
            return key;
        }
    }


    public static SharedPreferences getSharedPreference() {
        String fileName = "config300";
        return App.getInstance().getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSharedPreference().getString(toUserKey(key), "");
    }

    public static boolean getBoolean(String key) {
        return getSharedPreference().getBoolean(toUserKey(key), false);
    }

    public static int getInt(String key) {
        return getSharedPreference().getInt(toUserKey(key), 0);
    }

    public static int getInt(String key, int defVaule) {
        return getSharedPreference().getInt(toUserKey(key), defVaule);
    }

    public static long getLong(String key) {
        return getSharedPreference().getLong(toUserKey(key), 0);
    }

    /**
     * Values of any type other than String, Boolean, Integer or Long, including null, are silently
     * skipped. commit still runs and writes to disk synchronously on the calling thread.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        if (value instanceof String) {
            editor.putString(toUserKey(key), (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(toUserKey(key), (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(toUserKey(key), (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(toUserKey(key), (Long) value);
        }
        editor.commit();
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        // Unlike put, removal uses apply, so the disk write happens asynchronously.
        editor.remove(toUserKey(key)).apply();
    }

    /**
     * Returns null when user id, token, login flag or either rong value is empty. Nickname and
     * remarkName may be empty.
     */
    public static UserData getUserData() {
        String userId = getString("user_id");
        String token = getString("utoken");
        String isLogin = getString("islogin");
        String rkey = getString("rongkey");
        String rtoken = getString("rongtoken");
        String nickname = getString("nickname");
        String remarkName = getString("remarkName");
        for (String s : new String[]{userId, token, isLogin, rkey, rtoken}) {
            if (TextUtils.isEmpty(s)) {
                return null;
            }
        }
        // The constructor order differs from the read order: rkey and rtoken come before isLogin.
        return new UserData(userId, token, rkey, rtoken, isLogin, nickname, remarkName);
    }


}
