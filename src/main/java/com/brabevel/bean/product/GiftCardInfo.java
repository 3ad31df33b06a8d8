/*
 * Holds one purchasable gift card: product id and name, the price as a whole-number int, and the
 * description text.
 */
package com.brabevel.bean.product;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 可购买的礼品卡；图片为 URL_GIFT_CARD_PIC_PREFIX + productId + ".png"
 */
@Getter
@Setter
@ToString
public class GiftCardInfo {
    private int productId;
    private String productName;
    // 单价（元）
    private int productPrice;
    private String cardDesc;
}
