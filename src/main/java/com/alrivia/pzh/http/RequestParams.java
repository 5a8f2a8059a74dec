/*
 * Fields sit in a LinkedHashMap, so encode emits them in insertion order as key=value pairs joined
 * by &. HttpRequester.post sends the result as the request body.
 */
package com.alrivia.pzh.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a POST, sent form-encoded in UTF-8.
 */
public final class RequestParams
{
    private final Map params = new LinkedHashMap();

    public final void put(String key, String value)
    {
        // Putting an existing key replaces its value but keeps its first position.
        params.put(key, value);
    }

    final String encode() throws UnsupportedEncodingException
    {
        StringBuilder builder = new StringBuilder();
        for (Iterator it = params.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (builder.length() > 0)
            {
                builder.append('&');
            }
            // Both sides are URL-encoded, and String.valueOf writes a null value as "null". For
            // example, "x y" under a and "1" under b give a=x+y&b=1.
            builder.append(URLEncoder.encode((String) entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return builder.toString();
    }
}
