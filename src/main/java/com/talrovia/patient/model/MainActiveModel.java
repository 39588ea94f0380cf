/*
 * Holder of id, imgurl and title strings that has only the implicit constructor.
 */
package com.talrovia.patient.model;

public class MainActiveModel {
    public String id;
    public String imgurl;
    public String title;
}
