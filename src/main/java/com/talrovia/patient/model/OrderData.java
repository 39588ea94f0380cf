/*
 * Pairs an OrderInfo with a PaymentWallet. Both start null, are held by reference, and are printed
 * through their own toString methods.
 */
package com.talrovia.patient.model;

public class OrderData {
    private OrderInfo orderinfo;
    private PaymentWallet wallet;

    public OrderInfo getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderInfo orderinfo) {
        this.orderinfo = orderinfo;
    }

    public PaymentWallet getWallet() {
        return wallet;
    }

    public void setWallet(PaymentWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public String toString() {
        return "OrderData{" +
                "orderinfo=" + orderinfo +
                ", wallet=" + wallet +
                '}';
    }
}
