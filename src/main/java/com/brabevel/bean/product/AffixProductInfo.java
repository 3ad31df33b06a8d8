/*
 * Lombok generates the accessors and toString for one affix product record; ProductInfo reads its
 * id, content and productPrice.
 */
package com.brabevel.bean.product;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AffixProductInfo {

    private int productId;
    private String productContent;
    private double originalPrice;
    private String recommendContent;
    private String remark;
    private double productPrice;
    private boolean recommendStatus;

}
