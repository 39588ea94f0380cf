/*
 * Reports the connection type and makes blocking HTTP requests through HttpURLConnection. Each
 * request may send the stored session cookie and, after a 200 reply, stores the first Set-Cookie
 * returned. SESSION_ID and SID are therefore shared by all callers and threads, change as replies
 * arrive, and are emptied by clearCookie. A failure always surfaces as a null reply, never as an
 * exception.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Network state, and blocking requests to the device cloud (call them off the main thread). The
 * cloud's session cookie is kept in SESSION_ID and its id in SID; the TCP relay logs in with SID.
 */
public class NetUtils {

    public enum NetworkType {
        NETTYPE_NONET, NETTYPE_WIFI, NETTYPE_MOBILE
    }

    /** the session cookie, "name=value; …", sent back with each request */
    public static String SESSION_ID = "";
    /** the session's value */
    public static String SID = "";

    /**
     * Applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 30000;

    public static String post(String url, Map<String, ?> params) {
        return post(url, params, true);
    }

    /**
     * POSTs the params form-encoded; withSession sends the session cookie. Returns the reply body,
     * or null when the request fails.
     */
    public static String post(String url, Map<String, ?> params, boolean withSession) {
        return request("POST", url, params, withSession);
    }

    public static String get(String url, Map<String, ?> params, boolean withSession) {
        String query = encode(params);
        // Example: url "/a?x=1" with params {y=2} becomes "/a?x=1&y=2"; a url without "?" gets the
        // query after "?", and empty params leave the url unchanged.
        return request("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, withSession);
    }

    /** a GET on a background thread whose reply is not needed */
    public static void executGet(Context context, final int what, final String url, final Map<String, ?> params) {
        // Without a connection nothing is sent and nothing is reported.
        if (!isNetworkConnected(context)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // The reply is only logged; what serves only to tag the log line.
                LogUtil.log("executGet " + what + " " + url + ": " + get(url, params, true));
            }
        }.start();
    }

    public static void clearCookie() {
        SESSION_ID = "";
        SID = "";
    }

    private static String request(String method, String url, Map<String, ?> params, boolean withSession) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (withSession && !SESSION_ID.isEmpty()) {
                // Only the first "name=value" part of the stored cookie is sent, without
                // attributes such as Path.
                conn.setRequestProperty("Cookie", SESSION_ID.split(";")[0]);
            }
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                // A null params map gives an empty body.
                out.write(encode(params).getBytes("UTF-8"));
                out.close();
            }
            // Any code other than 200, even another 2xx, returns null and leaves the stored cookie
            // as it was.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            saveCookie(conn.getHeaderFields().get("Set-Cookie"));
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the whole body in 4 KB chunks until the stream ends.
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.logE("request failed " + url + ": " + e);
            return null;
        } finally {
            // Disconnect runs on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void saveCookie(List<String> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        // Only the first Set-Cookie header is kept; "sid=abc123; Path=/" makes SESSION_ID that
        // whole text and SID "abc123", while a pair without "=" becomes SID unchanged.
        SESSION_ID = cookies.get(0);
        String pair = SESSION_ID.split(";")[0];
        SID = pair.contains("=") ? pair.substring(pair.indexOf('=') + 1) : pair;
    }

    private static String encode(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Keys and values are URL-encoded as UTF-8, so a space becomes "+" and a null
                // value is sent as the text "null".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            // UTF-8 is always supported, so this wrapping of the checked exception is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETTYPE_NONET;
        }
        // Any connected type other than Wi-Fi, mobile or not, is reported as NETTYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETTYPE_WIFI : NetworkType.NETTYPE_MOBILE;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NetworkType.NETTYPE_NONET;
    }

    /**
     * Gives the same result as isNetworkConnected, as does NetWorkConnect below.
     */
    public static boolean isNetWork(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean NetWorkConnect(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == NetworkType.NETTYPE_WIFI;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // True when the Wi-Fi radio is on, whether or not it is connected.
        return wm != null && wm.isWifiEnabled();
    }
}
