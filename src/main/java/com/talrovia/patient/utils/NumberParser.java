/*
 * Whole-number parsing that never throws.
 */
package com.talrovia.patient.utils;

/**
 * 宽松的数字解析：空值或不是数字时返回 0，带小数的取整数部分（如 "12.7" → 12）。
 */
public class NumberParser {

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimals and exponents: "-3.9" gives -3, "1e3" gives 1000, and
                // "3000000000", beyond int range, clamps to 2147483647.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
