/*
 * Registers four dynamic launcher shortcuts. Each is an intent to WelcomeActivity that uses its
 * action string as both the intent action and the shortcut id, with a Chinese label and the
 * launcher icon.
 */
package com.talrovia.patient.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's long-press shortcuts: each opens WelcomeActivity with one of its actions, which
 * then leads to that screen.
 */
public class ShortcutUtils {

    /**
     * TargetApi only quiets lint. Callers must check that the device runs API 25 or later, because
     * ShortcutManager does not exist below it.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static void addLauncherShortcuts(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // getSystemService returns null when the service is missing, and then nothing is
        // registered.
        if (shortcutManager == null) {
            return;
        }
        String[][] shortcuts = {
                {WelcomeActivity.ACTION_RELAX_MUSIC, "放松音乐"},
                {WelcomeActivity.ACTION_SLEEP_DIARY, "睡眠日记"},
                {WelcomeActivity.ACTION_MEDICINE_DIARY, "服药日记"},
                {WelcomeActivity.ACTION_CBTI_VIDEO, "CBTI课程"}};
        List<ShortcutInfo> infos = new ArrayList<>();
        for (String[] shortcut : shortcuts) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.setAction(shortcut[0]);
            // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK drops any
            // existing task so WelcomeActivity starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            infos.add(new ShortcutInfo.Builder(context, shortcut[0])
                    .setShortLabel(shortcut[1])
                    .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
                    .setIntent(intent)
                    .build());
        }
        // setDynamicShortcuts replaces every earlier dynamic shortcut, so calling this again does
        // not add duplicates.
        shortcutManager.setDynamicShortcuts(infos);
    }
}
