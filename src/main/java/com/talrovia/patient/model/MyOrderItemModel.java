/*
 * Public-field record for one order row that also carries course fields; the nine-argument
 * constructor fills only the product fields.
 */
package com.talrovia.patient.model;

public class MyOrderItemModel {
    public String orderid, time, productname, productpic, pocketprice, smbprice, buynum, productid,money,status;
    public String course_cover, course_name, lecturer_name, id,course_id;

    public MyOrderItemModel() {
    }

    /**
     * status is the third parameter but is declared last among the fields. money and all the
     * course fields stay null after this constructor.
     */
    public MyOrderItemModel(String orderid, String time, String status, String productname, String productpic, String pocketprice, String smbprice, String buynum, String productid) {
        this.orderid = orderid;
        this.time = time;
        this.status = status;
        this.productname = productname;
        this.productpic = productpic;
        this.pocketprice = pocketprice;
        this.smbprice = smbprice;
        this.buynum = buynum;
        this.productid = productid;
    }
}
