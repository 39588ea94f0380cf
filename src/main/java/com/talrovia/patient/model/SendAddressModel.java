/*
 * Plain string holder for a postal address, contact name, mobile, status and zipcode.
 */
package com.talrovia.patient.model;

public class SendAddressModel {
    public String address;
    public String area;
    public String city;
    public String mobile;
    public String name;
    public String province;
    public String status;
    public String zipcode;

}
