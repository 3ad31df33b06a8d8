package com.brabevel.permission;

/**
 * The answer for one requested permission: its name, whether it was granted and whether the
 * user should be shown a dialog about it.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean showdialog;

    public Permission(String name, boolean granted, boolean showdialog) {
        this.name = name;
        this.granted = granted;
        this.showdialog = showdialog;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + ", showdialog=" + showdialog + '}';
    }
}
