/*
 * Carries one purchasable combo entry as six plain fields with setters, getters and no logic; a
 * new instance holds id 0, recommendStatus false and null strings until set.
 */
package com.brabevel.bean.api;

public class VipComboInfo {
    
    private int id;
    private String productType;
    private String productContent;
    /**
     * The price is text, not a number, so it is returned exactly as set, and any arithmetic on it
     * requires the caller to parse it first.
     */
    private String productPrice;
    private boolean recommendStatus;
    private String remark;
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }
    
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }
    
    public void setProductType(String productType) {
        this.productType = productType;
    }
    
    public void setRecommendStatus(boolean recommendStatus) {
        this.recommendStatus = recommendStatus;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public String getProductContent() {
        return productContent;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public int getId() {
        return id;
    }
    
    public String getProductPrice() {
        return productPrice;
    }
    
    public boolean isRecommendStatus() {
        return recommendStatus;
    }
    
    public String getProductType() {
        return productType;
    }
}
