/*
 * Callbacks the live room presenter drives: chat list updates, online count, like and music
 * animations, ban and forced exit, and the prescribe view. As a LifecycleOwner it lets the
 * presenter observe LiveData tied to the view's lifecycle.
 */
package com.talrovia.patient.MVP.live;

import androidx.lifecycle.LifecycleOwner;

import cn.rongcloud.chatroomdemo.ui.danmu.DanmuEntity;
import cn.rongcloud.chatroomdemo.ui.gift.GiftSendModel;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface LiveZbView extends LifecycleOwner {

     void onClickGood(int count, boolean shouldGo);

     void addChatListMessage(Message content);

     void increaseOnLineNum(MessageContent content);

     void reduceOnLineNum();

     void refreshChatList();

     void stopMusicAnim();

     void startMusicAnim();

     void onForceQuit();

     void showPrescribeView(boolean isShow);

     void onUserBan(int duration);

     void addGift(GiftSendModel giftSendModel);

     void addDanMu(DanmuEntity danmuMessage);
}
