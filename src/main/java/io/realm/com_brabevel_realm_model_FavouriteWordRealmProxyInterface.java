/*
 * Declares get and set accessor pairs for three fields: a String word and two ints, time and
 * senseId.
 */
package io.realm;

public interface com_brabevel_realm_model_FavouriteWordRealmProxyInterface {
    public String realmGet$word();
    public void realmSet$word(String value);
    public int realmGet$time();
    public void realmSet$time(int value);
    public int realmGet$senseId();
    public void realmSet$senseId(int value);
}
