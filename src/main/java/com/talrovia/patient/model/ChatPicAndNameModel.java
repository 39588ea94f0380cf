/*
 * A plain bean for the chat title, with name and pic strings each read and written only through
 * its getter and setter.
 */
package com.talrovia.patient.model;

/**
 * Conversation title written as JSON: the other side's name and avatar url.
 */
public class ChatPicAndNameModel {
    private String name;
    private String pic;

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
}
