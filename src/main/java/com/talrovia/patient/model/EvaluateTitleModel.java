/*
 * Plain bean for one entry in a list of scale assessments. It holds an id, a title, content text,
 * a shorthand and an image URL, with unchecked getters and setters and a toString that dumps the
 * fields. Unlike EvaluateScore it carries no scores and is neither Parcelable nor Serializable, so
 * it cannot go into an Intent or Bundle as it is.
 */
package com.talrovia.patient.model;

/**
 * 量表评测的标题列
 */

public class EvaluateTitleModel {

    private String eva_id;
    private String title;
    private String content;
    private String medicalshorthand;
    /**
     * The field is spelled imgeurl, so its accessors are getImgeurl and setImgeurl, and any
     * name-based mapping must use that exact spelling.
     */
    private String imgeurl;

    public EvaluateTitleModel(){

    }

    public String getImgeurl() {
        return imgeurl;
    }

    public void setImgeurl(String imgeurl) {
        this.imgeurl = imgeurl;
    }

    public String getEva_id() {
        return eva_id;
    }

    public void setEva_id(String eva_id) {
        this.eva_id = eva_id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getMedicalshorthand() {
        return medicalshorthand;
    }
    public void setMedicalshorthand(String medicalshorthand) {
        this.medicalshorthand = medicalshorthand;
    }

    @Override
    public String toString() {
        // The imgeurl value is printed under the label imageurl.
        return "EvaluateTitleModel{" +
                "eva_id='" + eva_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", medicalshorthand='" + medicalshorthand + '\'' +
                ", imageurl='" + imgeurl + '\'' +
                '}';
    }
}
