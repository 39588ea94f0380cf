/*
 * Bean for image-and-text comment settings: six string fields with plain getters and setters, plus
 * a toString that lists all six. Every value is kept as text, so any numeric or boolean reading is
 * left to the caller.
 */
package com.talrovia.patient.model;

/**
 * 图文评论
 */

public class ImaTextModel {

    /**
     * No constructor is declared, so the implicit no-arg constructor leaves all six fields null
     * until they are set.
     */
    private String isimgtext;
    private String imgtextlabel;
    private String imgtextpocket;
    private String imgtextfavour;
    private String imgtextstatus;
    private String pocket;


    public String getPocket() {
        return pocket;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public String getIsimgtext() {
        return isimgtext;
    }

    public void setIsimgtext(String isimgtext) {
        this.isimgtext = isimgtext;
    }

    public String getImgtextlabel() {
        return imgtextlabel;
    }

    public void setImgtextlabel(String imgtextlabel) {
        this.imgtextlabel = imgtextlabel;
    }

    public String getImgtextpocket() {
        return imgtextpocket;
    }

    public void setImgtextpocket(String imgtextpocket) {
        this.imgtextpocket = imgtextpocket;
    }

    public String getImgtextfavour() {
        return imgtextfavour;
    }

    public void setImgtextfavour(String imgtextfavour) {
        this.imgtextfavour = imgtextfavour;
    }

    public String getImgtextstatus() {
        return imgtextstatus;
    }

    public void setImgtextstatus(String imgtextstatus) {
        this.imgtextstatus = imgtextstatus;
    }


    @Override
    public String toString() {
        // Fields are printed in declaration order, so pocket comes last even though its accessors
        // are defined first.
        return "ImaTextModel{" +
                "isimgtext='" + isimgtext + '\'' +
                ", imgtextlabel='" + imgtextlabel + '\'' +
                ", imgtextpocket='" + imgtextpocket + '\'' +
                ", imgtextfavour='" + imgtextfavour + '\'' +
                ", imgtextstatus='" + imgtextstatus + '\'' +
                ", pocket='" + pocket + '\'' +
                '}';
    }
}
