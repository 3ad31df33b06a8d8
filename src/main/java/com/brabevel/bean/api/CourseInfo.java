/*
 * Holds one course entry card: its text fields, tag, image URL and target type, read and written
 * through Lombok getters and setters.
 */
package com.brabevel.bean.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 英语页的课程入口：targetType 是跳转类型（SkipEvent 的 entryType）
 */
@Getter
@Setter
@ToString
public class CourseInfo {
    private String title;
    private String desc;
    private String tag;
    private String imageUrl;
    private String targetType;
}
