/*
 * Describes a serializable topic with texts, URLs and an experience count, through Lombok
 * accessors.
 */
package com.brabevel.bean.api;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class TopicInfo implements Serializable {
    private static final long serialVersionUID = -7606884641215354565L;
    private int topicId;
    private String topicName;
    private String topicImg;
    private String topicDescription;
    private String topicDes;
    private String topicBackgroundUrl;
    private String topicUrl;
    private int experienceTotalNum;

    /**
     * Sets only the id and name; the other strings stay null and experienceTotalNum stays 0.
     */
    public TopicInfo(int topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    /**
     * Needed because declaring the other constructor removes the implicit no-argument one.
     */
    public TopicInfo() {
    }
}
