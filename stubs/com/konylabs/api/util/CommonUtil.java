// Stand-in for the host runtime: converts a script value to the type a library asks for.
package com.konylabs.api.util;

public class CommonUtil {
    /** type 1: a number, as a Double; type 2: a string. A value that can't be converted gives null. */
    public static Object ѡ0461ѡѡ0461ѡѡѡ(Object value, int type) {
        if (type == 1) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof String) {
                try {
                    return Double.valueOf(((String) value).trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        } else if (type == 2 && (value instanceof String || value instanceof Number || value instanceof Boolean)) {
            return String.valueOf(value);
        }
        return null;
    }
}
