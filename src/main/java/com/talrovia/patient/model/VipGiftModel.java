/*
 * Holds one VIP gift entry: picture, title, a list of VipGiftContent items, and the favour, pocket
 * and bustype2 strings. The class has only the implicit no-argument constructor, so every field
 * stays null until its setter is called.
 */
package com.talrovia.patient.model;

import java.util.List;

public class VipGiftModel {

    private String pic;
    private String title;
    private List<VipGiftContent> content;
    private String favour;
    private String pocket;
    private String bustype2;


    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VipGiftContent> getContent() {
        return content;
    }

    public void setContent(List<VipGiftContent> content) {
        this.content = content;
    }

    public String getFavour() {
        return favour;
    }

    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getPocket() {
        return pocket;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public String getBustype2(){
        return bustype2;
    }

    public void setBustype2(String bustype2) {
        this.bustype2 = bustype2;
    }

    /**
     * Builds a debug string in field order. The content list is printed through List toString,
     * which in turn calls each VipGiftContent's toString.
     */
    @Override
    public String toString() {
        return "VipGiftModel{" +
                "pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", content=" + content +
                ", favour='" + favour + '\'' +
                ", pocket='" + pocket + '\'' +
                ", bustype2='" + bustype2 + '\'' +
                '}';
    }
}
