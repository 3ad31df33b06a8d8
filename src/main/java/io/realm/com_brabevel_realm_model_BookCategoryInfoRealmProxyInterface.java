package io.realm;

/**
 * Accessors the BookCategoryInfo proxy implements; callers cast model objects to this interface.
 */
public interface com_brabevel_realm_model_BookCategoryInfoRealmProxyInterface {
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public String realmGet$categoryVal();
    public void realmSet$categoryVal(String value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
}
