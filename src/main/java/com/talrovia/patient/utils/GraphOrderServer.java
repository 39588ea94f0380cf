/*
 * Persists a chosen order of report graphs as a comma-separated list of byte codes in the private
 * "orderSP" preferences, one entry per orderName. Subclasses supply the default order via
 * getDefaultGraph; getOrder falls back to it when nothing is saved, getOrderData parses the text
 * back into bytes, and saveOrder stores new text.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public abstract class GraphOrderServer {
    /**
     * One preferences file shared by every subclass; entries are kept apart by orderName.
     */
    private String SPNAME = "orderSP";
    public String TAG = this.getClass().getSimpleName();
    private String orderName;
    private SharedPreferences orderSP;

    /**
     * 平均睡眠时长
     */
    public static final byte AvgSleepTime = 1;

    /**
     * 就寝时刻
     */
    public static final byte GoSleepTime = 2;

    /**
     * 平均入睡时间
     */
    public static final byte AvgAsleepTime = 3;

    /**
     * 平均起床时刻
     */
    public static final byte AvgWakeUp = 4;

    /**
     * 平均心率
     */
    public static final byte AvgHeartRate = 5;

    /**
     * 平均呼吸率
     */
    public static final byte AvgBreathRate = 6;

    /**
     * 平均辗转次数
     */
    public static final byte WakeTimes = 7;

    /**
     * 离床次数
     */
    public static final byte LeaveBedTimes = 8;

    public GraphOrderServer(Context context, String name) {
        this.orderSP = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        this.orderName = name;
    }

    public abstract byte[] getDefaultGraph();

    /**
     * Joins the default codes with commas, e.g. {1, 2, 3} becomes "1,2,3"; that string is returned
     * only when nothing is stored under orderName.
     */
    public String getOrder() {
        StringBuilder sb = new StringBuilder();
        byte[] data = this.getDefaultGraph();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            sb.append(data[i]);
            if (i != length - 1) {
                sb.append(",");
            }
        }
        return this.orderSP.getString(this.orderName, sb.toString());
    }

    public byte[] getOrderData() {
        return this.getOrderData(this.getOrder());
    }

    /**
     * Reverses the getOrder format: "3,1,2" gives {3, 1, 2}. Null or empty input returns null, and
     * a non-numeric or out-of-byte-range entry makes Byte.parseByte throw NumberFormatException.
     */
    public byte[] getOrderData(String order) {
        byte[] data = null;
        if (!TextUtils.isEmpty(order)) {
            String[] datas = order.split(",");
            if (datas != null && datas.length > 0) {
                data = new byte[datas.length];
                for (int i = 0; i < datas.length; i++) {
                    if (!TextUtils.isEmpty(datas[i])) {
                        data[i] = Byte.parseByte(datas[i]);
                    }
                }
            }
        }
        return data;
    }

    public void saveOrder(String order) {
        SharedPreferences.Editor edit = this.orderSP.edit();
        edit.putString(this.orderName, order);
        // commit writes synchronously, so the new order is saved before the method returns.
        edit.commit();
    }

    @Override
    public String toString() {
        return this.TAG;
    }

}
