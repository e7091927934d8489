package com.milefen.utils;

import java.math.BigDecimal;

public class StringUtils {

    /** Compares two numbers written as strings: -1, 0 or 1. */
    public static int compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b));
    }
}
