/*
 * Holds one money record as three plain strings for type, date and description. They are set and
 * read back unchanged, the date is not parsed, and there is no toString override.
 */
package com.brabevel.bean.deskmate;

public class DeskmateMoneyRecordBean {
    private String recordType;
    private String recordDate;
    private String recordDes;

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordDes(String recordDes) {
        this.recordDes = recordDes;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordDes() {
        return recordDes;
    }
}
