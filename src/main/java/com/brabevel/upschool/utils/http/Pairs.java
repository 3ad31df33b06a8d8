/*
 * Ordered list of string key-value pairs used for headers and form fields. Every add appends, so
 * duplicate keys are kept in order. build returns the live list, while toMap collapses duplicates:
 * the last value wins and first-insertion order is kept.
 */
package com.brabevel.upschool.utils.http;

import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 键值对列表工具
 * 保证键值对的顺序.
 */
public class Pairs {
    /**
     * Package-private, so code in the same package can reach the list directly.
     */
    List<Pair<String, String>> pairList = new ArrayList<>();

    /**
     * Instances come only from the create factories.
     */
    private Pairs() {
    }

    public static Pairs create() {
        return new Pairs();
    }

    public static Pairs create(String key, String value) {
        Pairs pairs = new Pairs();
        pairs.add(key, value);
        return pairs;
    }

    /**
     * Returns this for chaining, e.g. Pairs.create().add("a","1").add("b","2").
     */
    public Pairs add(String key, String value) {
        pairList.add(Pair.create(key, value));
        return this;
    }

    public Pairs add(Pair<String, String> item) {
        pairList.add(item);
        return this;
    }

    /**
     * 类似Map添加键值对的方法
     */
    public Pairs put(String key, String value) {
        // Unlike Map.put, an existing key is not replaced; a second entry is appended.
        return add(key, value);
    }

    public List<Pair<String, String>> build() {
        // Returns the backing list, not a copy.
        return pairList;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Pair<String, String> pair : pairList) {
            // For example, [(a,1),(b,2),(a,3)] gives {a=3, b=2}.
            map.put(pair.first, pair.second);
        }
        return map;
    }

    @Override
    public String toString() {
        // Output looks like [{KEY:a,value:1},{KEY:b,value:2}]; an empty list gives [].
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        boolean first = true;
        for (Pair<String, String> pair : pairList) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append("{");
            sb.append("KEY:").append(pair.first);
            sb.append(",value:").append(pair.second);
            sb.append("}");
        }
        sb.append("]");
        return sb.toString();
    }
}
