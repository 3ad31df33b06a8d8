/*
 * Carries one CountryCodeModel, set by the only constructor and replaceable later through the
 * setter.
 */
package com.brabevel.eventbus;

import com.brabevel.bean.CountryCodeModel;

public class ChangeCountryCodeEvent {
    private CountryCodeModel countryCodeModel;

    public void setCountryCodeModel(CountryCodeModel countryCodeModel) {
        this.countryCodeModel = countryCodeModel;
    }

    public CountryCodeModel getCountryCodeModel() {
        return countryCodeModel;
    }

    /**
     * The only constructor, so every instance starts holding the given model as passed.
     */
    public ChangeCountryCodeEvent(CountryCodeModel countryCodeModel){
        this.countryCodeModel = countryCodeModel;
    }
}
