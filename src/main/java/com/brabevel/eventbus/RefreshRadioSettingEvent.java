/*
 * Event carrying a single int code fixed at construction.
 */
package com.brabevel.eventbus;

public class RefreshRadioSettingEvent {

	private int code;

	public int getCode() {
		return code;
	}

	public RefreshRadioSettingEvent(int code) {
		this.code = code;
	}
}
