/*
 * Removes duplicates from a list in place, keeping the first occurrence of each.
 */
package com.talvitra.client.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class Utils {

    /**
     * 去掉重复元素，保留第一次出现的顺序（在原列表上修改）
     */
    public static <T> void removeDuplicateWithOrder(List<T> list) {
        // LinkedHashSet keeps insertion order and drops later equal elements: for example, [a, b,
        // a, c] gives [a, b, c].
        List<T> unique = new ArrayList<T>(new LinkedHashSet<T>(list));
        // The list must support clear and addAll, or this fails.
        list.clear();
        list.addAll(unique);
    }
}
