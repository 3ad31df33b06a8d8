/*
 * Static stopwatch shared by every caller in the process, so overlapping uses overwrite each
 * other's marks. start, pass and end time single steps, while periodStartTimeStamp holds the first
 * start since the last endPeriod.
 */
package com.brabevel.util;

import com.brabevel.util.log.TopLog;

import java.util.Date;

// 耗时专用日志打印

public class TimerUtil {
    //记录开始时间戳
    private static long startTimeStamp = 0;
    private static long periodStartTimeStamp = 0;

    public static void start() {
        startTimeStamp = new Date().getTime();
        // pass calls start, so the period mark is set only once and survives until endPeriod.
        // Start at t, pass at t+30 and endPeriod at t+50 logs 50 ms for the period.
        if (periodStartTimeStamp == 0)
            periodStartTimeStamp = startTimeStamp;

    }

    public static void pass(String content) {
        log(content);
        start();
    }

    public static void end(String content) {
        log(content);
        startTimeStamp = 0;
    }

    public static void endPeriod(String content) {
        long costTime = new Date().getTime() - periodStartTimeStamp;
        TopLog.i(String.format("%s[阶段耗时：%d 毫秒]", content, (int) costTime));
        startTimeStamp = 0;
        periodStartTimeStamp = 0;
    }

    private static void log(String content) {
        long costTime = new Date().getTime() - startTimeStamp;
        TopLog.i(String.format("[功能耗时统计]%s: %d 毫秒", content, (int) costTime));
    }
}
