/*
 * Holds one camp enrollment: id, camp name, date range and status code, with Lombok getters,
 * setters and toString.
 */
package com.brabevel.bean.devil;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 魔鬼营报名记录：status 3 进行中，4 已结营，其他未开营
 */
@Getter
@Setter
@ToString
public class DevilEnrollInfoBean {
    private int id;
    private String name;
    private String beginDate;
    private String endDate;
    private int status;
}
