/*
 * Per-instance stopwatch that logs elapsed milliseconds through TopLog, prefixing each line with
 * the current Thread's toString. start sets the mark, pass logs and restarts it for the next
 * stage, and end logs and clears it. Separate instances keep separate marks.
 */
package com.brabevel.util;

import com.brabevel.util.log.TopLog;

import java.util.Date;

/**
 * @description: 日志时间记录工具类
 */
public class TimerMultiThreadUtil {
    //记录开始时间戳
    private long startTimeStamp = 0;

    /**
     * 记录开始统计时间
     */
    public void start() {
        startTimeStamp = new Date().getTime();

    }

    /**
     * 打印本阶段耗时，并通知开始下阶段统计
     * @param content 本阶段耗时统计内容
     */
    public void pass(String content) {
        log(content);
        start();
    }

    /**
     * 打印耗时，并结束本次统计
     */
    public void end(String content) {
        log(content);
        startTimeStamp = 0;
    }

    //打印耗时
    private void log(String content) {
        long costTime = new Date().getTime() - startTimeStamp;
        TopLog.i(String.format("%s: [功能耗时统计]%s: %d 毫秒", Thread.currentThread(), content, (int) costTime));
    }
}
