/*
 * Holds one line of the deposit history through Lombok accessors. Both amounts are stored as
 * double values, and the date as a string.
 */
package com.brabevel.bean.devil;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 契约金记录：type 是 DEDUCT（扣除）、REFUND（退回）等
 */
@Getter
@Setter
@ToString
public class DevilDepositRecordBean {
    private String type;
    // 本次金额
    private double amount;
    // 变动后剩余金额
    private double revisedAmount;
    private String recordDate;
}
