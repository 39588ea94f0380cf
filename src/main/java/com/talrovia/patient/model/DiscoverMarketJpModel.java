package com.talrovia.patient.model;

import java.io.Serializable;

/**
 * 发现-健康商城，jp节点数据
 */
public class DiscoverMarketJpModel  implements Serializable {
//    "productid":"产品ID",
//    "productname":"产品名称", // 产品名称 商城中展示最多两行
//    "productpic":"产品的Logo",// 产品的Logo
//    "unitprice":"产品单价",//  原来的价格    可能不是一定有
//    "smbprice":"健康宝价格",// 用健康宝购买价格
//    "costprice":"折扣价",//
    public String productid;    //产品ID
    /**
     * Serializable with the default id, so adding or renaming a field makes earlier serialized
     * copies unreadable.
     */
    public String productname;  //产品名称 商城中展示最多两行
    public String productpic;   //产品的Logo
    /**
     * May be absent, per the sample, so expect null.
     */
    public String unitprice;    //产品单价
    public String smbprice;     //健康宝价格
    public String costprice;    //折扣价

    public DiscoverMarketJpModel() {
    }

    /**
     * Six strings in field order.
     */
    public DiscoverMarketJpModel(String productid, String productname, String productpic, String unitprice, String smbprice, String costprice) {
        this.productid = productid;
        this.productname = productname;
        this.productpic = productpic;
        this.unitprice = unitprice;
        this.smbprice = smbprice;
        this.costprice = costprice;
    }
}
