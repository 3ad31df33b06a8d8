/*
 * Declares realmGet$/realmSet$ pairs for a word entry: an int id, int freq and int source_word_id,
 * plus String fields word, pron, en_pron, am_pron, rnons, collins_word, inflections, type and
 * create_time.
 */
package io.realm;

public interface com_brabevel_realm_model_base_WordInfoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$word();
    public void realmSet$word(String value);
    public String realmGet$pron();
    public void realmSet$pron(String value);
    public String realmGet$en_pron();
    public void realmSet$en_pron(String value);
    public String realmGet$am_pron();
    public void realmSet$am_pron(String value);
    public String realmGet$rnons();
    public void realmSet$rnons(String value);
    public String realmGet$collins_word();
    public void realmSet$collins_word(String value);
    /**
     * freq and source_word_id are the only int fields besides id; being primitive they cannot be
     * null, while all the others are Strings that can be.
     */
    public int realmGet$freq();
    public void realmSet$freq(int value);
    public String realmGet$inflections();
    public void realmSet$inflections(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$create_time();
    public void realmSet$create_time(String value);
    public int realmGet$source_word_id();
    public void realmSet$source_word_id(int value);
}
