/*
 * Lombok generates accessors and toString for these flags and date strings; the defaults describe
 * a user who has never been VIP.
 */
package com.brabevel.bean.cache;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class UserVipInfo {
    boolean vipStatus = false;  //SVIP标志位
    boolean neverBeenVipStatus = true;  //曾经SVIP标志位
    String startDate = "";  //包月开始时间
    String expireDate = "";  //包月结束时间
    boolean autoRenewableStatus = false; //自动续费标志位
}
