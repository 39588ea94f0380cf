/*
 * Shipping address record: recipient name and mobile, then province, city and area each as both a
 * display name and an id, followed by the street address, zip code and status. It implements
 * Serializable, so every field type must stay serializable; all twelve fields are Strings.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

public class MarketAdressModel implements Serializable {
	
	public String addressid;
	public String name;
	public String mobile;
	public String provincename;
	public String cityname;
	public String areaname;
	public String address;
	public String zipcode;
	public String status;
	public String provinceid;
	public String cityid;
	public String areaid;
	public MarketAdressModel(){
		
	}
	public MarketAdressModel(String addressid, String name, String mobile, String provincename,
			String cityname, String areaname, String address, String zipcode,
			String status, String provinceid, String cityid, String areaid) {
		super();
		this.addressid = addressid;
		this.name = name;
		this.mobile = mobile;
		this.provincename = provincename;
		this.cityname = cityname;
		this.areaname = areaname;
		this.address = address;
		this.zipcode = zipcode;
		this.status = status;
		this.provinceid = provinceid;
		this.cityid = cityid;
		this.areaid = areaid;
	}
	
	
}
