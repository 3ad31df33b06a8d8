/*
 * Calendar cell for the deskmate view carrying three display flags, all false until their setters
 * run.
 */
package com.brabevel.bean.calendar;

public class DeskmateCalendarInfo extends BaseCalendarBean {
    boolean showBg; // 是否显示背景图片
    boolean finish; // 完成进度
    boolean next; // 是否是下一步待学习

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isNext() {
        return next;
    }

    public boolean isShowBg() {
        return showBg;
    }

    /**
     * %s on ints adds no zero padding, so (year, 3, 5) stores "year-3-5" and getShowDay returns
     * "5" without needing the zero strip.
     */
    public DeskmateCalendarInfo(int year, int month, int dayOfMonth) {
        super(String.format("%s-%s-%s",year,month,dayOfMonth));
    }
}
