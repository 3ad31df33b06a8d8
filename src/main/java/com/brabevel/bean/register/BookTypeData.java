/*
 * Serializable holder pairing a button title with one parameter key and value. Fields start null,
 * are filled through the setters after the no-argument constructor, and toString reads them back
 * through the getters.
 */
package com.brabevel.bean.register;

import java.io.Serializable;

public class BookTypeData implements Serializable {
    /**
     * Fixed explicitly; changing it makes copies serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -5623964342717959086L;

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
        return "BookTypeData(btnTitle=" + this.getBtnTitle() + ", paramKey=" + this.getParamKey() + ", paramValue=" + this.getParamValue() + ")";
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

    public BookTypeData() {
    }
}
