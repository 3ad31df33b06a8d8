/*
 * Realm model linking a book ID to a sense ID, one row per link. It declares no primary key, so
 * the same pair can be stored more than once.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.com_brabevel_realm_model_BookWordInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class BookWordInfo extends RealmObject implements com_brabevel_realm_model_BookWordInfoRealmProxyInterface {
    private int bookId;
    private int senseId;

    public void setBookId(int bookId) {
        realmSet$bookId(bookId);
    }

    public void setSenseId(int senseId) {
        realmSet$senseId(senseId);
    }

    public int getBookId() {
        return realmGet$bookId();
    }

    public int getSenseId() {
        return realmGet$senseId();
    }

    /**
     * After context injection for a proxy, both IDs default to zero, so an unset link reads as
     * book 0, sense 0.
     */
    public BookWordInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$bookId(0);
        realmSet$senseId(0);
    }

    @Override
    public int realmGet$bookId() {
        return bookId;
    }

    @Override
    public int realmGet$senseId() {
        return senseId;
    }

    @Override
    public void realmSet$bookId(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public void realmSet$senseId(int senseId) {
        this.senseId = senseId;
    }
}
