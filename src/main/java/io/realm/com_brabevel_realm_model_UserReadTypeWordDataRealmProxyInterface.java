/*
 * Declares realmGet$/realmSet$ pairs for a per-sense record with the same seven fields as the
 * listen, sentence and spell interfaces: int ids, score and counts, a Date modifyTime and a
 * boolean topStatus.
 */
package io.realm;

import java.util.Date;

public interface com_brabevel_realm_model_UserReadTypeWordDataRealmProxyInterface {
    public int realmGet$bookId();
    public void realmSet$bookId(int value);
    public int realmGet$senseId();
    public void realmSet$senseId(int value);
    /**
     * modifyTime is a Date reference and may be null; every other field here is primitive.
     */
    public Date realmGet$modifyTime();
    public void realmSet$modifyTime(Date value);
    public int realmGet$score();
    public void realmSet$score(int value);
    public int realmGet$rightNum();
    public void realmSet$rightNum(int value);
    public int realmGet$errorNum();
    public void realmSet$errorNum(int value);
    public boolean realmGet$topStatus();
    public void realmSet$topStatus(boolean value);
}
