// Stand-in for the HH Medic video-doctor SDK (not served): the user's location is only logged.
package com.hhmedic.android.sdk;

import android.content.Context;
import android.util.Log;

public class Location {
    public static void sendLocation(Context context, double lng, double lat) {
        Log.i("HHLocation", "location " + lng + "," + lat);
    }
}
