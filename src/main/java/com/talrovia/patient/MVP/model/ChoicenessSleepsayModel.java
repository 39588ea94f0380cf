/*
 * Holds one entry with an id, title, answer text, a count kept as a string, and a list of picture
 * strings; ChoicenessModel holds it as sleepsay.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class ChoicenessSleepsayModel {

    public String trendid;
    public String title;
    public String answer;
    public String num;
    public List<String> pics;

    public ChoicenessSleepsayModel(){

    }

    public ChoicenessSleepsayModel(String trendid,String title,String answer,String num,List<String> pics){
        this.trendid = trendid;
        this.title = title;
        this.answer = answer;
        this.num = num;
        this.pics = pics;
    }
}
