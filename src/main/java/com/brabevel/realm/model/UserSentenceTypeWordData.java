/*
 * Realm-stored per-sense record keyed by senseId, holding score, wrong and right counts, a top
 * flag and a modification time, with Lombok accessors.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Setter
@Getter
public class UserSentenceTypeWordData extends RealmObject {

    @PrimaryKey
    private int senseId;//释义id
    private int bookId;//单词书id
    private int score;
    private int errorNum;
    private int rightNum;
    private boolean topStatus;
    private Date modifyTime;

    /**
     * Counters start at zero and modifyTime at creation; senseId defaults to 0 and is the primary
     * key, so each stored record needs its own value.
     */
    public UserSentenceTypeWordData(){
        this.senseId = 0;
        this.bookId = 0;
        this.score = 0;
        this.errorNum = 0;
        this.rightNum = 0;
        this.topStatus = false;
        this.modifyTime = new Date();
    }
}
