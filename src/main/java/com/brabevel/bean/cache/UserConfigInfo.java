/*
 * Holds one user's study settings as a serializable bean whose fields start at their defaults.
 * They change through plain setters, or through setConfig, which routes an enum key and a boolean
 * to one of seven on/off setters. Gson annotations mark which fields take part in JSON when Gson
 * is set to honour @Expose, and @SerializedName gives several of them JSON keys that differ from
 * their field names. Both speed getters pass the stored value through getSafeSpeed, so a zero or
 * negative speed reads back as 1 even though the field keeps what was set.
 */
package com.brabevel.bean.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.enums.UserConfigEnum;

import java.io.Serializable;

/**
 * 用户学习配置
 */
public class UserConfigInfo implements Serializable {
    /**
     * Constant id for Java serialization; changing it makes previously serialized instances
     * unreadable by this class.
     */
    private static final long serialVersionUID = 7388612392236043919L;

    /**
     * 同步学习配置用
     */
    @Expose
    private int countDownTime = 7;
    @Expose
    private boolean harderModel = false;
    @Expose
    private int harderBeginScore = 0;
    @Expose(serialize = false)
    private boolean learningRemindModel = false;
    /**
     * Stored as plain text with default "08:00:00"; no setter or getter here parses or checks its
     * format.
     */
    @Expose(serialize = false)
    private String learningRemindTime = "08:00:00";
    @Expose
    private int perfectScoreReviewScore = 1;

    @Expose
    @SerializedName("audioType")
    private SoundTypeEnum soundType = SoundTypeEnum.US;
    @Expose
    @SerializedName("problemAutoPronunciation")
    private boolean autoPlaySoundModel = true;
    @Expose
    @SerializedName("answerPromptTone")
    private boolean tipSoundModel = true;
    @Expose
    @SerializedName("defAutoPronunciation")
    private boolean autoPlayDefSentence = true;
    @Expose
    @SerializedName("exAutoPronunciation")
    private boolean autoPlayExampleSentence = false;
    private boolean openWordDivider = true;

    private boolean showAffix = true;

    private boolean showChineseDef = true;

    private boolean showChineseSentence = true;

    private boolean showSpellTypeDef = true;

    /**
     * The JSON key is "voiceSpeed"; Gson reads and writes the raw field, so a stored 0 is sent as
     * 0 even though getAudioSpeed reports 1.
     */
    @Expose
    @SerializedName("voiceSpeed")
    private float audioSpeed = 1;

    @Expose
    private float radioVoiceSpeed = 1;

    private int radioWord = 0;

    private int radioContent = 0;

    private int radioDelay = 500;

    private int radioCount = 1;

    private boolean showSentenceUnderLine = true;

    @Expose
    @SerializedName("easyStatus")
    private boolean showFullscoreBtn = true;

    @Expose
    @SerializedName("regretStatus")
    private boolean showRegretBtn = true;

    private boolean showPhon = true;

    private boolean openAffixDivider = true; //词根词缀设置

    @Expose
    @SerializedName("answerBufferStatus")
    private boolean showEaseOut = false; //显示轻松掌握

    @Expose
    private int skinType = 0;

    //默认开启
    private boolean radioAutoPlay = true;

    /**
     * Stores the value as given, including zero or negatives; clamping happens only when
     * getAudioSpeed reads it.
     */
    public void setAudioSpeed(float audioSpeed) {
        this.audioSpeed = audioSpeed;
    }

    public void setAutoPlayDefSentence(boolean autoPlayDefSentence) {
        this.autoPlayDefSentence = autoPlayDefSentence;
    }

    public void setAutoPlayExampleSentence(boolean autoPlayExampleSentence) {
        this.autoPlayExampleSentence = autoPlayExampleSentence;
    }

    public void setAutoPlaySoundModel(boolean autoPlaySoundModel) {
        this.autoPlaySoundModel = autoPlaySoundModel;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setHarderBeginScore(int harderBeginScore) {
        this.harderBeginScore = harderBeginScore;
    }

    public void setHarderModel(boolean harderModel) {
        this.harderModel = harderModel;
    }

    public void setLearningRemindModel(boolean learningRemindModel) {
        this.learningRemindModel = learningRemindModel;
    }

    public void setLearningRemindTime(String learningRemindTime) {
        this.learningRemindTime = learningRemindTime;
    }

    public void setOpenAffixDivider(boolean openAffixDivider) {
        this.openAffixDivider = openAffixDivider;
    }

    public void setOpenWordDivider(boolean openWordDivider) {
        this.openWordDivider = openWordDivider;
    }

    public void setPerfectScoreReviewScore(int perfectScoreReviewScore) {
        this.perfectScoreReviewScore = perfectScoreReviewScore;
    }

    public void setRadioAutoPlay(boolean radioAutoPlay) {
        this.radioAutoPlay = radioAutoPlay;
    }

    public void setRadioContent(int radioContent) {
        this.radioContent = radioContent;
    }

    public void setRadioCount(int radioCount) {
        this.radioCount = radioCount;
    }

    public void setRadioDelay(int radioDelay) {
        this.radioDelay = radioDelay;
    }

    /**
     * Stored unchecked like audioSpeed; getRadioVoiceSpeed applies the same clamp on read.
     */
    public void setRadioVoiceSpeed(float radioVoiceSpeed) {
        this.radioVoiceSpeed = radioVoiceSpeed;
    }

    public void setRadioWord(int radioWord) {
        this.radioWord = radioWord;
    }

    public void setShowAffix(boolean showAffix) {
        this.showAffix = showAffix;
    }

    public void setShowChineseDef(boolean showChineseDef) {
        this.showChineseDef = showChineseDef;
    }

    public void setShowChineseSentence(boolean showChineseSentence) {
        this.showChineseSentence = showChineseSentence;
    }

    public void setShowEaseOut(boolean showEaseOut) {
        this.showEaseOut = showEaseOut;
    }

    public void setShowFullscoreBtn(boolean showFullscoreBtn) {
        this.showFullscoreBtn = showFullscoreBtn;
    }

    public void setShowPhon(boolean showPhon) {
        this.showPhon = showPhon;
    }

    public void setShowRegretBtn(boolean showRegretBtn) {
        this.showRegretBtn = showRegretBtn;
    }

    public void setShowSentenceUnderLine(boolean showSentenceUnderLine) {
        this.showSentenceUnderLine = showSentenceUnderLine;
    }

    public void setShowSpellTypeDef(boolean showSpellTypeDef) {
        this.showSpellTypeDef = showSpellTypeDef;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public void setSoundType(SoundTypeEnum soundType) {
        this.soundType = soundType;
    }

    public void setTipSoundModel(boolean tipSoundModel) {
        this.tipSoundModel = tipSoundModel;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public boolean isHarderModel() {
        return harderModel;
    }

    public int getHarderBeginScore() {
        return harderBeginScore;
    }

    public boolean isLearningRemindModel() {
        return learningRemindModel;
    }

    public String getLearningRemindTime() {
        return learningRemindTime;
    }

    public int getPerfectScoreReviewScore() {
        return perfectScoreReviewScore;
    }

    public SoundTypeEnum getSoundType() {
        return soundType;
    }


    public boolean isAutoPlaySoundModel() {
        return autoPlaySoundModel;
    }

    public boolean isTipSoundModel() {
        return tipSoundModel;
    }

    public boolean isAutoPlayDefSentence() {
        return autoPlayDefSentence;
    }

    public boolean isAutoPlayExampleSentence() {
        return autoPlayExampleSentence;
    }

    public boolean isShowEaseOut() {
        return showEaseOut;
    }

    public boolean isShowFullscoreBtn() {
        return showFullscoreBtn;
    }

    public boolean isShowRegretBtn() {
        return showRegretBtn;
    }

    public int getSkinType() {
        return skinType;
    }

    public int getRadioWord() {
        return radioWord;
    }

    public int getRadioContent() {
        return radioContent;
    }

    public int getRadioDelay() {
        return radioDelay;
    }

    public int getRadioCount() {
        return radioCount;
    }

    public boolean isRadioAutoPlay() {
        return radioAutoPlay;
    }


    public boolean isOpenWordDivider() {
        return openWordDivider;
    }

    public boolean isShowAffix() {
        return showAffix;
    }

    public boolean isOpenAffixDivider() {
        return openAffixDivider;
    }

    public boolean isShowChineseDef() {
        return showChineseDef;
    }

    public boolean isShowChineseSentence() {
        return showChineseSentence;
    }

    public boolean isShowSpellTypeDef() {
        return showSpellTypeDef;
    }

    public boolean isShowSentenceUnderLine() {
        return showSentenceUnderLine;
    }

    public boolean isShowPhon() {
        return showPhon;
    }

    /**
     * Routes an on/off setting named by the enum to its setter. Seven keys are handled, from
     * AUTO_PLAY_DEF_SENTENCE to SHOW_REGRET_BTN; any other key falls to default and changes
     * nothing, with no error. A null key makes the switch throw NullPointerException, as Java
     * switches on enums do. For example, setConfig(SHOW_EASE_OUT, true) has the same effect as
     * setShowEaseOut(true).
     */
    public void setConfig(UserConfigEnum uce , boolean isOpen){
        switch (uce){
            case AUTO_PLAY_DEF_SENTENCE:
                setAutoPlayDefSentence(isOpen);
                break;
            case AUTO_PLAY_EXAMPLE_SENTENCE:
                setAutoPlayExampleSentence(isOpen);
                break;
            case AUTO_PLAY_SOUND_MODEL:
                setAutoPlaySoundModel(isOpen);
                break;
            case TIP_SOUND_MODEL:
                setTipSoundModel(isOpen);
                break;
            case SHOW_FULL_SCORE_BTN:
                setShowFullscoreBtn(isOpen);
                break;
            case SHOW_EASE_OUT:
                setShowEaseOut(isOpen);
                break;
            case SHOW_REGRET_BTN:
                setShowRegretBtn(isOpen);
                break;
            // Settings such as showPhon or openWordDivider have no case here and must be changed
            // through their own setters.
            default:
                break;
        }
    }

    /**
     * Returns the radio speed after the same clamp as getAudioSpeed, so callers never get a value
     * at or below 0 from this getter.
     */
    public float getRadioVoiceSpeed() {
       return getSafeSpeed(radioVoiceSpeed);
    }

    public float getAudioSpeed()
    {
        return getSafeSpeed(audioSpeed);
    }

    /**
     * Falls back to 1 for any value at or below 0 and otherwise returns the value unchanged: 0 or
     * -0.5 become 1, while 0.75 and 1.5 pass through.
     */
    private float getSafeSpeed(float speed)
    {
        if (speed <= 0)
        {
            return  1;
        }
        return speed;
    }
}
