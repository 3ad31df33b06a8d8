/*
 * Declares realmGet$/realmSet$ pairs for an entry linked to a word both by its text and by an int
 * word_id. It also has an int id and String fields tran, phvb, posp, collins_phvb, example_ex,
 * create_time, example_tran, xrse and def.
 */
package io.realm;

public interface com_brabevel_realm_model_base_PhvbInfoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$word();
    public void realmSet$word(String value);
    /**
     * id and word_id are the only primitive fields, so they cannot be null, while every String
     * field can be.
     */
    public int realmGet$word_id();
    public void realmSet$word_id(int value);
    public String realmGet$tran();
    public void realmSet$tran(String value);
    public String realmGet$phvb();
    public void realmSet$phvb(String value);
    public String realmGet$posp();
    public void realmSet$posp(String value);
    public String realmGet$collins_phvb();
    public void realmSet$collins_phvb(String value);
    public String realmGet$example_ex();
    public void realmSet$example_ex(String value);
    public String realmGet$create_time();
    public void realmSet$create_time(String value);
    public String realmGet$example_tran();
    public void realmSet$example_tran(String value);
    public String realmGet$xrse();
    public void realmSet$xrse(String value);
    public String realmGet$def();
    public void realmSet$def(String value);
}
