/*
 * Describes a click on a discovery entry. Entry type and url come through the constructor; program
 * id, action and product type are optional and set afterwards.
 */
package com.brabevel.eventbus;

public class ClickDiscoveryModuleEvent {


    /**
     * Predefined action strings. Nothing in this class ties them to the action field, and
     * setAction accepts any string.
     */
    public static final String FOLD = "fold";
    public static final String UNFOLD = "unfold";

    private String entry_type;

    private String url;

    private String program_id;

    private String action;

    public void setAction(String action) {
        this.action = action;
    }

    private String productType;

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public String getUrl() {
        return url;
    }

    public String getProgram_id() {
        return program_id;
    }

    public String getAction() {
        return action;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * The only constructor. Program id, action and product type stay null until their setters are
     * called.
     */
    public ClickDiscoveryModuleEvent(String entry_type, String url) {
        this.entry_type = entry_type;
        this.url = url;
    }
}
