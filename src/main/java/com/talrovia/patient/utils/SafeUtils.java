/*
 * Has two static helpers. rerankMap copies any map into a TreeMap keyed by String.valueOf of each
 * key, so fastjson writes the keys in a fixed order. MD5 hashes a text into upper-case hex.
 */
package com.talrovia.patient.utils;

import com.alibaba.fastjson.JSON;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the single "params" field every request carries, and the MD5 digests used for device
 * ids and signed media URLs.
 */
public class SafeUtils {

    /**
     * Re-ranks the entries by key (ascending when asc is true, else descending) and returns them as
     * one JSON object text. Null values are left out.
     */
    public static String rerankMap(Map map, boolean asc) {
        // A null comparator means natural String order and reverseOrder flips it, so keys "a" and
        // "b" come out as b then a when asc is false.
        TreeMap<String, Object> ranked = new TreeMap<>(asc ? null : Collections.<String>reverseOrder());
        for (Object key : map.keySet()) {
            // Keys are turned into strings, so 1 and "1" land on the same entry and the one read
            // later wins.
            ranked.put(String.valueOf(key), map.get(key));
        }
        return JSON.toJSONString(ranked);
    }

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex digits; callers lower-case it where a sign needs it.
     */
    public static String MD5(String text) {
        try {
            // String.valueOf turns a null text into "null", so a null input hashes those four
            // characters and does not throw.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff reads a negative byte as 0..255, e.g. -1 becomes FF, so every byte
                // gives exactly two digits.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
