/*
 * Lombok generates the getters, setters and toString at compile time; affixInfo starts as an empty
 * list, not null.
 */
package com.brabevel.bean.api.affix;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class AffixDetailInfo {
    
    private List<AffixInfo> affixInfo = new ArrayList<AffixInfo>();
    private int senseId;
    private String associate;
    private String affixWord;
}
