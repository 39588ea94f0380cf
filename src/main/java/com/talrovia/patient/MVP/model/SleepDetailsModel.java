/*
 * Bundles an int is_buy, a SleepDetailInfoModel in shaky and a list of SleepInfoModel in meal
 * behind getters and setters; as it implements Serializable, non-null shaky and meal values must
 * also be serializable.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;
import java.util.List;

public class SleepDetailsModel implements Serializable {
    private int is_buy;
    public SleepDetailInfoModel shaky;

    public SleepDetailInfoModel getShaky() {
        return shaky;
    }

    public void setShaky(SleepDetailInfoModel shaky) {
        this.shaky = shaky;
    }

    public List<SleepInfoModel> getMeal() {
        return meal;
    }

    public void setMeal(List<SleepInfoModel> meal) {
        this.meal = meal;
    }

    private List<SleepInfoModel> meal;

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}
