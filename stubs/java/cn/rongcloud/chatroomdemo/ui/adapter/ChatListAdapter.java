// Stand-in for the RongCloud chatroom demo module (not served): the live-room chat list, one text row per room message.
package cn.rongcloud.chatroomdemo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.rongcloud.chatroomdemo.model.BanWarnMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ChatroomFollow;
import io.rong.message.ChatroomGift;
import io.rong.message.ChatroomUserBan;
import io.rong.message.ChatroomUserBlock;
import io.rong.message.ChatroomUserQuit;
import io.rong.message.ChatroomUserUnBan;
import io.rong.message.ChatroomWelcome;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Message> messages = new ArrayList<>();

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(describe(messages.get(position).getContent()));
        return textView;
    }

    private static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getExtra() + "：" + ((TextMessage) content).getContent();
        } else if (content instanceof ChatroomWelcome) {
            return ((ChatroomWelcome) content).getExtra() + " 进入了直播间";
        } else if (content instanceof ChatroomUserQuit) {
            return ((ChatroomUserQuit) content).getExtra() + " 离开了直播间";
        } else if (content instanceof ChatroomFollow) {
            return ((ChatroomFollow) content).getExtra() + " 关注了主播";
        } else if (content instanceof ChatroomGift) {
            return ((ChatroomGift) content).getExtra() + " 送出礼物 x" + ((ChatroomGift) content).getNumber();
        } else if (content instanceof ChatroomUserBan) {
            return ((ChatroomUserBan) content).getExtra() + " 被禁言" + ((ChatroomUserBan) content).getDuration() + "分钟";
        } else if (content instanceof ChatroomUserUnBan) {
            return ((ChatroomUserUnBan) content).getExtra() + " 被解除禁言";
        } else if (content instanceof ChatroomUserBlock) {
            return ((ChatroomUserBlock) content).getExtra() + " 被移出直播间";
        } else if (content instanceof BanWarnMessage) {
            return "您已被禁言，暂时不能发言";
        }
        return "";
    }
}
