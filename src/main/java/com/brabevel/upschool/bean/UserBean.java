/*
 * Holds the signed-in user from the login answer; UserService.initUserData copies its id, name,
 * type and portrait into User's static fields.
 */
package com.brabevel.upschool.bean;

/**
 * The signed-in user in the login answer ("user").
 */
public class UserBean {
    private long id;
    private String userName;
    private int type;
    /**
     * Passed on unchanged, null included, to User.portrait.
     */
    private String portrait;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
