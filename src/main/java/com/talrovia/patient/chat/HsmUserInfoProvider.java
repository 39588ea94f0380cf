/*
 * Answers the IM kit's user-info lookups from a static map and fills misses asynchronously. The
 * first call for a key returns null and fires a request, and the success callback stores the
 * UserInfo and pushes it into the kit's cache.
 */
package com.talrovia.patient.chat;

import android.net.Uri;
import android.text.TextUtils;

import com.talrovia.patient.App.App;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Names and portraits of IM users for the chat screens: looked up once per rong key with
 * Index/getInfoByRongToken and kept in map; the IM kit is refreshed when an answer arrives.
 * MainActivity drops the own entry on resume, so a changed name or portrait is fetched again.
 */
public class HsmUserInfoProvider implements RongIM.UserInfoProvider {

    /**
     * Static and shared; entries stay until something removes them, so a name stays cached for the
     * life of the process.
     */
    public static Map<String, UserInfo> map = new HashMap<>();

    @Override
    public UserInfo getUserInfo(final String userId) {
        UserInfo cached = map.get(userId);
        // An empty id is never looked up; its result is whatever the map already holds for it.
        if (cached != null || TextUtils.isEmpty(userId)) {
            return cached;
        }
        HttpUtils httpUtils = new HttpUtils(App.getInstance());
        Map<String, String> params = new HashMap<>();
        params.put("rkey", userId);
        httpUtils.request("https://www.app.example:8080/patient/Index/getInfoByRongToken", params, new Callback<String>() {
            @Override
            public void onSucceed(String response, String code, String data) {
                // Only a "200" code caches anything, so a failure or any other code leaves the key
                // missing and the next lookup asks again.
                if ("200".equals(code)) {
                    String headpic = JsonUtils.getSinglePara(data, "headpic");
                    String name = JsonUtils.getSinglePara(data, "name");
                    // An empty headpic becomes a null portrait.
                    UserInfo info = new UserInfo(userId, name, TextUtils.isEmpty(headpic) ? null : Uri.parse(headpic));
                    map.put(userId, info);
                    RongIM.getInstance().refreshUserInfoCache(info);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        });
        return null;
    }
}
