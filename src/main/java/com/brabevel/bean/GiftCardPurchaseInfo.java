/*
 * Lombok bean for one gift card record: ints for the ids, product number and price, and Strings
 * for status codes, names and date-times.
 */
package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class GiftCardPurchaseInfo {
    /**
     * cardId : 307135
     * productId : 2
     * productNum : 1020
     * expiredDate : 2018-10-01 00:00:00
     * cardStatus : S7003
     * productName : 礼品卡
     * convertTime : 2018-09-21 16:23:22
     * totalPrice : 0
     * sourceFrom : S10002
     */

    private int cardId;
    private int productId;
    private int productNum;
    /**
     * Dates stay as text; nothing here parses or compares them.
     */
    private String expiredDate;
    private String cardStatus;
    private String productName;
    private String convertTime;
    private String userName;
    private int totalPrice;
    private String sourceFrom;
}
