package org.norsavex.iifchimeddocket.utils;

import java.util.Collection;

public class StringUtils {

    /**
     * The text itself, or "" for null, so it can be appended to SQL or labels as it is.
     */
    public static String safe(String text) {
        return text == null ? "" : text;
    }

    /**
     * The items in their order, separated by the delimiter; "" for none.
     */
    public static String join(Collection<?> items, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(delimiter);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
