/*
 * Holds bed and rise times as strings and splits bedtime into hour and minute, falling back to
 * fixed defaults when splitting fails.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class EditTimeModel {
    public String bedtime;
    public String uptime;
    public List<String> sleeplength;
    public String hasalarm;
    public String isedit;

    public EditTimeModel() {
    }

    public EditTimeModel(String bedtime, String uptime, List<String> sleeplength, String hasalarm, String isedit) {
        this.bedtime = bedtime;
        this.uptime = uptime;
        this.sleeplength = sleeplength;
        this.hasalarm = hasalarm;
        this.isedit = isedit;
    }

    public String getBedTimeHour(){
        try {
            // For "23:15" this gives "23"; a null bedtime throws and is caught, giving "22".
            return bedtime.split(":")[0];
        } catch (Exception e) {
            return "22";
        }
    }

    public String getBedTimeMinute(){
        try {
            // A value with no colon, such as "23", has no second part, so the index error is
            // caught and "30" returned.
            return bedtime.split(":")[1];
        } catch (Exception e) {
            return "30";
        }
    }

    public boolean isBedAlarm(){
        // A null hasalarm gives false rather than throwing.
        return "30".equals(hasalarm);
    }
}
