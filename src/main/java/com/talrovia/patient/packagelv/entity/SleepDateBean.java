/*
 * Holds date data in three lists. The first is plain strings. The second pairs a date with a list
 * of option strings. The third pairs a visit data string with a service type. Each list is null
 * until set, and the getters return the stored list itself rather than a copy.
 */
package com.talrovia.patient.packagelv.entity;

import java.util.List;

public class SleepDateBean {

    private List<String> visit;
    private List<InspectBean> inspect;

    /**
     * The accessors appear before their field, which Java allows because field order does not
     * matter for instance access.
     */
    public List<VisitBean> getNew_visit() {
        return new_visit;
    }

    public void setNew_visit(List<VisitBean> new_visit) {
        this.new_visit = new_visit;
    }

    private List<VisitBean> new_visit;



    public List<String> getVisit() {
        return visit;
    }

    public void setVisit(List<String> visit) {
        this.visit = visit;
    }

    public List<InspectBean> getInspect() {
        return inspect;
    }

    public void setInspect(List<InspectBean> inspect) {
        this.inspect = inspect;
    }

    /**
     * One entry of the inspect list: a date string and its option strings.
     */
    public static class InspectBean {

        private String date;
        private List<String> options;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }
    }

    /**
     * One entry of the new_visit list, in contrast to the plain strings of the visit list.
     */
    public static class VisitBean {
        private String visit_data;
        private String service_type;

        public String getVisit_data() {
            return visit_data;
        }

        public void setVisit_data(String visit_data) {
            this.visit_data = visit_data;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }
    }
}
