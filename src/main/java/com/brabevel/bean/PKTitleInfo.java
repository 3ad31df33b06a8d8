/*
 * Holds two int ids, activityResid and defaultResid, which the only constructor sets together;
 * Lombok adds accessors.
 */
package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PKTitleInfo {
    public PKTitleInfo(int activityResid, int defaultResid) {
        this.activityResid = activityResid;
        this.defaultResid = defaultResid;
    }

    private int activityResid;
    private int defaultResid;

}
