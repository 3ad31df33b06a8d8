/*
 * Holds the camp completion certificate: the outcome, the camp date range and the number of
 * check-in days, with Lombok accessors.
 */
package com.brabevel.bean.devil;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 魔鬼营结营证书数据
 */
@Getter
@Setter
@ToString
public class DevilCertificateBean {
    // 是否结营成功
    private boolean successStatus;
    // 营期开始、结束日期，yyyy-MM-dd
    private String beginDate;
    private String endDate;
    // 打卡天数
    private int checkInNum;
}
