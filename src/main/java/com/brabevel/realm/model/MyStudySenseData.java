/*
 * Stores one word sense for study as a Realm record keyed by senseId, with its word,
 * pronunciation, part of speech, definition, translation and example. The constructor fills every
 * field with 0 or an empty string, so a new instance returns no null until a setter stores one.
 * toSenseFullData copies all fourteen fields into a SenseFullData. cloneOne copies them into a new
 * unmanaged MyStudySenseData.
 */
package com.brabevel.realm.model;

import com.brabevel.bean.module.SenseFullData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyStudySenseData extends RealmObject {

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

    /**
     * Realm primary key: there is one stored record per senseId. New instances start at 0, so two
     * records saved without setting it would share key 0 and so name the same record.
     */
    @PrimaryKey
    private int senseId;//释义ID


    private int senseIndex;//释义顺序

    private int wordId;

    private String word;

    private String collinsWord;

    private String phon;

    private String posp;

    private String shortPosp;

    private String def;

    private String tran;

    private String exampleEx;

    private String exampleTran;

    private String pronAm;

    private String pronEn;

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
     * The defaults are written through the setters. Strings become "" rather than null, so callers
     * of the getters on a fresh instance can use them without null checks.
     */
    public MyStudySenseData() {
        setSenseId(0);
        setSenseIndex(0);
        setWordId(0);
        setWord("");
        setCollinsWord("");
        setPhon("");
        setPosp("");
        setShortPosp("");
        setDef("");
        setTran("");
        setExampleEx("");
        setExampleTran("");
        setPronAm("");
        setPronEn("");
    }

    /**
     * Copies all fourteen values field by field into a new SenseFullData. Nothing is transformed
     * or checked, so empty strings stay empty.
     */
    public SenseFullData toSenseFullData() {
        SenseFullData senseFullData = new SenseFullData();
        senseFullData.setSenseId(senseId);
        senseFullData.setSenseIndex(senseIndex);
        senseFullData.setWordId(wordId);
        senseFullData.setWord(word);
        senseFullData.setCollinsWord(collinsWord);
        senseFullData.setPhon(phon);
        senseFullData.setPosp(posp);
        senseFullData.setShortPosp(shortPosp);
        senseFullData.setDef(def);
        senseFullData.setTran(tran);
        senseFullData.setExampleEx(exampleEx);
        senseFullData.setExampleTran(exampleTran);
        senseFullData.setPronAm(pronAm);
        senseFullData.setPronEn(pronEn);
        return senseFullData;
    }

    /**
     * Builds a separate instance by copying every field through the setters, which overwrites all
     * of the constructor's defaults. The copy keeps the same senseId, so it still identifies the
     * same stored sense if it is saved. Because it is created with new, it is a plain object tied
     * to no Realm.
     */
    public MyStudySenseData cloneOne() {
        MyStudySenseData mSData = new MyStudySenseData();
        mSData.setWordId(wordId);
        mSData.setWord(word);
        mSData.setTran(tran);
        mSData.setDef(def);
        mSData.setSenseId(senseId);
        mSData.setPronEn(pronEn);
        mSData.setPronAm(pronAm);
        mSData.setPosp(posp);
        mSData.setShortPosp(shortPosp);
        mSData.setSenseIndex(senseIndex);
        mSData.setPhon(phon);
        mSData.setExampleTran(exampleTran);
        mSData.setExampleEx(exampleEx);
        mSData.setCollinsWord(collinsWord);
        return mSData;
    }
}
