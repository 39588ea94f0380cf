/*
 * Product record with a type, names, a picture, several price strings, stock, top and favour
 * flags, and a delivery address as a nested MarketAdressModel. Prices and stock are strings, so
 * totals need parsing. The twelve-argument constructor stores the address reference without
 * copying it.
 */
package com.talrovia.patient.model;

public class MarketAffirmModel {
	
	public String protype;
	public String productname;
	public String subname;
	public String productpic;
	public String unitprice;
	public String smbprice;
	public String instock;
	public String extraprice;
	public String costprice;
	public String istop;
	public String isfavour;
	
	public MarketAdressModel address;
	public MarketAffirmModel(){
		
	}
	public MarketAffirmModel(String protype, String productname,
			String subname, String productpic, String unitprice,
			String smbprice, String instock, String extraprice,
			String costprice, String istop, String isfavour,
			MarketAdressModel address) {
		super();
		this.protype = protype;
		this.productname = productname;
		this.subname = subname;
		this.productpic = productpic;
		this.unitprice = unitprice;
		this.smbprice = smbprice;
		this.instock = instock;
		this.extraprice = extraprice;
		this.costprice = costprice;
		this.istop = istop;
		this.isfavour = isfavour;
		this.address = address;
	}
	
	
}
