/*
 * Holds the linktype, linkcode and linkarr strings and prints them in toString; FiveListModel
 * nests one as datalist.
 */
package com.talrovia.patient.MVP.model;

public class FiveDataModel {

    public String linktype;
    public String linkcode;
    public String linkarr;

    public FiveDataModel() {
    }

    public FiveDataModel(String linktype, String linkcode, String linkarr) {
        this.linktype = linktype;
        this.linkcode = linkcode;
        this.linkarr = linkarr;
    }

    @Override
    public String toString() {
        // linkarr is printed without quotes, unlike the other two fields, and a null field prints
        // as null.
        return "FiveDataModel{" +
                "linktype='" + linktype + '\'' +
                ", linkcode='" + linkcode + '\'' +
                ", linkarr=" + linkarr +
                '}';
    }
}
