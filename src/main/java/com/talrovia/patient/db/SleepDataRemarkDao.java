/*
 * Stores per-member download bookkeeping in a private SharedPreferences file: the next timestamp
 * to extract from and a "+"-separated list of missed timestamps. The same file also holds the
 * phone time zone and the 12/24-hour setting. SleepDataLost dispatches by type to the save, delete
 * and get helpers for the missed list. clearData wipes everything, while clearFriendSleepData
 * keeps only one member's two entries.
 */
package com.talrovia.patient.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 下载数据的时间戳保存到这里
 */
public class SleepDataRemarkDao {
    private final static String TAG = SleepDataRemarkDao.class
            .getSimpleName();
    private final String Name = "SleepDataRemark";// 保存的文件
    private final String SleepData = "SleepData";//睡眠 一提取过数据时间戳
    private final String SleepDataLost = "SleepDataLost";//遗漏数数据时间戳记录
    private SharedPreferences sf;

    public SleepDataRemarkDao() {
        sf = PelrerexApplication.getInstance().getSharedPreferences(
                Name, Context.MODE_PRIVATE);
    }

    /**
     * 处理遗漏数据时间戳
     *
     * @param type type (1. save lost time ;2 .delete lost time; 3.get lost string)
     */
    public String SleepDataLost(int type, int time, String memberId) {
        // Types 1 and 2 change the list and return ""; type 3 returns the stored list; any other
        // type does nothing and returns "".
        switch (type) {
            case 1:
                saveSleepDataLost(time, memberId);
                break;
            case 2:
                deleteSleepDataLost(time, memberId);
                break;
            case 3:
                return getSleepDataLost(memberId);
            default:
                break;
        }
        return "";
    }

    /**
     * 清除保存备注提取的数据
     */
    public void clearData() {
        SharedPreferences.Editor edit = sf.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * 删除其他人的数据
     * 自己的仍然保存
     * @param memberId
     */
    public void clearFriendSleepData(int memberId){
        // Keys outside the SleepData prefix, such as TIMEZONE1 and TimeFormat, are left in place.
        Map<String, ?> all = sf.getAll();
        Set<String> set = all.keySet();
        ArrayList<String> list = new ArrayList<>();
        for (String key:set){
            // This matches every key starting with "SleepData", which also covers all
            // "SleepDataLost" keys. Only the exact keys SleepData+memberId and
            // SleepDataLost+memberId are kept. Keys are
            // collected first and then removed in one commit.
            if (key.startsWith(SleepData) && !key.equals(SleepData+memberId)
                    && !key.equals(SleepDataLost+memberId)){
                list.add(key);
            }
        }
        SharedPreferences.Editor edit = sf.edit();
        for (String key:list){
            edit.remove(key);
        }
        edit.commit();
    }

    /**
     * 删除遗漏数数据时间戳记录
     *
     */
    public void deleteSleepDataLost(int time, String memberId) {

        String lost = getSleepDataLost(memberId);
        // Matching is by substring on the decimal text, and each occurrence is replaced by "+", so
        // deleting 100 from "+100+200" leaves "+++200".
        if (lost.contains(time + "")) {
            String replace = lost.replace(time + "", "+");
            SharedPreferences.Editor edit = sf.edit();
            edit.putString(SleepDataLost + memberId, replace);
            edit.commit();
        }
    }

    public float getPhoneTimeZone() {
        // Returns -100 when no zone has been saved.
        return sf.getFloat("TIMEZONE1", -100);
    }

    /**
     * 获取提取过睡眠的时间戳
     */
    public int getSleepData(String memberId) {
        // Defaults to 0 when the member has no record, so any positive time passes the check in
        // saveSleepData.
        return sf.getInt(SleepData + memberId, 0);
    }

    /**
     * 获取故障数据时间戳
     */
    public String getSleepDataLost(String memberId) {
        return sf.getString(SleepDataLost + memberId, "");
    }

    public int getTimeFormt() {
        return sf.getInt("TimeFormat", 0);
    }

    /**
     * 保存提取过数据的时间
     * 提取只从从上次下载的数据之后
     *
     */
    public void saveSleepData(int time, String memberId) {
        LogUtil.logE("下载数据时间戳保存 :" + time);
        // The stored value is one past the given time, so the next extraction starts after the
        // last downloaded record; e.g. 500 stores 501 unless 501 or more is already saved.
        time++;
        if (getSleepData(memberId) < time) {
            SharedPreferences.Editor edit = sf.edit();
            edit.putInt(SleepData + memberId, time);
            edit.commit();
        }
    }


    public void saveSleepDataLost(int time, String memberId) {
        String lost = getSleepDataLost(memberId);
        // Each entry is appended with a leading "+", so saving 100 then 200 on an empty list
        // yields "+100+200"; a time whose text already appears in the list is not added again.
        if (!lost.contains(time + "")) {
            lost += "+" + time;
            SharedPreferences.Editor edit2 = sf.edit();
            edit2.putString(SleepDataLost + memberId, lost);
            edit2.commit();
        }

    }

    public void setPhoneTimeZone(float timezone) {
        SharedPreferences.Editor edit2 = sf.edit();
        edit2.putFloat("TIMEZONE1", timezone);
        edit2.commit();

    }

    /**
     * 0 , 12小時制 1,24小時
     *
     *
     */
    public void setTimeFormat(int time) {
        SharedPreferences.Editor edit2 = sf.edit();
        edit2.putInt("TimeFormat", time);
        edit2.commit();

    }

}
