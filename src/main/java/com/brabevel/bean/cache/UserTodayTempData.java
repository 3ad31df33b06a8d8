/*
 * Keeps one day's per-user state in memory: punch and share flags, trial allowances for affixes,
 * radio time and ease-out, and per-challenge-type word id strings and results. The constructor
 * stamps curDate with today's short date from GDateUtil and sets the counters to their starting
 * values. Nothing in this class compares curDate with the current date, so starting a new day
 * means building a new instance. Unlike the other cache beans, this class does not implement
 * Serializable.
 */
package com.brabevel.bean.cache;

import com.brabevel.bean.ChallengeResult;
import com.brabevel.util.GDateUtil;

/*
记录用户今日的一些缓存
 */
public class UserTodayTempData {

    /**
     * Set from GDateUtil in the constructor and changeable through setCurDate; the class reads it
     * nowhere else.
     */
    private String curDate;
    private boolean todayPunchStatus;
    private boolean todayLocalPunchStatus;
    private boolean todayLocalDCPunchStatus;
    private boolean todaySentNote;
    private boolean todayShowPartnerTip;

    // 分享
    private boolean showShareView;
    private boolean preloadAdPic;
    private boolean uploadDcShareRecord;


    //试听功能的参数记录
    private final int TRIAL_RADIO_TIME = 300;
    /**
     * Daily affix trial cap of 10, next to the radio trial allowance of 300 above it. Both are
     * final instance fields with getters and no setters.
     */
    private final int trialAffixNum = 10;

    private boolean alreadyShowVipTry;

    /**
     * Counts the affix trials used so far and rises by one per useTrialAffix call; isHasTrialAffix
     * compares it with trialAffixNum.
     */
    private int hasTrialAffix = 0;
    private int haveUseRadioTime = 0;

    /**
     * Counts down from 10 through trialEaseOut and stops at 0; the constructor sets it to 10
     * again.
     */
    private int todayTrialEaseOutCount = 10;

    /**
     * The six challenge-type id strings and the matching ChallengeResult fields below start as
     * null because the constructor leaves them unset. Each has its own setter and getter.
     */
    private String ReadChallengeSenseIds;
    private String ListenChallengeSenseIds;
    private String ChooseWordChallengeSenseIds;
    private String SentenceChallengeSenseIds;
    private String FillOutChallengeSenseIds;
    private String SpellChallengeSenseIds;

    private int radioProgress = 0;

    private boolean seeWeekReport;

    private ChallengeResult readTypeResult;
    private ChallengeResult listenTypeResult;
    private ChallengeResult chooseWordTypeResult;
    private ChallengeResult sentenceTypeResult;
    private ChallengeResult fillOutTypeResult;
    private ChallengeResult spellTypeResult;

    public void setAlreadyShowVipTry(boolean alreadyShowVipTry) {
        this.alreadyShowVipTry = alreadyShowVipTry;
    }

    public void setChooseWordChallengeSenseIds(String chooseWordChallengeSenseIds) {
        ChooseWordChallengeSenseIds = chooseWordChallengeSenseIds;
    }

    public void setChooseWordTypeResult(ChallengeResult chooseWordTypeResult) {
        this.chooseWordTypeResult = chooseWordTypeResult;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setFillOutChallengeSenseIds(String fillOutChallengeSenseIds) {
        FillOutChallengeSenseIds = fillOutChallengeSenseIds;
    }

    public void setFillOutTypeResult(ChallengeResult fillOutTypeResult) {
        this.fillOutTypeResult = fillOutTypeResult;
    }

    public void setHasTrialAffix(int hasTrialAffix) {
        this.hasTrialAffix = hasTrialAffix;
    }

    /**
     * Stores radio usage as given; getHaveTrialRadioTime subtracts it from TRIAL_RADIO_TIME.
     */
    public void setHaveUseRadioTime(int haveUseRadioTime) {
        this.haveUseRadioTime = haveUseRadioTime;
    }

    public void setListenChallengeSenseIds(String listenChallengeSenseIds) {
        ListenChallengeSenseIds = listenChallengeSenseIds;
    }

    public void setListenTypeResult(ChallengeResult listenTypeResult) {
        this.listenTypeResult = listenTypeResult;
    }

    public void setPreloadAdPic(boolean preloadAdPic) {
        this.preloadAdPic = preloadAdPic;
    }

    public void setRadioProgress(int radioProgress) {
        this.radioProgress = radioProgress;
    }

    public void setReadChallengeSenseIds(String readChallengeSenseIds) {
        ReadChallengeSenseIds = readChallengeSenseIds;
    }

    public void setReadTypeResult(ChallengeResult readTypeResult) {
        this.readTypeResult = readTypeResult;
    }

    public void setSeeWeekReport(boolean seeWeekReport) {
        this.seeWeekReport = seeWeekReport;
    }

    public void setSentenceChallengeSenseIds(String sentenceChallengeSenseIds) {
        SentenceChallengeSenseIds = sentenceChallengeSenseIds;
    }

    public void setSentenceTypeResult(ChallengeResult sentenceTypeResult) {
        this.sentenceTypeResult = sentenceTypeResult;
    }

    public void setShowShareView(boolean showShareView) {
        this.showShareView = showShareView;
    }

    public void setSpellChallengeSenseIds(String spellChallengeSenseIds) {
        SpellChallengeSenseIds = spellChallengeSenseIds;
    }

    public void setSpellTypeResult(ChallengeResult spellTypeResult) {
        this.spellTypeResult = spellTypeResult;
    }

    public void setTodayLocalDCPunchStatus(boolean todayLocalDCPunchStatus) {
        this.todayLocalDCPunchStatus = todayLocalDCPunchStatus;
    }

    public void setTodayLocalPunchStatus(boolean todayLocalPunchStatus) {
        this.todayLocalPunchStatus = todayLocalPunchStatus;
    }

    public void setTodayPunchStatus(boolean todayPunchStatus) {
        this.todayPunchStatus = todayPunchStatus;
    }

    public void setTodaySentNote(boolean todaySentNote) {
        this.todaySentNote = todaySentNote;
    }

    public void setTodayShowPartnerTip(boolean todayShowPartnerTip) {
        this.todayShowPartnerTip = todayShowPartnerTip;
    }

    public void setTodayTrialEaseOutCount(int todayTrialEaseOutCount) {
        this.todayTrialEaseOutCount = todayTrialEaseOutCount;
    }

    public void setUploadDcShareRecord(boolean uploadDcShareRecord) {
        this.uploadDcShareRecord = uploadDcShareRecord;
    }

    public String getCurDate() {
        return curDate;
    }

    public boolean isTodayPunchStatus() {
        return todayPunchStatus;
    }

    public boolean isTodayLocalPunchStatus() {
        return todayLocalPunchStatus;
    }

    public boolean isTodayLocalDCPunchStatus() {
        return todayLocalDCPunchStatus;
    }

    public boolean isTodaySentNote() {
        return todaySentNote;
    }

    public boolean isTodayShowPartnerTip() {
        return todayShowPartnerTip;
    }

    public boolean isShowShareView() {
        return showShareView;
    }

    public boolean isAlreadyShowVipTry() {
        return alreadyShowVipTry;
    }

    public boolean isUploadDcShareRecord() {
        return uploadDcShareRecord;
    }

    public boolean isPreloadAdPic() {
        return preloadAdPic;
    }

    public int getHasTrialAffix() {
        return hasTrialAffix;
    }

    /**
     * Resets every counter and most flags to their starting values and records today's date.
     * todayLocalPunchStatus, todayLocalDCPunchStatus, the id strings and the results are left at
     * the Java defaults of false or null. For example, an instance built today has hasTrialAffix
     * 0, todayTrialEaseOutCount 10 and radioProgress 0.
     */
    public UserTodayTempData(){
        this.curDate = GDateUtil.getCurStandardShortDate();
        this.todayPunchStatus = false;
        this.todaySentNote = false;
        this.todayShowPartnerTip = false;
        this.showShareView = false;
        this.preloadAdPic = false;
        this.uploadDcShareRecord = false;
        this.alreadyShowVipTry = false;
        this.hasTrialAffix = 0;
        this.haveUseRadioTime = 0;
        this.todayTrialEaseOutCount = 10;
        this.radioProgress = 0;
        this.seeWeekReport = false;
    }

    /**
     * Returns the constant radio trial allowance of 300; getHaveTrialRadioTime subtracts usage
     * from it.
     */
    public int getTRIAL_RADIO_TIME() {
        return TRIAL_RADIO_TIME;
    }

    public int getHaveUseRadioTime() {
        return haveUseRadioTime;
    }

    public int getTrialAffixNum() {
        return trialAffixNum;
    }

    public int getTodayTrialEaseOutCount() {
        return todayTrialEaseOutCount;
    }

    public String getReadChallengeSenseIds() {
        return ReadChallengeSenseIds;
    }

    public String getListenChallengeSenseIds() {
        return ListenChallengeSenseIds;
    }

    public String getChooseWordChallengeSenseIds() {
        return ChooseWordChallengeSenseIds;
    }

    public String getSentenceChallengeSenseIds() {
        return SentenceChallengeSenseIds;
    }

    public String getFillOutChallengeSenseIds() {
        return FillOutChallengeSenseIds;
    }

    public String getSpellChallengeSenseIds() {
        return SpellChallengeSenseIds;
    }

    public int getRadioProgress() {
        return radioProgress;
    }

    public boolean isSeeWeekReport() {
        return seeWeekReport;
    }

    public ChallengeResult getReadTypeResult() {
        return readTypeResult;
    }

    public ChallengeResult getListenTypeResult() {
        return listenTypeResult;
    }

    public ChallengeResult getChooseWordTypeResult() {
        return chooseWordTypeResult;
    }

    public ChallengeResult getSentenceTypeResult() {
        return sentenceTypeResult;
    }

    public ChallengeResult getFillOutTypeResult() {
        return fillOutTypeResult;
    }

    public ChallengeResult getSpellTypeResult() {
        return spellTypeResult;
    }

    /**
     * Despite the name, this reports whether affix trials remain, not the stored count: it is true
     * while hasTrialAffix is below trialAffixNum. With 9 used it returns true; one more
     * useTrialAffix makes the count 10 and the result false.
     */
    public boolean isHasTrialAffix() {
        return hasTrialAffix < trialAffixNum;
    }

    /**
     * Adds one use, first lifting a negative count (possible through setHasTrialAffix) to 0, so -3
     * becomes 1 after one call. There is no upper stop: calls past 10 keep counting while
     * isHasTrialAffix stays false.
     */
    public void useTrialAffix() {
        if (hasTrialAffix < 0){
            hasTrialAffix = 0;
        }
        hasTrialAffix = hasTrialAffix + 1;
    }

    /**
     * Uses up one ease-out trial only while some remain. At 0 the call does nothing, so 1 becomes
     * 0 and further calls leave it at 0.
     */
    public void trialEaseOut(){
        if (todayTrialEaseOutCount > 0){
            --todayTrialEaseOutCount;
        }
    }

    /**
     * Remaining radio trial allowance, worked out as 300 minus what has been used: with
     * haveUseRadioTime at 120 it returns 180. The result is not clamped, so usage above 300 gives
     * a negative number; 350 yields -50.
     */
    public int getHaveTrialRadioTime() {
        return TRIAL_RADIO_TIME - haveUseRadioTime;
    }

}
