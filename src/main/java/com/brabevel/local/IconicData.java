/*
 * Holds one shared, in-memory set of app state: a book id from a share, link and fragment names,
 * experience and message ids, VIP flags, study totals and two experience lists. Callers get the
 * one instance through getInstance and read or write each value with its getter and setter.
 * resetIconic clears most values, but the lists and the library-open source survive it.
 */
package com.brabevel.local;

import com.brabevel.bean.api.ExperienceInfo;

import java.util.List;

public class IconicData {
    /**
     * Null until the first getInstance call; after that it always refers to the same object.
     */
    private static IconicData instance;

    /**
     * Lazily creates the instance on first use; since the whole method is synchronized, concurrent
     * first calls still yield a single object.
     */
    public static synchronized IconicData getInstance() {

        if (instance == null) {
            synchronized (IconicData.class) {
                if (instance == null) {
                    instance = new IconicData();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance; fields start at Java defaults,
     * so strings and lists begin as null, unlike after resetIconic.
     */
    private IconicData() {
    }

    private boolean specialGroupMode;
    private int bookId;
    private String externalLink;
    private String topFragmentName;
    private int experienceId;
    private int experienceIdForMegNum;
    private int msgNum;
    private String msgPortrait;
    private boolean vip;
    private int totalStudyWordCount;
    private int totalStudyTime;
    private List<ExperienceInfo> hotExpList;
    private List<ExperienceInfo> latestExpList;

    private boolean justBuyVip;  //刚购买完Vip
    private boolean goDevil;      //去魔鬼测试
    private String openBookLibaraySource;   //打开词库的来源


    //重置
    public void resetIconic() {
        // Strings are set to empty rather than back to null; hotExpList, latestExpList and
        // openBookLibaraySource are not touched, so they keep their values across a reset.
        specialGroupMode = false;
        bookId = 0;
        externalLink = "";
        topFragmentName = "";
        experienceId = 0;
        experienceIdForMegNum = 0;
        msgNum = 0;
        msgPortrait = "";
        vip = false;
        totalStudyWordCount = 0;
        totalStudyTime = 0;
        justBuyVip = false;
        goDevil = false;
    }

    public boolean isSpecialGroupMode() {
        return specialGroupMode;
    }

    public void setSpecialGroupMode(boolean specialGroupMode) {
        this.specialGroupMode = specialGroupMode;
    }

    //--------词库id
    public void setBookIdFromShare(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Returns 0 until setBookIdFromShare is called, and again after resetIconic.
     */
    public int getBookIdFromShare() {
        return bookId;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getTopFragmentName() {
        return topFragmentName;
    }

    public void setTopFragmentName(String topFragmentName) {
        this.topFragmentName = topFragmentName;
    }

    public int getExperienceId() {
        return experienceId;
    }

    public void setExperienceId(int experienceId) {
        this.experienceId = experienceId;
    }

    /**
     * Kept apart from experienceId; each has its own setter, and resetIconic zeroes both.
     */
    public int getExperienceIdForMegNum() {
        return experienceIdForMegNum;
    }

    public void setExperienceIdForMegNum(int experienceIdForMegNum) {
        this.experienceIdForMegNum = experienceIdForMegNum;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getMsgPortrait() {
        return msgPortrait;
    }

    public void setMsgPortrait(String msgPortrait) {
        this.msgPortrait = msgPortrait;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getTotalStudyWordCount() {
        return totalStudyWordCount;
    }

    public void setTotalStudyWordCount(int totalStudyWordCount) {
        this.totalStudyWordCount = totalStudyWordCount;
    }

    public int getTotalStudyTime() {
        return totalStudyTime;
    }

    public void setTotalStudyTime(int totalStudyTime) {
        this.totalStudyTime = totalStudyTime;
    }

    public List<ExperienceInfo> getHotExpList() {
        // Returns the stored list itself, not a copy, and the setter keeps the caller's list, so
        // edits on either side are seen by all readers.
        return hotExpList;
    }

    public void setHotExpList(List<ExperienceInfo> hotExpList) {
        this.hotExpList = hotExpList;
    }

    public List<ExperienceInfo> getLatestExpList() {
        return latestExpList;
    }

    public void setLatestExpList(List<ExperienceInfo> latestExpList) {
        this.latestExpList = latestExpList;
    }

    public boolean isJustBuyVip() {
        return justBuyVip;
    }

    public void setJustBuyVip(boolean justBuyVip) {
        this.justBuyVip = justBuyVip;
    }


    //---------词库的打开来源
    public String getOpenLibrarySource() {
        // Backed by openBookLibaraySource despite the accessor name; it is null until set.
        return openBookLibaraySource;
    }

    public void setOpenLibrarySource(String openBookLibaraySource) {
        this.openBookLibaraySource = openBookLibaraySource;
    }

    public boolean isGoDevil() {
        return goDevil;
    }

    public void setGoDevil(boolean goDevil) {
        this.goDevil = goDevil;
    }
}
