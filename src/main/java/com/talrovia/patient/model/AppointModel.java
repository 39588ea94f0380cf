/*
 * Plain holder for five appointment-related strings with getters, setters and a debug toString. It
 * does no validation or conversion, so values such as isappoint and appointstatus stay in whatever
 * string form they were given.
 */
package com.talrovia.patient.model;

public class AppointModel {
    private String isappoint;
    private String appointlabel;
    private String appointpocket;
    private String appointfavour;
    private String appointstatus;

    public String getIsappoint() {
        return isappoint;
    }

    public void setIsappoint(String isappoint) {
        this.isappoint = isappoint;
    }

    public String getAppointlabel() {
        return appointlabel;
    }

    public void setAppointlabel(String appointlabel) {
        this.appointlabel = appointlabel;
    }

    public String getAppointpocket() {
        return appointpocket;
    }

    public void setAppointpocket(String appointpocket) {
        this.appointpocket = appointpocket;
    }

    public String getAppointfavour() {
        return appointfavour;
    }

    public void setAppointfavour(String appointfavour) {
        this.appointfavour = appointfavour;
    }

    public String getAppointstatus() {
        return appointstatus;
    }

    public void setAppointstatus(String appointstatus) {
        this.appointstatus = appointstatus;
    }

    /**
     * Prints every field in single quotes, so an unset field shows as 'null' and cannot be told
     * apart from the literal text null.
     */
    @Override
    public String toString() {
        return "AppointModel{" +
                "isappoint='" + isappoint + '\'' +
                ", appointlabel='" + appointlabel + '\'' +
                ", appointpocket='" + appointpocket + '\'' +
                ", appointfavour='" + appointfavour + '\'' +
                ", appointstatus='" + appointstatus + '\'' +
                '}';
    }
}
