/*
 * Mutable record of one VIP combo option. ProductInfo.setData reads id, productContent and
 * productPrice from it. It turns the string price into a double, ignores productType here and sets
 * "PLUS" instead.
 */
package com.brabevel.bean.product;

public class VipComboInfo {
    private int id;
    private String productContent;
    /**
     * The price is kept as a string, so it must hold a parseable number such as "30.0" before
     * ProductInfo converts it.
     */
    private String productPrice;
    private String productType;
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
