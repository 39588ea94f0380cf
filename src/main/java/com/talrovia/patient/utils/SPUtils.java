/*
 * Keeps one wrapper per SharedPreferences file name in a static map and offers typed put, get,
 * remove and clear calls on that file. Writes use apply by default, which is asynchronous, or
 * commit when isCommit is true, which writes synchronously. The single-argument getters fall back
 * to fixed defaults: "" for strings, -1 for numbers, false for booleans and an empty set for
 * string sets. saveWithUserId works on a different preferences object. The device list methods
 * store Gson JSON in this wrapper's own file.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.patient.App.App;
import com.talrovia.patient.PelrerexApplication;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SPUtils {

    /**
     * Keyed by file name. Entries are added and never removed, so each name gets one wrapper for
     * as long as the class is loaded.
     */
    private static SimpleArrayMap<String, SPUtils> SP_UTILS_MAP = new SimpleArrayMap<>();

    private SharedPreferences sp;

    public static SPUtils getInstance() {
        return getInstance("");
    }


    public static SPUtils getInstance(String spName) {
        // A null, empty or all-whitespace name falls back to the file "spUtil", so getInstance()
        // and getInstance("  ") return the same wrapper.
        if (isSpace(spName)) {
            spName = "spUtil";
        }
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    private SPUtils(String spName) {
        // App.getInstance() must already be set up when the first wrapper for a name is created.
        sp = App.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 将key编码为userId_key
     * @param key
     * @param object
     */
    public static void saveWithUserId(String key, Object object) {
        // Writes to PelrerexApplication's mSp, not this instance's file, and commits
        // synchronously. The key is prefixed with the user id, so "token" for user 42 becomes
        // "42_token". GlobalInfo.user must be set. Only String, Integer, Float, Boolean and Long
        // are accepted; any other type throws before anything is written.
        SharedPreferences.Editor sp = PelrerexApplication.getInstance().mSp.edit();
        key = GlobalInfo.user.getUserId() + "_" + key;
        if (object instanceof String) {
            sp.putString(key, object.toString());
        } else if (object instanceof Integer) {
            sp.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Float) {
            sp.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Boolean) {
            sp.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Long) {
            sp.putLong(key, ((Long) object).longValue());
        } else {
            throw new RuntimeException("还没有添加这个类型数据的保存，请在代码里面添加");
        }
        sp.commit();
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        // commit blocks until the value is on disk. apply updates memory right away and writes
        // later.
        if (isCommit) {
            sp.edit().putString(key, value).commit();
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putInt(key, value).commit();
        } else {
            sp.edit().putInt(key, value).apply();
        }
    }

    public int getInt(String key) {
        // With this default, a missing key reads as -1, so a stored 0 can be told apart from no
        // value.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void put(String key, long value) {
        put(key, value, false);
    }

    public void put(String key, long value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putLong(key, value).commit();
        } else {
            sp.edit().putLong(key, value).apply();
        }
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void put(String key, float value) {
        put(key, value, false);
    }

    public void put(String key, float value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putFloat(key, value).commit();
        } else {
            sp.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putBoolean(key, value).commit();
        } else {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(String key, Set<String> values) {
        put(key, values, false);
    }

    public void put(String key, Set<String> values, boolean isCommit) {
        if (isCommit) {
            sp.edit().putStringSet(key, values).commit();
        } else {
            sp.edit().putStringSet(key, values).apply();
        }
    }

    public Set<String> getStringSet(String key) {
        // A missing key returns a shared empty set.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean isCommit) {
        if (isCommit) {
            sp.edit().remove(key).commit();
        } else {
            sp.edit().remove(key).apply();
        }
    }

    public void clear() {
        clear(false);
    }

    public void clear(boolean isCommit) {
        if (isCommit) {
            sp.edit().clear().commit();
        } else {
            sp.edit().clear().apply();
        }
    }

    private static boolean isSpace(final String s) {
        if (s == null) return true;
        // Returns false at the first non-whitespace character and true when there is none.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 将设备列表保存在sp里面
     */
    public void spSaveList(List<Device> devices) {
        new SPUtils("spDevice");

        Gson gson = new Gson();
        String json = gson.toJson(devices);
        // The JSON is always stored under "deviceStr" in this wrapper's own file.
        sp.edit().putString("deviceStr", json).apply();
    }

    public List<Device> spTakeList(String tag) {
        new SPUtils("spDevice");
        // tag is the key to read, so "deviceStr" must be passed to get back what spSaveList
        // stored. A missing key gives "", which Gson parses to null rather than to an empty list.
        String value = sp.getString(tag, "");
        Gson gson = new Gson();
        List<Device> data = gson.fromJson(value, new TypeToken<List<Device>>() {
        }.getType());
        return data;
    }


}
