package com.brabevel.eventbus;

/**
 * 用户检查令牌，同步数据完成，待上传词书数据(该方法在和服务器同步学习数据之后)
 */
public class UserCheckTokenSyncDataFinishEvent {
}
