/*
 * Holds one shop product entry: id, name, logo, unit price, a second price, a top flag and a
 * default-spec flag. Prices and flags are all strings, and the sample shows 0 and 1 for the flags.
 * No numeric checks happen here.
 */
package com.talrovia.patient.model;

/**
 * 发现-健康商城，bottom节点
 */
public class DiscoverMarketBottomModel {
//    "productid":"产品ID",
//    "productname":"产品名称",
//    "productpic":"产品的Logo",
//    "unitprice":"产品单价",//
//    "smbprice":"健康宝价格",//
//    "istop":"是否置顶，0=不置顶，1=置顶," ,
//    "isfavour":"0=不默认，1=默认"   // 是否包含默认购买规格

    public String productid;
    public String productname;
    public String productpic;
    public String unitprice;
    public String smbprice;
    public String istop;
    public String isfavour;

    public DiscoverMarketBottomModel() {
    }

    public DiscoverMarketBottomModel(String productid, String productname, String productpic, String unitprice, String smbprice, String istop, String isfavour) {
        this.productid = productid;
        this.productname = productname;
        this.productpic = productpic;
        this.unitprice = unitprice;
        this.smbprice = smbprice;
        this.istop = istop;
        this.isfavour = isfavour;
    }
}
