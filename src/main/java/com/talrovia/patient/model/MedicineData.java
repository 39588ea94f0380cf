/*
 * Pairs two lists: mybrand holds MedicineModel entries and chemicals holds MedicineAllModel
 * entries. Both stay null until set, and the getters hand back the stored list object itself, not
 * a copy.
 */
package com.talrovia.patient.model;

import java.util.List;

public class MedicineData {
    private List<MedicineModel> mybrand;
    private List<MedicineAllModel> chemicals;

    public List<MedicineModel> getMybrand() {
        return mybrand;
    }

    public void setMybrand(List<MedicineModel> mybrand) {
        this.mybrand = mybrand;
    }

    public List<MedicineAllModel> getChemicals() {
        return chemicals;
    }

    public void setChemicals(List<MedicineAllModel> chemicals) {
        this.chemicals = chemicals;
    }

    @Override
    public String toString() {
        return "MedicineData{" +
                "mybrand=" + mybrand +
                ", chemicals=" + chemicals +
                '}';
    }
}
