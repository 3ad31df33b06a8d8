package com.brabevel.eventbus;

/**
 * 保存学习数据
 */
public class SaveStudyDataEvent {
}
