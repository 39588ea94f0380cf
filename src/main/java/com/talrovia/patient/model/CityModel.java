/*
 * Pairs a city id with its name, both kept as strings.
 */
package com.talrovia.patient.model;

/**
 * 城市
 */
public class CityModel {

// {"cityid":"7","cityname":"合肥"}
    public String cityid;

    public String cityname;
}
