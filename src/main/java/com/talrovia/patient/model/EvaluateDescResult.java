/*
 * Holds one evaluation choice for display: an id, a title, two image links and a selection flag.
 * The flag starts false unless the five-argument constructor sets it. Nothing in this class keeps
 * only one item selected among many, and no other field is checked or derived.
 */
package com.talrovia.patient.model;

public class EvaluateDescResult {

    private String  evaid;
    private String  title;
    private String  imgageurl;
    private String  imgageurl2;
    /**
     * Defaults to false, so items from the empty constructor start unselected.
     */
    private boolean isSelected = false;

    public EvaluateDescResult() {

    }

    public EvaluateDescResult(String evaid, String title, String imgageurl, String imgageurl2, boolean isSelected) {
        this.evaid = evaid;
        this.title = title;
        this.imgageurl = imgageurl;
        this.imgageurl2 = imgageurl2;
        this.isSelected = isSelected;
    }

    public String getEvaid() {
        return evaid;
    }

    public void setEvaid(String evaid) {
        this.evaid = evaid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgageurl() {
        return imgageurl;
    }

    public void setImgageurl(String imgageurl) {
        this.imgageurl = imgageurl;
    }

    public String getImgageurl2() {
        return imgageurl2;
    }

    public void setImgageurl2(String imgageurl2) {
        this.imgageurl2 = imgageurl2;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "EvaluateDescResult{" + "evaid='" + evaid + '\'' + ", title='" + title + '\''
                + ", imgageurl='" + imgageurl + '\'' + ", imgageurl2='" + imgageurl2 + '\''
                + ", isSelected=" + isSelected + '}';
    }

}
