/*
 * Declares realmGet$/realmSet$ accessor pairs for one practise record, thirty pairs in all.
 * Besides recordDate, createTime, int year, month and day, and practiseTime, it repeats one
 * pattern for six kinds (chooseWordType, spellType, listenType, sentenceType, readType,
 * fillOutType). Each kind is split into Learn and Review. Every kind-and-phase combination has a
 * String of sense ids and an int count, giving twenty-four pairs for that pattern.
 */
package io.realm;

public interface com_brabevel_realm_model_UserPractiseRecordRealmProxyInterface {
    /**
     * recordDate is a String, while year, month and day below are separate ints; nothing here
     * keeps the two forms in step, so code that writes one should write the other too.
     */
    public String realmGet$recordDate();
    public void realmSet$recordDate(String value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    public int realmGet$year();
    public void realmSet$year(int value);
    public int realmGet$month();
    public void realmSet$month(int value);
    public int realmGet$day();
    public void realmSet$day(int value);
    public int realmGet$practiseTime();
    public void realmSet$practiseTime(int value);
    /**
     * The Ids String and the matching Num int are stored independently, and the interface never
     * derives the count from the string. Setting one of them leaves the other unchanged, so both
     * setters need to be called together to keep them consistent.
     */
    public String realmGet$chooseWordTypeLearnSenseIds();
    public void realmSet$chooseWordTypeLearnSenseIds(String value);
    public int realmGet$chooseWordTypeLearnSenseNum();
    public void realmSet$chooseWordTypeLearnSenseNum(int value);
    /**
     * Review fields mirror the Learn fields above with the same Ids/Num pairing, and the other
     * five kinds repeat both.
     */
    public String realmGet$chooseWordTypeReviewSenseIds();
    public void realmSet$chooseWordTypeReviewSenseIds(String value);
    public int realmGet$chooseWordTypeReviewSenseNum();
    public void realmSet$chooseWordTypeReviewSenseNum(int value);
    public String realmGet$spellTypeLearnSenseIds();
    public void realmSet$spellTypeLearnSenseIds(String value);
    public int realmGet$spellTypeLearnSenseNum();
    public void realmSet$spellTypeLearnSenseNum(int value);
    public String realmGet$spellTypeReviewSenseIds();
    public void realmSet$spellTypeReviewSenseIds(String value);
    public int realmGet$spellTypeReviewSenseNum();
    public void realmSet$spellTypeReviewSenseNum(int value);
    public String realmGet$listenTypeLearnSenseIds();
    public void realmSet$listenTypeLearnSenseIds(String value);
    public int realmGet$listenTypeLearnSenseNum();
    public void realmSet$listenTypeLearnSenseNum(int value);
    public String realmGet$listenTypeReviewSenseIds();
    public void realmSet$listenTypeReviewSenseIds(String value);
    public int realmGet$listenTypeReviewSenseNum();
    public void realmSet$listenTypeReviewSenseNum(int value);
    public String realmGet$sentenceTypeLearnSenseIds();
    public void realmSet$sentenceTypeLearnSenseIds(String value);
    public int realmGet$sentenceTypeLearnSenseNum();
    public void realmSet$sentenceTypeLearnSenseNum(int value);
    public String realmGet$sentenceTypeReviewSenseIds();
    public void realmSet$sentenceTypeReviewSenseIds(String value);
    public int realmGet$sentenceTypeReviewSenseNum();
    public void realmSet$sentenceTypeReviewSenseNum(int value);
    public String realmGet$readTypeLearnSenseIds();
    public void realmSet$readTypeLearnSenseIds(String value);
    public int realmGet$readTypeLearnSenseNum();
    public void realmSet$readTypeLearnSenseNum(int value);
    public String realmGet$readTypeReviewSenseIds();
    public void realmSet$readTypeReviewSenseIds(String value);
    public int realmGet$readTypeReviewSenseNum();
    public void realmSet$readTypeReviewSenseNum(int value);
    public String realmGet$fillOutTypeLearnSenseIds();
    public void realmSet$fillOutTypeLearnSenseIds(String value);
    public int realmGet$fillOutTypeLearnSenseNum();
    public void realmSet$fillOutTypeLearnSenseNum(int value);
    public String realmGet$fillOutTypeReviewSenseIds();
    public void realmSet$fillOutTypeReviewSenseIds(String value);
    public int realmGet$fillOutTypeReviewSenseNum();
    public void realmSet$fillOutTypeReviewSenseNum(int value);
}
