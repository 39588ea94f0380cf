/*
 * Holds three strings, isextra, isfinish and evaids, kept as given with no parsing.
 */
package com.talrovia.patient.MVP.model;

public class EvaInitModel {

    public String isextra;
    public String isfinish;
    public String evaids;
    public EvaInitModel(){

    }

    public EvaInitModel(String isextra,String isfinish,String evaids){
        this.isextra = isextra;
        this.isfinish = isfinish;
        this.evaids = evaids;
    }

}
