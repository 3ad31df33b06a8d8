/*
 * Holds the user's endurance-mode state in static fields: whether the mode is on, the level such
 * as "A1", that level's daily cap in seconds, a free-time balance in milliseconds, and the hint
 * code shown after a level change. setData fills this state from a JSON object, either directly or
 * through loadLeveInfo from local settings, and setToday fills it from a Day. Both paths recompute
 * maxTime from the level's letter and digit through the lookup tables. Elapsed study time comes
 * from OfflineTime and is compared with the cap. showLevelPop picks a dialog from the hint code
 * and stores the time, so canShownLevelPop returns false until the next day starts.
 */
package com.brabevel.endurance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.brabevel.MainActivity;
import com.brabevel.book.Book;
import com.brabevel.offline.OfflineTime;
import com.brabevel.perference.LocalSetting;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.DESUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 耐力模型
 */
public class EnduranceData {
    /**
     * 类型–降级
     */
    public static final int TYPE_DOWN = 2;
    /**
     * 类型–其它
     */
    public static final int TYPE_OTHER = 0;
    /**
     * 类型–升级
     */
    public static final int TYPE_UP = 1;
    /**
     * A-D充值级别封顶时间，单位是分钟
     */
    public static final int[][] CHARG_LEVEL_MAX_TIME = {{15, 20, 25, 30},//A
            {40, 50, 60, 70},//B
            {100, 130, 160, 190},//C
            {220, 250, 280, 300}};//D
    /**
     * A-D充值级别保底时间，单位是分钟
     */
    public static final int[][] CHARG_LEVEL_MIN_TIME = {{15, 20, 25, 30},//A
            {25, 25, 25, 25},//B
            {20, 20, 20, 20},//C
            {15, 15, 15, 15}//D
    };
    /**
     * 当前封顶时间,单位是秒
     */
    public static int maxTime = 0;
    public static int planTime = 0;
    /**
     * True only after setData receives an object whose isOn is true; a null object resets it to
     * false.
     */
    public static boolean isOn = false;
    /**
     * 用户当前级别
     */
    public static String level = "A1";
    /**
     * 提示
     */
    public static String hintcode = "";
    /**
     * 今天的学习数据
     */
    public static Day today = null;
    /**
     * 提示代码与提示文案的对应表
     */
    private static Map<String, String> hintMap;
    /**
     * Remaining free time in milliseconds: setFreetime stores the decoded seconds times 1000, and
     * deFreeTime subtracts from it and clamps at zero.
     */
    private static long freetime = 0L;

    public static void setData(JSONObject jo) {
        // The login's r1 (saved as U_LEVEL_INFO); an empty one, as for every user not in the mode, turns it off.
        isOn = jo != null && jo.getBooleanValue("isOn");
        // When the mode is off, level, hintcode and hintMap keep whatever values they had before.
        if (isOn) {
            level = jo.getString("level");
            setMaxTime(level);
            hintcode = jo.getString("hintcode");
            // parseHint looks its keys up in this map, so it must be set before any hint is
            // parsed.
            hintMap = jo.getObject("hintMap", new TypeReference<Map<String, String>>() {
            });
        }
    }

    /**
     * 解析升级降级提示
     *
     * @param hint hint
     * @return string
     */
    public static String parseHint(String hint) {
        String resultHint;
        if (hint == null || hint.length() == 0) {
            resultHint = "";
        } else {
            // The part before the first "-" is the key into hintMap. The remaining parts go to
            // String.format as separate arguments, so "a-3-5" formats with "3" and "5".
            String hints[] = hint.split("-");
            List<String> hintsList = Arrays.asList(hints);
            if (hints.length > 1) {
                // Example: hint "a-3-5" with "a" mapped to "%s to %s" gives "3 to 5"; the
                // arguments are strings, so the template's specifiers must accept strings.
                resultHint = String.format(hintMap.get(hints[0]), hintsList.subList(1, hintsList.size()).toArray());
            } else {
                // A hint without "-" returns the template unformatted, or null when the key is
                // absent.
                resultHint = hintMap.get(hints[0]);
            }

        }
        return resultHint;
    }

    /**
     * 获取提示类型
     *
     * @param hint hint
     * @return hint type
     */
    public static int getHintType(String hint) {
        int result = EnduranceData.TYPE_OTHER;
        // Only the first character decides: a, o and p mean an upgrade, b and m a downgrade, and
        // anything else TYPE_OTHER; the hint must be non-empty for substring to work.
        if (hint.substring(0, 1).equals("a") || hint.substring(0, 1).equals("o") || hint.substring(0, 1).equals("p")) {
            result = EnduranceData.TYPE_UP;
        } else if (hint.substring(0, 1).equals("b") || hint.substring(0, 1).equals("m")) {
            result = EnduranceData.TYPE_DOWN;
        }
        return result;
    }

    public static void setFreetime(String r) {
        try {
            // The decrypted text is read as seconds; any decode or number error is logged and
            // freetime keeps its previous value.
            String free = DESUtil.decryptK1(r);
            freetime = Long.parseLong(free) * 1000;
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }
    }

    /**
     * 分钟展示
     *
     * @return long
     */
    public static long getFreetimeMinutes() {
        // Rounds up, so 61,000 ms gives ceil(1.0167) = 2 minutes, while 0 gives 0.
        return (long) Math.ceil(freetime / 60000.0);
    }

    public static void setToday(Day today) {
        EnduranceData.today = today;
        // A null Day clears today but leaves level and maxTime unchanged.
        if (EnduranceData.today != null) {
            EnduranceData.level = today.level;
            setMaxTime(today.level);

        }
    }

    /**
     * 设置充值级别封顶时间 单位是秒
     *
     * @param level level
     */
    public static void setMaxTime(String level) {
        // Example: "B3" maps to CHARG_LEVEL_MAX_TIME[1][2] = 60 minutes, so maxTime becomes 3600
        // seconds.
        maxTime = getMaxTime(level) * 60;


    }

    public static int getMaxTime(String level) {
        int mainLevel = 0, subLevel = 0;
        if (!TextUtils.isEmpty(level)) {
            // The letter gives the row (A=0 to D=3) and the digit the column (1 to 4 become 0 to
            // 3); an empty or null level uses row 0, column 0, which is A1's 15 minutes. Levels
            // must stay within A-D and 1-4 to index the table.
            mainLevel = level.charAt(0) - 'A';
            subLevel = Integer.parseInt("" + level.charAt(1)) - 1;
        }

        return CHARG_LEVEL_MAX_TIME[mainLevel][subLevel];
    }

    public static int getMinTime(String level) {
        int mainLevel = 0, subLevel = 0;
        if (!TextUtils.isEmpty(level)) {
            // Same parsing as getMaxTime, but against the minimum table, so "C2" gives 20 minutes.
            mainLevel = level.charAt(0) - 'A';
            subLevel = Integer.parseInt("" + level.charAt(1)) - 1;
        }

        return CHARG_LEVEL_MIN_TIME[mainLevel][subLevel];
    }

    public static void deFreeTime(long qt, long at) {
        // qt plus at is subtracted straight from the millisecond balance, so both values must be
        // in milliseconds.
        freetime = freetime - (qt + at);
        if (freetime < 0) {
            freetime = 0;
        }
    }

    /**
     * 耐力值是否用尽
     *
     * @return boolean
     */
    public static boolean isNoFreetime() {
        return freetime <= 0;
    }

    /**
     * 当前学习时间已超出充值级别封顶时间
     */
    public static boolean isMaxed() {

        // maxTime is in seconds and is scaled by 1000 before the comparison, so a cap of 900 s
        // means 900,000 ms; a total exactly equal to the cap does not count as maxed.
        return (OfflineTime.Instance().getTotalTime() > (maxTime * 1000));
    }

    /**
     * 获取已学习时间，单位是秒
     */
    public static long getToWordsTime() {
        // Integer division drops partial seconds, so 1,999 ms reads as 1.
        return OfflineTime.Instance().getTotalTime() / 1000;
    }

    /**
     * 更新今天学习时间
     */
    public static void updateToday() {
        if (today != null) {
            today.time = (int) getToWordsTime();
        }
    }

    /**
     * 保存学习轨迹展示数据
     *
     * @param timelineArr timelineArr
     */
    public static void saveTimelineData(JSONArray timelineArr) {
        String timelineStr = timelineArr.toString();
        // Stored under U_TIMELINE; loadTimelineData reads it back, and WeekData.replaceData also
        // writes here.
        LocalSetting.setConfig(LocalSetting.ConfigName.U_TIMELINE, timelineStr);
    }

    /**
     * 读取学习轨迹展示数据
     *
     * @return timelineArr
     */
    public static JSONArray loadTimelineData() {
        JSONArray timelineArr = null;
        try {
            // A missing entry defaults to "[]" and yields an empty array; unparsable text is
            // logged and the method returns null.
            String cache = LocalSetting.getDefConf(LocalSetting.ConfigName.U_TIMELINE, "[]");
            timelineArr = JSON.parseArray(cache);
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
            //cache is invalid
        }
        return timelineArr;
    }

    /**
     * 保存用户账号中的级别信息
     *
     * @param defConf defConf
     */
    public static void saveLeveInfo(JSONObject defConf) {
        if (defConf != null) {
            // A null object writes nothing, so the previously cached level info stays.
            LocalSetting.setConfig(LocalSetting.ConfigName.U_LEVEL_INFO, defConf.toJSONString());
        }
    }

    /**
     * 读取级别信息，并压到EnduranceData中
     */
    public static void loadLeveInfo() {
        try {
            // A missing entry parses "{}", which setData reads as the mode being off.
            JSONObject levelInfo = JSON.parseObject(LocalSetting.getDefConf(LocalSetting.ConfigName.U_LEVEL_INFO, "{}"));
            EnduranceData.setData(levelInfo);
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
            //cache is invalid
        }
    }

    /**
     * 只在每天第一次进入主页才弹出升级等级
     *
     * @return boolean
     */
    public static boolean canShownLevelPop() {
        boolean canShow = false;
        String lastShown = LocalSetting.getDefConf(LocalSetting.ConfigName.U_LEVEL_IS_SHOWN, Integer.valueOf(0));
        // The stored value is the millisecond timestamp written by showLevelPop, default 0;
        // anything before the start of today means the pop has not been shown today.
        if (Long.parseLong(lastShown) < BaseUtil.getTodayTime().getTime()) {//之前的日期肯定小于今天的
            canShow = true;

        }
        return canShow;
    }

    /**
     * 展示等级弹出框
     *
     * @param mainActivity mainActivity
     */
    public static void showLevelPop(final MainActivity mainActivity) {
        // Only a non-empty hintcode shows a dialog: level A2 gets a fixed message with start and
        // skip-level buttons, other upgrade codes get the parsed hint with a plan-setting button,
        // and downgrade or other codes show nothing.
        if (EnduranceData.hintcode.length() > 0) {
            if (level.equals("A2")) {
                new AlertDialog.Builder(mainActivity).setMessage("恭喜你升级为A2 级耐力拓客，今日拓权与任务提升到20分钟\n预计你将在2013年12月25日，背完“" + Book.name + "”").setPositiveButton("开始拓词", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mainActivity.startQuestion(false);
                    }
                }).setNegativeButton("付费跳级", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        EndurancePage.showChargePop(mainActivity);
                    }
                }).show();
            } else if (EnduranceData.getHintType(EnduranceData.hintcode) == EnduranceData.TYPE_UP) {

                new AlertDialog.Builder(mainActivity)
                        .setMessage(EnduranceData.parseHint(EnduranceData.hintcode) + "\n请自由定义拓词任务")
                        .setPositiveButton("自由定义", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mainActivity.showPlanSetPop();
                            }
                        }).show();

            }
        }
        // Runs even when no dialog was shown, which still marks today as handled for
        // canShownLevelPop.
        LocalSetting.setConfig(LocalSetting.ConfigName.U_LEVEL_IS_SHOWN, System.currentTimeMillis());
    }

    /**
     * 支持的等级
     */
    enum UserLevel {
        /**
         * 枚举用户级别
         */
        A(0), B(1), C(2), D(3);

        public int value;

        UserLevel(int value) {
            this.value = value;
        }

        public String toString() {
            // Adding 'A' to the value gives the letter back, so C(2) prints "C".
            return String.format("%c", this.value + 'A');
        }
    }
}
