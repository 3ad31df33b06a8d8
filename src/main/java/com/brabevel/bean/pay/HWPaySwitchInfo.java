/*
 * Holds boolean switches keyed by string names and answers whether a switch blocks a feature. get
 * maps a key string to its field. getSwitchNameByType maps a product type string to such a key.
 * checkHWPaySwitch combines the master allSwitch with the switch for one key. Every switch starts
 * false except partnerDeedSwitch and dcExperienceSwitch, which start true.
 */
package com.brabevel.bean.pay;

public class HWPaySwitchInfo {

    public static final String PLUS_SWITCH = "plusSwitch";

    public static final String AFFIX_SWITCH = "affixSwitch";

    public static final String PHVB_BOOK_SWITCH = "phvbBookSwitch";

    public static final String DC_SWITCH = "dcSwitch";

    public static final String CARD_SWITCH = "cardSwitch";

    public static final String PARTNER_DEED_SWITCH = "partnerDeedSwitch";

    public static final String ALL_SWITCH = "allSwitch";

    private boolean affixSwitch = false;
    private boolean phvbBookSwitch = false;
    private boolean plusSwitch = false;
    private boolean dcSwitch = false;
    private boolean cardSwitch = false;
    private boolean partnerDeedSwitch = true;
    /**
     * This field's key is DC_TRIAL_SWITCH, "dcTrialSwitch", not the field name, both in get and in
     * getSwitchNameByType.
     */
    private boolean dcExperienceSwitch = true;// 鬼行僧体验营开关
    private boolean allSwitch = false;

    public void setAffixSwitch(boolean affixSwitch) {
        this.affixSwitch = affixSwitch;
    }

    public void setAllSwitch(boolean allSwitch) {
        this.allSwitch = allSwitch;
    }

    public void setCardSwitch(boolean cardSwitch) {
        this.cardSwitch = cardSwitch;
    }

    public void setDcExperienceSwitch(boolean dcExperienceSwitch) {
        this.dcExperienceSwitch = dcExperienceSwitch;
    }

    public void setDcSwitch(boolean dcSwitch) {
        this.dcSwitch = dcSwitch;
    }

    public void setPartnerDeedSwitch(boolean partnerDeedSwitch) {
        this.partnerDeedSwitch = partnerDeedSwitch;
    }

    public void setPhvbBookSwitch(boolean phvbBookSwitch) {
        this.phvbBookSwitch = phvbBookSwitch;
    }

    public void setPlusSwitch(boolean plusSwitch) {
        this.plusSwitch = plusSwitch;
    }

    public boolean isAffixSwitch() {
        return affixSwitch;
    }

    public boolean isPhvbBookSwitch() {
        return phvbBookSwitch;
    }

    public boolean isPlusSwitch() {
        return plusSwitch;
    }

    public boolean isDcSwitch() {
        return dcSwitch;
    }

    public boolean isCardSwitch() {
        return cardSwitch;
    }

    public boolean isPartnerDeedSwitch() {
        return partnerDeedSwitch;
    }

    public boolean isAllSwitch() {
        return allSwitch;
    }

    public boolean isDcExperienceSwitch() {
        return dcExperienceSwitch;
    }

    /**
     * 总开关和对应开关都未打开时返回true
     */
    public boolean checkHWPaySwitch(String key) {
        // When allSwitch is on it overrides every other switch, so the method returns false for
        // any key, even an unknown one.
        if (get(ALL_SWITCH)) {
            return false;
        }
        // With allSwitch off the result is the inverse of that key's switch. For example,
        // "dcTrialSwitch" with its default true gives false, and an unknown key reads as off and
        // so gives true.
        return !get(key);
    }

    public boolean get(String key) {
        // Keys must match the constant strings exactly, including case. Any other key,
        // OTHER_SWITCH among them, reads as false. A null key throws NullPointerException from the
        // string switch.
        switch (key) {
            case "affixSwitch":
                return isAffixSwitch();
            case "phvbBookSwitch":
                return isPhvbBookSwitch();
            case "plusSwitch":
                return isPlusSwitch();
            case "dcSwitch":
                return isDcSwitch();
            case "cardSwitch":
                return isCardSwitch();
            case "partnerDeedSwitch":
                return isPartnerDeedSwitch();
            case "dcTrialSwitch":
                return isDcExperienceSwitch();
            case "allSwitch":
                return isAllSwitch();
            default:
                return false;
        }
    }

    public static final String DC_TRIAL_SWITCH = "dcTrialSwitch";

    public static final String OTHER_SWITCH = "otherSwitch";

    /**
     * The type strings here are the long names that ProductInfo stores in productType, so
     * "WORD_AFFIX" maps to AFFIX_SWITCH. Any unlisted type maps to OTHER_SWITCH, which
     * checkHWPaySwitch reports as true unless allSwitch is on. CARD_SWITCH is never returned here.
     */
    public static String getSwitchNameByType(String type) {
        switch (type) {
            case "WORD_AFFIX":
                return AFFIX_SWITCH;
            case "PHVB_BOOK":
                return PHVB_BOOK_SWITCH;
            case "PARTNER_DEED":
                return PARTNER_DEED_SWITCH;
            case "PLUS":
                return PLUS_SWITCH;
            case "DEVIL_CAMP":
                return DC_SWITCH;
            case "DC_EXPERIENCE":
                return DC_TRIAL_SWITCH;
            default:
                return OTHER_SWITCH;
        }
    }

}
