/*
 * Wraps a list of TopicInfo. The reference is stored and returned without copying, so later
 * changes to the list are visible through the getter.
 */
package com.brabevel.eventbus;

import com.brabevel.bean.api.TopicInfo;

import java.util.List;

public class PostAllTopicInfo {
    List <TopicInfo> topicInfos;
    public PostAllTopicInfo(List <TopicInfo> topicInfos){
        this.topicInfos=topicInfos;
    }

    public List <TopicInfo> getTopicInfos() {
        return topicInfos;
    }
}
