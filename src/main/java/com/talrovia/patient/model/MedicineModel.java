/*
 * Serializable pair of a medicine name and a brand id, with an empty constructor and one that sets
 * both fields.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

/**
 * 我的用药
 */
public class MedicineModel implements Serializable {
    /**
     * Both fields are public and mutable. The no-arg constructor leaves them null.
     */
    public String name, brandid;

    public MedicineModel() {
    }

    public MedicineModel(String name, String brandid) {
        this.name = name;
        this.brandid = brandid;
    }
}
