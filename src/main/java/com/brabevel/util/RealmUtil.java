/*
 * Converts a List<Integer> to an Integer array in the same order, returning null for a null list.
 */
package com.brabevel.util;

import java.util.List;

public class RealmUtil {
    public static Integer[] getArrayFromList(List<Integer> list){
        Integer[] result = null;
        if (null != list) {
            result = list.toArray(new Integer[list.size()]);
        }
        return result;
    }
}
