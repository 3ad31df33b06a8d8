package com.brabevel.eventbus.devil;

/**
 * 魔鬼营设置身份后触发
 */
public class DevilPlanSetEvent {
}
