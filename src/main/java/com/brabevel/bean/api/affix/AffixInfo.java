package com.brabevel.bean.api.affix;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 词缀信息：type 是 AffixTypeEnum 的 code，data 是词缀本身，tran 是它的释义
 */
@ToString
@Getter
@Setter
public class AffixInfo {
    private int id;
    private String type;
    private String data;
    private String tran;
}
