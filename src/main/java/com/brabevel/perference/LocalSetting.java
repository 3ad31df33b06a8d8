/*
 * Keeps app-wide settings in static state backed by two SharedPreferences files: "version" holds
 * one-time boolean flags read by getFirst and written by setFirst, and "configs" holds string
 * values under keys built by ConfigName.getVal, so most config keys are scoped to the current user
 * and book. setContext must be called before any preference method, because each one reads
 * _context. It also picks storage locations for sound and cache files by whether external storage
 * is present, creating the directories on the way. The public mode flags are read and written
 * directly by other code.
 */
package com.brabevel.perference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ImageView;

import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;

public class LocalSetting {
    /**
     * Set once through setContext; every preference call dereferences it, so calling one earlier
     * throws NullPointerException.
     */
    private static Context _context;
    public static boolean nightMode = false;
    public static boolean lefthand = false;
    /**
     * Written by TEnviroment.checkNetwork: true when it found an active network.
     */
    public static boolean isOnLine;
    public static boolean offlineMode = false;
    private static Object writeLock = new Object();
    public static void setContext(Context context) {
        _context = context;
    }
    /**
     * A flag that was never stored reads as true, so each kind counts as first until setFirst
     * records false; a kind not listed in the switch reaches default and returns false.
     */
    public static Boolean getFirst(FirstKind key) {
        Boolean value = false;
        SharedPreferences prefs = _context.getSharedPreferences("version", Context.MODE_WORLD_READABLE);
        switch (key) {
            case FIRST_START:
                value = prefs.getBoolean("isfirst", true);
                break;
            case FIRST_SKILL1:
                value = prefs.getBoolean("type1", true);
                break;
            case FIRST_SKILL2:
                value = prefs.getBoolean("type2", true);
                break;
            case FIRST_SKILL3:
                value = prefs.getBoolean("type3", true);
                break;
            case FIRST_PASS_UNABLED:
                value = prefs.getBoolean("type5", true);
                break;
            case FIRST_PASS_ENABLED:
                value = prefs.getBoolean("type6", true);
                break;
            case FIRST_PROGRESS:
                value = prefs.getBoolean("type7", true);
                break;
            case FIRST_SCORE:
                value = prefs.getBoolean("type8", true);
                break;
            case FIRST_REGRET:
                value = prefs.getBoolean("type9", true);
            default:
                break;
        }
        return value;
    }
    /**
     * Marks the event as seen by storing false, so later getFirst calls for this kind return
     * false.
     */
    public static void setFirst(FirstKind kind) {
        setFirst(kind, false);
    }
    public static void setFirst(FirstKind kind, Boolean value) {
        SharedPreferences.Editor prefs = _context.getSharedPreferences("version", Context.MODE_WORLD_READABLE).edit();
        switch (kind) {
            case FIRST_START:
                prefs.putBoolean("isfirst", value);
                break;
            case FIRST_SKILL1:
                prefs.putBoolean("type1", value);
                break;
            case FIRST_SKILL2:
                prefs.putBoolean("type2", value);
                break;
            case FIRST_SKILL3:
                prefs.putBoolean("type3", value);
                break;
            case FIRST_PASS_UNABLED:
                prefs.putBoolean("type5", value);
                break;
            case FIRST_PASS_ENABLED:
                prefs.putBoolean("type6", value);
                break;
            case FIRST_PROGRESS:
                prefs.putBoolean("type7", value);
                break;
            case FIRST_SCORE:
                prefs.putBoolean("type8", value);
                break;
            case FIRST_REGRET:
                prefs.putBoolean("type9", value);
            default:
                break;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getFirst right after sees the new value.
        prefs.apply();
    }
    /**
     * Removes every flag in the "version" file, after which getFirst returns true again for each
     * listed kind.
     */
    public static void clearFirst(){
        SharedPreferences.Editor prefs = _context.getSharedPreferences("version", Context.MODE_WORLD_READABLE).edit();
        prefs.clear();
        prefs.apply();
    }
    /**
     * Creates the directory and any missing parents when the path is absent or is not a directory.
     */
    public static void checkDirectory(String targetPath) {
        File targetFile = new File(targetPath);
        if (!targetFile.exists() || !targetFile.isDirectory()) {
            targetFile.mkdirs();
        }
    }
    /**
     * Null until setResourcePath runs.
     */
    private static String _resourcePath;
    public static String getResourcePath(){
        TopLog.e("资源路径为-----"+_resourcePath);
        return _resourcePath;
    }
    /**
     * With hasSdcard true the path becomes <external storage>/towords/sound/, otherwise
     * /data/data/com.brabevel/sound/. The external towords directory is checked in both cases.
     */
    public static void setResourcePath(Boolean hasSdcard) {
        String  sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/towords/";
        String  inPath = ("/data/data/com.brabevel/");
        _resourcePath = ((hasSdcard?sdPath:inPath))+"sound/";
        TopLog.e("资源路径为 ---- "+_resourcePath);
        //如果指定目录不存在,则建立目录
        checkDirectory(sdPath);
        checkDirectory(_resourcePath);

    }
    /**
     * Any storage state other than MEDIA_MOUNTED, such as a removed or shared card, falls back to
     * internal paths and shows a toast. The chosen path is then created if needed, with failures
     * ignored, and saved through OfflineUtil under the key "path".
     */
    public static void setLocalPath() {
        String pSDCardPathName = Environment.getExternalStorageState();
        if (!pSDCardPathName.equals(Environment.MEDIA_MOUNTED)) {
            Constants.path = Constants.innerCachePath;
            Constants.picPath = "/data/data/com.brabevel/";
            ActivityUtil.toast("未检测到SD卡，声音文件将缓存到手机内存！");
        } else {
            Constants.path = Constants.outterCachePath;
            Constants.picPath = "/sdcard/towords/";
        }

        try {
            File f = new File(Constants.path);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }
        } catch (Exception e) {
        }

        OfflineUtil
                .setCookie(TowordsApp.getInstance().appContext, "path", Constants.path);
    }
    /**
     * Sets the night drawable as background in night mode and clears the background otherwise, so
     * it must be called again after nightMode changes.
     */
    public static void setNightMode(ImageView v) {
        if (nightMode) {
            v.setBackgroundResource(R.drawable.night);
        } else {
            v.setBackgroundDrawable(null);
        }
    }

    /**
     * 消灭三只ui相关
     */
    public static boolean getThreeWrongMode(){
        // Stored as the string "true" or "false"; when nothing is stored the default true applies.
        return Boolean.parseBoolean(getDefConf(LocalSetting.ConfigName.U_THREE_WRONG,true));
    }
    public static void changeThreeWrongMode(){
        setConfig(LocalSetting.ConfigName.U_THREE_WRONG,!getThreeWrongMode());
    }
    /**
     * Every config value is kept as a string and callers parse it themselves. defaul is converted
     * with toString even when the key exists, so it must not be null.
     */
    public static String getDefConf(ConfigName name,Object defaul){
        SharedPreferences rd = _context.getSharedPreferences("configs",
                Context.MODE_PRIVATE);
        return rd.getString(name.getVal(), defaul.toString());
    }
    /**
     * The key goes through getVal, so the same ConfigName saved while another user or book id is
     * set lands in a different entry.
     */
    public static void setConfig(ConfigName name,Object value){
        synchronized (LocalSetting.class){
            SharedPreferences.Editor ed = _context.getSharedPreferences("configs",
                    Context.MODE_PRIVATE).edit();
            ed.putString(name.getVal(), value.toString());
            ed.apply();
        }
    }
    /**
     * Uses the name exactly as given, without the id suffix getVal adds, so passing a ConfigName's
     * text here writes a different key than the enum form does.
     */
    public static void setConfig(String name,Object value){
        SharedPreferences.Editor ed = _context.getSharedPreferences("configs",
                Context.MODE_PRIVATE).edit();
        ed.putString(name, value.toString());
        ed.apply();
    }

    /**
     * 配置名称枚举，如果属性有变需要相应调整
     * 字符串要以 C_ B_ U_ 等开头（固定相关或与book相关或与user相关，调整请参见getVal）
     */
    public enum ConfigName{
        LAST_UPLOAD_TIME("LAST_UPLOAD_TIME"), SCHEUDLE_TIME("SCHEUDLE_TIME"),
        SCHEDULE_TIME_TOTAL("SCHEDULE_TIME_TOTAL"), SCHEDULE_TIME_UATIME("SCHEDULE_TIME_UATIME"),
        SCHEDULE_TIME_UQTIME("SCHEDULE_TIME_UQTIME"),
        LOCAL_SYNC_VERSION("LOCAL_SYNC_VERSION"), SCHEDULE_ONLINE_JSON("SCHEDULE_ONLINE_JSON"),
        LAST_PUNCH_DATE("LAST_PUNCH_DATE"), DB_USER_VERSION("DB_USER_VERSION"),
        BOOK_INFO("BOOK_INFO"), LOCAL_SUGGEST_TIME("LOCAL_SUGGEST_TIME"),
        LOCAL_SUGGEST_TIME_SAVEDATE("LOCAL_SUGGEST_TIME_SAVEDATE"), LOCAL_CHANGE_PLAN_DATE("LOCAL_CHANGE_PLAN_DATE"),
        STATE_STATE("STATE_STATE"),STATE_CHANGE("STATE_CHANGE"),
        REVIEW_COUNT("REVIEW_COUNT"),STATE_COMPLETE_SHOWN("STATE_COMPLETE_SHOWN"),
        STATE_RESTART_SYNC("STATE_RESTART_SYNC"),STATE_RESTART_COUNT_INT("STATE_RESTART_COUNT_INT"),
        UNKNOW_RATE_TASK_PASS_NUM("UNKNOW_RATE_TASK_PASS_NUM"),ONE_LONG_TAKS("ONE_LONG_TAKS"),
        LOCAL_GATE("LOCAL_GATE"),ENDU_SHOWN_NO_TIME("ENDU_SHOWN_NO_TIME"),
        B_DB_VERSION("B_DB_VERSION"),C_LOG_CAN("C_LOG_CAN"),C_LOG_MAX("C_LOG_MAX"),
        C_LAST_DB_INFO("C_LAST_DB_INFO"),C_HAS_SOUND("C_HAS_SOUND"),C_CAN_ANONYMOUS_REGIST("C_CAN_ANONYMOUS_REGIST"),
        U_INFO("U_INFO"), U_THREE_WRONG("U_THREE_WRONG"),U_LOCAL_NOTE_VERSION("U_LOCAL_NOTE_VERSION"),
        U_TIMELINE("U_TIMELINE"),U_LEVEL_INFO("U_LEVEL_INFO"),U_LEVEL_IS_SHOWN("U_LEVEL_IS_SHOWN"),
        U_RED_EYE("U_RED_EYE");


        private String value;
        ConfigName(String value){
            this.value = value;
        }
        /**
         * The prefix decides the scope: C_ keys are global, B_ keys get Book.id appended, U_ keys
         * get User.id, and all others get User.id then Book.id. With User.id 12 and Book.id 7,
         * C_LOG_CAN stays C_LOG_CAN, B_DB_VERSION becomes B_DB_VERSION7, U_INFO becomes U_INFO12
         * and LAST_UPLOAD_TIME becomes LAST_UPLOAD_TIME127.
         */
        private String getVal(){
            return value.startsWith("C_") ? value :
                    (value.startsWith("B_") ? value+ Book.id : (
                            value.startsWith("U_") ? value+ User.id : value+User.id+Book.id
                    ));
        }
    }
}
