/*
 * Records one wallet transaction's title, creation time and funds, all kept as strings with no
 * parsing.
 */
package com.talrovia.patient.model;

/**
 * One wallet transaction.
 */
public class WalletSpendItemModel {
    private String title;
    private String createtime;
    /**
     * funds is text; the caller must parse any sign or amount.
     */
    private String funds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFunds() {
        return funds;
    }

    public void setFunds(String funds) {
        this.funds = funds;
    }
}
