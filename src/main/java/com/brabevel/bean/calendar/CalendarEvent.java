/*
 * Carries one calendar entry to be written: the constructor sets all seven fields at once, and
 * Lombok adds getters and setters. Because start and end are millisecond timestamps, a one-hour
 * event that starts at t ends at t + 3,600,000.
 */
package com.brabevel.bean.calendar;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 写入系统日历的日程。start、end 为毫秒时间戳；advanceTime 为提前提醒的分钟数（AdvanceTime），
 * -2 表示不提醒；rRule 为重复规则（如 FREQ=DAILY），为 null 时不重复
 */
@Getter
@Setter
@ToString
public class CalendarEvent {
    private String title;
    private String description;
    private String eventLocation;
    private long start;
    private long end;
    private int advanceTime;
    private String rRule;

    public CalendarEvent(String title, String description, String eventLocation,
                         long start, long end, int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }
}
