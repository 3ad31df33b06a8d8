/*
 * Pairs an MMStudyTypeEnum with a title; the only constructor needs both, so there is no no-arg
 * form, and Lombok adds accessors.
 */
package com.brabevel.bean;

import com.brabevel.enums.MMStudyTypeEnum;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IndexInfo {
    public IndexInfo(MMStudyTypeEnum mmStudyTypeEnum, String title) {
        this.mmStudyTypeEnum = mmStudyTypeEnum;
        this.title = title;
    }

    private MMStudyTypeEnum mmStudyTypeEnum;
    private String title;
}
