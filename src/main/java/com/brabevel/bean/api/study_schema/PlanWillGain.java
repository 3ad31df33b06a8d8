/*
 * Pairs an image with its title; Lombok supplies the two-argument constructor, accessors and
 * toString.
 */
package com.brabevel.bean.api.study_schema;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@AllArgsConstructor
@Getter
@Setter
public class PlanWillGain {

    /**
     * gainImage	效果图
     * gainTitle	效果的标题
     */
    private String gainImage;
    private String gainTitle;
}
