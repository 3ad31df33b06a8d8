/*
 * Pairs a study type with a name and a description; Lombok generates accessors, toString and a
 * constructor taking the three fields in order.
 */
package com.brabevel.bean;

import com.brabevel.enums.MMStudyTypeEnum;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@AllArgsConstructor
public class StudyModeDesAndRecord {
    /**
     * 类型
     */
    private MMStudyTypeEnum studyTypeEnum;
    /**
     * 名称
     */
    private String name;
    /**
     * 描述
     */
    private String desc;
}
