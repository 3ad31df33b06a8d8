/*
 * Declares get and set pairs for seven fields: five ints (rightNum, errorNum, senseId, bookId,
 * score), a boolean topStatus and a Date modifyTime.
 */
package io.realm;

import java.util.Date;

public interface com_brabevel_realm_model_UserChooseWordTypeWordDataRealmProxyInterface {
    public int realmGet$rightNum();
    public void realmSet$rightNum(int value);
    public int realmGet$errorNum();
    public void realmSet$errorNum(int value);
    public int realmGet$senseId();
    public void realmSet$senseId(int value);
    public int realmGet$bookId();
    public void realmSet$bookId(int value);
    public int realmGet$score();
    public void realmSet$score(int value);
    public boolean realmGet$topStatus();
    public void realmSet$topStatus(boolean value);
    public Date realmGet$modifyTime();
    public void realmSet$modifyTime(Date value);
}
