/*
 * Order detail record with protype and status, recipient name and mobile, and an address given by
 * region names. It then holds the product name and picture, several prices, buynum and realprice,
 * all as strings. Unlike MarketAdressModel it keeps region names only, with no ids.
 */
package com.talrovia.patient.model;

public class MarketOrderInfoModel {
	
	public String protype;
	public String status;
	public String name;
	public String mobile;
	public String province;
	public String city;
	public String area;
	public String address;
	
	public String productname;
	public String productpic;
	public String pocketprice;
	public String smbprice;
	public String extraprice;
	public String buynum;
	public String realprice;
	
	public MarketOrderInfoModel(){
		
	}

	/**
	 * Takes fifteen string parameters in field order. Adjacent ones can be swapped without a
	 * compile error, so match positions carefully at call sites.
	 */
	public MarketOrderInfoModel(String protype, String status, String name,
			String mobile, String province, String city, String area,
			String address, String productname, String productpic,
			String pocketprice, String smbprice, String extraprice,
			String buynum, String realprice) {
		super();
		this.protype = protype;
		this.status = status;
		this.name = name;
		this.mobile = mobile;
		this.province = province;
		this.city = city;
		this.area = area;
		this.address = address;
		this.productname = productname;
		this.productpic = productpic;
		this.pocketprice = pocketprice;
		this.smbprice = smbprice;
		this.extraprice = extraprice;
		this.buynum = buynum;
		this.realprice = realprice;
	}

	

}
