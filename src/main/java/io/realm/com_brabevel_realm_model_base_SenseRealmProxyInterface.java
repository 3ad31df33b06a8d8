/*
 * Declares realmGet$/realmSet$ pairs for a sense entry. Five int fields hold id, sense_id,
 * word_id, phvb_id and filterTag. String fields hold word, tran, posp, short_posp, xrse,
 * example_ex, create_time, example_tran, def, xrsa and mix_up_tag.
 */
package io.realm;

public interface com_brabevel_realm_model_base_SenseRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * id and sense_id are two separate int fields, and nothing in the interface relates one to the
     * other.
     */
    public int realmGet$sense_id();
    public void realmSet$sense_id(int value);
    public String realmGet$word();
    public void realmSet$word(String value);
    public int realmGet$word_id();
    public void realmSet$word_id(int value);
    public String realmGet$tran();
    public void realmSet$tran(String value);
    public String realmGet$posp();
    public void realmSet$posp(String value);
    public String realmGet$short_posp();
    public void realmSet$short_posp(String value);
    public String realmGet$xrse();
    public void realmSet$xrse(String value);
    public String realmGet$example_ex();
    public void realmSet$example_ex(String value);
    public String realmGet$create_time();
    public void realmSet$create_time(String value);
    public String realmGet$example_tran();
    public void realmSet$example_tran(String value);
    public String realmGet$def();
    public void realmSet$def(String value);
    public String realmGet$xrsa();
    public void realmSet$xrsa(String value);
    public int realmGet$phvb_id();
    public void realmSet$phvb_id(int value);
    public String realmGet$mix_up_tag();
    public void realmSet$mix_up_tag(String value);
    /**
     * filterTag is an int, while mix_up_tag above is a String.
     */
    public int realmGet$filterTag();
    public void realmSet$filterTag(int value);
}
