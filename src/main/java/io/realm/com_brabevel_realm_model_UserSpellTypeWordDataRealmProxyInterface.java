/*
 * Declares realmGet$/realmSet$ pairs for a per-sense record: int bookId and senseId, a Date
 * modifyTime, int score, rightNum and errorNum, and a boolean topStatus.
 */
package io.realm;

import java.util.Date;

public interface com_brabevel_realm_model_UserSpellTypeWordDataRealmProxyInterface {
    public int realmGet$bookId();
    public void realmSet$bookId(int value);
    public int realmGet$senseId();
    public void realmSet$senseId(int value);
    /**
     * modifyTime is the single nullable field; the ints and the boolean are primitives.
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
