/*
 * Pairs a reward type string with its amount, kept as text in num.
 */
package com.talrovia.patient.model;

public class RewardModel {
    public String type;
    public String num;

    public RewardModel() {
    }

    public RewardModel(String type, String num) {
        this.type = type;
        this.num = num;
    }
}
