/*
 * Parses and merges the two text formats used for word senses. Sense id lists are comma-separated
 * ids such as 12,7,30, and sense detail data is a set of semicolon-separated records whose
 * comma-separated fields begin with the sense id. The id helpers split, trim, deduplicate and
 * rejoin lists, with getSenseIdListBySenseIds feeding most of the others. The detail helpers key
 * records by their leading id, let newer records replace older ones, and pass merged results
 * through checkAndFixSenseDetailDataStr, which keeps only four-field records. Most helpers treat
 * blank input as empty.
 */
package com.brabevel.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SenseDataUtil {
    // 释义分隔符
    public static final String SENSE_SEPARATE_SYMBOL = ",";
    // 释义详情记录分隔符
    public static final String SENSE_DETAIL_DATA_SEPARATE_SYMBOL = ";";

    // 判断是否是最新的来自mm的数据
    public static boolean isLatestMMSenseData(String oldSenseDetailData, String newSenseDetailData) {
        boolean isLatest = false;
        // Null arguments throw at split. Only when both sides split into exactly three fields are
        // the sums of their first two fields compared: "3,4,x" against "5,4,x" gives 7 versus 9
        // and returns true, and equal sums return false.
        String[] oldSenseDetailDataArr = oldSenseDetailData.split(SENSE_SEPARATE_SYMBOL);
        String[] newSenseDetailDataArr = newSenseDetailData.split(SENSE_SEPARATE_SYMBOL);
        // 保证两者字段数量相等，防止数组越界
        if (oldSenseDetailDataArr.length == newSenseDetailDataArr.length) {
            if (oldSenseDetailDataArr.length == 3) {
                int oldSense = StrUtil.getIntFromStr(oldSenseDetailDataArr[0]) + StrUtil.getIntFromStr(oldSenseDetailDataArr[1]);
                int newSense = StrUtil.getIntFromStr(newSenseDetailDataArr[0]) + StrUtil.getIntFromStr(newSenseDetailDataArr[1]);
                if (newSense > oldSense) {
                    isLatest = true;
                }
            }
        }
        return isLatest;
    }

    // 获取有效id的数量
    public static int getSenseIdsNum(String senseIds) {
        int result = 0;
        // Counts the parts exactly as split returns them: "1,2,3" and "1,,3" both give 3 because
        // the empty middle part is counted, while "1,2," gives 2 because split drops trailing
        // empty parts. Null or empty input gives 0.
        if (StringUtils.isNotEmpty(senseIds)) {
            // 分隔成id数组
            String[] senseIdsArr = senseIds.split(SENSE_SEPARATE_SYMBOL);
            // 数组长度为有效id的数量
            result = senseIdsArr.length;
        }
        return result;
    }

    // 根据senseDetailData获取释义map,map=(key=sense_id,value=释义详情)
    public static HashMap<Integer, String> getSenseMapBySenseDetailData(String senseDetailData) {
        HashMap<Integer, String> map = new HashMap<>();
        if (StringUtils.isNotBlank(senseDetailData)) {
            // 按照分隔符分离
            String[] senseDetailDataArr = senseDetailData.split(SENSE_DETAIL_DATA_SEPARATE_SYMBOL);
            // For "5,a,b,c;9,d,e,f" the map is 5→"a,b,c" and 9→"d,e,f". A record without a comma
            // keeps the whole record as its value because indexOf returns -1, and a repeated id
            // keeps the later record.
            for (String senseDetailDa : senseDetailDataArr) {
                // 获取sense_id(格式为：sense_id,详情)
                int senseId = StrUtil.getIntFromStr(senseDetailDa.split(SENSE_SEPARATE_SYMBOL)[0]);
                // 取第一个分隔符后面的内容
                String senseDetail = senseDetailDa.substring(senseDetailDa.indexOf(SENSE_SEPARATE_SYMBOL) + 1);
                map.put(senseId, senseDetail);
            }
        }
        return map;
    }

    /***
     * 功能描述: 根据senseIds获取senseId字符串列表
     */
    public static List<String> getSenseIdListBySenseIds(String senseIds) {
        List<String> senseIdList = new ArrayList<>();
        if (StringUtils.isNotBlank(senseIds)) {
            // 分隔符SENSE_SEPARATE_SYMBOL
            String[] senseIdsArr = senseIds.split(SENSE_SEPARATE_SYMBOL);
            // Entries are trimmed, but empty entries and duplicates are kept, so "1, 2,,2" gives
            // ["1","2","","2"].
            for (String senseId : senseIdsArr) {
                senseIdList.add(senseId.trim());
            }
        }
        return senseIdList;
    }

    /***
     * 功能描述: 根据senseIds获取senseId整型值(只保留大于0的)
     */
    public static List<Integer> getSenseIdListBySenseIdsVal(String senseIds) {
        List<Integer> senseIdList = new ArrayList<>();
        if (StringUtils.isNotBlank(senseIds)) {
            // 分隔符SENSE_SEPARATE_SYMBOL
            String[] senseIdsArr = senseIds.split(SENSE_SEPARATE_SYMBOL);
            for (String senseId : senseIdsArr) {
                // Any value that StrUtil.getIntFromStr turns into 0 or less is dropped, so only
                // positive ids remain; duplicates are kept.
                int intVal = StrUtil.getIntFromStr(senseId.trim());
                if (intVal > 0) {
                    senseIdList.add(intVal);
                }
            }
        }
        return senseIdList;
    }

    /***
     * 功能描述: 根据senseId列表获取senseIds字符串
     */
    public static String getSenseIdsFromSenseIdList(List<Integer> senseIdList) {
        return StringUtils.join(senseIdList, SENSE_SEPARATE_SYMBOL);
    }


    /***
     * 功能描述: 生成新的senseIds
     * @param originSenseIds 原始ids字符串
     * @param preKeepSenseIds 需要保留的单词id组成的字符串
     * @param length 数量
     */
    public static String removeSenseIds(String originSenseIds, String preKeepSenseIds, int length) {
        List<String> resultList = new ArrayList<>();
        // A blank originSenseIds, or a length of 0 or less, returns an empty string.
        if (StringUtils.isNotBlank(originSenseIds) && length > 0) {
            String[] senseIdsArr = originSenseIds.split(SENSE_SEPARATE_SYMBOL);
            List<String> preKeepList = getSenseIdListBySenseIds(preKeepSenseIds);
            // 需要保留的前面的单词
            if (length <= preKeepList.size()) {
                // length小于等于需要保留的部分，则生成的结果只取保留部分的前面length个
                for (int i = 0; i < length; i++) {
                    resultList.add(preKeepList.get(i));
                }
            }
            if (length > preKeepList.size()) {
                // length大于需要保留的部分，则生成的结果前面是保留的部分，后面是有效id中其它部分，数量最多为length
                resultList.addAll(preKeepList);
                // Kept ids are trimmed, but ids from originSenseIds are compared exactly as split.
                // For example, origin "1,2,3,4", keep "3" and length 3 put "3" first, then add 1
                // and 2, giving "3,1,2". If origin runs out first, fewer than length ids are
                // returned.
                for (String senseId : senseIdsArr) {
                    boolean alreadyExist = resultList.contains(senseId);
                    if (!alreadyExist) {
                        resultList.add(senseId);
                    }
                    if (resultList.size() == length) {
                        break;
                    }
                }
            }
        }
        return StringUtils.join(resultList, SENSE_SEPARATE_SYMBOL);
    }

    /***
     * 功能描述: 根据preKeepSenseIds和length组合生成新的senseIds字符
     * @param originSenseIds 原始ids
     * @param preKeepSenseIds 需要保留的单词ids
     * @param length 数量
     */
    public static String removeReviewSenseIds(String originSenseIds, String preKeepSenseIds, int length) {
        List<String> resultList = new ArrayList<>();
        if (StringUtils.isNotBlank(originSenseIds) && length > 0) {
            // 从原来的列表中删除掉一些单词id
            String[] senseIdsArr = originSenseIds.split(SENSE_SEPARATE_SYMBOL);
            List<String> preKeepList = getSenseIdListBySenseIds(preKeepSenseIds);
            if (preKeepList.size() > 0) {
                // 需要保留的前面的单词
                resultList.addAll(preKeepList);
            }
            // Unlike removeSenseIds, the whole keep list is always included even when it is longer
            // than length, so origin "1,2,3", keep "4,5,6" and length 2 return "4,5,6". Origin ids
            // are appended only when length exceeds the keep list.
            if (length > preKeepList.size()) {
                // length大于需要保留的部分，则生成的结果前面是保留的部分，后面是有效id中其它部分，数量最多为length
                for (String senseId : senseIdsArr) {
                    boolean alreadyExist = resultList.contains(senseId);
                    if (!alreadyExist) {
                        resultList.add(senseId);
                    }
                    if (resultList.size() >= length) {
                        // 数量够了则跳出
                        break;
                    }
                }
            }
        }
        return StringUtils.join(resultList, SENSE_SEPARATE_SYMBOL);
    }


    /***
     * 功能描述: 判断新的senseIds中是否存在原来oldSenseIds中不存在的sense
     */
    public static boolean existNewDataInNewSenseIds(String oldSenseIds, String newSenseIds) {
        // A blank newSenseIds returns false. Otherwise ids are compared after trimming, so old
        // "1,2" and new "2, 3" return true because of 3, and a blank old list returns true for any
        // non-blank newSenseIds.
        if (StringUtils.isNotBlank(newSenseIds)) {
            List<String> newSenseIdList = getSenseIdListBySenseIds(newSenseIds);
            List<String> oldSenseIdList = getSenseIdListBySenseIds(oldSenseIds);
            for (String senseId : newSenseIdList) {
                if (!oldSenseIdList.contains(senseId)) {
                    // 出现了原来不存在的释义id
                    return true;
                }
            }
        }
        return false;
    }

    /***
     * 功能描述: 合并所有有效id
     * @param ids senseIds
     * @param newIds 新的senseIds
     */
    public static String mergeSenseIds(String ids, String newIds) {
        // A blank newIds returns ids unchanged, even when ids is null. Otherwise each new id is
        // appended in order when its trimmed form is absent, so "1,2" merged with "2,3" gives
        // "1,2,3". Entries from ids are not trimmed, and duplicates already inside ids stay.
        if (StringUtils.isNotBlank(newIds)) {
            List<String> idList = new ArrayList<>();
            if (StringUtils.isNotBlank(ids)) {
                String[] senseIds = ids.split(SENSE_SEPARATE_SYMBOL);
                idList = new ArrayList<>(Arrays.asList(senseIds));
            }
            String[] newSenseIds = newIds.split(SENSE_SEPARATE_SYMBOL);
            for (String senseId : newSenseIds) {
                if (!idList.contains(senseId.trim())) {
                    idList.add(senseId);
                }
            }
            ids = StringUtils.join(idList, SENSE_SEPARATE_SYMBOL);
        }
        return ids;
    }


    /***
     * 功能描述: 合并sense id list
     */
    public static List<Integer> mergeSenseIdList(List<Integer> list1, List<Integer> list2) {
        List<Integer> resultList = new ArrayList<>();
        // A null argument gives a new empty list. When one list is empty, the other list object
        // itself is returned with its duplicates; otherwise a new list of distinct values in
        // first-seen order is built, so [1,2,2] and [2,3] give [1,2,3].
        if (null != list1 && null != list2) {
            if (list1.size() == 0) {
                resultList = list2;
            }
            else if (list2.size() == 0) {
                resultList = list1;
            }
            else {
                for (Integer senseId : list1) {
                    if (!resultList.contains(senseId)) {
                        resultList.add(senseId);
                    }
                }
                for (Integer senseId : list2) {
                    if (!resultList.contains(senseId)) {
                        resultList.add(senseId);
                    }
                }
            }
        }
        return resultList;
    }

    /***
     * 功能描述: 合并所有有效释义详情记录(有重复的用最新的数据替代)
     */
    public static String mergeSenseDetailData(String senseDetailData, String newSenseDetailData) {
        if (StringUtils.isBlank(senseDetailData) && StringUtils.isNotBlank(newSenseDetailData)) {
            // 详情中无数据，则直接取新的数据
            senseDetailData = newSenseDetailData;
        }
        else if (StringUtils.isNotBlank(senseDetailData) && StringUtils.isBlank(newSenseDetailData)) {
            // 保持不变
        }
        else if (StringUtils.isNotBlank(senseDetailData) && StringUtils.isNotBlank(newSenseDetailData)) {
            // 详情中原先有数据，同时新传入的newSenseDetailData也有数据
            // 合并数据，有重复的用最新的数据替代
            HashMap<String, String> map = new HashMap<>();
            // Records are keyed by the text before their first comma, so a new record with the
            // same id replaces the old one. Values are joined in HashMap order rather than input
            // order; for example, old "1,a,b,c;2,d,e,f" with new "2,x,y,z" holds 1,a,b,c and
            // 2,x,y,z.
            String[] senseDetailDataArr = senseDetailData.split(SENSE_DETAIL_DATA_SEPARATE_SYMBOL);
            if (senseDetailDataArr.length > 0) {
                for (String senseDetailDa : senseDetailDataArr) {
                    // 获取sense_id(格式为：sense_id,释义)
                    String senseId = senseDetailDa.split(SENSE_SEPARATE_SYMBOL)[0];
                    map.put(senseId, senseDetailDa);
                }
            }
            String[] newSenseDetailDataArr = newSenseDetailData.split(SENSE_DETAIL_DATA_SEPARATE_SYMBOL);
            if (newSenseDetailDataArr.length > 0) {
                for (String senseDetailDa : newSenseDetailDataArr) {
                    // 获取sense_id(格式为：sense_id,释义)
                    String senseId = senseDetailDa.split(SENSE_SEPARATE_SYMBOL)[0];
                    map.put(senseId, senseDetailDa);
                }
            }
            if (map.size() > 0) {
                senseDetailData = StringUtils.join(map.values(), SENSE_DETAIL_DATA_SEPARATE_SYMBOL);
            }
            else {
                // 置为空
                senseDetailData = "";
            }
        }
        else {
            // 置为空
            senseDetailData = "";
        }
        // 检查修正数据
        if (StringUtils.isNotBlank(senseDetailData)) {
            // Every non-blank outcome passes through the four-field filter, including the
            // unchanged and new-only branches, so malformed records are dropped even when nothing
            // was merged.
            senseDetailData = checkAndFixSenseDetailDataStr(senseDetailData);
        }
        return senseDetailData;
    }

    /**
     * 描述: 获取最新的额外的sense id列表
     * @param learnedSenseIds 已掌握的sense
     * @param collectSenseIds 收藏的sense
     * @param senseDetailData 完整的sense详情
     */
    public static String getExtSenseIdListByLearnAndReviewData(String learnedSenseIds, String collectSenseIds, String senseDetailData) {
        List<String> resultSenseIds = new ArrayList<>();
        List<String> learnedIdList = getSenseIdListBySenseIds(learnedSenseIds);
        List<String> collectIdList = getSenseIdListBySenseIds(collectSenseIds);
        HashMap<Integer, String> senseMap = getSenseMapBySenseDetailData(senseDetailData);

        // Candidate ids come from the detail map, converted back to text and taken in HashMap key
        // order. For details on 3, 5 and 8, with learned "3" and collected "8", the result is "5".
        for (Integer senseId : senseMap.keySet()) {
            String senseIdStr = senseId + "";
            if (learnedIdList.contains(senseIdStr) || collectIdList.contains(senseIdStr)) {
                continue;
            }
            resultSenseIds.add(senseIdStr);
        }
        return StringUtils.join(resultSenseIds, SENSE_SEPARATE_SYMBOL);
    }

    /***
     * 功能描述: 比较sense ids是否属于同一个(排序不一样的也算)
     */
    public static boolean compareSenseIdsStr(String senseIds1, String senseIds2) {
        if (StringUtils.isNotBlank(senseIds1) && StringUtils.isNotBlank(senseIds2)) {
            // Only positive ids are compared, and order is ignored, so "1,2,3" and "3,1,2" match.
            // The test is equal size plus containment, so "1,1,2" and "1,2,2" also match; either
            // side blank returns false.
            List<Integer> oldSenseIdList = getSenseIdListBySenseIdsVal(senseIds1);
            List<Integer> newSenseIdList = getSenseIdListBySenseIdsVal(senseIds2);
            if (oldSenseIdList.size() == newSenseIdList.size()) {
                for (Integer senseId : newSenseIdList) {
                    if (!oldSenseIdList.contains(senseId)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    // 检查并修复
    private static String checkAndFixSenseDetailDataStr(String senseDetailData) {
        if (StringUtils.isNotBlank(senseDetailData)) {
            List<String> fixedShameIdList = new ArrayList<>();
            String[] senseDetailDataArr = senseDetailData.split(SENSE_DETAIL_DATA_SEPARATE_SYMBOL);
            boolean isGood = true;
            if (senseDetailDataArr.length > 0) {
                for (String senseDetailDa : senseDetailDataArr) {
                    // split drops trailing empty fields, so "1,a,b," has three fields and is
                    // removed; a record survives only if it splits into exactly four fields.
                    if (StringUtils.isBlank(senseDetailDa) || "0".equals(senseDetailDa.trim()) || senseDetailDa.split(SENSE_SEPARATE_SYMBOL).length != 4) {
                        // 如果为空、为"0"或字段数非4个，则去掉该元素
                        isGood = false;
                        continue;
                    }
                    fixedShameIdList.add(senseDetailDa);
                }
            }
            // The string is rebuilt only when a record was removed; otherwise the input is
            // returned as it is.
            if (!isGood) {
                // 重新合并
                senseDetailData = StringUtils.join(fixedShameIdList, SENSE_DETAIL_DATA_SEPARATE_SYMBOL);
            }
        }
        return senseDetailData;
    }


}
