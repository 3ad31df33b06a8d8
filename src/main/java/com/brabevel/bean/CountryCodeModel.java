/*
 * Plain holder for one country entry (name, numeric code, short name and a sort key), each with a
 * hand-written setter and getter and no checks.
 */
package com.brabevel.bean;

public class CountryCodeModel {
    /**
     * code : 86
     * countryName : 中国
     * shortName : CN
     * sort : C
     */

    private String countryName;
    /**
     * The only int property; it reads 0 until setCode runs, while the String properties read null.
     */
    private int code;
    private String shortName;
    private String sort;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getCode() {
        return code;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSort() {
        return sort;
    }
}
