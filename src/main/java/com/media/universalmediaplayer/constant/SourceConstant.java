/*
 * Keeps one slot's server data and builds a signed play address from it; each call stamps a new
 * millisecond time and signs it.
 */
package com.media.universalmediaplayer.constant;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Where MusicService fetches a track: the server base address, the user id and the signing key,
 * set by the presenter before the player connects. SourceConstant1-3 hold those of mixer slots 1-3.
 */
public class SourceConstant {
    /**
     * Each subclass keeps its own static instance with its own data.
     */
    private static final SourceConstant singleTon = new SourceConstant();

    private String baseUrl;
    private String userid;
    private String secretKey;

    public static SourceConstant getSingleTon() {
        return singleTon;
    }

    /**
     * Must run before getMusicUrl; until then the three fields are null.
     */
    public void setData(String baseUrl, String userid, String secretKey) {
        this.baseUrl = baseUrl;
        this.userid = userid;
        this.secretKey = secretKey;
    }

    /**
     * Signed play address of a track, signed like the app's own player:
     * sign = md5(id + millisecond timestamp + key), lower-case hex.
     */
    public String getMusicUrl(String did) {
        // One timestamp feeds both the query and the signature, so the two match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        return baseUrl + "play/init&userid=" + userid + "&type=music&id=" + did
                + "&timestamp=" + timestamp + "&sign=" + md5(did + timestamp + secretKey);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // signum 1 reads the digest as positive, and %032x pads with leading zeros, so the
            // result is always 32 characters even when the digest starts with a zero byte.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
