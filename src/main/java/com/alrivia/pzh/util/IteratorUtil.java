/*
 * Drains the iterator into a new ArrayList in iteration order, leaving the iterator exhausted; an
 * empty iterator gives an empty list.
 */
package com.alrivia.pzh.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IteratorUtil
{
    public static <T> List<T> toList(Iterator<T> argIterator)
    {
        List<T> list = new ArrayList<T>();
        while (argIterator.hasNext())
        {
            list.add(argIterator.next());
        }
        return list;
    }
}
