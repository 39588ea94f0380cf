/*
 * One category id and name, with a selection flag that starts false. The two-argument constructor
 * sets the id and name and leaves the flag false.
 */
package com.talrovia.patient.model;

/**
 * A medicine category; select is list state.
 */
public class MedicineAllModel {
    private String chemicalid;
    private String name;
    /**
     * Not part of the two-argument constructor, so a new item is always unselected until setSelect
     * is called.
     */
    private boolean select;

    public MedicineAllModel() {
    }

    public MedicineAllModel(String chemicalid, String name) {
        this.chemicalid = chemicalid;
        this.name = name;
    }

    public String getChemicalid() {
        return chemicalid;
    }

    public void setChemicalid(String chemicalid) {
        this.chemicalid = chemicalid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
