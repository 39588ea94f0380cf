/*
 * Mall product card of id, title, image URL and price. The price is a string, so formatting or
 * summing needs a parse first.
 */
package com.talrovia.patient.model;

public class MainMallModel {
    public String id;
    public String title;
    public String imgurl;
    public String price;

    public MainMallModel(){}
    public MainMallModel(String id, String title, String imgurl, String price) {
        this.id = id;
        this.title = title;
        this.imgurl = imgurl;
        this.price = price;
    }

}
