/*
 * Holds a study type and an already-open flag; Lombok names the flag's accessors isAlreadyOpen and
 * setAlreadyOpen.
 */
package com.brabevel.bean;

import com.brabevel.enums.MMStudyTypeEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * 背单词还是听写的标题
 */
@Getter
@Setter
public class TaskListTitleBean {
    /**
     * 是否已经启动的学习项目
     */
    private boolean isAlreadyOpen;
    private MMStudyTypeEnum mmStudyTypeEnum;
}
