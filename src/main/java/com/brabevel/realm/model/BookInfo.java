/*
 * Realm model for one word book: its catalogue data, audio archive sizes, study counts and short
 * descriptive text. Every public getter and setter goes through a realmGet$/realmSet$ accessor. On
 * an unmanaged object these touch the plain fields; a managed object is a Realm proxy that
 * overrides them to use the database. toString reads every value through the getters, so it
 * reports stored values in both cases.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brabevel_realm_model_BookInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class BookInfo extends RealmObject implements Serializable, com_brabevel_realm_model_BookInfoRealmProxyInterface {
    /**
     * Primary key: a Realm holds at most one book per id, and the migration's version-5 step looks
     * up this table by the class name BookInfo.
     */
    @PrimaryKey
    private int id;
    private String name;//单词本名
    private int wordCount;//总记诵量
    private String category;//类别
    private String logo;//图
    private String intro;//描述
    /**
     * The three audio sizes are kept as Strings, so no unit or numeric form is enforced here.
     */
    private String wordAudioZipSize;//基础音频文件大小
    private String defAudioZipSize;//定义音频文件大小
    private String exAudioZipSize;//例句音频文件大小
    private int studyUserNum;//学习人数
    private String createTime;//创建时间
    private int learnCount;//新词量

    /**
     * Tag and brief intro are String columns; the version-5 migration step adds two String columns
     * to BookInfo for files created before it.
     */
    private String tag;//标签
    private String briefIntro;//简介

    /**
     * Each setter only forwards to its realmSet$ accessor, so a proxy can take over the write.
     */
    public void setBriefIntro(String briefIntro) {
        realmSet$briefIntro(briefIntro);
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    public void setDefAudioZipSize(String defAudioZipSize) {
        realmSet$defAudioZipSize(defAudioZipSize);
    }

    public void setExAudioZipSize(String exAudioZipSize) {
        realmSet$exAudioZipSize(exAudioZipSize);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setIntro(String intro) {
        realmSet$intro(intro);
    }

    public void setLearnCount(int learnCount) {
        realmSet$learnCount(learnCount);
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setStudyUserNum(int studyUserNum) {
        realmSet$studyUserNum(studyUserNum);
    }

    public void setTag(String tag) {
        realmSet$tag(tag);
    }

    public void setWordAudioZipSize(String wordAudioZipSize) {
        realmSet$wordAudioZipSize(wordAudioZipSize);
    }

    public void setWordCount(int wordCount) {
        realmSet$wordCount(wordCount);
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order; a null String value prints as "null"
        // through string concatenation.
        return "BookInfo(id=" + this.getId() + ", name=" + this.getName() + ", wordCount=" + this.getWordCount() + ", category=" + this.getCategory() + ", logo=" + this.getLogo() + ", intro=" + this.getIntro() + ", wordAudioZipSize=" + this.getWordAudioZipSize() + ", defAudioZipSize=" + this.getDefAudioZipSize() + ", exAudioZipSize=" + this.getExAudioZipSize() + ", studyUserNum=" + this.getStudyUserNum() + ", createTime=" + this.getCreateTime() + ", learnCount=" + this.getLearnCount() + ", tag=" + this.getTag() + ", briefIntro=" + this.getBriefIntro() + ")";
    }

    /**
     * Unlike the category and word-link models, this constructor sets no defaults, so a new
     * unmanaged book starts with null Strings and zero counts.
     */
    public BookInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters forward to the realmGet$ accessors, so a managed proxy returns the stored value, not
     * the Java field.
     */
    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getWordCount() {
        return realmGet$wordCount();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getIntro() {
        return realmGet$intro();
    }

    public String getWordAudioZipSize() {
        return realmGet$wordAudioZipSize();
    }

    public String getDefAudioZipSize() {
        return realmGet$defAudioZipSize();
    }

    public String getExAudioZipSize() {
        return realmGet$exAudioZipSize();
    }

    public int getStudyUserNum() {
        return realmGet$studyUserNum();
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public int getLearnCount() {
        return realmGet$learnCount();
    }

    public String getTag() {
        return realmGet$tag();
    }

    public String getBriefIntro() {
        return realmGet$briefIntro();
    }

    @Override
    public String realmGet$briefIntro() {
        // Plain field read; a managed proxy replaces it with a database read.
        return briefIntro;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$defAudioZipSize() {
        return defAudioZipSize;
    }

    @Override
    public String realmGet$exAudioZipSize() {
        return exAudioZipSize;
    }

    @Override
    public int realmGet$id() {
        // Returns the primary key field as last set on this instance.
        return id;
    }

    @Override
    public String realmGet$intro() {
        return intro;
    }

    @Override
    public int realmGet$learnCount() {
        return learnCount;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$studyUserNum() {
        return studyUserNum;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public String realmGet$wordAudioZipSize() {
        return wordAudioZipSize;
    }

    @Override
    public int realmGet$wordCount() {
        return wordCount;
    }

    @Override
    public void realmSet$briefIntro(String briefIntro) {
        // Plain field writes, used directly by the setters and the proxy machinery alike.
        this.briefIntro = briefIntro;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$defAudioZipSize(String defAudioZipSize) {
        this.defAudioZipSize = defAudioZipSize;
    }

    @Override
    public void realmSet$exAudioZipSize(String exAudioZipSize) {
        this.exAudioZipSize = exAudioZipSize;
    }

    @Override
    public void realmSet$id(int id) {
        // Sets the primary key field; for an unmanaged object, nothing checks it against other
        // rows until it is stored.
        this.id = id;
    }

    @Override
    public void realmSet$intro(String intro) {
        this.intro = intro;
    }

    @Override
    public void realmSet$learnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$studyUserNum(int studyUserNum) {
        this.studyUserNum = studyUserNum;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public void realmSet$wordAudioZipSize(String wordAudioZipSize) {
        this.wordAudioZipSize = wordAudioZipSize;
    }

    @Override
    public void realmSet$wordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
