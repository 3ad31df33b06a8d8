/*
 * Serializable record of one ad's text, type, target, weight, image and page links, status and
 * push and browse counts, with Lombok accessors.
 */
package com.brabevel.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class SysAdInfo implements Serializable {
    /**
     * Pinned so that serialized copies still match this class across recompiles.
     */
    private static final long serialVersionUID = -8248381656439019156L;

    private int id;
    private String title, desc, sysAdType, sysAdTarget;
    private int weight;
    private String picUrl, pageUrl;
    private boolean status;
    private int totalPushNum, totalBrowseNum;
}
