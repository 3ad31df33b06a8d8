/*
 * Lombok record of one product's id and price, which ProductInfo copies.
 */
package com.brabevel.bean.product;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class PHVBInfo {

    private int productId;
    private double productPrice;

}
