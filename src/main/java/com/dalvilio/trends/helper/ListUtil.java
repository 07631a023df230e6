/*
 * Appends all of src to the end of target; target must be mutable, and duplicates are kept.
 */
package com.dalvilio.trends.helper;

import java.util.List;

public class ListUtil
{
    /**
     * Appends src's items to target, keeping their order.
     */
    public static <T> void merge (List<T> target, List<T> src)
    {
        target.addAll (src);
    }
}
