/*
 * A serializable cache of the signed-in user: identity, token and session id, VIP type, group,
 * sync markers, and a set of training-camp and partner flags. Lombok generates the accessors and
 * toString. Two derived checks combine the camp flags: isGeneralDevilStatus is built on
 * isCurrentDevilStatus.
 */
package com.brabevel.bean.cache;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
@Getter
public class LoginUserInfo implements Serializable {

    /**
     * A fixed id keeps earlier serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = -8473985813583876114L;

    private String userId = "";
    private String mobilePhone = "";
    private String userName = "";
    private String portrait = ""; // 头像

    private int userType = 0;   //0:非vip；1:vip
    private String token = "";  //用户登录后服务器返回的token
    private String sessionId = "";//用户登录后服务器返回的sessionId

    private String joinTime = "";

    private int currentGroupId = 0; //当前所在的小组id -- 默认：公共小组

    /**
     * For boolean fields named isX, Lombok makes the getter isX() and the setter setX(), so these
     * become isNewRegisterUser() and setNewRegisterUser().
     */
    private boolean isNewRegisterUser = false;
    private boolean isSwitchClient = false;

    //客户端首次注册时（准备本地生词本历史数据），为了同步旧的生词本数据是否完成
    private boolean initUserWordData = false;

    //获取公告的时间戳--来自服务器
    private long latestNoticePublishTime = 0;

    //通知仪表盘，词汇有更新，需要加载本地词汇书数据并解析
    private String mmBooksLatestUpdateInfo = "";
    //当前用户缓存的音频修订号
    private int wordAudioReviseVersion = 0;
    //是否完成过 关键字屏蔽
    private boolean finishBlackListFilter = false;
    //vip过期提示
    private String vipExpireTip = "";
    //更新statusEx为例句用
    private boolean updateExampleEx = false;
    //性别
    private String gender = "";

    //是否是魔鬼训练营
    private boolean devilCampStatus = false;
    //是否开启关联单词状态
    private boolean wordLinkStatus = false;
    //魔鬼训练营的学习性质
    private String dcStudyType = ""; //新词,复习
    //魔鬼训练营计算字母通过率需要
    private float dcAccuracy = 0; //字母正确率

    //是否是伙伴
    private boolean partnerStatus = false;
    //只有伙伴 puid 的话，使用 puid 打卡，客户端不操作打卡，服务器操作打卡
    private boolean phvbStatus = false;
    //是否是功德
    private boolean partnerDeedStatus = false;

    //魔鬼训练营体验的状态
    private boolean dcExperienceStatus = false;
    //是否有过魔鬼训练营体验
    private boolean onceBeenDevilCamp = false;

    /**
     * Written by hand. Lombok skips a getter that already exists, so this method is the one used.
     */
    public boolean isDcExperienceStatus() {
        return dcExperienceStatus;
    }

    //是否进入过魔鬼训练营 isCurrentDevilStatus() || onceBeenDevilCamp
    public boolean isGeneralDevilStatus(){
        // True when the user is in camp now or was before; for example, all three flags false
        // gives false, and onceBeenDevilCamp alone gives true.
        return isCurrentDevilStatus() || onceBeenDevilCamp;
    }

    //处于魔鬼训练营状态 devilCampStatus || dcExperienceStatus
    public boolean isCurrentDevilStatus(){
        // Either the full status or the experience status alone is enough to give true.
        return devilCampStatus || dcExperienceStatus;
    }
}
