/*
 * Lombok bean of four Strings (image URL, H5 URL, target type and title) with no logic.
 */
package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
/**
 * 发现页入口bean
 */
public class DiscoveryEntryInfo {
    private String imgUrl;
    private String h5Url;
    private String targetType;
    private String title;
}
