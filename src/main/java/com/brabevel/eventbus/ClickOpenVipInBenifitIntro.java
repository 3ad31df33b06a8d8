/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.brabevel.eventbus;

public class ClickOpenVipInBenifitIntro {
	//在VIP详情页，vip权益介绍处，点立即开通
}
