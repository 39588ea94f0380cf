/*
 * Plain holder whose three-argument constructor takes name, thumb and attendnum in that order,
 * with attendnum kept as a string.
 */
package com.talrovia.patient.model;

public class TopicsModel {
    /*
     *    "thumb": "logo路径",
                "name": "频道名称",
                "attendnum":"参与人数"
    * */
    public String name;
    public String thumb;
    public String attendnum;

    public TopicsModel() {

    }

    public TopicsModel(String name, String thumb, String attendnum) {
        this.name = name;
        this.thumb = thumb;
        this.attendnum = attendnum;
    }

}
