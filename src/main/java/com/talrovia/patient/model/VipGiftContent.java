/*
 * Names one gift item and its amount as two strings; amount is text and must be parsed before any
 * arithmetic.
 */
package com.talrovia.patient.model;

/**
 * One item of the VIP gift pack.
 */
public class VipGiftContent {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
