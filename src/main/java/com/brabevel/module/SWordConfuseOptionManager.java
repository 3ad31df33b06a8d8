/*
 * Builds four-choice options for a sense: the correct word plus three distractors drawn at random
 * from wordDataMap, a pool of words per short part of speech that is fed through
 * quickUpdateWordDataMap. fillOptions4SenseDailyData and makeChallengeSenseDatas decide for each
 * sense whether harder mode applies, using the flag and threshold loaded by
 * refreshHarderModelConfig, and then call getRandomOptionList. That method records every answer
 * word in curStudyWordDataMap and may swap one distractor for such a studied word. The singleton
 * keeps both maps and one shared Random across calls; clear empties both maps, while
 * clearProgressData empties only the studied-word record.
 */
package com.brabevel.module;

import com.brabevel.TowordsApp;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.module.ChallengeSenseData;
import com.brabevel.bean.module.SenseDailyData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.bean.module.SenseOptionData;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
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

public class SWordConfuseOptionManager {
	/**
	 * Caps the number of distinct words collected per query in getRandomShortPospWordList, and
	 * sets the size of the tail window left free when a random start row is picked.
	 */
	private final int MINI_ARRAY_LENGTH = 50;
	private Random innerRandom;
	/**
	 * Distractor pool keyed by short part of speech; entries can repeat because
	 * quickUpdateWordDataMap appends without checking.
	 */
	private HashMap<String, List<String>> wordDataMap;
	//用来记录当前学习的数据列表（保证数据实时性）
	private HashMap<String, List<String>> curStudyWordDataMap;

	/**
	 * Both stay at their defaults (off, -1) until refreshHarderModelConfig finds a user config, so
	 * the none-of-the-above option is not used before that.
	 */
	private boolean isHarderModel;
	private int harderBeginScore;
	/**
	 * Fixed text placed in slot D under harder mode; it starts with the same three-character "D. "
	 * prefix as the other options, so getWordFromFullOption strips it the same way.
	 */
	public static final String NO_RIGHT_OPTION = "D. 以上三个都不对";

	private SWordConfuseOptionManager() {
		// One generator, seeded from the clock, is shared by every random draw in this class.
		this.innerRandom = new Random(System.currentTimeMillis());
		this.wordDataMap = new HashMap<>();
		this.curStudyWordDataMap = new HashMap<>();
		this.isHarderModel = false;
		this.harderBeginScore = -1;
	}

	private static class LazyHolder {
		private static final SWordConfuseOptionManager INSTANCE = new SWordConfuseOptionManager();
	}

	public static SWordConfuseOptionManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	public void clear(){
		this.wordDataMap.clear();
		this.curStudyWordDataMap.clear();
	}

	//单独更新本地迷惑项表中的数据
	public void quickUpdateWordDataMap(String shortPosp, String word){
		// Creates the list on the first word for a part of speech; the word is appended even if it
		// is already present.
		if(!this.wordDataMap.containsKey(shortPosp)){
			this.wordDataMap.put(shortPosp, new ArrayList<>());
		}
		this.wordDataMap.get(shortPosp).add(word);
	}

	public void refreshHarderModelConfig(){
		UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
		// With no cached config, the previous flag and threshold are kept.
		if(userConfigInfo != null) {
			this.isHarderModel = userConfigInfo.isHarderModel();
			this.harderBeginScore = userConfigInfo.getHarderBeginScore();
		}
	}

	//清空当前学习记录的相关数据
	public void clearProgressData(){
		this.curStudyWordDataMap.clear();
	}

	//给senseDailyData中填充随机出来的options数据
	public void fillOptions4SenseDailyData(SenseDailyData senseDailyData){
		if(senseDailyData == null)
			return;
		// Example: with harder mode on and threshold 5, a sense score of 7 gives true and a score
		// of 4 gives false. Only a null result is skipped, so an optionData without options is
		// still copied in.
		boolean useNoRightOption = this.isHarderModel && senseDailyData.getFinalSenseData().getScore() >= this.harderBeginScore;
		SenseOptionData optionData = getRandomOptionList(senseDailyData.getSenseFullData(), useNoRightOption);
		if(optionData != null){
			senseDailyData.setOptionList(optionData.getOptionList());
			senseDailyData.setAnswerIndex(optionData.getAnswerIndex());
		}
	}

	//生成闯关模式中需要的ChallengeSenseData列表
	public List<ChallengeSenseData> makeChallengeSenseDatas(List<Integer> senseIds, MMStudyTypeEnum studyTypeEnum){
		List<ChallengeSenseData> array = new ArrayList<>();
		// Each id becomes one entry unless its full sense data is missing; in that case
		// getRandomOptionList returns null and the id is dropped. Study types other than the two
		// below leave the score fields at their defaults and never use the none option.
		for(Integer senseId : senseIds){
			boolean useNoRightOption = false;
			ChallengeSenseData challengeSenseData = new ChallengeSenseData();
			//填充单词数据
			SenseFullData senseFullData = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
			challengeSenseData.setSenseFullData(senseFullData);
			//填充分数等数据
			if(MMStudyTypeEnum.CHOOSE_WORD == studyTypeEnum){
				UserChooseWordTypeWordData data = SUserWordDataManager.getInstance().getChooseWordTypeDataBySenseId(senseId);
				if(data != null){
					useNoRightOption = this.useNoRightOption(data.getScore());
					challengeSenseData.setScore(data.getScore());
					challengeSenseData.setRightNum(data.getRightNum());
					challengeSenseData.setErrorNum(data.getErrorNum());
				}
			}else if(MMStudyTypeEnum.FILL_OUT == studyTypeEnum){
				UserFillOutTypeWordData data = SUserWordDataManager.getInstance().getFillOutTypeDataBySenseId(senseId);
				if(data != null){
					useNoRightOption = this.useNoRightOption(data.getScore());
					challengeSenseData.setScore(data.getScore());
					challengeSenseData.setRightNum(data.getRightNum());
					challengeSenseData.setErrorNum(data.getErrorNum());
				}
			}
			//填充迷惑项
			SenseOptionData optionData = getRandomOptionList(senseFullData, useNoRightOption);
			if(optionData != null){
				challengeSenseData.setOptionList(optionData.getOptionList());
				challengeSenseData.setAnswerIndex(optionData.getAnswerIndex());
				array.add(challengeSenseData);
			}
		}
		return array;
	}

	//判断该分数是否处于困难模式以及是否使用无答案项
	private boolean useNoRightOption(int score){
		return this.isHarderModel && score >= this.harderBeginScore;
	}

	//刷新选项列表中的对应key
	public void refreshOptionIndex(List<String> optionList) {
		// Rebuilds the letter prefixes from each position, so the labels read A to D again after a
		// reorder; the list needs at least four entries, each with a three-character prefix.
		for(int i=0; i<4; i++){
			String word = getWordFromFullOption(optionList.get(i));
			String refreshData = String.format("%s%s", getOptionPrefixByIndex(i), word);
			optionList.set(i, refreshData);
		}
	}

	//交换两个选项数据的位置
	public void exchangeTwoOptionPosition(List<String> optionList, int indexA, int indexB) {
		// Ignores anything but a four-item list and two different indices below 4. The prefix
		// comes from the slot, not the word: swapping 0 and 2 in [A. cat, B. dog, C. pen, D. box]
		// gives [A. pen, B. dog, C. cat, D. box].
		if(optionList.size() != 4 || indexA == indexB || indexA >= 4 || indexB >= 4)
			return;
		String wordA = getWordFromFullOption(optionList.get(indexA));
		String wordB = getWordFromFullOption(optionList.get(indexB));
		optionList.remove(indexA);
		String fullStringOfA = String.format("%s%s", getOptionPrefixByIndex(indexA), wordB);
		optionList.add(indexA, fullStringOfA);
		optionList.remove(indexB);
		String fullStringOfB = String.format("%s%s", getOptionPrefixByIndex(indexB), wordA);
		optionList.add(indexB, fullStringOfB);
	}

	//截取word
	private String getWordFromFullOption(String option){
		// Drops the three-character prefix such as "A. "; the input must be at least three
		// characters long.
		return option.substring(3);
	}

	/**
	 * Returns null only when the sense data is missing. An optionData with no list comes back when
	 * no pool has words, or when fewer than three pool entries differ from the answer word.
	 */
	private SenseOptionData getRandomOptionList(SenseFullData senseFullData, boolean useNoRightOption){
		SenseOptionData optionData = new SenseOptionData();
		if(senseFullData == null){
			return null;
		}
		List<String> optionList = new ArrayList<>();
		String shortPosp = senseFullData.getShortPosp();
		String wordStr = senseFullData.getWord();
		List<String> wordList = this.wordDataMap.get(shortPosp);
		// Falls back to the noun pool, then to the phrase pool, when the sense's own pool has
		// fewer than 10 words; the phrase pool is used whatever its size.
		if(wordList == null || wordList.size() < 10){
			wordList = this.wordDataMap.get("n.");
			if(wordList == null || wordList.size() < 10){
				wordList = this.wordDataMap.get("phrase.");
			}
		}
		if(wordList == null || wordList.size() <= 0){
			return optionData;
		}
		// 三个错误单词选项随机分配索引值
		List<Integer> indexList = new ArrayList<>();
		int candidateNum = 0;
		for (String candidate : wordList) {
			if (!candidate.equals(wordStr))
				candidateNum++;
		}
		// At least three non-answer entries are required, or the draw loop below could never
		// finish.
		if (candidateNum < 3) {
			return optionData;
		}
		Random random = this.innerRandom;
		for (int i = 0; i < 3; i++) {
			int index;
			do {
				index = random.nextInt(wordList.size());
			} while (indexList.contains(index) || wordList.get(index).equals(wordStr));
			indexList.add(index);
		}
		//随机一个AnswerIndex
		optionData.setAnswerIndex(this.innerRandom.nextInt(4));

		// Example without harder mode and answer index 2: A and B take the first two drawn
		// distractors, C holds the answer and D the third distractor. In harder mode D is always
		// NO_RIGHT_OPTION. With answer index 3 it is the correct choice and A to C are all
		// distractors; otherwise the answer sits in its own slot and the third distractor goes
		// unused.
		for(int i=0; i<4; i++){
			if(i == optionData.getAnswerIndex()){
				if (useNoRightOption && i == 3) {
					optionList.add(NO_RIGHT_OPTION);
				} else {
					String optionPrefix = getOptionPrefixByIndex(i);
					optionList.add(String.format("%s%s", optionPrefix, wordStr));
				}
				//记录本地正确的学习数据（用来保证curStudyWordDataMap数据的实时性）
				if(!this.curStudyWordDataMap.containsKey(shortPosp)){
					this.curStudyWordDataMap.put(shortPosp, new ArrayList<>());
				}
				List<String> tempCurWordList = this.curStudyWordDataMap.get(shortPosp);
				if(!tempCurWordList.contains(wordStr))
					tempCurWordList.add(wordStr);
				optionData.setAnswerWord(wordStr);
			}else{
				if (i == 3 && useNoRightOption) {
					optionList.add(NO_RIGHT_OPTION);
				} else {
					if (indexList.size() > 0) {
						optionList.add(getOptionFullStr(i, wordList.get(indexList.get(0))));
						indexList.remove(0);
					}
				}
			}
		}

		//根据是否是加难模式来判断是否需要随机调整选项数据
		if(!useNoRightOption){
			//将选项数据换为以前查过的数据
			replaceOptionWithCurStudyDataRandom(optionData, shortPosp, optionList);
		}

		optionData.setOptionList(optionList);
		return optionData;
	}

	//随机将选项数据换为以前查过的数据
	private void replaceOptionWithCurStudyDataRandom(SenseOptionData optionData, String shortPosp, List<String> optionList) {
		List<String> curStudyWordDataList = null;
		if(this.curStudyWordDataMap.containsKey(shortPosp)){
			curStudyWordDataList = this.curStudyWordDataMap.get(shortPosp);
		}
		if(curStudyWordDataList == null)
			return;
		//当之前学习过的数据中只有一条，并且和目标数据相同时，无需随机调整数据
		if(curStudyWordDataList.size() == 1 && curStudyWordDataList.get(0).equalsIgnoreCase(optionData.getAnswerWord()))
			return;
		// 如果存在或者随机判断到了可以更换选项数据
		boolean canReplace = false;
		// Replacement is certain once six or more words have been studied for this part of speech;
		// otherwise it happens with probability size/6, so 2 studied words give a 2-in-6 chance.
		if((curStudyWordDataList != null && curStudyWordDataList.size() >= 6) || (this.innerRandom.nextInt(6) < curStudyWordDataList.size())){
			canReplace = true;
		}
		if(!canReplace)
			return;

		//随机一个将要被替换选项的索引index 注：这个index不能和AnswerIndex相同
		int replaceIndex;
		String newOptionWord;
		int uploadNum = 0;
		// Makes up to 11 tries to find a slot other than the answer slot and a studied word other
		// than the answer word.
		do{
			replaceIndex = this.innerRandom.nextInt(4);
			//从curStudyWordDataList中随机一个数据
			newOptionWord = curStudyWordDataList.get(this.innerRandom.nextInt(curStudyWordDataList.size()));
			uploadNum++;
		}while(uploadNum <= 10 && (optionData.getAnswerIndex() == replaceIndex || newOptionWord.equalsIgnoreCase(optionData.getAnswerWord())));
		
		// Gives up when the tries run out or the drawn slot is 0, so option A is never swapped
		// here.
		if(replaceIndex <= 0 || uploadNum > 10 || newOptionWord.equalsIgnoreCase(optionData.getAnswerWord()))
			return;
		
		boolean contains = false;
		// The swap is skipped if the word already appears in any option, compared without case, so
		// no two choices are the same.
		for (String opt : optionList) {
			if (getWordFromFullOption(opt).equalsIgnoreCase(newOptionWord)) {
				contains = true;
				break;
			}
		}
		if (!contains) {
			// 将对应选项的数据换做之前查阅过的单词
			optionList.remove(replaceIndex);
			String fullOption = getOptionFullStr(replaceIndex, newOptionWord);
			optionList.add(replaceIndex, fullOption);
		}
	}

	//根据word和选项键生成fullStr
	private String getOptionFullStr(int optionKey, String word){
		return String.format("%s%s", getOptionPrefixByIndex(optionKey), word);
	}

	//从资源数据库中根据短词性获取新词意列表
	private void getSenseDataFromResourceDbByShortPosp(String shortPosp){
		// Adds the word of each returned entry to wordDataMap for this part of speech, skipping
		// blank words and words already present; any exception is only logged.
		try{
			List<SenseFullData> array = this.getRandomShortPospWordList(shortPosp);
			if(array != null && array.size() > 0){
				for(SenseFullData senseFullData : array){
					// 检查该单词是否已经存在
					String word = senseFullData.getWord();
					if (!this.wordDataMap.containsKey(shortPosp)) {
						this.wordDataMap.put(shortPosp, new ArrayList<>());
					}
					List<String> wordList = this.wordDataMap.get(shortPosp);
					if (!wordList.contains(word) && StringUtils.isNotBlank(word)) {
						wordList.add(word);
					}
				}
			}
		}catch (Exception e){
			TopLog.e("根据短词性从资源库中获取单词失败：" + e.getMessage());
		}
	}

	// 查询短词性对应的词意表(区间随机数)
	private List<SenseFullData> getRandomShortPospWordList(String shortPosp) {
		//获取数据库实例
		Realm localRealm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
		HashMap<String, SenseFullData> dataMap = new HashMap<>();
		try {
			RealmResults<Sense> realmResults = localRealm.where(Sense.class)
					.equalTo(RealmModelConst.SHORT_POSP, shortPosp).findAll();
			int totalSize = realmResults.size();
			//起始坐标
			int startIndex = 0;
			// The random start leaves at least MINI_ARRAY_LENGTH rows after it. With 120 rows the
			// start falls in 0..69, so the scan can still reach 50 distinct words before the end.
			if(totalSize > this.MINI_ARRAY_LENGTH){
				startIndex = this.innerRandom.nextInt(totalSize - this.MINI_ARRAY_LENGTH);
			}
			Sense tempSense;
			String tempWord;
			for(int i=startIndex; i<totalSize; i++){
				tempSense = realmResults.get(i);
				tempWord = tempSense.getWord();
				// Keying by word makes repeated words count once; the loop stops at 50 distinct
				// entries.
				if(tempSense != null && !dataMap.containsKey(tempWord)){
					dataMap.put(tempWord, new SenseFullData());
				}
				if(dataMap.size() >= this.MINI_ARRAY_LENGTH)
					break;
			}
		} finally {
			// 注意：在关闭本地数据库前 最终查询的结果拿到业务外面使用 否则出现数据为空。
			if (localRealm != null) {
				localRealm.close();
			}
		}
		return new ArrayList<>(dataMap.values());
	}

	//短词性对应的前缀
	private String getOptionPrefixByIndex(int optionIndex){
		switch (optionIndex){
			case 0: return "A. ";
			case 1: return "B. ";
			case 2: return "C. ";
			case 3: return "D. ";
		}
		// Indices outside 0 to 3 get no prefix.
		return "";
	}

}
