/*
 * Realm model for a word the user has marked as a favourite, keyed by sense ID. It stores an int
 * time stamp taken when the favourite is created and an optional word string. The migration's
 * version-6 step creates the same table for older files.
 */
package com.brabevel.realm.model;

import com.brabevel.util.GDateUtil;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brabevel_realm_model_FavouriteWordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import javax.annotation.Nullable;

public class FavouriteWord extends RealmObject implements com_brabevel_realm_model_FavouriteWordRealmProxyInterface {

    /**
     * Primary key: each sense can be a favourite at most once per Realm.
     */
    @PrimaryKey
    private int senseId;
    private int time;
    /**
     * The word may be null; the one-argument constructor never sets it.
     */
    @Nullable
    private String word;

    public void setSenseId(int senseId) {
        realmSet$senseId(senseId);
    }

    public void setTime(int time) {
        realmSet$time(time);
    }

    public void setWord(@Nullable String word) {
        realmSet$word(word);
    }

    public int getSenseId() {
        return realmGet$senseId();
    }

    public int getTime() {
        return realmGet$time();
    }

    @Nullable
    public String getWord() {
        return realmGet$word();
    }

    /**
     * Realm needs this no-argument form; it leaves time at zero and word at null.
     */
    public FavouriteWord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets the key and stamps the time at creation, so the time records when the favourite was
     * made, not when it is saved.
     */
    public FavouriteWord(int senseId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$senseId(senseId);
        realmSet$time(GDateUtil.getMonthAndDayValue());//调取int类型月份+当月天数，详见该方法
    }

    @Override
    public int realmGet$senseId() {
        return senseId;
    }

    @Override
    public int realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$word() {
        return word;
    }

    @Override
    public void realmSet$senseId(int senseId) {
        this.senseId = senseId;
    }

    @Override
    public void realmSet$time(int time) {
        this.time = time;
    }

    @Override
    public void realmSet$word(String word) {
        this.word = word;
    }
}
