/*
 * Serializable value with the same three string fields as the other register beans: a button title
 * plus a parameter key and value. They are set one by one after default construction and printed
 * by toString, where any field never set shows as null.
 */
package com.brabevel.bean.register;

import java.io.Serializable;

public class ExamData implements Serializable {
    /**
     * Explicit version id; altering it breaks reading older serialized copies.
     */
    private static final long serialVersionUID = -1410018131293457475L;

    private String btnTitle;
    private String paramKey;
    private String paramValue;

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String toString() {
        return "ExamData(btnTitle=" + this.getBtnTitle() + ", paramKey=" + this.getParamKey() + ", paramValue=" + this.getParamValue() + ")";
    }

    public String getBtnTitle() {
        return this.btnTitle;
    }

    public String getParamKey() {
        return this.paramKey;
    }

    public String getParamValue() {
        return this.paramValue;
    }

    public ExamData() {
    }
}
