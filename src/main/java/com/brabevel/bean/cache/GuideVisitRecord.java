/*
 * Keeps five independent page flags, all false until set, with getters, setters and toString
 * generated by Lombok.
 */
package com.brabevel.bean.cache;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class GuideVisitRecord {

    private boolean studyPageDone;
    private boolean taskPageDone;
    private boolean questionPageDone;
    private boolean sentencePageDone;
    private boolean deskmatePageDone;
}
