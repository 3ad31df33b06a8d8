/*
 * Mutable data holder that groups one entry (ExpInfo) with its comments, the users who praised it
 * and the viewer's status flags. Lombok generates all accessors. The nested types are non-static
 * inner classes, so each instance needs an enclosing NewExperienceInfo instance and cannot be
 * created with a plain new from outside it.
 */
package com.brabevel.bean.api;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class NewExperienceInfo {
    private List<CommentInfo> commentInfo;
    private List<PraiseUserInfo> praiseUserInfo;
    private ExpInfo expInfo;
    private BrowserStatus browserStatus;

    @Getter
    @Setter
    @ToString
    public class ExpInfo {
        private UserStatus userStatus;
        private BrowserStatus browserStatus;
        private int groupId,praiseNum;
        private String userName,praiseUserIds,userId,content;
        private int commentNum;
        private String groupName,topicId,userPortrait,createTime,timeFormat;
        /**
         * Because the field name starts with "is", Lombok generates isPartnerTopic() and
         * setPartnerTopic() rather than isIsPartnerTopic().
         */
        private boolean isPartnerTopic;
        private String topicName;
        /**
         * Unlike the int fields groupId and praiseNum, id is held as a long.
         */
        private long id;
        private String commentUserIds;

    }

    @Getter
    @Setter
    @ToString
    public class BrowserStatus {
        private boolean followStatus,favouriteStatus,praiseStatus,followMeStatus;
    }

    @Getter
    @Setter
    @ToString
    public class UserStatus{
        private boolean dcStatus,partnerStatus,vipStatus;
    }

    @Getter
    @Setter
    @ToString
    public class PraiseUserInfo {
        private String userName,portrait,userId;
    }

    @Getter
    @Setter
    @ToString
    public class CommentInfo {
        private String fromUserName,fromUserPortrait,createTime,fromUserId,id,content;
    }

}
