/*
 * Parcelable description of one permission to request: its name, a level code and three
 * user-facing messages. Lists of it can therefore travel as Intent extras to HandlerActivity. The
 * Parcel constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package com.brabevel.permission;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionRequest implements Parcelable {
    private String name;
    private int level;
    private String deniedToastMsg;
    private String deniedAlertMsg;
    private String forbiddenSetAlertMsg;

    public static final Creator<PermissionRequest> CREATOR = new Creator<PermissionRequest>() {
        @Override
        public PermissionRequest createFromParcel(Parcel source) {
            return new PermissionRequest(source);
        }

        @Override
        public PermissionRequest[] newArray(int size) {
            return new PermissionRequest[size];
        }
    };

    /**
     * The single alertMsg fills both deniedAlertMsg and forbiddenSetAlertMsg.
     */
    public PermissionRequest(String name, int level, String deniedToastMsg, String alertMsg) {
        this.name = name;
        this.level = level;
        this.deniedToastMsg = deniedToastMsg;
        this.deniedAlertMsg =alertMsg;
        this.forbiddenSetAlertMsg =alertMsg;
    }
    public PermissionRequest(String name, int level, String deniedToastMsg, String deniedAlertMsg, String forbiddenSetAlertMsg) {
        this.name = name;
        this.level = level;
        this.deniedToastMsg = deniedToastMsg;
        this.deniedAlertMsg = deniedAlertMsg;
        this.forbiddenSetAlertMsg =forbiddenSetAlertMsg;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getDeniedToastMsg() {
        return deniedToastMsg;
    }

    public String getDeniedAlertMsg() {
        return deniedAlertMsg;
    }

    public String getForbiddenSetAlertMsg() {
        return forbiddenSetAlertMsg;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, level, deniedToastMsg, deniedAlertMsg, then forbiddenSetAlertMsg. Changing this
     * order needs the same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.level);
        dest.writeString(this.deniedToastMsg);
        dest.writeString(this.deniedAlertMsg);
        dest.writeString(this.forbiddenSetAlertMsg);
    }

    /**
     * Leaves every field null or zero.
     */
    public PermissionRequest() {
    }

    protected PermissionRequest(Parcel in) {
        this.name = in.readString();
        this.level = in.readInt();
        this.deniedToastMsg = in.readString();
        this.deniedAlertMsg = in.readString();
        this.forbiddenSetAlertMsg = in.readString();
    }
}
