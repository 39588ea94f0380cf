/*
 * Holds a service-pack response for one doctor: the doctor's info, price rows, user-facing text
 * lines, and two lists of title and content pairs. It is a plain holder with accessors. The nested
 * Money and PackInfo types expose public fields, and nothing is validated.
 */
package com.talrovia.patient.model;

import java.util.List;

public class DoctorPackInfoData {
    private List<Money>    money;
    private List<String>   user_content;
    private DocInfo        info;

    private List<PackInfo> flag;
    private List<PackInfo> content;

    public List<PackInfo> getFlag() {
        return flag;
    }

    public void setFlag(List<PackInfo> flag) {
        this.flag = flag;
    }

    public List<PackInfo> getContent() {
        return content;
    }

    public void setContent(List<PackInfo> content) {
        this.content = content;
    }

    public List<Money> getMoney() {
        return money;
    }

    public void setMoney(List<Money> money) {
        this.money = money;
    }

    public List<String> getUser_content() {
        return user_content;
    }

    public void setUser_content(List<String> user_content) {
        this.user_content = user_content;
    }

    public DocInfo getInfo() {
        return info;
    }

    public void setInfo(DocInfo info) {
        this.info = info;
    }

    public static class Money {
        public String type;
        public String money;
        /**
         * Primitive ints, so an absent value reads as 0 rather than null, unlike the String
         * fields.
         */
        public int    one_month;
        public int    three_month;
    }

    public static class PackInfo {

        public String title;
        public String content;
    }
}
