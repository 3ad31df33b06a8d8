/*
 * Builds a list of needNum challenge sense ids for a PK round, and leaves the record queries and
 * the storage of a generated list to subclasses. When enough tested ids exist, it picks a random
 * needNum of them. Otherwise it reuses a list already stored in user temp data, or tops up the
 * tested ids with erred ids and then correctly answered ids, each fetched excluding ids already
 * chosen. It stores the result only when it reaches needNum.
 */
package com.brabevel.module.pk;

import com.brabevel.util.SenseDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * PK模式数据抓取类
 */
public abstract class PKStrategy {

    public List<Integer> checkChallengeDataEnough(List<Integer> testedSenseIdList, List<Integer> studyedSenseIdList, int needNum){
        List<Integer> challengeSenseIdList;

        // Shuffle works in place, so the caller's list is reordered, and subList returns a view
        // backed by that list, not a copy.
        if (testedSenseIdList.size() >= needNum){ // 够needNum个备选内容
            // 打乱列表内容顺序，取前needNum个作为挑战题目
            Collections.shuffle(testedSenseIdList);
            challengeSenseIdList = testedSenseIdList.subList(0, needNum);
        }else {
            String challengeSenseIdsStr = getChallengeSenseIdsFromUserTempData();// 获取userTempData中的题目id列表，内容值不为空则表示已经生成过挑战列表，则继续尝试此内容
            // A non-blank stored value is used as it stands and only reshuffled, without checking
            // it against testedSenseIdList or needNum.
            if (StringUtils.isNotBlank(challengeSenseIdsStr)){ // 然后做成列表
                challengeSenseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(challengeSenseIdsStr);
                Collections.shuffle(challengeSenseIdList);// 打乱列表顺序
            }else {
                //  testList 不足够做全套
                List<Integer> checkUsedList = new ArrayList<>(testedSenseIdList);// 创建一个新的列表 不影响原来的列表
                // 加入做错过的数据
                List<Integer> errSenseList = getStudyedErroData(checkUsedList);
                Collections.shuffle(errSenseList);
                checkUsedList.addAll(errSenseList);
                // 不够再补：做对过的数据
                if (checkUsedList.size() < needNum) {
                    // checkUsedList already holds the tested and erred ids, so passing it as the
                    // exclusion list keeps the correct-answer ids from repeating them.
                    List<Integer> noErrSenseList = getStudyNoErrorData(checkUsedList);
                    Collections.shuffle(noErrSenseList);
                    checkUsedList.addAll(noErrSenseList);
                }
                // Example: needNum 10, with 4 tested, 3 erred and 5 correct, gives 12 ids, which
                // are cut to the first 10 and stored; with only 8 ids the short list is returned
                // and nothing is stored, so the next call builds the list again.
                if (checkUsedList.size() >= needNum){//可以做全套
                    checkUsedList = checkUsedList.subList(0, needNum);// 比needNum多的值合理放弃掉
                    // 记录到userTempData中
                    challengeSenseIdsStr = SenseDataUtil.getSenseIdsFromSenseIdList(checkUsedList);
                    setChallengeSenseIdsToTempData(challengeSenseIdsStr);
                }
                challengeSenseIdList = checkUsedList; // 赋值用于返回
            }
        }
        return challengeSenseIdList;
    };

    // 最近n天内做错过的数据
    abstract List<Integer> getRecentErroData(int days, List<Integer> excludeList);
    // 最近三十天内做过且全部做对了的数据
    abstract List<Integer> getRecentErrorNumZeroData(List<Integer> excludeList);
    // 已学过的内容
    abstract List<Integer> getStudyedData(List<Integer> excludeList);
    // 做错过的数据
    abstract List<Integer> getStudyedErroData(List<Integer> excludeList);
    // 做对过的数据
    abstract List<Integer> getStudyNoErrorData(List<Integer> excludeList);
    // 从userTempData中获取存储的题目内容
    abstract String getChallengeSenseIdsFromUserTempData();
    // 将题目内容数据储存到userTempData
    abstract void setChallengeSenseIdsToTempData(String senseIdsStr);
}
