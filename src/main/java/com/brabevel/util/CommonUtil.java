/*
 * Static helpers shared across the app's screens: showing and hiding the keyboard and views,
 * device and process lookups, checks for phone numbers, nicknames and passwords, formatting of
 * timers and amounts, and turning tagged strings into styled TextView content through
 * Html.fromHtml or spans. Some methods read app state through the user cache, login and VIP
 * managers, shared preferences or a default Realm instance, or map study types, channel ids and
 * medal keys to other values. The only mutable state is lastClickTime, which fastClick alone reads
 * and writes for all callers. Methods that touch views must run on the main thread, as Android
 * requires of view calls.
 */
package com.brabevel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.ButtonSpan;
import com.brabevel.view.GroupAvatar;

import io.realm.Realm;
import io.realm.Sort;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * @description: 工具类
 */
public class CommonUtil {
    /**
     * Timestamp in milliseconds of the last click that fastClick accepted. It starts at 0 and is
     * one value for the whole process, so a click on one view can make a click on another view
     * count as too fast.
     */
    private static long lastClickTime; // 限制快速点击使用到的变量

    /**
     * 展示出软键盘
     *
     * @param src:      焦点View
     * @param mContext: 上下文参数
     * @return void
     */
    public static void showSoftKeyboard(EditText src, Context mContext) {
        // A null view or context makes this a no-op instead of throwing.
        if (src == null || mContext == null) {
            return;
        }
        // Focus is requested first so the input method has a focused view to attach to;
        // SHOW_IMPLICIT is a request the system is free to ignore.
        src.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(src, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity: 当前所在的Activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        //软键盘状态已为隐藏时不处理
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs the window token of the focused view, so with no current focus there is
            // nothing to hide and the call is skipped.
            if (activity.getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 通过资源名字获取 资源id
     *
     * @param context
     * @param name
     * @return
     */
    public static int getDrawableResIdByName(Context context, String name) {
        // getIdentifier searches only drawable resources of this app's own package and returns 0
        // when no resource has that name, so callers must treat 0 as not found.
        ApplicationInfo appInfo = context.getApplicationInfo();
        return context.getResources().getIdentifier(name, "drawable", appInfo.packageName);
    }

    /**
     * 获取设备序列号，失败时返回设备ID
     *
     * @return java.lang.String
     */
    public static String getBuildSerial() {
        // The fallback to getDeviceID runs only when reading Build.SERIAL throws.
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            return getDeviceID();
        }

    }


    /**
     * 获取设备ID
     * 无法获取时返回空字符串
     *
     * @return java.lang.String
     */
    public static String getDeviceID() {
        String sIMEI = null;
        String mac = null;
        String phone = null;
        try {
            // Any exception from the system services, including a missing permission, is caught
            // below and logged, and sIMEI keeps whatever value it had reached by then.
            TelephonyManager tm = (TelephonyManager) TowordsApp.getInstance()
                    .getApplicationContext().getSystemService(
                            Context.TELEPHONY_SERVICE);
            sIMEI = tm.getDeviceId();
            WifiManager wm = (WifiManager) TowordsApp.getInstance()
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // Colons are stripped from the MAC text, e.g. "aa:bb:cc" becomes "aabbcc".
            mac = wm.getConnectionInfo().getMacAddress();
            if (mac != null && mac.length() > 0) {
                mac = mac.replaceAll(":", "");
            }
            // A null id, or the literal text "null" in any letter case, becomes the empty string,
            // so a normal run returns "" rather than null.
            if (sIMEI == null || sIMEI.trim().toLowerCase().equals("null")) {
                sIMEI = "";
            }
            if (sIMEI.length() < 1 && mac != null
                    && !mac.trim().toLowerCase().equals("null")) {
            } else {
            }
            // A leading "+86" prefix is cut from the line number, e.g. "+86123" becomes "123".
            phone = tm.getLine1Number();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("+86")) {
                phone = phone.substring(3);
            }
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }

        // sIMEI is still null only when an exception struck before the normalising step above; in
        // that case the result is "0".
        if (sIMEI == null) {
            sIMEI = "0";
        }
        return sIMEI;
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline, which holds the command line of that process;
     * for an app process this is its process name. Any failure, such as a pid with no such entry,
     * is printed and null is returned.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes every character up to U+0020, which includes the NUL bytes that
                // separate and pad the entries in cmdline.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * @param intervalTime: 间隔时间-毫秒
     * @return
     */
    public static boolean fastClick(int intervalTime) {
        // Returns true when fewer than intervalTime ms have passed since the last accepted click,
        // and in that case keeps the old timestamp, so the window is measured from the accepted
        // click. With 500: accepted at 1000, a call at 1300 gives span 300 and true; a call at
        // 1600 gives span 600, false, and lastClickTime becomes 1600.
        long nowTime = System.currentTimeMillis();
        long timeSpan = nowTime - lastClickTime;

        // A span of 0 (two calls in the same millisecond) or below 0 (clock moved back) is not
        // treated as fast, and it resets the timestamp.
        if (0 < timeSpan && timeSpan < intervalTime) {
            return true;
        }

        lastClickTime = nowTime;
        return false;
    }


    /**
     * 转换版本号
     *
     * @param version
     * @return
     */
    public static float convertToVersionCode(String version) {
        // The whole string is parsed as one decimal number, so "2.5" gives 2.5f, while a string
        // with two dots such as "2.5.1" throws NumberFormatException.
        return Float.valueOf(version);
    }


    /**
     * 校验电话号码在是否有效
     *
     * @param phoneNumber
     * @param countryCode
     * @return
     */
    public static boolean regPhoneValidate(String phoneNumber, int countryCode) {

        // Code 86 is checked here: exactly 11 characters, no spaces, and the pattern below. Every
        // other country code goes to GIntPhoneUtil.checkPhoneNumber, and an exception from it
        // yields false. A null phoneNumber throws at length().
        if (countryCode == 86) {
            if (phoneNumber.length() != 11) {
                return false;
            }
            if (phoneNumber.contains(" ")) {
                return false;
            }
            // The alternatives cover prefixes 13 to 19, so "13912345678" matches while
            // "12912345678" fails on its second digit; the anchors stop extra characters on either
            // side.
            Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
            return p.matcher(phoneNumber).find();
        } else {
            try {
                return GIntPhoneUtil.checkPhoneNumber(phoneNumber, countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 校验用户昵称: 1. 不能包含空格 , 2. 只能输入 数字, 英文, 下划线, 汉字
     *
     * @param nickName
     * @return
     */
    public static boolean nickNameValidate(String nickName) {
        // Allowed are ASCII letters, digits, underscore and the range U+4E00 to U+9FA5, at least
        // one character, so an empty nickname fails the + quantifier. A null nickname throws.
        if (nickName.contains(" ")) {
            return false;
        }
        Pattern p = Pattern.compile("^[a-zA-Z_0-9\u4e00-\u9fa5]+$");
        return p.matcher(nickName).find();
    }

    /**
     * 密码可包含数字、字母、下划线及 . % - + , # / * 符号
     *
     * @param pwd
     * @return
     */
    public static boolean checkPwdValid(String pwd) {
        // isNotBlank rejects null, empty and whitespace-only input before the pattern runs.
        if (StringUtils.isNotBlank(pwd)) {
            // Inside the class, \\-, \\+ and \\* are literal characters, so "a.b-c" passes while
            // "a b" or "a@b" fails.
            Pattern p = Pattern.compile("^[a-zA-Z_0-9.%\\-\\+,#/\\*]+$");
            return p.matcher(pwd).find();
        }
        return false;
    }

    /**
     * 获取当前系统默认头像的编号
     *
     * @return
     */
    public static int getDefaultAvatarNumber(String portrait) {
        // The number is 1-based. Example: "default_03.jpg" gives "03.jpg", then "03", then "3", so
        // 3; "default_00.jpg" gives "0" after one leading zero is cut, which maps to 1. A name
        // with no digits left throws NumberFormatException.
        String portraitNoHead = portrait.replace("default_", "");
        String avatarNumberStr = portraitNoHead.replace(".jpg", "");
        if (avatarNumberStr.startsWith("0")) {
            avatarNumberStr = avatarNumberStr.substring(1);
        }
        return Integer.valueOf(avatarNumberStr) == 0 ? 1 : Integer.valueOf(avatarNumberStr);
    }

    /**
     * 获取当前系统默认头像的资源ID
     *
     * @param context
     * @return
     */
    public static int getDefaultAvatar(Context context, String portrait) {
        // The ids are copied out of the default_avatar array resource into an int array so the
        // TypedArray can be recycled before they are used.
        TypedArray ta = context.getResources().obtainTypedArray(R.array.default_avatar);
        int len = ta.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        // The 1-based number becomes a 0-based index, and any index past the array falls back to
        // the first avatar, e.g. number 25 with 20 entries returns resIds[0].
        int avatarNo = getDefaultAvatarNumber(portrait) - 1;

        if (avatarNo >= resIds.length) {
            return resIds[0];
        } else {
            return resIds[avatarNo];
        }
    }


    /**
     * 转换计时字符串
     *
     * @param seconds: 秒数
     * @return
     */
    public static String convertToTimer(long seconds) {
        // Hours appear only when non-zero and are padded to at least two digits; minutes and
        // seconds always have two. Examples: 3725 gives 1 h, 2 min, 5 s, so "01:02:05"; 65 gives
        // "01:05"; 0 gives "00:00"; 360000 gives "100:00:00".
        String timerText = "";
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        if (hour > 0) {
            if (hour < 10) {
                timerText += "" + "0";
            }
            timerText += hour + ":";
        }
        timerText += minute < 10 ? "" + "0" : "";
        timerText += minute + ":";
        timerText += second < 10 ? "" + "0" : "";
        timerText += second;
        return timerText;
    }


    /**
     * @param content:   当前字符串内容
     * @param tv:        设置内容的TextView
     * @param colorType: <c>标记内文字的颜色值
     * @param content2:  第二个textView的内容
     */
    public static void setBoldWordIncludeOther(String content, TextView tv, String title, int colorType, String content2) {
        // The content is split on newlines. With exactly two lines the first is the title and the
        // second the body, joined by <br/>; with one line it is all title; with three or more
        // lines the content is passed to Html.fromHtml without any tag replacement.
        if (TextUtils.isEmpty(content)) return;
        String[] titleSplit = content.split("\n");
        String showContent = "";
        String titleColorType = "";
        if (titleSplit.length == 2) {
            showContent = titleSplit[1];
            title = titleSplit[0];
            // colorType is used only when the title holds both <c> and </c>; otherwise the fixed
            // fallback color is written into the font tag.
            if (title.contains("<c>") && title.contains("</c>")) {
                titleColorType = String.valueOf(colorType).replace("0x", "#");
            } else {
                titleColorType = "#f85a44";
            }
            try {
                // The title is passed as an argument, not as the format string, so a '%' in it
                // is kept as written.
                content = String.format("%s<br/>%s", title.replace("<c>", "<strong><font color=\"" + titleColorType + "\">").replace("</c>", "</font></strong>"), showContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (titleSplit.length == 1) {
            title = titleSplit[0];
            if (title.contains("<c>") && title.contains("</c>")) {
                titleColorType = String.valueOf(colorType).replace("0x", "#");
            } else {
                titleColorType = "#f85a44";
            }
            try {
                // replaceAll takes a regex here, but "<c>" and "</c>" hold no special characters,
                // so the result matches a plain replace.
                content = title.replaceAll("<c>", "<strong><font color=\"" + titleColorType + "\">").replaceAll("</c>", "</font></strong>");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Html.fromHtml reads the whole string as HTML, so '<', '&' and raw newlines in the text
        // follow HTML rules instead of showing as typed.
        tv.setText(Html.fromHtml(content));
    }

    /**
     * 设置字符串中<c>标记内文字的加粗和颜色
     *
     * @param content:         当前字符串内容
     * @param tv:              设置内容的TextView
     * @param isHightlightMode 是否使用皮肤的高亮颜色，仅给搜索单词结果前<c>字体颜色使用
     */
    public static void setBoldWordWithC(String content, TextView tv, boolean isHightlightMode) {
        // Only text containing both <c> and </c> goes through Html.fromHtml; anything else is set
        // as plain text, so stray angle brackets then show literally.
        if (TextUtils.isEmpty(content)) return;
        if (content.contains("<c>") && content.contains("</c>")) {
            String color = "#f85b45";
            if (isHightlightMode) {
                // In highlight mode the color comes from the active skin's
                // recite_search_high_light resource instead of the fixed default.
                color = String.valueOf(SkinCompatResources.getInstance().getColor(R.color.recite_search_high_light)).replace("0x", "#");
            }
            try {
                // The added spaces keep the highlighted word apart from its neighbours once the
                // tags are gone. The text is not used as a format string, so '%' signs are kept
                // as written.
                content = content.replace("<c>", " <strong><font color=\"" + color + "\">").replace("</c>", "</font></strong> ");
            } catch (Exception e) {
            }
            tv.setText(Html.fromHtml(content));
        } else {
            tv.setText(content);
        }
    }


    /**
     * @param content          当前字符串内容
     * @param tv               设置内容的TextView
     * @param isHightlightMode 是否使用皮肤的高亮颜色，仅给搜索单词结果前<b>字体颜色使用
     */
    public static void setBoldWordWithB(String content, TextView tv, boolean isHightlightMode) {
        // Same flow as setBoldWordWithC but keyed on <b> tags, which are replaced whole by
        // <strong><font>, so the bold comes from <strong>.
        if (TextUtils.isEmpty(content)) return;
        if (content.contains("<b>") && content.contains("</b>")) {
            String color = "#f85b45";
            if (isHightlightMode) {
                color = String.valueOf(SkinCompatResources.getInstance().getColor(R.color.recite_search_high_light)).replace("0x", "#");
            }
            try {
                content = content.replace("<b>", " <strong><font color=\"" + color + "\">").replace("</b>", "</font></strong> ");
            } catch (Exception e) {
            }
            tv.setText(Html.fromHtml(content));
        } else {
            tv.setText(content);
        }
    }


    /**
     * @param content:
     * @param tv:
     * @param color:   字体颜色
     * @return
     */
    public static void setBoldWordWithB(String content, TextView tv, int color) {
        // Unlike the overloads with a skin flag, the caller supplies the color, and it is joined
        // into the font attribute by string concatenation of the int.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (content.contains("<b>") && content.contains("</b>")) {
            try {
                content = content.replace("<b>", " <strong><font color=\"" + color + "\">").replace("</b>", "</font></strong> ");
            } catch (Exception e) {
            }
            tv.setText(Html.fromHtml(content));
        } else {
            tv.setText(content);
        }
    }

    /**
     * @param content          当前字符串内容
     * @param tv               设置内容的TextView
     * @param isHightlightMode 是否使用皮肤的高亮颜色，仅给搜索单词结果前<i>字体颜色使用
     */
    public static void setBoldWordWithI(String content, TextView tv, boolean isHightlightMode) {
        // Unlike the <b> and <c> variants, no spaces are added around the replacement, so the word
        // stays joined to its neighbours: "un<i>do</i>" renders as "undo" with "do" bold and
        // coloured.
        if (TextUtils.isEmpty(content)) return;
        if (content.contains("<i>") && content.contains("</i>")) {
            String color = "#f85b45";
            if (isHightlightMode) {
                color = String.valueOf(SkinCompatResources.getInstance().getColor(R.color.recite_search_high_light)).replace("0x", "#");
            }
            try {
                content = content.replace("<i>", "<strong><font color=\"" + color + "\">").replace("</i>", "</font></strong>");
            } catch (Exception e) {
            }
            tv.setText(Html.fromHtml(content));
        } else {
            tv.setText(content);
        }
    }


    /**
     * @param isUnderLine: 是否设置下划线
     * @param content      内容
     * @param tv           TextView
     */
    public static void setExampleOrDefineKeyword(boolean isUnderLine, String content, TextView tv) {
        // Blank content (null, empty or whitespace only) leaves the view untouched. <rf> tags are
        // turned into <c> first so both kinds of mark share one path below.
        if (StringUtils.isBlank(content)) {
            return;
        }
        content = content.replace("<rf>", "<c>").replace("</rf>", "</c>");
        boolean containsMark = content.contains("<c>");
        if (isUnderLine) {
            if (containsMark) {
                // Underline mode maps each <c> pair to <u> and renders the result as HTML.
                tv.setText(Html.fromHtml(content.replaceAll("<c>", "<u>").replaceAll("</c>", "</u>")));
            } else {
                tv.setText(content);
            }
        } else {
            if (containsMark) {
                // Fill-in mode blanks each marked part. For "<c>big dog</c>" plus the added space,
                // the lazy pattern ".*? " matches "<c>big " and then "dog</c> ", giving "_____
                // _____ ", so each space-separated word becomes one blank. The result is set as
                // plain text.
                Pattern pattern = Pattern.compile("\\<c\\>.*?</c\\>");
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    String matchContent = matcher.group();
                    String replaceContent = matchContent + " ";
                    replaceContent = replaceContent.replaceAll(".*? ", "_____ ");
                    // String.replace swaps every occurrence, so identical marked parts found again
                    // later are already blanked; the matcher keeps scanning the original string.
                    content = content.replace(matchContent, replaceContent);
                }
                tv.setText(content);
            } else {
                tv.setText(content);
            }
        }
    }


    /**
     * 设置文本颜色、字体大小、字体加粗
     *
     * @param content  显示内容
     * @param tv       TextView
     * @param color    着色值
     * @param start    着色开始座位
     * @param end      着色结束坐标
     * @param bigerNum 字体大小
     */
    public static void setTextBoldAndBigerAndColor(String content, TextView tv, int color, int start, int end, int bigerNum) {
        // All three spans cover [start, end); the single-argument AbsoluteSizeSpan takes bigerNum
        // in pixels. The INCLUSIVE_INCLUSIVE flag only matters for text later inserted at the
        // edges. Indices outside 0 to content length make setSpan throw.
        SpannableString spanableInfo = new SpannableString(content);
        spanableInfo.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new AbsoluteSizeSpan(bigerNum), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spanableInfo);
    }

    /**
     * 设置文本颜色和下划线
     *
     * @param content 显示内容
     * @param tv      TextView
     * @param color   着色值
     * @param start   着色开始座位
     * @param end     着色结束坐标
     */
    public static void setTextColorAndUnderLine(String content, TextView tv, int color, int start, int end) {
        // Same span rules as the method above, with an underline in place of size and bold.
        SpannableString spanableInfo = new SpannableString(content);
        spanableInfo.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spanableInfo);
    }

    /**
     * 设置文本颜色
     *
     * @param content 显示内容
     * @param tv      TextView
     * @param color   着色值
     * @param start   着色开始座位
     * @param end     着色结束坐标
     */
    public static void setTextColor(String content, TextView tv, int color, int start, int end) {
        // Colour only, with the same [start, end) range and index rules.
        SpannableString spanableInfo = new SpannableString(content);
        spanableInfo.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spanableInfo);
    }


    /**
     * 设置TextView中内容各个 包含  divider  部分的字体颜色
     *
     * @param divider: 分隔符
     * @param content: 原始内容
     * @param tv:      设置内容的TextView
     * @param color:   修改的颜色值
     */
    public static void setCollinsDividerColor(String divider, String content, TextView tv, int color) {
        // Without the divider the text is set unstyled. Otherwise every start index is collected,
        // and only the character at each index is coloured and set to normal style, so a
        // multi-character divider is coloured on its first character only. Example: "|" in "a|b|c"
        // gives indices 1 and 3.
        if (!content.contains(divider)) {
            tv.setText(content);
            return;
        }
        int index = content.indexOf(divider);
        List<Integer> dividerStart = new ArrayList<>();
        while (index != -1) {
            dividerStart.add(index);
            if (index == content.length() - 1) {
                break;
            }
            // Searching from index + 1 also finds overlapping occurrences; the break above ends
            // the loop once a match sits on the last character.
            index = content.indexOf(divider, index + 1);
        }
        SpannableString spannableString = new SpannableString(content);
        for (Integer coordinate : dividerStart) {
            spannableString.setSpan(new ForegroundColorSpan(color), coordinate, coordinate + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), coordinate, coordinate + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }


    /**
     * 设置TextView中内容各个 包含  divider  部分的字体颜色，并设置词缀部分的颜色
     *
     * @param divider:    分隔符
     * @param content:    原始内容
     * @param tv:         设置内容的TextView
     * @param color:      词缀部分的颜色值
     * @param affixStart: 词缀开始位置
     * @param affixEnd:   词缀结束位置
     */
    public static void setCollinsDividerAndAffixColor(String divider, String content, TextView tv, int color, int affixStart, int affixEnd) {
        // Dividers take their colour from the skin's col_EAEAED resource, and the color argument
        // applies only to [affixStart, affixEnd). When the divider is absent the method returns
        // early, so the affix is not coloured at all.
        if (!content.contains(divider)) {
            tv.setText(content);
            return;
        }
        int index = content.indexOf(divider);
        List<Integer> dividerStart = new ArrayList<>();
        while (index != -1) {
            dividerStart.add(index);
            if (index == content.length() - 1) {
                break;
            }
            index = content.indexOf(divider, index + 1);
        }
        SpannableString spannableString = new SpannableString(content);
        for (Integer coordinate : dividerStart) {
            spannableString.setSpan(new ForegroundColorSpan(SkinCompatResources.getInstance().getColor(R.color.col_EAEAED)), coordinate, coordinate + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), coordinate, coordinate + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(color), affixStart, affixEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * "#.00" always keeps two decimals and drops a zero integer part: 3.456f gives "3.46", 0.5f
     * gives ".50". The decimal separator follows the default locale.
     */
    public static String convertToDoubleAfterPoint(float f) {
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(f);
    }


    /**
     * 恢复显示系统导航栏
     *
     * @param activity
     */
    public static void showNavigation(Activity activity) {
        // Both branches set flag value 0 (View.VISIBLE and SYSTEM_UI_FLAG_VISIBLE are both 0),
        // which clears every system UI flag set earlier; on API 11 and below nothing happens.
        if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public static String getTimeZone() {
        // Returns the zone ID of the default time zone, such as "Asia/Shanghai".
        return TimeZone.getDefault().getID();
    }


    public static boolean isUMT8() {
        // Only that exact ID counts; other zones that share the UTC+8 offset return false.
        return TimeZone.getDefault().getID().equals("Asia/Shanghai");
    }


    /**
     * 保存到本地
     */
    public static void saveBitmapToLocal(Bitmap shareBitmap, Activity mActivity) {
        // Writes the bitmap as a quality-100 JPEG into the public DCIM directory, named by the
        // current epoch second, so two saves in the same second write the same file and the second
        // overwrites the first. Any failure is only printed, and then no toast is shown.
        try {
            String dirPath = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DCIM).getAbsolutePath();
            File appDir = new File(dirPath);
            String fileName = "towords_" + System.currentTimeMillis() / 1000 + ".jpg";
            File file = new File(appDir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // The stream is closed even if compress or flush throws.
                fos.close();
            }
            // 最后通知图库更新
            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
            Toast.makeText(mActivity, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Typeface getSoundMarkTypeface(Context mContext){
        // Each call builds a new Typeface from assets/font/segoeui.ttf; createFromAsset throws if
        // the asset is missing.
        return Typeface.createFromAsset(mContext.getAssets(), "font" + File.separator + "segoeui.ttf");
    }

    public static Typeface getTypeFace(Context mContext, String typefaceName){
        // typefaceName is the file name under the assets font folder, extension included.
        return Typeface.createFromAsset(mContext.getAssets(), "font" + File.separator + typefaceName);
    }

    public static boolean isChinese(char c) {
        // The range U+4E00 to U+9FA5 covers the common CJK ideographs; CJK punctuation and other
        // blocks fall outside it.
        return c >= 0x4E00 &&  c <= 0x9FA5;// 根据字符编码范围判断
    }

    /**
     * 获取字符串的长度，中文占2个字符, 英文占1个字符
     * @param value 指定的字符串
     * @return 字符串的长度
     */
    public static int getBytesLength(String value) {
        int valueLength = 0;
        int english = 0;
        int chinese = 0;
        // Example: "ab中" has two chars of weight 1 and one of weight 2, so 2 + 2 = 4. Each half of
        // a surrogate pair counts as 1.
        for (int i = 0; i < value.length(); i++)    {
            //判断是否为中文字符
            if (isChinese(value.charAt(i))) {
                //中文字符长度为2
                chinese++;
            } else {
                //其他字符长度为1
                english++;
            }
        }
        //计算该字符串的长度
        valueLength = chinese * 2 + english;
        return valueLength;
    }


    /**
     * 判断是否只有英文
     * @param content
     * @return
     */
    public static boolean isOnlyEnglish(String content) {
        // Spaces are removed first, and the * quantifier lets an empty result match, so "" or "
        // " returns true; digits, punctuation or non-ASCII letters return false.
        String replaceContent = content.replace(" ", "");
        Pattern p = Pattern.compile("^[a-zA-Z]*$");
        return p.matcher(replaceContent).find();
    }


    /**
     * 判断APP通知权限是否打开
     *
     * @return
     */
    public static boolean isNotificationEnabled() {
        // areNotificationsEnabled reports the app-wide notification switch for this app.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(TowordsApp.getInstance().appContext);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * 渠道映射
     *
     * @param channelId
     * @return
     */
    public static String getSourceForm(String channelId) {
        // Ids not listed keep the default "OFFICIAL"; a null channelId throws NullPointerException
        // from the string switch.
        String sourceForm = "OFFICIAL";
        switch (channelId) {
            case "GuanWang":
            case "PuGongYing":
                sourceForm = "OFFICIAL";
                break;
            case "XiaoMi":
                sourceForm = "XIAO_MI";
                break;
            case "Google_Play":
                sourceForm = "GOOGLE";
                break;
            case "MeiZu":
                sourceForm = "MEI_ZU";
                break;
            case "OPPO":
                sourceForm = "OPPO";
                break;
            case "VIVO":
                sourceForm = "VIVO";
                break;
            case "YingYongBao":
                sourceForm = "TENCENT";
                break;
            case "YingYongHui":
                sourceForm = "APP_CHINA";
                break;
            case "HuaWei":
                sourceForm = "HUA_WEI";
                break;
            case "BaiDu":
                sourceForm = "BAI_DU";
                break;
            case "AnZhi":
                sourceForm = "AN_ZHI";
                break;
            case "360":
                sourceForm = "SAN_LIU_LING";
                break;
        }
        return sourceForm;
    }

    /**
     * 根据学习类型获取用户的学习配置
     *
     * @param studyTypeEnum
     * @return
     */
    public static UserStudyTypeConfigInfo getStudyConfigByType(MMStudyTypeEnum studyTypeEnum) {

        // Linear scan that returns the first entry whose study type is the given enum constant;
        // null when the cached list is null or holds no match.
        List<UserStudyTypeConfigInfo> userStudyTypeConfigInfoList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        if (userStudyTypeConfigInfoList != null) {
            for (int i = 0; i < userStudyTypeConfigInfoList.size(); i++) {
                UserStudyTypeConfigInfo tempConfig = userStudyTypeConfigInfoList.get(i);
                if (studyTypeEnum == tempConfig.getStudyType()) {
                    return tempConfig;
                }
            }
        }
        return null;

    }


    /**
     * 获取收藏的词义id
     *
     * @return
     */
    public static List<Integer> getFavouriteSenseIds() {
        List<Integer> senseIdList = new ArrayList<>();
        // Results are copied out with copyFromRealm before the instance closes, because managed
        // objects cannot be read after close; the order is newest first by the TIME field.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<FavouriteWord> favouriteWordList = realm.copyFromRealm(
                    realm.where(FavouriteWord.class)
                            .sort(RealmModelConst.TIME, Sort.DESCENDING)
                            .findAll()
            );
            if (favouriteWordList != null) {
                for (FavouriteWord favouriteWord : favouriteWordList) {
                    senseIdList.add(favouriteWord.getSenseId());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return senseIdList;
    }

    /**
     * 判断是否展示试用弹窗
     */
    public static boolean showVipTryDialog() {
        // True only for a non-VIP user whose cached data for today says the dialog was not shown
        // yet; calling this does not mark the dialog as shown.
        boolean isCurrentTodayAlreadyShowVipTry = SUserCacheDataManager.getInstance().getUserTodayTempData().isAlreadyShowVipTry();
        return !VipAuthManager.getInstance().isVip() && !isCurrentTodayAlreadyShowVipTry;
    }

    /**
     * 刚安装完成且未登录需要去登录页面
     * @return
     */
    public static boolean justInstallGoLoginPage() {
        // JUST_INSTALL defaults to true when never written, so a fresh install with no logged-in
        // user returns true.
        return SPUtil.getInstance().getBoolean(SPConstants.JUST_INSTALL, true) && !SUserLoginManager.isLoginStatus();
    }

    /**
     * 判断是否需要发送华为Push Token，发送时间间隔为一天一次
     * @return 发送华为Push Token，true 发送, false 不发送
     */
    public static boolean sendHuaweiPushToken() {
        // One day is 24 * 3600 * 1000 = 86,400,000 ms. With no stored send time the default 0
        // makes the gap huge, so the first call returns true; this method only reads the stored
        // time.
        return System.currentTimeMillis() - SPUtil.getInstance().getLong(SPConstants.LAST_HUAWEI_PUSH_TOKEN_TIME, 0) >= 24L * 3600 * 1000;
    }

    /**
     * 获取普通考核类型对应的会员考核类型
     * @param studyTypeEnum 普通考核类型
     * @return
     */
    public static MMStudyTypeEnum getVipType4NormalType(MMStudyTypeEnum studyTypeEnum) {
        // Three fixed pairs: READ to SENTENCE, LISTEN to FILL_OUT, CHOOSE_WORD to SPELL. Any other
        // type is logged and returned unchanged.
        if (studyTypeEnum == MMStudyTypeEnum.READ) {
            return MMStudyTypeEnum.SENTENCE;
        } else if (studyTypeEnum == MMStudyTypeEnum.LISTEN) {
            return MMStudyTypeEnum.FILL_OUT;
        } else if (studyTypeEnum == MMStudyTypeEnum.CHOOSE_WORD) {
            return MMStudyTypeEnum.SPELL;
        } else {
            TopLog.i("getVipType4NormalType方法调用错误，输入类型不在读词、听词、译词范围内");
        }
        return studyTypeEnum;
    }

    /**
     * 获取会员考核类型对应的普通考核类型
     * @param studyTypeEnum 会员考核类型
     * @return
     */
    public static MMStudyTypeEnum getNormalType4VipType(MMStudyTypeEnum studyTypeEnum) {
        // Inverse of getVipType4NormalType over the same three pairs, e.g. FILL_OUT back to
        // LISTEN; other types are logged and returned unchanged.
        if (studyTypeEnum == MMStudyTypeEnum.SENTENCE) {
            return MMStudyTypeEnum.READ;
        } else if (studyTypeEnum == MMStudyTypeEnum.FILL_OUT) {
            return MMStudyTypeEnum.LISTEN;
        } else if (studyTypeEnum == MMStudyTypeEnum.SPELL) {
            return MMStudyTypeEnum.CHOOSE_WORD;
        } else {
            TopLog.i("getNormalType4VipType方法调用错误，输入类型不在语境、推断、拼读范围内");
        }
        return studyTypeEnum;
    }

    /**
     * 获取成就标识对应的单位
     * @param medalKey
     * @return
     */
    public static String getMedalUnitByMedalKey(String medalKey) {
        // Unknown keys give an empty string; a null medalKey throws NullPointerException from the
        // string switch.
        String unit = "";
        switch (medalKey) {
            case "STUDY_TIME": {
                unit = "小时";
                break;
            }
            case "DAILY_MAX_WORD_NUM": {
                unit = "词";
                break;
            }
            case "STUDY_WORD_NUM": {
                unit = "个";
                break;
            }
            case "FOCUS_TIME": {
                unit = "分钟";
                break;
            }
            case "CONTINUE_WEEK_NUM": {
                unit = "周";
                break;
            }
            case "FINISH_PARTNER_NUM": {
                unit = "次";
                break;
            }
            case "FOLLOW":
            case "FOLLOWED": {
                unit = "名";
                break;
            }
            case "DC_PROGRESS":
            case "PARTNER_PROGRESS":
            case "STUDY_DAY": {
                unit = "天";
                break;
            }
        }
        return unit;
    }

    /**
     * 根据参数，设置View为显示或者隐藏
     *
     * @param view:      操作的View
     * @param isDisplay: 是否显示
     */
    public static void setViewDisplay(View view, boolean isDisplay) {
        if (view == null) {
            return;
        }
        // GONE here removes the view from layout, while setViewShow uses INVISIBLE, which keeps
        // its space.
        view.setVisibility(getDisplay(isDisplay));
    }

    /**
     * 设置性别
     *
     * @param view
     * @param sex
     */
    public static void setGender(ImageView view, String sex) {
        // The view is made visible first so a matching value shows its icon even if it was hidden
        // before. Any other value, null included, hides it; equals is called on the constants, so
        // null does not throw.
        view.setVisibility(View.VISIBLE);
        if (ConstUtil.MALE.equals(sex)) {
            view.setImageResource(R.drawable.icon_male);
        } else if (ConstUtil.FEMALE.equals(sex)) {
            view.setImageResource(R.drawable.icon_female);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 根据参数，设置View为显示或者隐藏
     *
     * @param view:     操作的View
     * @param isShow : 是否显示
     */
    public static void setViewShow(View view, boolean isShow) {
        if (view == null) {
            return;
        }
        // INVISIBLE keeps the view's layout space, unlike setViewDisplay.
        view.setVisibility(getShow(isShow));
    }


    /**
     * 获取int
     *
     * @param isDisplay
     * @return
     */
    public static int getDisplay(boolean isDisplay) {
        return isDisplay ? View.VISIBLE : View.GONE;
    }


    /**
     * 获取int
     *
     * @param isShow
     * @return
     */
    public static int getShow(boolean isShow) {
        return isShow ? View.VISIBLE : View.INVISIBLE;
    }


    /**
     * 金额为整数时去掉小数部分
     *
     * @param money
     * @return
     */
    public static String getMoneyNotZero(double money) {
        // Math.round gives the nearest whole value; if it equals money exactly there is no
        // fraction. Example: 12.0 gives "12", while 12.5 gives "12.5".
        double roundedMoney = Math.round(money);
        if (roundedMoney - money == 0.0) {
            return String.valueOf((long) money);
        }
        return String.valueOf(money);
    }


    /**
     * 按分隔符把字符串转换为int数组，忽略空白项
     *
     * @param content   原始内容
     * @param separator 分隔符
     * @return
     */
    public static int[] toArray(String content, String separator) {
        // separator is a regex for split, so "." or "|" need escaping. Example: "1, 2,,3" with ","
        // gives parts "1", " 2", "", "3"; the blank one is skipped and the rest trimmed, so [1, 2,
        // 3]. A non-numeric part throws NumberFormatException.
        String[] parts = content.split(separator);
        String[] trimmedParts = new String[parts.length];
        int count = 0;
        for (String part : parts) {
            if (!part.trim().equals("")) {
                trimmedParts[count] = part.trim();
                count++;
            }
        }
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = Integer.parseInt(trimmedParts[i]);
        }
        return result;
    }


    /**
     * 设置用户头像
     *
     * @param context
     * @param iv_avatar
     * @param portrait
     */
    public static void setUserAvatar(Context context, SimpleDraweeView iv_avatar, String portrait) {
        // A null or empty portrait leaves the view unchanged. Names starting with "default_" map
        // to a bundled drawable; any other value is appended to a fixed base URL and loaded
        // through FrescoImageLoader.
        if (!TextUtils.isEmpty(portrait)) {
            if (portrait.startsWith("default_")) {
                FrescoImageLoader.getImageLoader(context).displayDrawable(getDefaultAvatar(context, portrait), iv_avatar);
            } else {
                String url = "http://static.example/portrait/" + portrait;
                FrescoImageLoader.getImageLoader(context).displayImageFromUrl(url, iv_avatar);
            }
        }
    }

    /**
     * 获取群组头像
     *
     * @param context
     * @param iv_avatar
     * @param portraitKey
     * @param isGroupHomePage
     */
    public static void setGroupAvatar(Context context, ImageView iv_avatar, String portraitKey, boolean isGroupHomePage) {
        // The group home page uses the larger set of GroupAvatar arguments. The drawable is not
        // returned; it arrives through onUpdate, which checks the captured view for null.
        if (isGroupHomePage) {
            new GroupAvatar(context, 70, 25, 9, new GroupAvatar.GroupAvatarUpdateListener() {
                @Override
                public void onUpdate(Drawable drawable) {
                    if (iv_avatar != null) {
                        iv_avatar.setImageDrawable(drawable);
                    }
                }
            }).createAvatar(portraitKey);
        } else {
            new GroupAvatar(context, 60, 22, 7, new GroupAvatar.GroupAvatarUpdateListener() {
                @Override
                public void onUpdate(Drawable drawable) {
                    if (iv_avatar != null) {
                        iv_avatar.setImageDrawable(drawable);
                    }
                }
            }).createAvatar(portraitKey);
        }
    }


    /**
     * 获取当前配置的皮肤类型
     *
     * @return
     */
    public static int getSkinColor() {

        // Returns 0 when no user config is cached, otherwise the stored skin type.
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (userConfigInfo == null) {
            return 0;
        }
        return userConfigInfo.getSkinType();
    }


    /**
     * 返回@...标签文本高亮
     *
     * @param nicknameInfo
     * @param memberIdMap
     * @param fragment
     * @return
     */
    public static CharSequence getExpStrWithAT(String nicknameInfo, HashMap<String, String> memberIdMap, SupportFragment fragment) {
        // Each match is "@" plus one non-space character, then characters up to the next "@" or
        // space. The match with every "@" removed is the key into memberIdMap; keys with no user
        // id stay plain text. Example: "hi @Tom ok" with Tom mapped gives a clickable span over
        // "@Tom" at 3 to 7 that opens that user's homepage.
        if (fragment == null || StrUtil.isEmpty(nicknameInfo)) {
            return new SpannableString("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nicknameInfo);
        if (memberIdMap != null && memberIdMap.size() > 0) {
            Pattern p = Pattern.compile("@(\\S)((?!(@| )).)*");
            Matcher matcher = p.matcher(spannableStringBuilder);
            int start = 0;
            int end = 0;
            String text = "";
            while (matcher.find()) {
                start = matcher.start();
                end = matcher.end();
                text = matcher.group();
                String memberId = text.replaceAll("@", "");
                String userId = memberIdMap.get(memberId);
                if (TextUtils.isEmpty(userId)) {
                    continue;
                }
                // For "@@Tom" the second character is also "@", so the span starts one later and
                // only "@Tom" is clickable.
                if (text.charAt(1) == '@') {
                    start += 1;
                }
                spannableStringBuilder.setSpan(new ButtonSpan(fragment.getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(FragmentOthersHomepage.newInstance(userId));
                    }
                }, R.color.col_416a9e), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // A zero-width space is appended after the spans, so the text never ends inside a span; it
        // is invisible on screen.
        spannableStringBuilder.append("\u200B");
        return spannableStringBuilder;
    }


    /**
     * 判断返回结果是否成功
     *
     * @param json
     * @return
     */
    public static boolean isReqSuccess(JSONObject json) {
        // With fastjson, getIntValue returns 0 when the field is absent, so a reply without a code
        // passes only if the success code is 0.
        return json.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS;
    }


    /**
     * 设置文本局部内容的颜色
     *
     * @param tv            TextView
     * @param color         颜色值
     * @param startLocation 文本开始位置
     * @param endLocation   文本结束位置
     */
    public static void setTextViewColor(TextView tv, int color, int startLocation, int endLocation)
    {
        if (tv == null)
        {
            return;
        }
        // Spans already present in the view's text are copied into the new SpannableString, so
        // earlier styling is kept; indices out of range make setSpan throw.
        SpannableString spanTitle = new SpannableString(tv.getText());
        spanTitle.setSpan(new ForegroundColorSpan(color), startLocation, endLocation, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setText(spanTitle);
    }

    /**
     * 设置TextView上下左右的图标
     *
     * @param tv           TextView
     * @param drawableId   被设置的图标Id
     * @param drawableType 图标位置，0-左, 1-上, 2-右, 3-下，其他值清除图标
     */
    public static void setTextViewIcon(TextView tv, int drawableId, final int drawableType)
    {
        if (tv == null)
        {
            return;
        }

        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the drawable's
        // current bounds, so bounds are set to the intrinsic size first. Only the chosen side gets
        // the icon; the other three are cleared.
        Drawable drawable = ContextCompat.getDrawable(tv.getContext(), drawableId);
        if (drawable != null)
        {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            switch (drawableType)
            {
                case 1:
                    tv.setCompoundDrawables(null, drawable, null, null);
                    break;
                case 3:
                    tv.setCompoundDrawables(null, null, null, drawable);
                    break;
                case 0:
                    tv.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 2:
                    tv.setCompoundDrawables(null, null, drawable, null);
                    break;
                default:
                    tv.setCompoundDrawables(null, null, null, null);
                    break;
            }
        }
    }

    public static void setIVSkinDrawable(ImageView iv, int drawableId){
        if (iv == null) {
            return;
        }
        // The drawable is resolved through the skin library, so the active skin can supply its own
        // version of drawableId.
        iv.setImageDrawable(SkinCompatResources.getDrawableCompat(iv.getContext(), drawableId));
    }

    /**
     * 判断字符串，列表是否为空
     * @param object 参数,目前支持String和List,如果不在这两者之内返回false
     * @return
     */
    public static boolean isEmpty(Object object)
    {
        // Only String and List are checked; any other type, such as an empty array, map or set,
        // returns false, and a whitespace-only string is not empty.
        if (object == null)
        {
            return true;
        }
        else if (object instanceof String)
        {
            return ((String)object).length() == 0;
        }
        else if (object instanceof List<?>)
        {
            return ((List)object).size() == 0;
        }
        return false;
    }

    /**
     * 检测服务是否开启
     *
     * @param context:
     * @param serviceName: 需要检测的服务名称
     * @return
     */
    public static boolean isServicesExisted(Context context, String serviceName) {
        // Matches running services by exact class name, so serviceName must match case and
        // spelling; a null context returns false.
        if (context == null) {
            return false;
        }
        String serviceFullName = "com.brabevel.service." + serviceName;

        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8 this returns only the app's own services, which fits the package prefix
        // above. serviceName must be the simple class name under com.brabevel.service.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceFullName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 返回方法调用栈
     * @param title
     */
    public static void funTrack(String title) {
        // new Throwable() captures the current call stack without throwing; the title, the frames
        // and the closing line are all logged at error level under one tag.
        String TAG = "StackTrace";
        Log.e(TAG, "----------" + title + "----------");
        StackTraceElement[] list = new Throwable().getStackTrace();
        if (list != null) {
            // Index 0 is this method's own frame and is skipped. Only frames whose class name
            // contains "com.brabevel" are logged.
            for (int i = 1; i < list.length; i++) {
                StackTraceElement ste = list[i];
                if(ste.getClassName().contains("com.brabevel")) {
                    Log.e(TAG, String.format("[ (%s:%s)#%s ] ", ste.getFileName(), ste.getLineNumber(), ste.getMethodName()));
                }
            }
        }
        Log.e(TAG, "----------------------------");
    }

}
