/*
 * Declares realmGet$ and realmSet$ pairs for the sense-data fields, with each getter's return type
 * equal to its setter's parameter type. senseId, wordId and senseIndex are ints, and every other
 * field is a String.
 */
package io.realm;

public interface com_brabevel_realm_model_MyStudySenseDataRealmProxyInterface {
    public String realmGet$pronEn();
    public void realmSet$pronEn(String value);
    public String realmGet$pronAm();
    public void realmSet$pronAm(String value);
    public String realmGet$collinsWord();
    public void realmSet$collinsWord(String value);
    public String realmGet$shortPosp();
    public void realmSet$shortPosp(String value);
    /**
     * senseId and wordId are the only int-typed identifier fields; the word text and
     * pronunciations are carried as Strings alongside them.
     */
    public int realmGet$senseId();
    public void realmSet$senseId(int value);
    public int realmGet$wordId();
    public void realmSet$wordId(int value);
    public String realmGet$word();
    public void realmSet$word(String value);
    public String realmGet$phon();
    public void realmSet$phon(String value);
    public String realmGet$posp();
    public void realmSet$posp(String value);
    public String realmGet$def();
    public void realmSet$def(String value);
    public String realmGet$tran();
    public void realmSet$tran(String value);
    public String realmGet$exampleEx();
    public void realmSet$exampleEx(String value);
    public String realmGet$exampleTran();
    public void realmSet$exampleTran(String value);
    public int realmGet$senseIndex();
    public void realmSet$senseIndex(int value);
}
