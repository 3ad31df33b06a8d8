/*
 * Holds one benefit entry: a thumbnail resource id, a name and an optional description. Each of
 * these can be replaced later through its setter.
 */
package com.brabevel.bean.product;

public class VipBenifitInfo {
    private int thumbResId;
    private String benifitName;
    private String benifitDesc;

    public void setBenifitDesc(String benifitDesc) {
        this.benifitDesc = benifitDesc;
    }

    public void setBenifitName(String benifitName) {
        this.benifitName = benifitName;
    }

    public void setThumbResId(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public String getBenifitName() {
        return benifitName;
    }

    public String getBenifitDesc() {
        return benifitDesc;
    }

    /**
     * The two-argument form leaves benifitDesc null.
     */
    public VipBenifitInfo(int thumbResId, String benifitName) {
        this.thumbResId = thumbResId;
        this.benifitName = benifitName;
    }

    /**
     * Chains to the two-argument form so that id and name are set in one place, then adds the
     * description.
     */
    public VipBenifitInfo(int thumbResId, String benifitName, String benifitDesc) {
        this(thumbResId, benifitName);
        this.benifitDesc = benifitDesc;
    }
}
