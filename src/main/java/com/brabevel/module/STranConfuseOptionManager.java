/*
 * Builds four-choice translation quizzes (A to D) for word senses. The single instance keeps two
 * pools keyed by short part of speech. tranDataMap holds distractor translations, fed by
 * quickUpdateTranDataMap or the resource-database loader. curStudyTranDataMap collects each
 * correct translation as questions are built, until clearProgressData or clear empties it.
 * makeChallengeSenseData and fillOptions4SenseDailyData both call getRandomOptionList, which picks
 * three distractors, puts the answer at a random index, may put NO_RIGHT_OPTION at D in harder
 * mode, and may swap one distractor for a translation studied earlier; reorderOptionList and
 * exchangeTwoOptionPosition later move options while keeping prefixes and the answer index in
 * step.
 */
package com.brabevel.module;

import android.text.TextUtils;

import com.brabevel.TowordsApp;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.module.ChallengeSenseData;
import com.brabevel.bean.module.OptionItemData;
import com.brabevel.bean.module.SenseDailyData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.bean.module.SenseOptionData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class STranConfuseOptionManager {
    /**
     * When true, questions for words whose score is at least harderBeginScore put NO_RIGHT_OPTION
     * at D; it stays false until refreshHarderModelConfig finds a cached user config.
     */
    private boolean isHarderModel;
    /**
     * Score threshold for harder mode, compared with >=; it starts at -1 and only matters while
     * isHarderModel is true.
     */
    private int harderBeginScore;

    /**
     * This exact text is placed at index 3 in harder mode, and reorderOptionList detects it by a
     * case-insensitive comparison with the fourth option, so every place that writes it must use
     * this constant.
     */
    public static final String NO_RIGHT_OPTION = "D. 以上三个都不对";
    // 从资源数据库中加载的数据条数上限
    private final int MINI_ARRAY_LENGTH = 50;
    // 词性：后辍.
    private HashMap<String, List<OptionItemData>> tranDataMap;
    // 放入当前学习的条目的释义
    // 后续可以从这里随机取干扰项
    private HashMap<String, List<OptionItemData>> curStudyTranDataMap;
    /**
     * Chooses answer positions, reorder targets and session replacements; seeded once from the
     * clock when the single instance is built.
     */
    private Random innerRandom;

    private STranConfuseOptionManager() {
        this.innerRandom = new Random(System.currentTimeMillis());
        this.tranDataMap = new HashMap<>();
        this.curStudyTranDataMap = new HashMap<>();
        this.isHarderModel = false;
        this.harderBeginScore = -1;
    }

    /**
     * The holder class is loaded on the first getInstance call, so JVM class initialization
     * creates the instance lazily and exactly once.
     */
    private static class LazyHolder {
        private static final STranConfuseOptionManager INSTANCE = new STranConfuseOptionManager();
    }

    public static STranConfuseOptionManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 清理资源
     */
    public void clear() {
        // After this, getRandomOptionList finds no pool at all and returns option data without a
        // list until translations are added again.
        this.tranDataMap.clear();
        this.curStudyTranDataMap.clear();
    }

    /**
     * 使用现有单词的释义来填充干扰项
     *
     * @param posp
     * @param tran
     * @param wordId
     */
    public void quickUpdateTranDataMap(String posp, String tran, int wordId){
        // Creates the pool for a part of speech on first use, so the later get in this method
        // never returns null.
        if (!tranDataMap.containsKey(posp)){
            tranDataMap.put(posp, new ArrayList());
        }

        // Normalizing before the comparison makes a full-width and an ASCII spelling of the same
        // translation count as duplicates.
        tran = filterTranContent(tran);
        OptionItemData optionItemData = new OptionItemData(tran, wordId);

        boolean isExistsTran = false;
        // Duplicates are found by exact text, so the same text from another word is not added and
        // the first wordId seen for that text is kept; the scan does not stop at a match.
        for (OptionItemData itemData :  tranDataMap.get(posp)){
            if (TextUtils.equals(itemData.getSenseTran(), tran)){
                isExistsTran = true;
            }
        }
        if (!isExistsTran){
            tranDataMap.get(posp).add(optionItemData);
        }
    }

    /**
     * 刷新难度模式的相关配置信息
     */
    public void refreshHarderModelConfig(){
        // With no cached config the previous values stay, which at start are off and -1.
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (userConfigInfo != null){
            isHarderModel = userConfigInfo.isHarderModel();
            harderBeginScore = userConfigInfo.getHarderBeginScore();
        }
    }

    /**
     * Builds one quiz item per sense id, in input order. Score and right and error counts come
     * from the user's record for the given study type; with no record, or any other study type,
     * they stay unset and harder mode is not applied. A sense is dropped when its full data is
     * null or no option list could be built, so the result can be shorter than senseIds.
     */
    public List<ChallengeSenseData> makeChallengeSenseData(List<Integer> senseIds, MMStudyTypeEnum studyTypeEnum){
        List<ChallengeSenseData> result = new ArrayList<>();
        boolean useNoRightOption;
        for (Integer senseId : senseIds){
            // Reset for each sense so one word's harder-mode decision does not carry over to the
            // next.
            useNoRightOption = false;
            ChallengeSenseData challengeSenseData = new ChallengeSenseData();
            SenseFullData senseFullData = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
            challengeSenseData.setSenseFullData(senseFullData);
            if (MMStudyTypeEnum.READ == studyTypeEnum){
                UserReadTypeWordData userReadTypeWordData = SUserWordDataManager.getInstance().getReadTypeDataBySenseId(senseId);
                if (userReadTypeWordData != null){
                    useNoRightOption = useNoRightOption(userReadTypeWordData.getScore());
                    challengeSenseData.setScore(userReadTypeWordData.getScore());
                    challengeSenseData.setRightNum(userReadTypeWordData.getRightNum());
                    challengeSenseData.setErrorNum(userReadTypeWordData.getErrorNum());
                }
            }else if (MMStudyTypeEnum.LISTEN == studyTypeEnum){
                UserListenTypeWordData userListenTypeWordData = SUserWordDataManager.getInstance().getListenTypeDataBySenseId(senseId);
                if (userListenTypeWordData != null){
                    useNoRightOption = useNoRightOption(userListenTypeWordData.getScore());
                    challengeSenseData.setScore(userListenTypeWordData.getScore());
                    challengeSenseData.setRightNum(userListenTypeWordData.getRightNum());
                    challengeSenseData.setErrorNum(userListenTypeWordData.getErrorNum());
                }
            }else if (MMStudyTypeEnum.SENTENCE == studyTypeEnum){
                UserSentenceTypeWordData userSentenceTypeWordData = SUserWordDataManager.getInstance().getSentenceTypeDataBySenseId(senseId);
                if (userSentenceTypeWordData != null){
                    useNoRightOption = useNoRightOption(userSentenceTypeWordData.getScore());
                    challengeSenseData.setScore(userSentenceTypeWordData.getScore());
                    challengeSenseData.setRightNum(userSentenceTypeWordData.getRightNum());
                    challengeSenseData.setErrorNum(userSentenceTypeWordData.getErrorNum());
                }
            }

            SenseOptionData senseOptionData = this.getRandomOptionList(senseFullData, useNoRightOption);
            if (senseOptionData != null && senseOptionData.getOptionList() != null){
                challengeSenseData.setOptionList(senseOptionData.getOptionList());
                challengeSenseData.setAnswerIndex(senseOptionData.getAnswerIndex());
                result.add(challengeSenseData);
            }
        }
        return result;
    }

    /**
     * 是否使用无选项
     * @param wordScore
     * @return
     */
    private boolean useNoRightOption(int wordScore){
        // Example: harder mode on with threshold 3 gives true for scores 3 and up and false for 2;
        // with harder mode off the result is always false.
        return this.isHarderModel && wordScore >= this.harderBeginScore;
    }

    /**
     * 清除每日进度中的数据
     */
    public void clearProgressData(){
        this.curStudyTranDataMap.clear();
    }

    /**
     * 填充SenseDailyData的选项数据
     * @param senseDailyData
     */
    public void fillOptions4SenseDailyData(SenseDailyData senseDailyData){
        // A null argument is ignored; getFinalSenseData must be non-null, since its score is read
        // directly.
        if (senseDailyData == null){
            return;
        }

        // Same rule as useNoRightOption(int), applied to the final sense data score.
        boolean useNoRightOption = this.isHarderModel &&
                this.harderBeginScore <= senseDailyData.getFinalSenseData().getScore();

        SenseOptionData senseOptionData = getRandomOptionList(senseDailyData.getSenseFullData(), useNoRightOption);
        // Only a null full sense gives null here; when no list could be built, the daily data
        // receives a null list and whatever answer index the option data holds.
        if (senseOptionData != null) {
            senseDailyData.setOptionList(senseOptionData.getOptionList());
            senseDailyData.setAnswerIndex(senseOptionData.getAnswerIndex());
        }
    }

    /**
     * 对选项数据顺序做变换
     *
     * @param optionList
     * @param senseDailyData
     */
    public void reorderOptionList(List<String> optionList, SenseDailyData senseDailyData) {
        // An answer index below zero or a list that is not exactly four entries marks the question
        // as having no valid answer (-1) and leaves the list untouched.
        int rightIndex = senseDailyData.getAnswerIndex();
        if (rightIndex < 0 || optionList.size() != 4) {
            senseDailyData.setAnswerIndex(-1);
            return;
        }

        // NO_RIGHT_OPTION at index 3 means harder mode was used, and D must stay where it is.
        String noRightOptionStr = optionList.get(3);
        if (!noRightOptionStr.equalsIgnoreCase(NO_RIGHT_OPTION)) {
            // 如果没有使用无选项，则开始重排选项
            int tempNewRightIndex;
            // Draws until the new index differs from the answer, so the answer always moves;
            // example: answer 1 and a draw of 3 swap the texts of B and D, and the answer becomes
            // 3.
            do {
                tempNewRightIndex = this.innerRandom.nextInt(4);
            } while (tempNewRightIndex == rightIndex);
            exchangeTwoOptionPosition(optionList, rightIndex, tempNewRightIndex);
            rightIndex = tempNewRightIndex;
        } else {
            // 使用无选项
            int tempNewRightIndex;
            do {
                // Draws from 0 to 2 until non-zero, giving 1 or 2, so D is never touched and A is
                // swapped with B or C.
                tempNewRightIndex = this.innerRandom.nextInt(3);
            } while (tempNewRightIndex == 0);
            exchangeTwoOptionPosition(optionList, 0, tempNewRightIndex);
            // Only the two swapped slots can change the answer: answer 0 with a draw of 2 becomes
            // 2, answer 2 with a draw of 2 becomes 0, and answer 1 or 3 with a draw of 2 stays.
            if (rightIndex == 0) {
                rightIndex = tempNewRightIndex;
            } else if (rightIndex == tempNewRightIndex) {
                rightIndex = 0;
            }
        }
        senseDailyData.setAnswerIndex(rightIndex);
    }

    /**
     * 去除选项字符串中的前缀
     *
     * @param source
     * @return
     */
    private String getShortPospAndTranFromFullOption(String source) {
        // Every prefix from getOptionPrefixByIndex is three characters, such as "A. ", so this
        // drops it; input shorter than three characters throws StringIndexOutOfBoundsException.
        return source.substring(3);
    }

    /**
     * 从完成的选项字符串中获取释义数据
     * 去除"D. "和词性前缀
     *
     * @param source
     * @return
     */
    private String getTranFromFullOption(String source) {
        if (StringUtils.isNotBlank(source)) {
            String tempStr = getShortPospAndTranFromFullOption(source);
            // A dot at positions 1 to 6 of the remainder is taken as the end of the part-of-speech
            // label, and that dot and the following space are cut. Example: "B. v. run" becomes
            // "v. run", the dot is at 1, and "run" is returned; with an empty label, "B.  run"
            // gives " run", since no dot is found.
            int endIndex = tempStr.indexOf(".");
            // 确定.在前七个字符内
            if (endIndex > 0 && endIndex < 7) {
                tempStr = tempStr.substring(endIndex + 2);
            }
            return tempStr;
        } else {
            return "";
        }
    }

    /**
     * 交换两个选项的位置
     *
     * @param optionList
     * @param rightIndex
     * @param newRightIndex
     */
    public void exchangeTwoOptionPosition(List<String> optionList, int rightIndex, int newRightIndex) {
        // Nothing happens unless the list has four entries and the two indices are distinct and
        // below 4. Both texts are read before either slot is rewritten; each text keeps its
        // content but gets the prefix of its new slot, so swapping 0 and 2 on "A. x" and "C. y"
        // gives "A. y" and "C. x".
        if (optionList.size() == 4 && rightIndex != newRightIndex && rightIndex < 4 && newRightIndex < 4) {
            // 交换选项
            String rightTempStr = getShortPospAndTranFromFullOption(optionList.get(rightIndex));
            String changeTempStr = getShortPospAndTranFromFullOption(optionList.get(newRightIndex));
            // Remove then add at the same index acts as a replacement, so no other position
            // shifts.
            optionList.remove(rightIndex);
            optionList.add(rightIndex, String.format("%s%s",
                    this.getOptionPrefixByIndex(rightIndex), changeTempStr));
            optionList.remove(newRightIndex);
            optionList.add(newRightIndex, String.format("%s%s",
                    this.getOptionPrefixByIndex(newRightIndex), rightTempStr));
        }
    }

    /**
     * 刷新选项开头的前缀
     *
     * @param optionList
     */
    public void refreshOptionIndex(List<String> optionList) {
        // Expects at least four entries, each at least three characters long; the first three
        // characters of each are replaced by the prefix for its position.
        for (int index = 0; index < 4; index++) {
            optionList.set(index,
                    String.format("%s%s", this.getOptionPrefixByIndex(index),
                            optionList.get(index).substring(3)));
        }
    }

    /**
     * 从剩余释义条目中形成选项列表
     *
     * @param senseFullData
     * @return
     */
    private SenseOptionData getRandomOptionList(SenseFullData senseFullData, boolean useNoRightOption) {
        // Returns null only for a null full sense; otherwise it returns option data that has a
        // list only when at least three usable distractors exist. The correct text is the sense
        // translation after filterTranContent, after the short part-of-speech label.
        SenseOptionData senseOptionData = new SenseOptionData();
        if (senseFullData != null) {
            List<String> threeOptions = new ArrayList<>();
            // 从原数据中获取词性和释义
            String sourceShortPosp = senseFullData.getShortPosp();
            String sourceTran = filterTranContent(senseFullData.getTran());

            // 干扰项的候选数据
            List<OptionItemData> randomArray = this.tranDataMap.get(sourceShortPosp);
            // A pool with fewer than ten entries is swapped for the "n." pool, or the "phrase."
            // pool when there is no "n." pool; a small "n." pool is still taken. The label is
            // blanked in either case, so each option then reads prefix, space, translation, such
            // as "A.  run".
            if (randomArray == null || randomArray.size() < 10) {
                randomArray = this.tranDataMap.get("n.");
                if (randomArray == null) {
                    randomArray = this.tranDataMap.get("phrase.");
                }
                // 如果取的是n.的数据，就不要加入完整的词性了，会前后矛盾
                sourceShortPosp = "";
            }
            if (randomArray != null && randomArray.size() > 0) {
            // 随机出3个干扰项
            List<Integer> randomIndexes = new ArrayList<>();
            // A separate clock-seeded generator picks the distractors, while innerRandom picks the
            // answer position and later replacements.
            Random random = new Random(System.currentTimeMillis());
            int tempIndex;

            // Indices are distinct, from another word, and not similar to the answer. With fewer
            // than three such entries no option list is built, as with an empty pool.
            List<Integer> candidateIndexes = new ArrayList<>();
            // Entries from the same word, or similar to the answer by checkSimilarTran, are left
            // out.
            for (tempIndex = 0; tempIndex < randomArray.size(); tempIndex++) {
                if (randomArray.get(tempIndex).getWordId() != senseFullData.getWordId() &&
                        !checkSimilarTran(sourceTran, randomArray.get(tempIndex).getSenseTran())) {
                    candidateIndexes.add(tempIndex);
                }
            }
            if (candidateIndexes.size() < 3) {
                return senseOptionData;
            }
            for (int i = 0; i < 3; i++) {
                // Removing each chosen index from the candidate list keeps the three picks
                // distinct.
                randomIndexes.add(candidateIndexes.remove(random.nextInt(candidateIndexes.size())));
            }

            // 随机的四个选项
            int randomRightIndex = this.innerRandom.nextInt(4);
            // 设置正确答案
            senseOptionData.setAnswerIndex(randomRightIndex);

            // 拼装干扰项
            for (int i = 0; i < 4; i++) {

                // 判断是否到了正确答案的index
                if (i == senseOptionData.getAnswerIndex()) {
                    // In harder mode with the answer at D, option D is NO_RIGHT_OPTION and index 3
                    // is the right answer, so the correct translation itself is not shown among A
                    // to C.
                    if (useNoRightOption && i == 3) {
                        // 如果位置在D，并且使用无正确选项的话，就直接填充
                        threeOptions.add(NO_RIGHT_OPTION);
                    } else {
                        String thisOptionPrefix = this.getOptionPrefixByIndex(i);
                        // 写入正确的释义
                        String tempTran = sourceShortPosp + " " + sourceTran;
                        threeOptions.add(String.format("%s%s", thisOptionPrefix, tempTran));
                    }
                    // 将当前的释义填充到当前学习中的词列表
                    if (!this.curStudyTranDataMap.containsKey(sourceShortPosp)) {
                        this.curStudyTranDataMap.put(sourceShortPosp, new ArrayList<>());
                    }

                    // The correct translation is recorded for the session under the label actually
                    // used (blank after a fallback), deduplicated by text, even when D is
                    // NO_RIGHT_OPTION; replaceOptionWithCurStudyDataRandom draws from this list.
                    List<OptionItemData> tempCurStudyArray = this.curStudyTranDataMap.get(sourceShortPosp);
                    OptionItemData tempOptionItemData = new OptionItemData(sourceTran,
                            senseFullData.getWordId());
                    List<String> tempTrans = new ArrayList<>();
                    for (OptionItemData optionItemData : tempCurStudyArray) {
                        tempTrans.add(optionItemData.getSenseTran());
                    }
                    if (!tempTrans.contains(sourceTran)) {
                        tempCurStudyArray.add(tempOptionItemData);
                    }
                    senseOptionData.setAnswerTran(sourceTran);
                } else {
                    // In harder mode with the answer elsewhere, D is a wrong option holding
                    // NO_RIGHT_OPTION, so only two of the three picks are used; example: answer 1
                    // gives A random, B correct, C random, D NO_RIGHT_OPTION.
                    if (i == 3 && useNoRightOption) {
                        // 如果在D的位置，并且指定使用无正确选项的话，就直接填充
                        threeOptions.add(NO_RIGHT_OPTION);
                    } else if (randomIndexes.size() > 0) {
                        // 否则就从随机的数组中选择
                        OptionItemData optionItemData = randomArray.get(randomIndexes.get(0));
                        // randomIndexes starts with three entries, so each wrong slot takes the
                        // next pick in order.
                        threeOptions.add(getOptionFullStr(i, sourceShortPosp, optionItemData.getSenseTran()));
                        randomIndexes.remove(0);
                    }
                }
            }
            // Skipped in harder mode, so NO_RIGHT_OPTION at D cannot be overwritten by a session
            // translation.
            if (!useNoRightOption) {
                this.replaceOptionWithCurStudyDataRandom(senseOptionData,
                        sourceShortPosp,
                        threeOptions,
                        senseFullData.getWordId());
            }

            senseOptionData.setOptionList(threeOptions);
            }
            // With an empty pool, or fewer than three usable distractors, the result has no
            // option list. Only a null senseFullData yields null.
            return senseOptionData;
        }

        return null;
    }

    /**
     * Two translations are similar when both are non-blank and either match as a whole ignoring
     * case or share any keyword piece after trimming. Example: "run; jog (fast)" and "move, jog"
     * split into run and jog against move and jog, and "jog" matches. A blank input is never
     * similar.
     */
    private boolean checkSimilarTran(String tran1, String tran2){
        boolean status = false;
        if (StringUtils.isNotBlank(tran1) && StringUtils.isNotBlank(tran2)){

            status = tran1.equalsIgnoreCase(tran2);
            if (!status) {
                String[] tran1Array = getKeyWordList4TranCompare(tran1);
                String[] tran2Array = getKeyWordList4TranCompare(tran2);
                if (tran1Array != null && tran2Array != null){
                    // The break only leaves the inner loop; the status check below ends the outer
                    // loop as well.
                    for (String tranTemp1 : tran1Array) {
                        for (String tranTemp2 : tran2Array) {
                            if (StringUtils.isNotBlank(tranTemp1) &&
                                    StringUtils.isNotBlank(tranTemp2) &&
                                    tranTemp1.trim().equalsIgnoreCase(tranTemp2.trim())) {
                                // 从关键词中判断，如果相同就不作为选项
                                status = true;
                                break;
                            }
                        }
                        if (status){
                            break;
                        }
                    }
                }
            }
        }
        return status;
    }

    private String[] getKeyWordList4TranCompare(String tran){
        if (StringUtils.isNotBlank(tran)) {
            // Removes non-nested ASCII parenthesized notes. Commas and semicolons both act as
            // separators. Pieces are not trimmed here; checkSimilarTran trims them when comparing.
            String regex = "\\(.[^()]*\\)";
            // The pattern needs at least one character inside the brackets, so an empty "()" is
            // kept. Callers in this class pass text already run through filterTranContent, so
            // full-width brackets, commas and semicolons have already become ASCII and are covered
            // here.
            tran = tran.replaceAll(regex, "");
            tran = tran.replaceAll(",", ";");
            return tran.split(";");
        }else {
            return null;
        }
    }

    /**
     * 从当前已完成学习的列表中取一个词进行替换
     *
     * @param senseOptionData
     * @param sourceShortPosp
     * @param options
     */
    private void replaceOptionWithCurStudyDataRandom(SenseOptionData senseOptionData,
                                                    String sourceShortPosp,
                                                    List<String> options,
                                                    int currentWordId) {
        // 如果当前学习的词列表中不为空
        List<OptionItemData> tempOptionItemDataList = this.curStudyTranDataMap.containsKey(sourceShortPosp) ? this.curStudyTranDataMap.get(sourceShortPosp) : null;
        // The list always holds at least the current answer, which getRandomOptionList records
        // just before calling this.
        if (tempOptionItemDataList != null) {
            if (tempOptionItemDataList.size() == 1) {
                // 如果刚入组，当前列表就只有一个元素，并且当前释义还是正确答案
                if (tempOptionItemDataList.get(0).getSenseTran().equalsIgnoreCase(senseOptionData.getAnswerTran())) {
                    // 就不用替换了，否则会造成两个正确选项
                    return;
                }
            }
            // && binds before ||, so this reads: six or more entries, or a draw from 0 to 5 below
            // the size. Six or more entries always try a replacement, fewer try with chance
            // size/6; example: three entries try when the draw is 0, 1 or 2, half the time.
            if (tempOptionItemDataList != null && tempOptionItemDataList.size() >= 6 ||
                    this.innerRandom.nextInt(6) < tempOptionItemDataList.size()) {
                // 列表中的元素超过6组，或者取小于列表元素数的随机数
                int tempIndex, tempInnerIndex, tempCount = 0;

                boolean dealWithClause;
                do {
                    // 随机选项
                    tempIndex = this.innerRandom.nextInt(4);
                    tempInnerIndex = this.innerRandom.nextInt(tempOptionItemDataList.size());
                    String tempInnerTran = tempOptionItemDataList.get(tempInnerIndex).getSenseTran();
                    int tempWordId = tempOptionItemDataList.get(tempInnerIndex).getWordId();
                    // The loop repeats while the slot is the answer, the entry equals the answer,
                    // or the entry is from the current word; an 11th draw ends it unchecked, and
                    // the count test below discards that draw.
                    tempCount++;
                    // 循环10次，确保随机的tran不是正确的tran
                    dealWithClause = tempCount <= 10 && (senseOptionData.getAnswerIndex() == tempIndex ||
                            tempInnerTran.equalsIgnoreCase(senseOptionData.getAnswerTran()) ||
                            currentWordId == tempWordId);

                } while (dealWithClause);

                // Slot 0 (A) is never replaced, and a search that ran out of draws changes
                // nothing.
                if (tempIndex > 0 && tempCount <= 10 &&
                        !tempOptionItemDataList.get(tempInnerIndex).getSenseTran()
                                .equalsIgnoreCase(senseOptionData.getAnswerTran())) {
                    // 如果随机的index不是第一条，随机的数量没超过10，并且随机出的选项不是正确的话
                    // 就把随机出的选项放进去
                    // 避免与干扰项重复
                    boolean similarTran = false;
                    // The candidate is compared with all four options, the correct one included,
                    // after prefix and label are stripped, so it cannot repeat or resemble any of
                    // them.
                    for (String option : options){
                        if (checkSimilarTran(getTranFromFullOption(option), tempOptionItemDataList.get(tempInnerIndex).getSenseTran())){
                            similarTran = true;
                            break;
                        }
                    }
                    if (!similarTran){
                        // The replacement is rebuilt with its slot's prefix and the same label as
                        // the other options.
                        options.remove(tempIndex);
                        options.add(
                                tempIndex,
                                getOptionFullStr(tempIndex, sourceShortPosp, tempOptionItemDataList.get(tempInnerIndex).getSenseTran()));
                    }
                }
            }
        }
    }

    /**
     * 获取完整的选项数据
     *
     * @param index
     * @param posp
     * @param tran
     * @return
     */
    private String getOptionFullStr(int index, String posp, String tran) {
        // Example: index 1, label "v." and "run" give "B. v. run"; an empty label gives "B.  run".
        return String.format("%s%s", this.getOptionPrefixByIndex(index),
                posp + " " + filterTranContent(tran));
    }

    /**
     * 将中文标点替换为英文标点
     * @param tran
     * @return
     */
    private String filterTranContent(String tran){
        // tran must not be null, since replaceAll is called on it. Each pattern is one literal
        // character; the keyword split and the parenthesis patterns later rely on this ASCII form.
        tran = tran.replaceAll("（", "(");
        tran = tran.replaceAll("）", ")");
        tran = tran.replaceAll("；",";");
        tran = tran.replaceAll("，", ",");
        return tran;
    }

    /**
     * 从资源数据库中获取数据到内存中
     */
    private void getSenseDataFromResourceDbByShortPosp(String shortPosp) {
        // Fills one label's distractor pool from the resource database, adding only translations
        // whose text is not there yet; any exception is logged and swallowed, keeping whatever was
        // added before it.
        try {
            List<SenseFullData> senseFullDataList = this.getRandomShortPospTranList(shortPosp);
            if (senseFullDataList != null && senseFullDataList.size() > 0) {
                for (SenseFullData senseFullData : senseFullDataList) {
                    String senseTran = filterTranContent(senseFullData.getTran());
                    int wordId = senseFullData.getWordId();
                    OptionItemData optionItemData = new OptionItemData(senseTran, wordId);

                    senseFullData.getDef();
                    // 使用短词性加入map
                    if (!tranDataMap.containsKey(shortPosp)) {
                        tranDataMap.put(shortPosp, new ArrayList());
                    }
                    List<OptionItemData> dataList = tranDataMap.get(shortPosp);
                    List<String> trans = new ArrayList<>();

                    for (OptionItemData itemData : dataList) {
                        trans.add(itemData.getSenseTran());
                    }
                    // Deduplication is by exact text after filtering.
                    if (!trans.contains(optionItemData.getSenseTran())) {
                        dataList.add(optionItemData);
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("根据短词性从资源库中获取中英文释义失败：" + e.getMessage());
        }
    }

    /**
     * 随机从资源数据库中取指定短词性的释义数据
     *
     * @param shortPosp
     */
    private List<SenseFullData> getRandomShortPospTranList(String shortPosp) {
        HashMap<String, SenseFullData> tranSenseFullDataMap = new HashMap<>();
        // The Realm opened here is closed on both the normal and the failing path, and the query
        // results are only read before it closes.
        Realm resDbRealm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
        try {
            // Matches senses with this label and a non-empty translation and definition, leaving
            // out translations wrapped whole in ASCII or full-width parentheses.
            RealmResults<Sense> senseRealmResults = resDbRealm.where(Sense.class)
                    .equalTo(RealmModelConst.SHORT_POSP, shortPosp)
                    .and().notEqualTo(RealmModelConst.TRAN, "")
                    .and().notEqualTo(RealmModelConst.DEF, "")
                    .not().beginGroup()
                    .beginGroup().beginsWith(RealmModelConst.TRAN, "(").and().endsWith(RealmModelConst.TRAN, ")").endGroup()
                    .or()
                    .beginGroup().beginsWith(RealmModelConst.TRAN, "（").and().endsWith(RealmModelConst.TRAN, "）").endGroup()
                    .endGroup()
                    .findAll();

            int senseRealmResultsSize = senseRealmResults.size();
            int randomStartIndex = 0;
            // With more than 50 matches, reading starts at a random offset in [0, size - 50);
            // example: 200 matches give a start from 0 to 149, which always leaves at least 51
            // rows to scan.
            if (senseRealmResultsSize > MINI_ARRAY_LENGTH) {
                randomStartIndex = this.innerRandom.nextInt(senseRealmResultsSize - MINI_ARRAY_LENGTH);
            }

            for (int i = randomStartIndex; i < senseRealmResultsSize; i++) {
                Sense sense = senseRealmResults.get(i);
                String word = sense.getWord();
                // Only the first sense seen for each word is kept, so one word contributes at most
                // one translation.
                if (sense != null && !tranSenseFullDataMap.containsKey(word)) {
                    SenseFullData senseFullData = new SenseFullData();
                    senseFullData.setTran(filterTranContent(sense.getTran()));
                    senseFullData.setDef(sense.getDef());
                    tranSenseFullDataMap.put(word, senseFullData);
                }

                // Stops once 50 distinct words are held; fewer are returned when the scan reaches
                // the end first.
                if (tranSenseFullDataMap.size() >= MINI_ARRAY_LENGTH) {
                    break;
                }
            }

        } catch (Throwable th) {
            // Close failures are swallowed so the original Throwable is the one rethrown.
            if (resDbRealm != null) {
                try {
                    resDbRealm.close();
                } catch (Throwable x) {
                }
            }
            throw th;
        }
        if (resDbRealm != null) {
            resDbRealm.close();
        }

        // The entries are plain objects built above, not Realm objects, so they stay usable after
        // the close; their order follows HashMap iteration, not the query.
        return new ArrayList<>(tranSenseFullDataMap.values());
    }

    /**
     * 根据选项序列生成对应的选项前缀
     *
     * @param randomRightIndex
     * @return
     */
    private String getOptionPrefixByIndex(int randomRightIndex) {
        // Indices 0 to 3 map to A to D, each a three-character prefix ending in a space; any other
        // index gives an empty prefix.
        String result;
        switch (randomRightIndex) {
            case 0:
                result = "A. ";
                break;
            case 1:
                result = "B. ";
                break;
            case 2:
                result = "C. ";
                break;
            case 3:
                result = "D. ";
                break;
            default:
                result = "";
        }
        return result;
    }
}
