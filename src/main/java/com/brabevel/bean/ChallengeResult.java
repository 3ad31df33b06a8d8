/*
 * Serializable Lombok bean that splits ChallengeSenseData items into a right list and a wrong
 * list, alongside a rank, study type, cost time and completion flag.
 */
package com.brabevel.bean;

import com.brabevel.bean.module.ChallengeSenseData;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ChallengeResult implements Serializable {

    /**
     * With an explicit UID, editing the class does not change the stream version by itself.
     */
    private static final long serialVersionUID = -8290119636609621603L;
    private List<ChallengeSenseData> rightList;
    private List<ChallengeSenseData> wrongList;
    private String rankNum;//本周排名
    private String studyType;
    private int costTime;
    private boolean complete;

}
