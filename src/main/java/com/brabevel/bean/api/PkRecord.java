/*
 * Carries one user's timed attempt per study type, with Lombok accessors; date and finishTime are
 * plain strings whose format nothing here enforces.
 */
package com.brabevel.bean.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class PkRecord {
    private String userId;
    private String studyType;
    private String date;
    private String finishTime;
    private int costTime;
    private int errorNum;
    private int rightNum;
}
