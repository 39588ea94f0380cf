/*
 * Wraps a list of EvasBean entries, each with an id, name and description behind getters and
 * setters. The list and every field start null. getEvas returns the stored list itself, so changes
 * made through it affect this model.
 */
package com.talrovia.patient.model;

import java.util.List;

public class ZZLBModel {
    private List<EvasBean> evas;

    public List<EvasBean> getEvas() {
        return evas;
    }

    public void setEvas(List<EvasBean> evas) {
        this.evas = evas;
    }

    public static class EvasBean {

        private String eva_id;
        private String eva_name;
        private String eva_desc;

        public String getEva_id() {
            return eva_id;
        }

        public void setEva_id(String eva_id) {
            this.eva_id = eva_id;
        }

        public String getEva_name() {
            return eva_name;
        }

        public void setEva_name(String eva_name) {
            this.eva_name = eva_name;
        }

        public String getEva_desc() {
            return eva_desc;
        }

        public void setEva_desc(String eva_desc) {
            this.eva_desc = eva_desc;
        }
    }
}
