/*
 * Lombok generates getters, setters and toString for five String fields; convertTime is kept as
 * unparsed text.
 */
package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class CardConvertUser {
    private String userId;
    private String userName;
    private String userPortrait;
    private String code;
    private String convertTime;
}
