/*
 * Pairs a page value, kept as a string, with the list of ArticleListModel items for that page;
 * ArticleListMainModel holds it under its lists field.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.ArticleListModel;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleListChildModel{

    public String page;
    public List<ArticleListModel> knowledgelists;

    public ArticleListChildModel() {
    }

    public ArticleListChildModel(List<ArticleListModel> knowledgelists, String page) {
        this.knowledgelists = knowledgelists;
        this.page = page;
    }
}
