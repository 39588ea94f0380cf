/*
 * Holds an area's id and name as public strings, set directly or through the two-argument
 * constructor.
 */
package com.talrovia.patient.model;

public class AreaModel {
    public String  areaid;
    public String  areaname;

    public AreaModel() {
    }

    public AreaModel(String areaid, String areaname) {
        this.areaid = areaid;
        this.areaname = areaname;
    }
}
