/*
 * Stores one ORMLite row per saved history payload in the UpHistorysErr table, keyed by a
 * database-generated id, tagged with an integer member id and holding the payload as a JSON string
 * in historyJson.
 */
package com.talrovia.patient.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The annotation reads the TableName constant, so renaming the table only needs that constant
 * changed.
 */
@DatabaseTable(tableName = UpHistorysErr.TableName)
public class UpHistorysErr extends BaseBean {

    public static final String TableName = "UpHistorysErr";
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int memberId;
    @DatabaseField
    private String historyJson;

    public String getHistoryJson() {
        return historyJson;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setHistoryJson(String historyJson) {
        this.historyJson = historyJson;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    @Override
    public String toString() {
        return "UpHistorysErr{" +
                "id=" + id +
                ", memberId=" + memberId +
                ", historyJson='" + historyJson + '\'' +
                '}';
    }
}
