/*
 * Stores a per-name display order of graph types in a private SharedPreferences file, as a
 * comma-separated list of the byte codes below. Subclasses supply the default order. getOrder
 * returns the saved string or that default, and getOrderData parses a string back into bytes.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public abstract class GraphOrderServer {

    /**
     * The runtime subclass name, also returned by toString.
     */
    public String TAG = getClass().getSimpleName();

    private String SPNAME = "orderSP";

    /**
     * Saved orders hold these codes, so changing a value changes how stored orders are read.
     */
    public static final byte AvgSleepTime = 1;
    public static final byte GoSleepTime = 2;
    public static final byte AvgAsleepTime = 3;
    public static final byte AvgWakeUp = 4;
    public static final byte AvgHeartRate = 5;//心率
    public static final byte AvgBreathRate = 6;//呼吸率
    public static final byte WakeTimes = 7;//睡醒次数
    public static final byte LeaveBedTimes = 8;//离床次数
    private SharedPreferences orderSP;
    private String orderName;

    public GraphOrderServer(Context context, String oderName) {
        orderSP = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        this.orderName = oderName;
    }

    /**
     * A default of {1, 3, 2} builds "1,3,2", which is returned only when nothing is saved under
     * orderName.
     */
    public String getOrder() {
        StringBuilder defaultOrder = new StringBuilder();
        byte[] defaultGraph = getDefaultGraph();
        int length = defaultGraph.length;
        for (int i = 0; i < length; i++)
        {
            defaultOrder.append(defaultGraph[i]);
            if (i != length - 1) {
                defaultOrder.append(",");
            }
        }
        return orderSP.getString(orderName, defaultOrder.toString());
    }

    public byte[] getOrderData() {
        String order = getOrder();
        return getOrderData(order);
    }

    /**
     * Returns null for a null or empty string; empty pieces leave 0, so "1,,3" gives [1, 0, 3],
     * while split drops trailing empties; a piece that is not a number or is outside byte range
     * throws NumberFormatException.
     */
    public byte[] getOrderData(String order) {
        byte[] orderData = null;
        if (!TextUtils.isEmpty(order)) {
            String[] split = order.split(",");
            if (split != null && split.length > 0) {
                orderData = new byte[split.length];
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i]))
                        orderData[i] = Byte.parseByte(split[i]);
                }
            }
        }
        return orderData;
    }


    public void saveOrder(String order) {
        SharedPreferences.Editor edit = orderSP.edit();
        edit.putString(orderName, order);
        // commit writes synchronously, and the string is stored without checking.
        edit.commit();
    }

    /**
     * 定义默认的次序，非常重要
     */
    public abstract byte[] getDefaultGraph();

    @Override
    public String toString() {
        return TAG;
    }
}
