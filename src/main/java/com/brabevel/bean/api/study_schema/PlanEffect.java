/*
 * Pairs a star count with its rating label; Lombok supplies the two-argument constructor,
 * accessors and toString.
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
public class PlanEffect {

    /**
     * starNumber	星级数
     * starName 	计划效果(积极、良好、中肯...)
     */
    private int starNumber;
    private String starName;
}
