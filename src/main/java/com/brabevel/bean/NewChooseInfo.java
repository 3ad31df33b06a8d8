/*
 * Holds a title and a VIP flag; the one-argument constructor delegates with false.
 */
package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NewChooseInfo {
    public NewChooseInfo(String title) {
        this(title, false);
    }

    public NewChooseInfo(String title, boolean isVip) {
        this.title = title;
        this.isVip = isVip;
    }

    private String title;
    /**
     * Lombok exposes it as isVip() and setVip().
     */
    private boolean isVip;
}
