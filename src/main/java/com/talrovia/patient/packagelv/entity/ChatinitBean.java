/*
 * Holds values for setting up a chat, with one getter and one setter per field and no checks or
 * conversion. String fields start as null and doctorid starts as zero until they are set.
 */
package com.talrovia.patient.packagelv.entity;

public class ChatinitBean {

    /**
     * Kept as a String rather than a boolean, so whatever text it is given is stored unchanged.
     */
    private String isgag;
    /**
     * Also a String flag, stored exactly as given.
     */
    private String issend;
    /**
     * The only numeric field. When unset it reads 0 rather than null, so an absent id cannot be
     * told apart from an id of zero.
     */
    private int doctorid;
    private String pocket;
    private String favour;
    /**
     * Stored exactly as given. Nothing here checks that it is a well-formed address.
     */
    private String problemurl;
    private String buytips;
    private String tagtips;
    private String patientname;
    private String patientpic;

    public String getIsgag() {
        return isgag;
    }

    public void setIsgag(String isgag) {
        this.isgag = isgag;
    }

    public String getIssend() {
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

    public int getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(int doctorid) {
        this.doctorid = doctorid;
    }


    public String getPocket() {
        return pocket;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public String getFavour() {
        return favour;
    }

    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getProblemurl() {
        return problemurl;
    }

    public void setProblemurl(String problemurl) {
        this.problemurl = problemurl;
    }

    public String getBuytips() {
        return buytips;
    }

    public void setBuytips(String buytips) {
        this.buytips = buytips;
    }

    public String getTagtips() {
        return tagtips;
    }

    public void setTagtips(String tagtips) {
        this.tagtips = tagtips;
    }

    public String getPatientname() {
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public String getPatientpic() {
        return patientpic;
    }

    public void setPatientpic(String patientpic) {
        this.patientpic = patientpic;
    }
}
