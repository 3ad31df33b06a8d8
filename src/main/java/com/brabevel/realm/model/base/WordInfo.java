/*
 * Stores one word as a Realm object keyed by an int id, with Gson mapping camelCase JSON keys onto
 * the snake_case fields. Beyond plain accessors, it builds a display phonetic from its three
 * pronunciation fields. That method reads the user's sound-type setting from the user cache
 * manager singleton on every call, so its result follows that setting rather than anything stored
 * in the object.
 */
package com.brabevel.realm.model.base;

import com.google.gson.annotations.SerializedName;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.module.SUserCacheDataManager;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.apache.commons.lang3.StringUtils;

/**
 * 最小词表，用户存储单词信息的基础模型
 */
public class WordInfo extends RealmObject {
    @PrimaryKey
    private int id;
    private String word;
    @SerializedName("collinsWord")
    private String collins_word;
    private String type; //词类
    private String pron;
    private String inflections;
    private String rnons;
    /**
     * Read from the sourceWordId key, and left 0 when that key is absent.
     */
    @SerializedName("sourceWordId")
    private int source_word_id; //原始词ID
    private int freq;
    @SerializedName("createTime")
    private String create_time;
    /**
     * The two accent fields have no rename, so their JSON keys are en_pron and am_pron as written.
     */
    private String en_pron;
    private String am_pron;

    public void setAm_pron(String am_pron) {
        this.am_pron = am_pron;
    }

    public void setCollins_word(String collins_word) {
        this.collins_word = collins_word;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEn_pron(String en_pron) {
        this.en_pron = en_pron;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInflections(String inflections) {
        this.inflections = inflections;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public void setRnons(String rnons) {
        this.rnons = rnons;
    }

    public void setSource_word_id(int source_word_id) {
        this.source_word_id = source_word_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getCollins_word() {
        return collins_word;
    }

    public String getType() {
        return type;
    }

    public String getPron() {
        return pron;
    }

    public String getInflections() {
        return inflections;
    }

    public String getRnons() {
        return rnons;
    }

    public int getSource_word_id() {
        return source_word_id;
    }

    public int getFreq() {
        return freq;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEn_pron() {
        return en_pron;
    }

    public String getAm_pron() {
        return am_pron;
    }

    /**
     * 根据当前设置的发音类型获取音标
     * 设置为美音返回美式音标，否则返回英式音标
     */
    public String getPhoneticBySoundType() {
        //美式和英式音标都为空时，使用去掉斜杠的通用音标
        if (StringUtils.isBlank(am_pron) && StringUtils.isBlank(en_pron)) {
            // A null pron yields an empty string. Slashes are stripped, so "/həˈləʊ/" becomes
            // "həˈləʊ".
            return StringUtils.defaultString(pron).replace("/", "");
        } else {
            // Reached when either accent is non-blank. The chosen accent is returned as stored, or
            // the other accent when the chosen one is blank. Stored slashes are kept.
            if (SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US)) {
                // With the US setting, am_pron blank and en_pron "/ə/", the result is "/ə/". The
                // outer test guarantees that at least one accent is non-blank, so this branch
                // never returns a blank value.
                return StringUtils.isBlank(am_pron) ? en_pron : am_pron;
            }
            // Any setting other than US prefers en_pron: with en_pron "/ə/" the result is "/ə/"
            // whatever am_pron holds, and with en_pron blank it falls back to am_pron.
            return StringUtils.isBlank(en_pron) ? am_pron : en_pron;
        }
    }
}
