/*
 * Static string helpers in three groups: format checks (numeric range, time, date, phone, email),
 * lenient parsing of ints, floats and comma-separated id lists that turns bad input into 0 instead
 * of throwing, and text helpers for file names and for comparing Chinese translations. The
 * comma-list helpers drop repeats but keep first-seen order. getIdListByIdsStr builds on
 * getIntFromStr, and compareFamiliarTranByChar on removeSymbol and isChineseChar. No state is kept
 * between calls.
 */
package com.brabevel.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具类
 */
public class StrUtil {
    /**
     * 检查str是否在min和max之间
     */
    public static boolean checkNumberRange(String str, int min, int max) throws Exception{
        // Throws NumberFormatException for null, blank or non-integer text. Both bounds are
        // inclusive, so "5" with 1..5 gives true.
        int number = Integer.parseInt(str);
        if (number >= min && number <= max)
            return true;
        else
            return false;
    }

    /**
     * 正则验证24小时制时间的字符串格式是否为22:11:00
     */
    public static boolean check24FormatDayTime(String str) throws Exception {
        // Hours run 00 to 23 and need two digits, so "9:05:00" fails while "09:05:00" passes.
        Pattern p = Pattern.compile("(([0-1][0-9])|2[0-3]):[0-5][0-9]:[0-5][0-9]");
        Matcher m = p.matcher(str);
        // matches() requires the whole string to be the time, so "at 22:11:00." returns false.
        return m.matches();
    }

    /**
     * 是否符合yyyy-MM-dd的格式
     */
    public static boolean checkShortDateFormat(String dateStr) {
        String dateFormat = "yyyy-MM-dd";//设置要检查的格式
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            formatter.setLenient(false);
            // Non-lenient parsing rejects impossible dates such as 2021-02-30. However, parse
            // stops after a valid date and ignores trailing text, so the regex below is still
            // needed: "2021-01-05x" parses but fails the pattern.
            formatter.parse(dateStr);//根据给定的格式检查
        } catch (Exception e) {
            //如果不能转换,肯定是错误格式
            return false;
        }
        //能够转换后,再进行正则判断
        String reg = "^\\d{4}-\\d{1,2}-\\d{1,2}$";//正则部分
        return (Pattern.matches(reg, dateStr));//返回 true 或者 false
    }


    /**
     * 检查字符串是否包含空格（且空格不在开头，例如：词组 phvb）
     */
    public static boolean checkPhvb(String phvb) throws Exception{
        // True only when the first space is after index 0. "look up" gives true, while " lookup"
        // and " look up" give false because indexOf finds the leading space.
        if (phvb.length() > 0)
            if (phvb.indexOf(" ") > 0)
                return true;
        return false;
    }

    /**
     * 验证手机号码
     */
    public static boolean checkMobilePhone(String phone) throws Exception{
        // Accepts exactly 11 digits beginning 13 through 19, with no country prefix, spaces or
        // dashes.
        String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        Pattern r = Pattern.compile(regex);
        Matcher m = r.matcher(phone);
        return m.matches();
    }

    /**
     * 验证email
     */
    public static boolean checkEmail(String email) throws Exception{
        String regex = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
        Pattern r = Pattern.compile(regex);
        Matcher m = r.matcher(email);
        return m.matches();
    }

    /**
     * 校验是否是中国手机号
     */
    public static boolean checkMainlandMobilePhone(String mobile,String countryCode) {
        // The result depends on the country code alone: blank (including null), "+86" or "86" give
        // true.
        return StringUtils.isBlank(countryCode) || "+86".equals(countryCode) || "86".equals(countryCode);
    }

    /**
     * 安全的转换
     */
    public static int getIntFromStr(String str) {
        int r = 0;
        // isNotEmpty lets whitespace-only text through, but it trims to "" and the parse failure
        // yields 0. " 12 " gives 12 and "1.5" gives 0.
        if (StringUtils.isNotEmpty(str)) {
            try {
                r = Integer.parseInt(str.trim());
            } catch (Exception e) {
                r = 0;
            }
        }
        return r;
    }

    /**
     * 安全的转换
     */
    public static float getFloatFromStr(String str) {
        float r = (float) 0.0;
        // "3.5" gives 3.5, while "abc", blank or null give 0.
        if (StringUtils.isNotBlank(str)) {
            try {
                r = Float.parseFloat(str.trim());
            } catch (Exception e) {
                r = (float) 0.0;
            }
        }
        return r;
    }

    /**
     * 安全的获取
     */
    public static List<Integer> getIdListByIdsStr(String str) {
        List<Integer> ids = new ArrayList<>();
        if (StringUtils.isNotBlank(str)) {
            // Every unparsable entry becomes 0 and repeats are dropped in first-seen order, so
            // "3,5,3,x,y" gives [3, 5, 0].
            String[] idStrings = str.split(",");
            for (String idString : idStrings) {
                int id = getIntFromStr(idString);
                if (!ids.contains(id))
                    ids.add(id);
            }
        }
        return ids;
    }

    /**
     * 合并数据
     */
    public static String mergeSelectBookIds(String ids, int id) {
        String idsStr = ids;
        // An id not above 0 returns ids untouched, even null. Otherwise id goes first and the old
        // entries follow without repeats: ("3,7,5", 7) gives "7,3,5". Entries are compared as
        // text, so "07" and "7" both stay.
        if (id > 0) {
            String curId = id + "";
            if (StringUtils.isBlank(ids))
                return curId;
            else {

                List<String> idList = new ArrayList<>();
                idList.add(curId);
                String[] idStrings = ids.split(",");
                for (String idSt : idStrings) {
                    if (!idList.contains(idSt))
                        idList.add(idSt);
                }
                idsStr = StringUtils.join(idList, ",");
            }
        }
        return idsStr;
    }

    /**
     * 合并数据
     */
    public static String mergeTwoSelectBookIds(String ids1, String ids2) {
        String idsResult = ids1;
        // A blank ids2 returns ids1 as is, even null or containing repeats, and a blank ids1
        // returns ids2 as is. Otherwise both are joined and deduped in order: "1,2" and "2,3" give
        // "1,2,3".
        if (!StringUtils.isBlank(ids2)) {
            if (StringUtils.isBlank(ids1))
                idsResult = ids2;
            else {
                if (StringUtils.isNotBlank(ids1) && StringUtils.isNotBlank(ids2)) {
                    List<String> idList = new ArrayList<>();
                    String inStr = ids1 + "," + ids2;
                    String[] idStrings = inStr.split(",");
                    for (String idSt : idStrings) {
                        if (!idList.contains(idSt))
                            idList.add(idSt);
                    }
                    idsResult = StringUtils.join(idList, ",");
                } else {
                    idsResult = "";
                }

            }
        }
        return idsResult;
    }

    /**
     * 获取文件名
     */
    public static String getFileNameFromUrl(String url) {
        if (StringUtils.isNotBlank(url)) {
            int lastIndex = url.lastIndexOf("/");
            if (lastIndex > 0) {
                String fileName = url.substring(lastIndex + 1);
                if (fileName.indexOf(".") > 0)
                    return fileName;
            }
        }
        return "";
    }

    /**
     * 获取文件名
     */
    public static String getFileNameFromUrl2(String url) {
        if (StringUtils.isNotBlank(url)) {
            String[] urlStr = url.split("img");
            if (urlStr.length > 1) {
                String fileName = urlStr[1].substring(1).replaceAll("/", "_");

                if (fileName.indexOf(".") > 0)
                    return fileName;
            }
        }
        return "";
    }


    //通过遍历字符的方式来比较两个释义的近似度
    //注意：该方法仅适用于两个释义的同种词性内的比较，因为不同词性解释即使相近相似度也会很低
    //该方法算法复杂度高：假设第一个词的释义长度为n，第二个词的释义长度为m，那该方法总复杂度为n*m，m、n越大该方法消耗时间越多
    public static boolean compareFamiliarTranByChar(String tranA, String tranB) {
        tranA = removeSymbol(tranA);
        tranB = removeSymbol(tranB);
        char[] charA = tranA.toCharArray();
        char[] charB = tranB.toCharArray();
        int lengthA = charA.length;
        int lengthB = charB.length;
        boolean isSimilar = false;
        // If either string is empty after symbol removal, the result is false.
        if (lengthA > 0 && lengthB > 0) {
            int minLength = lengthA;
            if (lengthA > lengthB)
                minLength = lengthB;
            // Each Chinese character of A found anywhere in B adds one, and a character repeated
            // in A counts again, so the percentage can exceed 100. It is measured against the
            // shorter length, which still includes non-Chinese characters. "苹果树" against "苹果"
            // matches 2 of min length 2, which is 100 and similar; a score of 2 of 3 gives 66 by
            // integer division, below 70.
            int matchCharCount = 0;
            for (char tempCharA : charA)
                if (isChineseChar(tempCharA)) {
                    for (char tempCharB : charB) {
                        if (tempCharA == tempCharB) {
                            matchCharCount++;
                            break;
                        }
                    }
                }
            if (matchCharCount * 100 / minLength > 70) // 相似度
                isSimilar = true;
        }
        return isSimilar;
    }

    /**
     * 去除中文符号
     */
    private static String removeSymbol(String str) {
        // Deletes every ASCII and full-width punctuation mark in the class, then trims. Letters,
        // digits and inner spaces stay.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？「」]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 是否是中文字符
     */
    public static boolean isChineseChar(char c) {
        // Only the basic CJK ideograph block U+4E00 to U+9FA5 counts, so Chinese punctuation
        // returns false.
        return String.valueOf(c).matches("[\u4E00-\u9FA5]");
    }

    /**
     * 批量检查是否有效(不为空且长度大于0)
     */
    public static boolean isEmpty(String... requiredStrings) {
        // True when the array is null or empty or any element is null or zero length.
        // Whitespace-only strings count as filled.
        if (requiredStrings == null || requiredStrings.length == 0)
            return true;
        for (String requiredString : requiredStrings)
            if (requiredString == null || requiredString.length() == 0)
                return true;
        return false;
    }

}
