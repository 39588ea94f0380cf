/*
 * Resets, by reflection, static state of the app and of the libraries it uses, because every
 * test's Application is built in the same JVM, where statics survive from one test to the next.
 * All of the work happens in the constructor. It runs after App's own constructor but before
 * onCreate, so the app's start-up code and every later singleton lookup find these fields at their
 * reset values.
 */
package com.talrovia.patient;

import androidx.collection.SimpleArrayMap;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.request.target.ViewTarget;
import com.pelrerex.sdk.sleepdot.SleepDotHelper;
import com.talrovia.patient.App.App;
import com.talrovia.patient.constant.AlarmNotificationConstant;
import com.talrovia.patient.manager.AppManager;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.manager.Nox2BManager;
import com.talrovia.patient.manager.Nox2WManager;
import com.talrovia.patient.manager.NoxManager;
import com.talrovia.patient.manager.SleepDot502TManager;
import com.talrovia.patient.manager.SleepDotManager;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.SPUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.reportUtils.BleHelper;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * The tests' Application: the app's own App. Android starts the app in a new process, while Robolectric makes a new
 * App for each test in one JVM; so the statics that would be fresh in a new process are cleared here first.
 */
public class TestApp extends App {

    /**
     * Each static gets the value passed here: null for instances and singletons, false for flags,
     * and an empty string for the two leader strings. SP_UTILS_MAP gets a new empty map instead of
     * null, so code that looks preferences up in it still finds a map to search.
     */
    public TestApp() {
        clear(App.class, "instance", null);
        clear(App.class, "demoInstance", null);
        clear(App.class, "userData", null);
        clear(App.class, "requestQueue", null);
        clear(App.class, "mainActivity", null);
        clear(App.class, "eva_leader", "");
        clear(App.class, "music_leader", "");
        clear(App.class, "isChatUi", false);
        clear(App.class, "isReLogin", false);
        clear(App.class, "isStartGather", false);
        clear(App.class, "isStartTrace", false);
        clear(App.class, "RongLinkState", false);
        clear(PelrerexApplication.class, "instance", null);
        clear(GreenDaoDBUtil.class, "daoSession", null);
        clear(SPUtils.class, "SP_UTILS_MAP", new SimpleArrayMap<String, SPUtils>());
        clear(EventBus.class, "defaultInstance", null);
        clear(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        clear(AlarmNotificationConstant.class, "isSet", false);
        clear(DialogUtil.class, "toast", null);
        clear(BleHelper.class, "instance", null);
        // These manager classes all keep their instance in a field named sManager, so one loop
        // resets them all. A class in this list without that field makes the constructor throw
        // (see clear).
        for (Class<?> manager : new Class<?>[]{AppManager.class, CentralManager.class, SleepDotManager.class, SleepDot502TManager.class,
                Nox2BManager.class, Nox2WManager.class, NoxManager.class}) {
            clear(manager, "sManager", null);
        }
        clear(SleepDotHelper.class, "sInstance", null);
        clear(PayTask.class, "nextResultForTest", null);
        // Emptied through its own clear() call, not through reflection, so the same object stays
        // in place.
        GlobalInfo.user.clear();
    }

    /**
     * Sets a static field by name, private ones too through setAccessible, and unboxes for
     * primitive fields (false into a boolean). A field that is missing, renamed or not writable
     * throws IllegalStateException naming Class.field. Every test then stops at start-up, instead
     * of running with state left over from an earlier test.
     */
    private static void clear(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + "." + name, e);
        }
    }
}
