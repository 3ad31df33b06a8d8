/*
 * Realm model for a book category, holding a name, a value and an order index. Public getters and
 * setters go through the realmGet$/realmSet$ accessors, which a Realm proxy subclass overrides on
 * managed objects.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.com_brabevel_realm_model_BookCategoryInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class BookCategoryInfo extends RealmObject implements com_brabevel_realm_model_BookCategoryInfoRealmProxyInterface {
    private String categoryName;//分类名
    private String categoryVal;//分类值
    private int orderIndex;//顺序

    public void setCategoryName(String categoryName) {
        realmSet$categoryName(categoryName);
    }

    public void setCategoryVal(String categoryVal) {
        realmSet$categoryVal(categoryVal);
    }

    public void setOrderIndex(int orderIndex) {
        realmSet$orderIndex(orderIndex);
    }

    public String getCategoryName() {
        return realmGet$categoryName();
    }

    public String getCategoryVal() {
        return realmGet$categoryVal();
    }

    public int getOrderIndex() {
        return realmGet$orderIndex();
    }

    /**
     * Injects the object context first when the instance is a Realm proxy, so the default writes
     * below go through a ready proxy. The defaults are empty strings and zero, so a new category
     * never starts with null text.
     */
    public BookCategoryInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$categoryName("");
        realmSet$categoryVal("");
        realmSet$orderIndex(0);
    }

    @Override
    public String realmGet$categoryName() {
        // On an unmanaged instance the accessors just read and write the plain field.
        return categoryName;
    }

    @Override
    public String realmGet$categoryVal() {
        return categoryVal;
    }

    @Override
    public int realmGet$orderIndex() {
        return orderIndex;
    }

    @Override
    public void realmSet$categoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$categoryVal(String categoryVal) {
        this.categoryVal = categoryVal;
    }

    @Override
    public void realmSet$orderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
