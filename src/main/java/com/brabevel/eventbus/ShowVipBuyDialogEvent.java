package com.brabevel.eventbus;

/**
 * 查看词书成长详情时，点击超级会员
 */
public class ShowVipBuyDialogEvent {
}
