/*
 * Bundles one experience entry with its comments and the users who praised it, each stored by
 * reference without copying; both lists are null, not empty, until their setters are called.
 */
package com.brabevel.bean.api.experience;

import com.brabevel.bean.api.ExperienceInfo;

import java.util.List;

public class ExperienceDetailInfo {
    
    private ExperienceInfo experienceInfo;
    private List<CommentInfo> commentInfoList;
    private List<PraiseUser> praiseUserList;
    
    public void setExperienceInfo(ExperienceInfo experienceInfo) {
        this.experienceInfo = experienceInfo;
    }
    
    public ExperienceInfo getExperienceInfo() {
        return experienceInfo;
    }
    
    /**
     * The caller's list object itself is kept, so later adds or removes on it show through
     * getCommentInfoList.
     */
    public void setCommentInfoList(List<CommentInfo> commentInfoList) {
        this.commentInfoList = commentInfoList;
    }
    
    public List<CommentInfo> getCommentInfoList() {
        return commentInfoList;
    }
    
    public void setPraiseUserList(List<PraiseUser> praiseUserList) {
        this.praiseUserList = praiseUserList;
    }
    
    public List<PraiseUser> getPraiseUserList() {
        return praiseUserList;
    }
}
