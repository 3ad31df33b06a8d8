/*
 * Carries a registration request's form values, with only getters and setters and no checks;
 * TextUtils.isPhone and validatePassword hold the form rules.
 */
package com.brabevel.upschool.bean;

/**
 * What a registration sends.
 */
public class RegistUserBean {
    private String username;
    /**
     * Stored exactly as set, with no hashing or trimming in this class.
     */
    private String password;
    private String nickname;
    private String captcha;
    /**
     * An int, so a request built without calling setRegType sends 0.
     */
    private int regType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }
}
