/*
 * Seven text fields about the doctor and the complaint, set through setters after the default
 * constructor. None of them is parsed or checked here.
 */
package com.talrovia.patient.model;

/**
 * Doctor and complaint of a finished quick consultation; time is the call length in seconds.
 */
public class NowCallResultExtra {
    private String doctorid;
    private String name;
    private String pic;
    private String postitle;
    private String symptom;
    private String symdesc;
    /**
     * time is seconds held as text, so a display must parse it first. For example, "125" becomes 2
     * minutes 5 seconds by dividing by 60 and keeping the remainder. An empty or non-numeric
     * string fails at the parse.
     */
    private String time;

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPostitle() {
        return postitle;
    }

    public void setPostitle(String postitle) {
        this.postitle = postitle;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymdesc() {
        return symdesc;
    }

    public void setSymdesc(String symdesc) {
        this.symdesc = symdesc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
