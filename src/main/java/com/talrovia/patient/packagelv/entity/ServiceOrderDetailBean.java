/*
 * Holds one service of a bought pack: text fields plus an int count of remaining uses, with plain
 * getters and setters. It has no logic, so any check on the remaining uses happens in its callers.
 */
package com.talrovia.patient.packagelv.entity;

/**
 * One service of a bought service pack; residue_degree is the uses left.
 */
public class ServiceOrderDetailBean {
    private String title;
    private String content;
    /**
     * Kept as text; nothing here parses it.
     */
    private String number;
    private String type;
    private String doctorunquid;
    /**
     * As an int it reads 0 when never set, which looks the same as a pack with no uses left.
     */
    private int residue_degree;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDoctorunquid() {
        return doctorunquid;
    }

    public void setDoctorunquid(String doctorunquid) {
        this.doctorunquid = doctorunquid;
    }

    public int getResidue_degree() {
        return residue_degree;
    }

    public void setResidue_degree(int residue_degree) {
        this.residue_degree = residue_degree;
    }
}
