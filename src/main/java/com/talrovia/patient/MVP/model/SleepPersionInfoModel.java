/*
 * Serializable holder for one signed-up person, with every value kept as a String.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;

/**
 * One person signed up for a sleep event. sex is "1" for 男 and "2" for 女.
 */
public class SleepPersionInfoModel implements Serializable {
    private String name;
    /**
     * Age and phone are stored as given, with no range or format check here.
     */
    private String age;
    private String phone;
    /**
     * Holds a code and not a label, so display code has to map "1" and "2" to text itself.
     */
    private String sex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
