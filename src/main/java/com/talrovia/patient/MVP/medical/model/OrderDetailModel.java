/*
 * Order details reply: status, delivery address, itemized fee lines as TextData, total and order
 * number, with money and status kept as strings rather than numbers.
 */
package com.talrovia.patient.MVP.medical.model;

import java.util.List;

/**
 * Description：订单信息
 */
public class OrderDetailModel {
    /**
     * status:订单状态
     * address:邮寄地址
     * list:费用详单
     * total:订单总金额
     * ordersn:订单号
     */

    public String status;
    public MedicalPatientAddressModel address;
    public List<TextData> list;
    public String total;
    public String ordersn;

    /**
     * Stores the list reference as given, so a null list stays null.
     */
    public OrderDetailModel(String status, MedicalPatientAddressModel address, List<TextData> list, String total, String ordersn) {
        this.status = status;
        this.address = address;
        this.list = list;
        this.total = total;
        this.ordersn = ordersn;
    }

    public OrderDetailModel() {
    }
}
