/*
 * Stores one sense of a word as a Realm object keyed by an int id, linked to a word through
 * word_id and to a phrase through phvb_id. Gson maps the camelCase JSON keys onto the snake_case
 * fields, and fields such as posp, short_posp and mix_up_tag keep their own names as keys. Every
 * field has a plain getter and setter with no checks. Values come back exactly as given, with
 * missing JSON strings left null and missing ints left 0.
 */
package com.brabevel.realm.model.base;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 释意表，基础词信息模型
 * id	int	释义ID
 * wordId	int	最小词ID
 * word	String	词
 * senseId	int	词义ID
 * phvbId	int	短语id
 * posp	String	词性
 * short_posp	String	词性简称
 * mix_up_tag	String	混淆标签
 * def	String	英文定义
 * tran	String	中文意思
 * exampleEx	String	例句-原文
 * exampleTran	String	例句-译文
 * xrse	String
 * xrsa	String
 * createTime	String	创建时间
 */
public class Sense extends RealmObject {
    @PrimaryKey
    private int id;
    @SerializedName("wordId")
    private int word_id;
    /**
     * Unlike most fields here, word is public, so callers can read or write it directly as well as
     * through getWord and setWord.
     */
    public String word;
    @SerializedName("senseId")
    private int sense_id;
    /**
     * Links the sense to a phrase by id, and stays 0 when the payload has no phvbId key. The query
     * constant PHVB_ID spells this Java field name.
     */
    @SerializedName("phvbId")
    private int phvb_id;
    private String posp;
    private String short_posp;
    private String mix_up_tag;
    private String def;
    private String tran;
    @SerializedName("exampleEx")
    private String example_ex;
    @SerializedName("exampleTran")
    private String example_tran;
    private String xrse;
    private String xrsa;
    @SerializedName("createTime")
    public String create_time;
    /**
     * Has no JSON rename, so Gson reads it from a filterTag key. Realm stores it like the other
     * fields because it is not marked as ignored.
     */
    public int filterTag; //过滤标签

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public void setExample_ex(String example_ex) {
        this.example_ex = example_ex;
    }

    public void setExample_tran(String example_tran) {
        this.example_tran = example_tran;
    }

    public void setFilterTag(int filterTag) {
        this.filterTag = filterTag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMix_up_tag(String mix_up_tag) {
        this.mix_up_tag = mix_up_tag;
    }

    public void setPhvb_id(int phvb_id) {
        this.phvb_id = phvb_id;
    }

    public void setPosp(String posp) {
        this.posp = posp;
    }

    public void setSense_id(int sense_id) {
        this.sense_id = sense_id;
    }

    public void setShort_posp(String short_posp) {
        this.short_posp = short_posp;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }

    public void setXrsa(String xrsa) {
        this.xrsa = xrsa;
    }

    public void setXrse(String xrse) {
        this.xrse = xrse;
    }

    public int getId() {
        return id;
    }

    public int getWord_id() {
        return word_id;
    }

    public String getWord() {
        return word;
    }

    public int getSense_id() {
        return sense_id;
    }

    public int getPhvb_id() {
        return phvb_id;
    }

    public String getPosp() {
        return posp;
    }

    public String getShort_posp() {
        return short_posp;
    }

    public String getMix_up_tag() {
        return mix_up_tag;
    }

    public String getDef() {
        return def;
    }

    public String getTran() {
        return tran;
    }

    public String getExample_ex() {
        return example_ex;
    }

    public String getExample_tran() {
        return example_tran;
    }

    public String getXrse() {
        return xrse;
    }

    public String getXrsa() {
        return xrsa;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFilterTag() {
        return filterTag;
    }
}
