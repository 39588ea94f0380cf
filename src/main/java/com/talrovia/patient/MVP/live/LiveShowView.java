/*
 * The callbacks the live-room presenter drives on its screen. Because the view is a
 * LifecycleOwner, the presenter can observe view-model LiveData against the screen's lifecycle.
 */
package com.talrovia.patient.MVP.live;

import androidx.lifecycle.LifecycleOwner;

import cn.rongcloud.chatroomdemo.ui.danmu.DanmuEntity;
import cn.rongcloud.chatroomdemo.ui.gift.GiftSendModel;

import com.talrovia.patient.MVP.model.LiveMemberInfo;

import io.rong.imlib.model.Message;

public interface LiveShowView extends LifecycleOwner {
    void setLiveMemberInfo(LiveMemberInfo memberInfo);

    /**
     * other is true for likes received from other users, and false for the local user's own
     * batched likes.
     */
    void onClickGood(int counts, boolean other);

    void addDanMu(DanmuEntity danmuEntity);

    void addGift(GiftSendModel giftSendModel);

    void onUserBan(int duration);

    void onForceQuit();

    void addChatListMessage(Message message);

    void refreshChatList();

    void increaseOnLineNum();

    void reduceOnLineNum();
}
