/*
 * Gson-mapped coupon record, with accessors and toString generated by Lombok.
 */
package com.brabevel.bean.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class CouponInfo {

    /**
     * JSON "id" fills couponId, while JSON "couponId" fills couponTypeId, so each Java name
     * differs from its JSON key.
     */
    @SerializedName("id")
    private String couponId;
    private String name;
    private String type;
    private String productType;
    private double discountAmount;
    @SerializedName("couponId")
    private String couponTypeId;
    private String expireDate;
    private String status;
    private String des;


}
