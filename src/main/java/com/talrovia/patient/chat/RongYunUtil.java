/*
 * Two static helpers, each making one backend request and opening a screen only when the callback
 * reports "200". startPrivateChat looks up chat info by the doctor key, then opens JumpActivity
 * with that key as targetId and the doctor's name as title, then posts an EventBus event.
 * startRoomChat resolves a rong token into a name and head picture and writes them into RongIM's
 * user-info cache, then opens LiveRoomNewActivity. The failure, start and finish callbacks are
 * empty, so nothing happens here when a request fails.
 */
package com.talrovia.patient.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.live.LiveRoomNewActivity;
import com.talrovia.patient.model.ChatDataModel;
import com.talrovia.patient.model.ChatModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongYunUtil {

    /**
     * 打开私聊页面
     *
     * @param context
     * @param rongkey
     */
    public static void startPrivateChat(final Context context, final String rongkey) {
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("doctorid", rongkey);
        // Makes onSucceed receive a parsed ChatDataModel instead of the raw response string that
        // startRoomChat gets.
        httpUtils.setFastParseJsonType(1, ChatDataModel.class);
        httpUtils.request("https://www.app-backend.example:8080/patient/Imgtext/info", paraMap, new Callback<ChatDataModel>() {
            @Override
            public void onSucceed(String what, String errorMessage, ChatDataModel responseObject) {
                // Any status other than "200" drops the response without opening a screen or
                // posting an event.
                if (errorMessage.equals("200")) {

                    ChatModel doctor = responseObject.getDoctor();
                    responseObject.getPatient();

                    Intent intent = new Intent();
                    // The key passed in, not a value from the response, becomes the chat target.
                    // Only the title comes from the server.
                    intent.putExtra("targetId", rongkey);
                    intent.putExtra("title", doctor.getName());
                    intent.setClass(context, JumpActivity.class);
                    context.startActivity(intent);

                    // Posted after startActivity returns, with an empty payload, so receivers
                    // match only on the literal name.
                    EventBus.getDefault().post(new EventBusModel("startPrivateChat_pay_finish", ""));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });

    }

    /**
     * 打开直播间
     *
     * @param context
     * @param rongtoken
     * @param roomId    直播间id
     * @param oid       订单id
     */
    public static void startRoomChat(final Context context, final String rongtoken, final String roomId, final String oid) {
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("rkey", rongtoken);
        // No parse type is set, so responseObject is the raw body and fields are pulled out one by
        // one with JsonUtils.
        httpUtils.request("https://www.app-backend.example:8080/patient/Index/getInfoByRongToken", paraMap, new Callback<String>() {
            @Override
            public void onSucceed(String what, String errorMessage, String responseObject) {
                if (errorMessage.equals("200")) {

                    String headpic = JsonUtils.getSinglePara(responseObject, "headpic");
                    String name = JsonUtils.getSinglePara(responseObject, "name");
                    // The name and picture looked up by the token are cached under the logged-in
                    // user's rongkey from App.getUserData(). The IM UI then shows them for the
                    // current user.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(App.getUserData().getRongkey(), name, Uri.parse(headpic)));

                    Intent intent = new Intent(context, LiveRoomNewActivity.class);
                    // The room id, not the token, is the IM target. The order id travels alongside
                    // for the live room screen.
                    intent.putExtra("targetId", roomId);
                    intent.putExtra("oid", oid);
                    context.startActivity(intent);

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });

    }

}
