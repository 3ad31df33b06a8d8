/*
 * Holds one phrasal-verb record as a Realm object keyed by an int id, with plain getters and
 * setters over its string and int fields. Gson fills it from JSON: the annotations map camelCase
 * keys onto the snake_case fields, and unannotated fields use their own names as keys. Realm keeps
 * the Java field names, so queries must use names such as word_id rather than the JSON keys.
 */
package com.brabevel.realm.model.base;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 短语动词信息模型
 */
public class PhvbInfo extends RealmObject {
    /**
     * The id must be unique in the Realm table: inserting a second object with an existing id
     * fails, while copy-or-update overwrites the stored row.
     */
    @PrimaryKey
    private int id;
    private String phvb;
    @SerializedName("collinsPhvb")
    private String collins_phvb;
    /**
     * Links this phrase to a word by id. If the payload has no wordId key, the field stays 0.
     */
    @SerializedName("wordId")
    private int word_id;
    private String word;
    private String posp;
    private String def;
    private String tran;
    @SerializedName("exampleEx")
    private String example_ex;
    @SerializedName("exampleTran")
    private String example_tran;
    private String xrse;
    @SerializedName("createTime")
    private String create_time;//时间

    public void setCollins_phvb(String collins_phvb) {
        this.collins_phvb = collins_phvb;
    }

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

    public void setId(int id) {
        this.id = id;
    }

    public void setPhvb(String phvb) {
        this.phvb = phvb;
    }

    public void setPosp(String posp) {
        this.posp = posp;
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

    public void setXrse(String xrse) {
        this.xrse = xrse;
    }

    public int getId() {
        return id;
    }

    public String getPhvb() {
        return phvb;
    }

    public String getCollins_phvb() {
        return collins_phvb;
    }

    public String getWord() {
        return word;
    }

    public int getWord_id() {
        return word_id;
    }

    public String getPosp() {
        return posp;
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

    public String getCreate_time() {
        return create_time;
    }
}
