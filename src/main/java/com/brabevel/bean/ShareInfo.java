/*
 * Holds a shared page's link, title, subtitle and image, with getters, setters and toString from
 * Lombok.
 */
package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 网页通过 receiveShareInfo 传来的分享内容
 */
@Getter
@Setter
@ToString
public class ShareInfo {
    private String linkUrl;
    private String title;
    private String subTitle;
    private String image;
}
