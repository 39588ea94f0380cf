/*
 * Carries a delivery address used when submitting an order, and nests Addressdata for the address
 * lookup reply, which has the same fields except station. OrderDetailModel embeds the outer type
 * as its address.
 */
package com.talrovia.patient.MVP.medical.model;

/**
 * Description：用于提交订单的地址
 */
public class MedicalPatientAddressModel {
    //邮寄药品点信息
    public String station;
    public String nickname;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;

    /**
     * Arguments are positional, and station is the sixth parameter, between area and address, so
     * swapping those two compiles but stores each value in the other field.
     */
    public MedicalPatientAddressModel(String nickname, String mobile, String province, String city, String area,String station, String address) {
        this.nickname = nickname;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.station = station;
        this.area = area;
        this.address = address;
    }

    public MedicalPatientAddressModel() {
    }

    //getAddress接口返回的参数
    public static class Addressdata {
        public String nickname;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;

        public Addressdata(String nickname, String mobile, String province, String city, String area, String address) {
            this.nickname = nickname;
            this.mobile = mobile;
            this.province = province;
            this.city = city;
            this.area = area;
            this.address = address;
        }

        public Addressdata() {
        }
    }
}
