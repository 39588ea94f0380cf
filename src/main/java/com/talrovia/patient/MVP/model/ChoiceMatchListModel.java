/*
 * Groups a list of ChoiceMatchModel entries under one type string; ChoicenessModel holds one of
 * these as matchlists.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class ChoiceMatchListModel {

    public String type;
    public List<ChoiceMatchModel> lists;

    public ChoiceMatchListModel(){

    }

    public  ChoiceMatchListModel(String type,List<ChoiceMatchModel> lists){
        this.type = type;
        this.lists = lists;

    }

}
