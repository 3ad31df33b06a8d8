/*
 * Holds a user's profile as a serializable bean: mostly text fields, plus two counts and two
 * flags, each set and read through plain accessors with no checks or conversions. toString builds
 * a readable dump from the getters that covers every field.
 */
package com.brabevel.bean.cache;

import java.io.Serializable;

/**
 * 用户详情
 */
public class UserDetailData implements Serializable {
    /**
     * Constant id for Java serialization; changing it stops older serialized copies from being
     * read back.
     */
    private static final long serialVersionUID = -1930473106761222022L;

    private String userId;
    private String nickName;
    private String avatar;
    private String gender;
    private String birthday;
    /**
     * The snake_case names are used as they stand in the setter and getter names and in the
     * toString labels. Renaming a field also changes what Java serialization writes, so copies
     * stored under the old name would not restore it.
     */
    private String current_learn_goal;
    private String english_level;
    private String city;
    private String learn_declaration;
    private String school;
    private String identity;
    private String identityName;
    private String grade;
    private String bookType;
    private String examTarget;
    /**
     * Only this text field starts as an empty string; the others start as null, and toString
     * prints null for them until they are set.
     */
    private String examTargetName = "";
    /**
     * everyDayPlan and bookId start at 0, and the setters accept any int, negatives included.
     */
    private int everyDayPlan;
    private int bookId;
    /**
     * The boolean field is named isCreatePlan, so its accessors are setCreatePlan and
     * isCreatePlan, and the toString label keeps the is prefix.
     */
    private boolean isCreatePlan;

    //个人信息是否填完整
    private boolean completeIdentity;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleteIdentity(boolean completeIdentity) {
        this.completeIdentity = completeIdentity;
    }

    /**
     * Assigns without this. because the parameter createPlan does not shadow the field
     * isCreatePlan.
     */
    public void setCreatePlan(boolean createPlan) {
        isCreatePlan = createPlan;
    }

    public void setCurrent_learn_goal(String current_learn_goal) {
        this.current_learn_goal = current_learn_goal;
    }

    public void setEnglish_level(String english_level) {
        this.english_level = english_level;
    }

    public void setEveryDayPlan(int everyDayPlan) {
        this.everyDayPlan = everyDayPlan;
    }

    public void setExamTarget(String examTarget) {
        this.examTarget = examTarget;
    }

    public void setExamTargetName(String examTargetName) {
        this.examTargetName = examTargetName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setLearn_declaration(String learn_declaration) {
        this.learn_declaration = learn_declaration;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Concatenates all twenty fields through their getters in declaration order, printing null
     * strings as null. The output includes personal details such as birthday, city and school, so
     * anywhere it is logged records them. A field added to the class does not appear here unless
     * it is added to this chain.
     */
    @Override
    public String toString() {
        return "UserDetailData(" +
                "userId=" + getUserId() +
                ", nickName=" + getNickName() +
                ", avatar=" + getAvatar() +
                ", gender=" + getGender() +
                ", birthday=" + getBirthday() +
                ", current_learn_goal=" + getCurrent_learn_goal() +
                ", english_level=" + getEnglish_level() +
                ", city=" + getCity() +
                ", learn_declaration=" + getLearn_declaration() +
                ", school=" + getSchool() +
                ", identity=" + getIdentity() +
                ", identityName=" + getIdentityName() +
                ", grade=" + getGrade() +
                ", bookType=" + getBookType() +
                ", examTarget=" + getExamTarget() +
                ", examTargetName=" + getExamTargetName() +
                ", everyDayPlan=" + getEveryDayPlan() +
                ", bookId=" + getBookId() +
                ", isCreatePlan=" + isCreatePlan() +
                ", completeIdentity=" + isCompleteIdentity() +
                ")";
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCurrent_learn_goal() {
        return current_learn_goal;
    }

    public String getEnglish_level() {
        return english_level;
    }

    public String getCity() {
        return city;
    }

    public String getLearn_declaration() {
        return learn_declaration;
    }

    public String getSchool() {
        return school;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getGrade() {
        return grade;
    }

    public String getBookType() {
        return bookType;
    }

    public String getExamTarget() {
        return examTarget;
    }

    public String getExamTargetName() {
        return examTargetName;
    }

    public int getEveryDayPlan() {
        return everyDayPlan;
    }

    public int getBookId() {
        return bookId;
    }

    public boolean isCreatePlan() {
        return isCreatePlan;
    }

    /**
     * Returns only what setCompleteIdentity stored; this class does not work it out from the other
     * fields.
     */
    public boolean isCompleteIdentity() {
        return completeIdentity;
    }
}
