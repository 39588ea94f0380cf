/*
 * Weekly GraphOrderServer, registered under the name "WeekOrderName", that supplies a fixed
 * default graph order.
 */
package com.talrovia.patient.utils;

import android.content.Context;

public class WeekGraphOrderServerImpi extends GraphOrderServer {
    public WeekGraphOrderServerImpi(Context context) {
        super(context, "WeekOrderName");
    }

    @Override
    public byte[] getDefaultGraph() {
        return new byte[]{1,2,3,4,5,6,7,8};
    }
}
