package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Chatroom controller: the live channel (data.json "live": the live room, its gifts, and class videos as the
 * channel's tabs), entering and leaving a room (entering is the daily task 0020), likes and the reservation
 * (follow) of a room's host. The chat itself runs over the IM stand-in in the app.
 */
class ChatroomHandler extends Controller {
    private final Set<String> follows = new HashSet<>(); // userid + "/" + memberid

    ChatroomHandler(State state) {
        super("Chatroom", state);
        action("channel", this::channel);
        action("zbroom", this::zbroom);
        action("leaveRoom", this::leaveRoom);
        action("clickGood", this::clickGood);
        action("follow", this::follow);
        action("getGift", this::getGift);
    }

    private JSONObject live() {
        return state.data.getJSONObject("live");
    }

    private JSONObject room(String key, String value) {
        for (Object o : live().getJSONArray("rooms")) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "直播间不存在");
    }

    /** Class videos as VideoFragmentModel: of a type ("" all), or the listed course ids. */
    private List<JSONObject> videos(String type, List<Object> ids) {
        List<JSONObject> lists = new ArrayList<>();
        for (Object o : state.data.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            if (ids != null ? ids.contains(c.getString("course_id")) : type.isEmpty() || c.getString("type").equals(type)) {
                lists.add(Reply.obj("did", c.getString("course_id"), "doctorid", c.getString("doctorid"), "title", c.getString("course_name"),
                        "thumb", c.getString("course_cover"), "type", c.getString("type"), "description", c.getString("content"),
                        "typename", "", "viewnum", c.getString("viewnum")));
            }
        }
        return lists;
    }

    /** Chatroom/channel: LiveZhiboListModel — the live room and the tabs 专家讲堂, 睡眠科普, 知识宣讲, 直播回放. */
    private Reply channel(Request req) {
        State.User user = user(req);
        JSONObject zhibo = live().getJSONObject("zhibo").clone();
        zhibo.put("othername", user.othername.isEmpty() ? user.nickname : user.othername);
        zhibo.put("headpic", user.headpic);
        return Reply.ok("睡眠频道", Reply.obj("zhibo", zhibo, "school", videos("", null), "kepu", videos("1", null),
                "xuan", videos("", live().getJSONArray("lectures")), "obszb", videos("", live().getJSONArray("replays"))));
    }

    /** Chatroom/zbroom (oid): LiveZbModel — the room as the user enters it (the daily task 0020). */
    private Reply zbroom(Request req) {
        State.User user = user(req);
        JSONObject r = room("oid", req.need("oid"));
        TaskManageHandler.done(state, user, "0020");
        boolean follow;
        synchronized (this) {
            follow = follows.contains(user.userid + "/" + r.getString("memberid"));
        }
        String play = "1".equals(r.getString("status")) ? CourseHandler.playUrl(state, user, "live" + r.getString("oid")) : "";
        return Reply.ok(r.getString("title"), Reply.obj("obsid", r.getString("obsid"), "status", r.getString("status"), "roomid", r.getString("roomid"),
                "title", r.getString("title"), "cover", r.getString("cover"), "content", r.getString("content"), "playurl", play, "lsdurl", play,
                "lhdurl", play, "ludurl", play, "musicurl", "", "zbtime", r.getString("zbtime"), "speak", r.getString("speak"), "type", r.getString("type"),
                "prevdate", "", "isfollow", follow ? "1" : "0", "memberid", r.getString("memberid"), "goodnum", r.getString("goodnum"),
                "pvoice", "1", "avoice", "0", "othername", user.othername.isEmpty() ? user.nickname : user.othername, "headpic", user.headpic, "avatar", user.headpic));
    }

    /** Chatroom/leaveRoom (obsid). */
    private Reply leaveRoom(Request req) {
        user(req);
        return Reply.ok("已离开直播间", room("obsid", req.need("obsid")).getString("obsid"));
    }

    /** Chatroom/clickGood (memberid, obsid, num): adds the likes; answers the room's total. */
    private Reply clickGood(Request req) {
        user(req);
        JSONObject r = room("obsid", req.need("obsid"));
        int num = Integer.parseInt(req.need("num"));
        if (num < 1 || num > 100) {
            throw Reply.fail(Reply.MESSAGE, "点赞数不正确");
        }
        synchronized (state) {
            r.put("goodnum", r.getIntValue("goodnum") + num);
            return Reply.ok("点赞成功", r.getString("goodnum"));
        }
    }

    /** Chatroom/follow (memberid, type yes|no): reserves or cancels the host's next live. */
    private Reply follow(Request req) {
        State.User user = user(req);
        String key = user.userid + "/" + room("memberid", req.need("memberid")).getString("memberid");
        String type = req.need("type");
        synchronized (this) {
            if ("yes".equals(type)) {
                follows.add(key);
            } else {
                follows.remove(key);
            }
        }
        return Reply.ok("yes".equals(type) ? "预约成功" : "已取消预约", type);
    }

    /** Chatroom/getGift: the gifts, as Gift. */
    private Reply getGift(Request req) {
        user(req);
        return Reply.ok("礼物", live().getJSONArray("gifts"));
    }
}
