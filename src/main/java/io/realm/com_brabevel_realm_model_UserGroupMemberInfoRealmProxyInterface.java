/*
 * Declares the accessor contract for a group member record: each field has a realmGet$ reader and
 * a realmSet$ writer. String fields cover the id, user id, name, portrait and join time. Int
 * fields cover weekly and monthly practise time, group id and weekly and monthly rank.
 */
package io.realm;

public interface com_brabevel_realm_model_UserGroupMemberInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$portrait();
    public void realmSet$portrait(String value);
    /**
     * These six int fields are primitives, so unlike the String fields they can never read back as
     * null.
     */
    public int realmGet$weekPractiseTime();
    public void realmSet$weekPractiseTime(int value);
    public int realmGet$monthPractiseTime();
    public void realmSet$monthPractiseTime(int value);
    public String realmGet$joinTime();
    public void realmSet$joinTime(String value);
    public int realmGet$groupId();
    public void realmSet$groupId(int value);
    public int realmGet$weekRank();
    public void realmSet$weekRank(int value);
    public int realmGet$monthRank();
    public void realmSet$monthRank(int value);
}
