/*
 * Declares matching realmGet$ and realmSet$ pairs for every Medal field. Most fields are Strings;
 * maxAchieveValue, medalShowOrder and currentValue are ints.
 */
package io.realm;

/**
 * Each getter returns the same type its setter takes, so a field can be copied by passing one
 * call's result straight into the other.
 */
public interface com_brabevel_realm_model_MedalRealmProxyInterface {
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$medalKey();
    public void realmSet$medalKey(String value);
    public String realmGet$stageTarget();
    public void realmSet$stageTarget(String value);
    public String realmGet$shareDesc();
    public void realmSet$shareDesc(String value);
    public String realmGet$medalType();
    public void realmSet$medalType(String value);
    public String realmGet$medalName();
    public void realmSet$medalName(String value);
    public String realmGet$medalShowType();
    public void realmSet$medalShowType(String value);
    public int realmGet$maxAchieveValue();
    public void realmSet$maxAchieveValue(int value);
    /**
     * childMedals and achieveChildMedal are plain Strings here, not lists or links to other
     * objects.
     */
    public String realmGet$childMedals();
    public void realmSet$childMedals(String value);
    public String realmGet$achieveChildMedal();
    public void realmSet$achieveChildMedal(String value);
    public int realmGet$medalShowOrder();
    public void realmSet$medalShowOrder(int value);
    public int realmGet$currentValue();
    public void realmSet$currentValue(int value);
    public String realmGet$achieveTarget();
    public void realmSet$achieveTarget(String value);
    public String realmGet$achieveDesc();
    public void realmSet$achieveDesc(String value);
}
