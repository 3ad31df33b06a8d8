/*
 * Bundles a phone number with an int country code and a country short name. All three are set by
 * the only constructor and can be replaced later through setters.
 */
package com.brabevel.eventbus;

public class GoToLoginEvent {
	private String phoneNum;
	private int countryCode;
	private String countryShortName;

	public void setCountryCode(int countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryShortName(String countryShortName) {
		this.countryShortName = countryShortName;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public int getCountryCode() {
		return countryCode;
	}

	public String getCountryShortName() {
		return countryShortName;
	}

	/**
	 * Stores the arguments exactly as given; this class does not validate or normalise the phone
	 * number, code or short name.
	 */
	public GoToLoginEvent(String phoneNum, int countryCode, String countryShortName){
		this.phoneNum = phoneNum;
		this.countryCode = countryCode;
		this.countryShortName = countryShortName;
	}
}
