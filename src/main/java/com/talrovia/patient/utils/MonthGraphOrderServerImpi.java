/*
 * Builds the month graph configuration by passing "MonthOrderName" to GraphOrderServer and
 * supplying bytes 1 to 8, then SleepScore, as the default order.
 */
package com.talrovia.patient.utils;

import android.content.Context;

public class MonthGraphOrderServerImpi extends GraphOrderServer{

    public static final byte SleepScore=0x10;

    public MonthGraphOrderServerImpi(Context context) {
        super(context,"MonthOrderName");
    }

    @Override
    public byte[] getDefaultGraph() {
        return new byte[]{1,2,3,4,5,6,7,8,SleepScore};
    }
}
