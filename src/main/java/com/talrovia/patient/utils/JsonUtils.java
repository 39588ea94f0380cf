/*
 * Reads fields from JSON response strings through org.json and writes maps to JSON through
 * fastjson. getSinglePara does the parsing, and getCode, getMsg, getData and isGoodCode are thin
 * wrappers over it, so a null, malformed or key-less response yields "" instead of an exception.
 */
package com.talrovia.patient.utils;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String mapToJson(Map map){
        return JSON.toJSONString(map);
    }

    public static String getSinglePara(String json , String para ){
        if (json != null){
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Throws JSONException when the key is absent. The catch then logs the raw JSON
                // through BuglyLog and falls through to return "".
                return jsonObject.getString(para);
            } catch (JSONException e) {
                BuglyLog.v("JsonUtils" , "BuglyLog json=" + json );
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getCode(String json){
        return getSinglePara(json , "code");
    }

    public static String getMsg(String json){
        return getSinglePara(json , "msg");
    }

    public static String getData(String json){
        return getSinglePara(json , "data");
    }

    /**
     * Compares code as text, so {"code":"200"} gives true, while a parse failure gives "" and
     * therefore false.
     */
    public static boolean isGoodCode(String json){
        return "200".equals(getCode(json));
    }
}
