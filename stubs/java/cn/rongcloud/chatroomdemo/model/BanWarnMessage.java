// Stand-in for the RongCloud chatroom demo module (not served): the local "you are muted" line of a live-room chat list.
package cn.rongcloud.chatroomdemo.model;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:Chatroom:BanWarn")
public class BanWarnMessage extends MessageContent {
}
