/*
 * Banner entry that pairs a productid with a toppic, both public strings.
 */
package com.talrovia.patient.model;

public class MarketBannerModel {
	public String productid;
	public String toppic;
	public MarketBannerModel(){
		
	}
	public MarketBannerModel(String productid, String toppic) {
		super();
		this.productid = productid;
		this.toppic = toppic;
	}
	
	
}
