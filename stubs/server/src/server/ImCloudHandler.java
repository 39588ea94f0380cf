package server;

import com.alibaba.fastjson.JSON;

/**
 * Not an app endpoint: the IM cloud's message routing. As the real IM cloud routes each message to the app's server, the
 * IM stand-in (stubs/java io.rong.imlib.RongIMClient) posts here each text message the app sends in a private chat, with
 * the form fields fromUserId and toUserId (RongCloud ids), objectName and content (the message's JSON). The message is
 * kept in that conversation's chat history (Imgtext/getChatroomContent).
 */
class ImCloudHandler extends Controller {

    ImCloudHandler(State state) {
        super("ImCloud", state);
        action("route", this::route);
    }

    /** ImCloud/route: keeps the patient's message in the chat with toUserId. */
    private Reply route(Request req) {
        State.User user = state.userByRongkey(req.need("fromUserId"));
        if (user == null) {
            throw Reply.fail(Reply.FAILED, "没有这个用户");
        }
        String text = JSON.parseObject(req.need("content")).getString("content");
        synchronized (state) {
            ImgtextHandler.chat(state, user.userid, req.need("toUserId"), "right", req.need("objectName"), text, "");
        }
        return Reply.ok("消息已保存", "");
    }
}
