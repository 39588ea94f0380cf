/*
 * Holds five string fields about a visit: whether there is one, its label, pocket, favour and
 * status. Only the implicit no-argument constructor exists, so the fields stay null until each is
 * set through its setter.
 */
package com.talrovia.patient.model;

public class VisitModel {

    private String isvisit;
    private String visitlabel;
    private String visitpocket;
    private String visitfavour;
    private String visitstatus;

    public String getIsvisit() {
        return isvisit;
    }

    public void setIsvisit(String isvisit) {
        this.isvisit = isvisit;
    }

    public String getVisitlabel() {
        return visitlabel;
    }

    public void setVisitlabel(String visitlabel) {
        this.visitlabel = visitlabel;
    }

    public String getVisitpocket() {
        return visitpocket;
    }

    public void setVisitpocket(String visitpocket) {
        this.visitpocket = visitpocket;
    }

    public String getVisitfavour() {
        return visitfavour;
    }

    public void setVisitfavour(String visitfavour) {
        this.visitfavour = visitfavour;
    }

    public String getVisitstatus() {
        return visitstatus;
    }

    public void setVisitstatus(String visitstatus) {
        this.visitstatus = visitstatus;
    }

    /**
     * Each value is wrapped in single quotes, so an empty string prints as '' and a null prints as
     * 'null', which keeps the two distinct in logs.
     */
    @Override
    public String toString() {
        return "VisitModel{" +
                "isvisit='" + isvisit + '\'' +
                ", visitlabel='" + visitlabel + '\'' +
                ", visitpocket='" + visitpocket + '\'' +
                ", visitfavour='" + visitfavour + '\'' +
                ", visitstatus='" + visitstatus + '\'' +
                '}';
    }
}
