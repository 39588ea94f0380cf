/*
 * Opens the app's system details page from any context, falling back to the general settings
 * screen.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user to the settings where the app may be allowed to start by itself, so medicine
 * reminders still arrive.
 */
public class OpenAutoStartUtil {

    /**
     * Opens the app's own settings page, or the system settings where the device has none.
     */
    public static void jumpStartInterface(Context context) {
        // The package URI names this app, so the details page shown is its own.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
