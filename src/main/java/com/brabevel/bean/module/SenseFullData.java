/*
 * Gathers what is shown for one word sense (word text, part of speech, definition, translation,
 * example and pronunciations) from up to three realm sources and turns it back into a
 * MyStudySenseData record. Callers fill it through setSense, setWordInfo and setPhvbInfo, and each
 * of these ignores null and overwrites only its own fields. setSense and setPhvbInfo both write
 * word, posp, def and exampleEx, so whichever runs last wins. getPhoneticBySoundType picks the
 * pronunciation to display from the user's current sound setting.
 */
package com.brabevel.bean.module;

import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.realm.model.MyStudySenseData;
import com.brabevel.realm.model.base.PhvbInfo;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.realm.model.base.WordInfo;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class SenseFullData implements Serializable {
    private static final long serialVersionUID = -8352143250309512836L;
    private int senseId = 0;
    private int senseIndex = 0;
    private int wordId = 0;
    /**
     * String fields start as "" rather than null, so getPhoneticBySoundType can call phon.replace
     * before any setter has run.
     */
    private String word = "";
    private String collinsWord = "";
    private String phon = "";
    private String posp = "";
    private String shortPosp = "";
    private String def = "";
    private String tran = "";
    private String exampleEx = "";
    private String exampleTran = "";
    private String pronAm = "";
    private String pronEn = "";

    public void setCollinsWord(String collinsWord) {
        this.collinsWord = collinsWord;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public void setExampleEx(String exampleEx) {
        this.exampleEx = exampleEx;
    }

    public void setExampleTran(String exampleTran) {
        this.exampleTran = exampleTran;
    }

    public void setPhon(String phon) {
        this.phon = phon;
    }

    public void setPosp(String posp) {
        this.posp = posp;
    }

    public void setPronAm(String pronAm) {
        this.pronAm = pronAm;
    }

    public void setPronEn(String pronEn) {
        this.pronEn = pronEn;
    }

    public void setSenseId(int senseId) {
        this.senseId = senseId;
    }

    public void setSenseIndex(int senseIndex) {
        this.senseIndex = senseIndex;
    }

    public void setShortPosp(String shortPosp) {
        this.shortPosp = shortPosp;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getSenseId() {
        return senseId;
    }

    public int getSenseIndex() {
        return senseIndex;
    }

    public int getWordId() {
        return wordId;
    }

    public String getWord() {
        return word;
    }

    public String getCollinsWord() {
        return collinsWord;
    }

    public String getPhon() {
        return phon;
    }

    public String getPosp() {
        return posp;
    }

    public String getShortPosp() {
        return shortPosp;
    }

    public String getDef() {
        return def;
    }

    public String getTran() {
        return tran;
    }

    public String getExampleEx() {
        return exampleEx;
    }

    public String getExampleTran() {
        return exampleTran;
    }

    public String getPronAm() {
        return pronAm;
    }

    public String getPronEn() {
        return pronEn;
    }

    /**
     * Falls back to phon with every "/" removed only when both pronAm and pronEn are blank, e.g.
     * "/wɜːd/" gives "wɜːd". Otherwise it returns pronAm for the US sound type and pronEn for any
     * other, or the other accent when the chosen one is blank.
     */
    public String getPhoneticBySoundType(){
        if(StringUtils.isBlank(pronAm) && StringUtils.isBlank(pronEn)){
            return phon.replace("/","");
        }else{
            // Reads the sound type from the cache manager singleton on every call, so the result
            // follows the user's setting at call time rather than when the data was filled.
            if(SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US))
                return StringUtils.isBlank(pronAm)?pronEn:pronAm;
            return StringUtils.isBlank(pronEn)?pronAm:pronEn;
        }
    }

    /**
     * Copies all fourteen fields into a new MyStudySenseData; whatever the setSense, setWordInfo
     * and setPhvbInfo calls left behind, including blanks, is what gets stored.
     */
    public MyStudySenseData toMyStuSenseData() {
        MyStudySenseData myStudySenseData = new MyStudySenseData();
        myStudySenseData.setSenseId(this.senseId);
        myStudySenseData.setSenseIndex(this.senseIndex);
        myStudySenseData.setWordId(this.wordId);
        myStudySenseData.setWord(this.word);
        myStudySenseData.setCollinsWord(this.collinsWord);
        myStudySenseData.setPhon(this.phon);
        myStudySenseData.setPosp(this.posp);
        myStudySenseData.setShortPosp(this.shortPosp);
        myStudySenseData.setDef(this.def);
        myStudySenseData.setTran(this.tran);
        myStudySenseData.setExampleEx(this.exampleEx);
        myStudySenseData.setExampleTran(this.exampleTran);
        myStudySenseData.setPronAm(this.pronAm);
        myStudySenseData.setPronEn(this.pronEn);
        return myStudySenseData;
    }

    /**
     * Takes the sense's own fields, including senseId and wordId, and leaves collinsWord, phon,
     * both pronunciations and senseIndex alone, so those must come from setWordInfo or a direct
     * setter.
     */
    public void setSense(Sense sense){
        if(sense == null) return;
        this.setWord(sense.getWord());
        this.setWordId(sense.getWord_id());
        this.setDef(sense.getDef());
        this.setTran(sense.getTran());
        this.setExampleEx(sense.getExample_ex());
        this.setExampleTran(sense.getExample_tran());
        this.setPosp(sense.getPosp());
        this.setShortPosp(sense.getShort_posp());
        this.setSenseId(sense.getId());
    }

    /**
     * Overwrites word, collinsWord, posp, def and exampleEx from the PhvbInfo record and blanks
     * both pronunciations and phon, so getPhoneticBySoundType then returns "". tran, exampleTran,
     * shortPosp and the ids are kept, and calling setWordInfo afterwards would refill the
     * pronunciations.
     */
    public void setPhvbInfo(PhvbInfo phvbInfo){
        if(phvbInfo == null) return;
        this.setWord(phvbInfo.getPhvb());
        this.setCollinsWord(phvbInfo.getCollins_phvb());
        this.setPosp(phvbInfo.getPosp());
        this.setDef(phvbInfo.getDef());
        this.setExampleEx(phvbInfo.getExample_ex());
        this.setPronAm("");
        this.setPronEn("");
        this.setPhon("");
    }

    public void setWordInfo(WordInfo wordInfo){
        if(wordInfo == null) return;
        this.setCollinsWord(wordInfo.getCollins_word());
        // phon stores what wordInfo.getPhoneticBySoundType returns at fill time; it is only used
        // by getPhoneticBySoundType here when both accents copied below are blank.
        this.setPhon(wordInfo.getPhoneticBySoundType());
        this.setPronAm(wordInfo.getAm_pron());
        this.setPronEn(wordInfo.getEn_pron());
    }


}
