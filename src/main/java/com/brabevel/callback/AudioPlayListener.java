/*
 * Four callbacks; onSelected passes the chosen AudioPlayInterface so the listener can control it.
 */
package com.brabevel.callback;

public interface AudioPlayListener {
    // 显示语音评测
    void onShowRate();

    // 选中某个单词
    void onSelectWord(String word);

    // 选中某个播放者
    void onSelected(AudioPlayInterface selected);

    // 刷新播放状态
    void refresh();
}
