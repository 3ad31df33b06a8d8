/*
 * Holds one camp course entry: its id, title, order number and the page URL it opens.
 */
package com.brabevel.bean.devil;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 魔鬼营课程（周报）条目
 */
@Getter
@Setter
@ToString
public class DevilCourseBean {
    private int id;
    private String title;
    // 序号
    private int orderNum;
    // 课程网页地址
    private String pageUrl;
}
