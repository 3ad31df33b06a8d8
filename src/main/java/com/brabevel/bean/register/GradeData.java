/*
 * Serializable record of a button title and a parameter key/value pair. It has no behaviour beyond
 * accessors and a toString that concatenates all three, printing null for any field never set.
 */
package com.brabevel.bean.register;

import java.io.Serializable;

public class GradeData implements Serializable {
    /**
     * Pinned serialization id; keep it while the fields are unchanged so stored or passed
     * instances still deserialize.
     */
    private static final long serialVersionUID = -5414191441573184139L;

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
        return "GradeData(btnTitle=" + this.getBtnTitle() + ", paramKey=" + this.getParamKey() + ", paramValue=" + this.getParamValue() + ")";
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

    public GradeData() {
    }
}
