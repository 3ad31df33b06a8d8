/*
 * Presents a list of length items as a ring and caches only up to capacity items around the
 * current index, loaded through the listener. A cache miss reloads a whole window centred on the
 * index and replaces the cache. setLength and clear reset the cache, and moving with
 * getNextData/getPreData wraps at both ends. Most methods lock on the list.
 */
package com.brabevel.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 循环列表：总长length的列表首尾相接，只缓存当前位置附近capacity条数据，
 * 缺少的数据通过LoadDataListener按区间[start, end)加载（start > end 表示从start到尾部再从0到end）
 */
public class CircularList<T> {

    private final int capacity;
    private final Map<Integer, T> cache = new HashMap<>();
    private int length;
    private int index;
    private LoadDataListener<T> loadDataListener;

    public CircularList(int capacity) {
        // A capacity of 0 or less becomes 1, so a window always holds at least one item.
        this.capacity = Math.max(capacity, 1);
    }

    public interface LoadDataListener<T> {
        List<T> loadData(int start, int end);
    }

    /**
     * 预加载回调
     */
    public interface LoadDataCallBack {
        void start();

        void complete();
    }

    public void setLoadDataListener(LoadDataListener<T> loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public synchronized void setLength(int length) {
        this.length = Math.max(length, 0);
        // Cached keys belong to the old length, so any length change drops them.
        cache.clear();
        if (index >= this.length) {
            index = 0;
        }
    }

    public synchronized int getIndex() {
        return index;
    }

    public synchronized void setIndex(int index) {
        if (length <= 0) {
            this.index = 0;
            return;
        }
        // Wraps negative and too-large values: length 5, index -1 gives ((-1 % 5) + 5) % 5 = 4.
        this.index = ((index % length) + length) % length;
    }

    /**
     * 预加载当前位置附近的数据
     */
    public void initData(LoadDataCallBack callBack) {
        if (callBack != null) {
            callBack.start();
        }
        // The callbacks run outside the lock; only the load itself is locked.
        synchronized (this) {
            cache.clear();
            if (length > 0) {
                load(index);
            }
        }
        if (callBack != null) {
            callBack.complete();
        }
    }

    public synchronized T getCurData() {
        if (length <= 0) {
            return null;
        }
        // Any missing index reloads the full window, not just this item.
        if (!cache.containsKey(index)) {
            load(index);
        }
        return cache.get(index);
    }

    public synchronized T getNextData() {
        if (length <= 0) {
            return null;
        }
        index = (index + 1) % length;
        return getCurData();
    }

    public synchronized T getPreData() {
        if (length <= 0) {
            return null;
        }
        index = (index - 1 + length) % length;
        return getCurData();
    }

    public synchronized void clear() {
        cache.clear();
        length = 0;
        index = 0;
    }

    /**
     * 以position为中心加载一段数据，替换原有缓存
     */
    private void load(int position) {
        if (loadDataListener == null) {
            return;
        }
        int size = Math.min(capacity, length);
        int start;
        int end;
        // When capacity covers the list the whole list is loaded as [0, length), so start < end in
        // that case.
        if (size == length) {
            start = 0;
            end = length;
        } else {
            // Example: length 10, capacity 4, position 1 gives size 4, start ((1 - 2) % 10 + 10) %
            // 10 = 9 and end (9 + 4) % 10 = 3, so keys 9, 0, 1, 2 are filled.
            start = ((position - size / 2) % length + length) % length;
            end = (start + size) % length;
        }
        List<T> list = loadDataListener.loadData(start, end);
        // Cleared only after the listener returns; a null list leaves the cache empty and
        // getCurData returns null.
        cache.clear();
        if (list == null) {
            return;
        }
        // Items past size are ignored; a short list leaves gaps that trigger a new load when
        // reached.
        for (int i = 0; i < list.size() && i < size; i++) {
            cache.put((start + i) % length, list.get(i));
        }
    }
}
