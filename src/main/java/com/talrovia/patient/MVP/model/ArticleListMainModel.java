/*
 * Wraps one ArticleListChildModel under the single field lists, one level above the article page
 * data.
 */
package com.talrovia.patient.MVP.model;

public class ArticleListMainModel {

    public ArticleListChildModel lists;

    public ArticleListMainModel() {
    }

    public ArticleListMainModel(ArticleListChildModel lists) {
        this.lists = lists;
    }
}
