/*
 * Immutable pair of flags: whether a permission was granted and whether a dialog was shown.
 */
package com.brabevel.permission;

public class Result {
    public final boolean granted;
    public final boolean showDialog;

    public Result(boolean granted, boolean showDialog) {
        this.granted = granted;
        this.showDialog = showDialog;
    }

    @Override public String toString() {
        return "Result{" +
                "granted='" + granted + "\n" +
                ", showDialog=" + showDialog +
                '}';
    }
}
