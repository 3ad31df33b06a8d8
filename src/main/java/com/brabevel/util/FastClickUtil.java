/*
 * Throttles clicks per instance, based on the time of the last accepted click.
 */
package com.brabevel.util;

/**
 * 防重复点击（每个实例单独计时，不与CommonUtil.fastClick共用时间戳）
 */
public class FastClickUtil {

    private long lastClickTime;

    /**
     * @param intervalTime 间隔时间-毫秒
     * @return 距上次放行不足间隔时间返回true
     */
    public boolean fastClick(int intervalTime) {
        long nowTime = System.currentTimeMillis();
        long timeSpan = nowTime - lastClickTime;
        // The first call and backward clock jumps pass; rejected clicks keep the old time.
        if (0 < timeSpan && timeSpan < intervalTime) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }
}
