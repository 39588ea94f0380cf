/*
 * Holds a mobile number, a unique value, a show flag and a list of banner strings.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class PatientAppointmentModel {
    public String mobile;//电话号码
    public String unique;//唯一标识
    public String show;//是否显示
    public List<String> banner;//海报

    public PatientAppointmentModel() {
    }

    /**
     * The parameters put banner before show, which is the reverse of the field order.
     */
    public PatientAppointmentModel(String mobile, String unique, List<String> banner, String show) {
        this.mobile = mobile;
        this.unique = unique;
        this.show = show;
        this.banner = banner;
    }
}
