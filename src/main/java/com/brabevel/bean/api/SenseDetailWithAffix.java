/*
 * Bundles one word sense's pronunciations, definition, translation and example with its affix text
 * and a word id, through Lombok accessors.
 */
package com.brabevel.bean.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SenseDetailWithAffix {
    private int senseId;
    private String amPron;
    private String def;
    private String wordAffix;
    private int wordId;

    private String enPron;
    private String exampleTran;
    private String exampleEx;
    private String tran;

}
