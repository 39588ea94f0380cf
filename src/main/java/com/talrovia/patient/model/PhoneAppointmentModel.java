/*
 * Describes a booked phone call and turns it into a local reminder. getNotificationTime computes
 * when the reminder should fire, and the title and content methods build the text shown.
 */
package com.talrovia.patient.model;

import com.talrovia.patient.App.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PhoneAppointmentModel {

    public String name;
    public String callstart;
    public String callend;
    public String calldate;

    //计算通知的时间(预约时间前半个小时)
    public long getNotificationTime(){
        long time;

        try {
            // Joins calldate and callstart with a space and parses the result with the pattern
            // yyyy-MM-dd HH:mm in the default locale. For a callstart of 14:30, the returned time
            // is 14:00 on that day. A null or badly formed part throws ParseException.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm" , Locale.getDefault());
            String date = calldate + " " + callstart;
            time = format.parse(date).getTime();
            time -= TimeUnit.MINUTES.toMillis(30);
        } catch (ParseException e) {
            // On a parse failure it falls back to half an hour before now, so the returned time is
            // already in the past.
            time = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30);
        }
        return time;
    }

    @Override
    public String toString() {
        // Prefixes the user id taken from App.getUserData(), so calling this depends on that user
        // data being available.
        return App.getUserData().getUserid() + " calldate " +calldate + " callstart " + callstart +
                " callend " + callend + " name " + name;
    }

    public String getNotificationTitle(){
        // Embeds name directly into the title text, so a null name appears as the text null.
        return "您和" + name + "有一个电话预约";
    }

    public String getNotificationContent(){
        return String.format("开始时间: %s %s 结束时间: %s" , calldate,callstart,callend);
    }

}
