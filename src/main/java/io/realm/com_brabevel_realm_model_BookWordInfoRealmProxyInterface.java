/*
 * Accessor pairs for bookId and senseId that the proxy and its copy helpers call.
 */
package io.realm;

public interface com_brabevel_realm_model_BookWordInfoRealmProxyInterface {
    public int realmGet$bookId();
    public void realmSet$bookId(int value);
    public int realmGet$senseId();
    public void realmSet$senseId(int value);
}
