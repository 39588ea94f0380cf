/*
 * Carries the list of ArticleMenuModel entries under the field menu; the constructors only set or
 * leave that one field.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.ArticleMenuModel;

import java.util.List;

public class ArticleModel {
    public List<ArticleMenuModel> menu;
    public ArticleModel(){
    }
    public ArticleModel(List<ArticleMenuModel> menu){
        this.menu=menu;
    }
}
