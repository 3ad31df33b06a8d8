package com.brabevel.upschool.bean;

/**
 * One user setting in the login answer's "configs", e.g. SOUND_TYPE.
 */
public class PlanBean {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
