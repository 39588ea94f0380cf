/*
 * Describes the wallet option on the payment screen with three string fields and no logic.
 */
package com.talrovia.patient.model;

/**
 * Wallet part of Vip/payment: isshow and enabled are "Y"/"N".
 */
public class PaymentWallet {
    private String isshow;
    private String enabled;
    /**
     * balance is text, not a number, so callers must parse it before comparing it with an order
     * amount.
     */
    private String balance;

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
