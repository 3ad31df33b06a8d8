/*
 * Keeps the user's VIP state in memory and writes each change through SUserCacheDataManager. The
 * state is one shared UserVipInfo that load fills from the cache and clear resets. isVip also
 * counts IconicData's flag, which the update methods set to true along with the info.
 */
package com.brabevel.module;

import com.brabevel.bean.cache.UserVipInfo;
import com.brabevel.local.IconicData;
import com.brabevel.util.log.TopLog;

public class VipAuthManager {

    public static VipAuthManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final VipAuthManager INSTANCE = new VipAuthManager();
    }

    private VipAuthManager() {
    }

    private UserVipInfo userVipInfo = new UserVipInfo();

    /**
     * Set to 1 once load finds cached info; nothing here sets it back.
     */
    public int flag = 0;

    /**
     * Replaces the in-memory info only when the cache has a value; otherwise both the info and
     * flag stay as they were.
     */
    public void load() {
        UserVipInfo vipInfo = SUserCacheDataManager.getInstance().getUserVipInfo();

        if (vipInfo != null) {
            userVipInfo = vipInfo;
            flag = 1;
            TopLog.i("VipAuthManager数据初始化");
        }
    }

    /**
     * Resets only the in-memory info; flag and IconicData's VIP value stay as they are, so isVip
     * can still return true.
     */
    public void clear() {
        userVipInfo = new UserVipInfo();
    }

    /**
     * 判断是否是VIP
     */
    public boolean isVip() {
        // True if either the cached info or IconicData marks the user as VIP.
        return userVipInfo.isVipStatus() || IconicData.getInstance().isVip();
    }

    /**
     * 是否一直不是VIP
     */
    public boolean neverBeenVip() {
        return userVipInfo.isNeverBeenVipStatus();
    }

    /**
     * 获取VIP到期时间
     */
    public String getExpireDate() {
        return userVipInfo.getExpireDate();
    }

    /**
     * 设置VIP到期时间
     */
    public void setExpireDate(String expireDate) {
        // Setting an expiry also marks the user as VIP in both places and saves the whole info.
        userVipInfo.setExpireDate(expireDate);
        userVipInfo.setVipStatus(true);
        IconicData.getInstance().setVip(true);
        SUserCacheDataManager.getInstance().saveUserVipInfo(userVipInfo);
    }

    /**
     * 更新VIP状态
     */
    public void updateVipStatus() {

        userVipInfo.setVipStatus(true);
        IconicData.getInstance().setVip(true);
        SUserCacheDataManager.getInstance().saveUserVipInfo(userVipInfo);
    }

    /**
     * 更新从未激活的VIP状态
     */
    public void updateNeverBeenVipStatus() {
        // Marks the user as having been VIP and as VIP now, then saves.
        userVipInfo.setNeverBeenVipStatus(false);
        userVipInfo.setVipStatus(true);
        IconicData.getInstance().setVip(true);

        SUserCacheDataManager.getInstance().saveUserVipInfo(userVipInfo);
    }
}
