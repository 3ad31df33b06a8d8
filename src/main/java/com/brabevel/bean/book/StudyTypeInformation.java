/*
 * Describes one study mode offered for a book: the mode enum, a description, a VIP flag, extra
 * text and the book id. Its single constructor builds the display title once, from the mode's
 * description followed by the extra text; every other member is a plain setter or getter.
 */
package com.brabevel.bean.book;

import com.brabevel.enums.MMStudyTypeEnum;

public class StudyTypeInformation {

    /**
     * title			标题,由学习模式描述和额外信息拼成
     * mMMStudyTypeEnum  mMMStudyTypeEnum
     * desc				描述
     * vipStudyType		是否vip
     * extraInfo		额外的信息
     * currentBookId    词汇书id
     */
    private String title;
    private MMStudyTypeEnum mMMStudyTypeEnum;
    private String desc;
    private String extraInfo;
    private boolean vipStudyType;
    private int currentBookId;

    /**
     * Requires a non-null key. Its getDes() is called to build the title, so a null key throws
     * NullPointerException.
     */
    public StudyTypeInformation(MMStudyTypeEnum key, String desc, boolean vipStudyType, String extraInfo, int currentBookId) {
        mMMStudyTypeEnum = key;
        this.currentBookId = currentBookId;
        this.desc = desc;
        this.vipStudyType = vipStudyType;
        this.extraInfo = extraInfo;
        // String concatenation: if getDes() gives "A" and extraInfo is "B", the title is "AB". A
        // null extraInfo appends the text "null".
        this.title = mMMStudyTypeEnum.getDes() + extraInfo;
    }

    public void setCurrentBookId(int currentBookId) {
        this.currentBookId = currentBookId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Does not rebuild the title; call setTitle as well if the displayed text must change.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Does not rebuild the title, so the title keeps the old mode's description until setTitle is
     * called.
     */
    public void setMMMStudyTypeEnum(MMStudyTypeEnum mMMStudyTypeEnum) {
        this.mMMStudyTypeEnum = mMMStudyTypeEnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipStudyType(boolean vipStudyType) {
        this.vipStudyType = vipStudyType;
    }

    public String getTitle() {
        return title;
    }

    public MMStudyTypeEnum getMMMStudyTypeEnum() {
        return mMMStudyTypeEnum;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isVipStudyType() {
        return vipStudyType;
    }

    public int getCurrentBookId() {
        return currentBookId;
    }

}
