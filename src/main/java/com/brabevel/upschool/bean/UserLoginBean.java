/*
 * Mutable holder of many fields: status values, messages, session ids, nested beans and lists.
 * Apart from plain accessors, only getLoginMessage and isOk add logic. The first picks whichever
 * of loginMessage and message is usable. The second reports success when that chosen text contains
 * a fixed marker. Setters keep the list and map references they are given and getters return them,
 * so a caller's changes to them show through this object.
 */
package com.brabevel.upschool.bean;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UserLoginBean {
    private String cas;
    private String noteIcon;
    /**
     * state and stateChanged are independent ints; nothing here ties a change of one to the other.
     */
    private int state;
    private String noteLink;
    private int hasShownClockOffPage;
    private String noteText;
    /**
     * mySessionId and toWords_sId are plain strings here; this class does not copy them into
     * Constants.
     */
    private String mySessionId;
    private List<WordBean> words;
    private int notify;
    private int noteVersion;
    private String notice;
    private String loginMessage;
    /**
     * Unset booleans read false and unset ints read 0, so an absent value looks the same as false
     * or 0.
     */
    private boolean hasNewVersion;
    private int stateChanged;
    private List<BookBean> books;
    /**
     * Nested beans such as scheduleInfo, gate, book and user stay null until set, so check them
     * before reading through them.
     */
    private ScheduleBean scheduleInfo;
    private String noteUrl;
    private boolean payed;
    private int bookUpgrade;
    private String toWords_sId;
    /**
     * A list of string lists; neither level has a bound, and either may be null.
     */
    private List<List<String>> errwords;
    /**
     * An int, so it cannot exceed 2147483647.
     */
    private int bookFileSize;
    private GateBean gate;
    /**
     * Keyed by String with PlanBean values; looking up a missing key returns null, not a default.
     */
    private Map<String, PlanBean> configs;
    private String message;
    private String remain;
    private String bookFileUrl;
    private int itb;
    private LoginBookBean book;
    private UserBean user;
    private List<CategoryBean> bookCategories;

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getNoteIcon() {
        return noteIcon;
    }

    public void setNoteIcon(String noteIcon) {
        this.noteIcon = noteIcon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getNoteLink() {
        return noteLink;
    }

    public void setNoteLink(String noteLink) {
        this.noteLink = noteLink;
    }

    public int getHasShownClockOffPage() {
        return hasShownClockOffPage;
    }

    public void setHasShownClockOffPage(int hasShownClockOffPage) {
        this.hasShownClockOffPage = hasShownClockOffPage;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getMySessionId() {
        return mySessionId;
    }

    public void setMySessionId(String mySessionId) {
        this.mySessionId = mySessionId;
    }

    public List<WordBean> getWords() {
        return words;
    }

    public void setWords(List<WordBean> words) {
        this.words = words;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getNoteVersion() {
        return noteVersion;
    }

    public void setNoteVersion(int noteVersion) {
        this.noteVersion = noteVersion;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    // Falls back to message when loginMessage is blank
    public String getLoginMessage() {
        // isBlank counts null, empty and whitespace-only as blank, e.g. loginMessage " " with
        // message "x" returns "x"; if both are blank, message is returned as is, possibly null.
        return StringUtils.isBlank(loginMessage) ? message : loginMessage;
    }

    public void setLoginMessage(String loginMessage) {
        this.loginMessage = loginMessage;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public int getStateChanged() {
        return stateChanged;
    }

    public void setStateChanged(int stateChanged) {
        this.stateChanged = stateChanged;
    }

    public List<BookBean> getBooks() {
        return books;
    }

    public void setBooks(List<BookBean> books) {
        this.books = books;
    }

    public ScheduleBean getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(ScheduleBean scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public boolean isPayed() {
        return payed;
    }

    public void setPayed(boolean payed) {
        this.payed = payed;
    }

    public int getBookUpgrade() {
        return bookUpgrade;
    }

    public void setBookUpgrade(int bookUpgrade) {
        this.bookUpgrade = bookUpgrade;
    }

    public String getToWords_sId() {
        return toWords_sId;
    }

    public void setToWords_sId(String toWords_sId) {
        this.toWords_sId = toWords_sId;
    }

    public List<List<String>> getErrwords() {
        return errwords;
    }

    public void setErrwords(List<List<String>> errwords) {
        this.errwords = errwords;
    }

    public int getBookFileSize() {
        return bookFileSize;
    }

    public void setBookFileSize(int bookFileSize) {
        this.bookFileSize = bookFileSize;
    }

    public GateBean getGate() {
        return gate;
    }

    public void setGate(GateBean gate) {
        this.gate = gate;
    }

    public Map<String, PlanBean> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, PlanBean> configs) {
        this.configs = configs;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Changing message alters getLoginMessage only while loginMessage is blank.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getBookFileUrl() {
        return bookFileUrl;
    }

    public void setBookFileUrl(String bookFileUrl) {
        this.bookFileUrl = bookFileUrl;
    }

    public int getItb() {
        return itb;
    }

    public void setItb(int itb) {
        this.itb = itb;
    }

    public LoginBookBean getBook() {
        return book;
    }

    public void setBook(LoginBookBean book) {
        this.book = book;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<CategoryBean> getBookCategories() {
        return bookCategories;
    }

    public void setBookCategories(List<CategoryBean> bookCategories) {
        this.bookCategories = bookCategories;
    }

    /**
     * StringUtils.contains returns false for null text, so a null chosen message gives false
     * instead of throwing; the match is an exact, case-sensitive substring test.
     */
    public boolean isOk(){
        return StringUtils.contains(getLoginMessage(), "登陆成功");
    }
}
