/*
 * Holds the doctor detail payload as plain fields with getters and setters and no logic of its
 * own: the doctor's basic info, inquiry entries, privilege entries, an ask-service object, videos
 * and several text flags. The nested Inquiry and Privilege types are bare holders with public
 * fields, so they are filled and read directly rather than through accessors. No field gets a
 * default value, so any list or object may be null until its setter runs.
 */
package com.talrovia.patient.model;

import java.util.List;

public class DoctorInfoData {

    private DocInfo       info;
    private List<Inquiry> inquiry;
    private List<Privilege> privilege;
    private DoctorAskService service;
    private List<DoctorVideoInfo> videos;
    private String        servicedesc;
    /**
     * Kept as text rather than a boolean; nothing in this class interprets the value.
     */
    private String        isvip;
    private List<IsDoctor>   isDoctor;
    private String        isservicepack;

    public DocInfo getInfo() {
        return info;
    }

    public void setInfo(DocInfo info) {
        this.info = info;
    }

    public List<Inquiry> getInquiry() {
        return inquiry;
    }

    public void setInquiry(List<Inquiry> inquiry) {
        this.inquiry = inquiry;
    }

    public List<Privilege> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<Privilege> privilege) {
        this.privilege = privilege;
    }

    public DoctorAskService getService() {
        return service;
    }

    public void setService(DoctorAskService service) {
        this.service = service;
    }

    public List<DoctorVideoInfo> getVideos() {
        return videos;
    }

    public void setVideos(List<DoctorVideoInfo> videos) {
        this.videos = videos;
    }

    public String getServicedesc() {
        return servicedesc;
    }

    public void setServicedesc(String servicedesc) {
        this.servicedesc = servicedesc;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public List<IsDoctor> getIsDoctor() {
        return isDoctor;
    }

    public void setIsDoctor(List<IsDoctor> isDoctor) {
        this.isDoctor = isDoctor;
    }

    @Override
    public String toString() {
        // Omits inquiry, privilege and isservicepack, so those values never appear in this string.
        return "DoctorInfoData{" + "info=" + info + ", service=" + service + ", videos=" + videos
                + ", isvip=" + isvip + ", isDoctor=" + isDoctor + ", servicedesc='" + servicedesc
                + '\'' + '}';
    }

    public String getIsservicepack() {
        return isservicepack;
    }

    public void setIsservicepack(String isservicepack) {
        this.isservicepack = isservicepack;
    }

    public static class Inquiry {
        public String type;
        public String title;
        public String subtitle;
        public String status;
        public Extra extra;
        public String adpic;
        public String market;
        public String price;

        /**
         * Reached only through Inquiry.extra, which stays null unless something assigns it.
         */
        public static class Extra {

            public String pocket;
            public String doctorid;
            public String doctorunquid;
            public String favour;
        }
    }

    public static class Privilege {
        public String title;
        public String subtitle;
    }
}
