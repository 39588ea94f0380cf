/*
 * Plain bean for one plan; the no-argument constructor leaves every string null and selected
 * false.
 */
package com.talrovia.patient.model;

/**
 * One purchasable plan (VIP, music or training-video package): title, description, price,
 * whether it is the recommended one ("Y" in groom) and its business type. bustype2 "eva" marks the
 * trial that starts an evaluation instead. selected is screen state only, never sent or parsed.
 */
public class VipModel {
    private String title;
    private String content;
    private String amount;
    /**
     * groom is text rather than a boolean, so checks must compare strings and allow for null.
     */
    private String groom;
    private String bustype2;
    /**
     * A primitive boolean, so a new plan starts unselected; this bean does not enforce a single
     * choice, so a list screen must clear the other items' flags itself.
     */
    private boolean selected;

    public VipModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGroom() {
        return groom;
    }

    public void setGroom(String groom) {
        this.groom = groom;
    }

    public String getBustype2() {
        return bustype2;
    }

    public void setBustype2(String bustype2) {
        this.bustype2 = bustype2;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
