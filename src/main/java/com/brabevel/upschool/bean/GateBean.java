/*
 * Holds two int values with plain getters and setters and no other logic; both read 0 until set.
 */
package com.brabevel.upschool.bean;

public class GateBean {
    private int newbieProgram;
    private int localTowords;

    public int getNewbieProgram() {
        return newbieProgram;
    }

    public void setNewbieProgram(int newbieProgram) {
        this.newbieProgram = newbieProgram;
    }

    public int getLocalTowords() {
        return localTowords;
    }

    public void setLocalTowords(int localTowords) {
        this.localTowords = localTowords;
    }
}
