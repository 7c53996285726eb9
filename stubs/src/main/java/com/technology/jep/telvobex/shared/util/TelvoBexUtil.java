package com.technology.jep.telvobex.shared.util;

/**
 * Stand-in for the outside framework: string helpers.
 */
public final class TelvoBexUtil {

    private TelvoBexUtil() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
