package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 蜗牛壳（金币）明细记录，/stat/get_shell_record.do 返回的 result 数组的一项
 */
@Getter
@Setter
@ToString
public class Shell {
    // 获得或花费的原因
    private String description;
    // 变动数量，花费为负数
    private int shellNum;
    // 记录时间
    private String recordDate;
}
