/*
 * Holds a push message's content string, with Lombok accessors.
 */
package com.brabevel.bean.push;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 个推透传消息的内容，content 交给 TabMainActivity 处理
 */
@Getter
@Setter
@ToString
public class PushMessageBean {
    private String content;
}
