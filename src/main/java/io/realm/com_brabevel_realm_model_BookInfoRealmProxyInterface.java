package io.realm;

/**
 * Accessor pairs the BookInfo proxy implements; callers cast model objects to this interface to
 * reach the fields.
 */
public interface com_brabevel_realm_model_BookInfoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$wordCount();
    public void realmSet$wordCount(int value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$intro();
    public void realmSet$intro(String value);
    public String realmGet$wordAudioZipSize();
    public void realmSet$wordAudioZipSize(String value);
    public String realmGet$defAudioZipSize();
    public void realmSet$defAudioZipSize(String value);
    public String realmGet$exAudioZipSize();
    public void realmSet$exAudioZipSize(String value);
    public int realmGet$studyUserNum();
    public void realmSet$studyUserNum(int value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    public int realmGet$learnCount();
    public void realmSet$learnCount(int value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public String realmGet$briefIntro();
    public void realmSet$briefIntro(String value);
}
