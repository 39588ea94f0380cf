// Stand-in for the RongCloud chatroom demo module (not served): one gift of a live room (from the server's gift list).
package cn.rongcloud.chatroomdemo.model;

public class Gift {
    public String giftid;
    public String name;
    /** The gift's picture (URL). */
    public String giftRes;
}
