package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The DoctorVideo controller: comments and replies on a class video (shared list "courseComments": {did, course_id,
 * userid, parentid ("" for a comment), touserid, content, time}), views, shares and the class search. Likes are the
 * shared list "courseLikes" ({userid, course_id}), given by Discovery/videoGood.
 */
class DoctorVideoHandler extends Controller {
    private static final int PAGE = 10;
    private static int nextDid = 1;

    DoctorVideoHandler(State state) {
        super("DoctorVideo", state);
        action("comments", this::comments);
        action("addComments", this::addComments);
        action("deleteComments", this::deleteComments);
        action("addVideoView", this::addVideoView);
        action("videoDetailAction", this::videoDetailAction);
        action("search", this::search);
    }

    private JSONObject course(String id) {
        JSONObject c = id == null ? null : CourseHandler.course(state, id);
        if (c == null) {
            throw Reply.fail(Reply.MESSAGE, "视频不存在");
        }
        return c;
    }

    /** The avatars of those who liked the course, newest first. */
    static List<String> goods(State state, JSONObject course) {
        List<String> pics = new ArrayList<>();
        synchronized (state) {
            for (JSONObject like : state.list("courseLikes")) {
                if (like.getString("course_id").equals(course.getString("course_id"))) {
                    pics.add(0, state.user(like.getString("userid")).headpic);
                }
            }
        }
        return pics;
    }

    static boolean liked(State state, State.User user, JSONObject course) {
        synchronized (state) {
            for (JSONObject like : state.list("courseLikes")) {
                if (like.getString("course_id").equals(course.getString("course_id")) && like.getString("userid").equals(user.userid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String name(State.User u) {
        return u.othername.isEmpty() ? u.nickname : u.othername;
    }

    private static JSONObject child(State state, JSONObject r) {
        State.User from = state.user(r.getString("userid"));
        State.User to = state.user(r.getString("touserid"));
        return Reply.obj("trendid", r.getString("parentid"), "fromuserid", from.userid, "fromuser", name(from), "touser", to == null ? "" : name(to),
                "content", r.getString("content"), "did", r.getString("did"), "tcode", "", "parentid", r.getString("parentid"), "videoid", r.getString("course_id"));
    }

    /** A comment with its replies (newest first), as CommentModel. */
    private static JSONObject comment(State state, JSONObject c) {
        State.User u = state.user(c.getString("userid"));
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject r : state.list("courseComments")) {
            if (r.getString("parentid").equals(c.getString("did"))) {
                children.add(0, child(state, r));
            }
        }
        return Reply.obj("trendid", c.getString("did"), "did", c.getString("did"), "userid", u.userid, "headpic", u.headpic, "othername", name(u),
                "postitle", "", "hospital", "", "releasetime", c.getString("time"), "content", c.getString("content"), "goodnum", "0", "isgood", "N",
                "childcomments", children, "type", "", "isbest", "N", "allow", "Y", "look", "Y", "price", "0", "videoid", c.getString("course_id"));
    }

    /** A page of a course's comments, newest first, from position `from`: {num, lists, maxid ("" when none)}. */
    static JSONObject commentPage(State state, JSONObject course, int from) {
        List<JSONObject> all = new ArrayList<>();
        synchronized (state) {
            for (JSONObject c : state.list("courseComments")) {
                if (c.getString("course_id").equals(course.getString("course_id")) && c.getString("parentid").isEmpty()) {
                    all.add(0, comment(state, c));
                }
            }
        }
        List<JSONObject> page = all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
        return Reply.obj("num", String.valueOf(all.size()), "lists", page, "maxid", page.isEmpty() ? "" : String.valueOf(from + page.size()));
    }

    /** DoctorVideo/comments (videoid, maxid): a page of comments with the user's avatar. */
    private Reply comments(Request req) {
        State.User user = user(req);
        String maxid = req.get("maxid");
        JSONObject page = commentPage(state, course(req.need("videoid")), maxid == null || maxid.isEmpty() ? 0 : Integer.parseInt(maxid));
        page.put("headpic", user.headpic);
        return Reply.ok("评论", page);
    }

    /** DoctorVideo/addComments (commentdata {videoid, parentid, touserid, content}): a comment (CommentModel) or a reply (ChildCommentModel). */
    private Reply addComments(Request req) {
        State.User user = user(req);
        JSONObject data = req.jsonObject("commentdata", Reply.MESSAGE, "评论内容有误");
        String content = data.getString("content") == null ? "" : data.getString("content").trim();
        if (content.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入评论内容");
        }
        JSONObject c = course(data.getString("videoid"));
        String parentid = data.getString("parentid") == null ? "" : data.getString("parentid");
        JSONObject added;
        synchronized (state) {
            JSONObject parent = null;
            for (JSONObject each : state.list("courseComments")) {
                parent = each.getString("did").equals(parentid) ? each : parent;
            }
            if (!parentid.isEmpty() && parent == null) {
                throw Reply.fail(Reply.MESSAGE, "评论已删除");
            }
            String top = parent == null ? "" : parent.getString("parentid").isEmpty() ? parent.getString("did") : parent.getString("parentid");
            added = Reply.obj("did", String.valueOf(nextDid++), "course_id", c.getString("course_id"), "userid", user.userid, "parentid", top,
                    "touserid", data.getString("touserid") == null ? "" : data.getString("touserid"), "content", content, "time", State.now());
            state.list("courseComments").add(added);
            return Reply.ok("评论成功", top.isEmpty() ? comment(state, added) : child(state, added));
        }
    }

    /** DoctorVideo/deleteComments (id): deletes the user's own comment (with its replies) or reply: {num, lists = the comment a reply was under}. */
    private Reply deleteComments(Request req) {
        State.User user = user(req);
        String id = req.need("id");
        synchronized (state) {
            List<JSONObject> all = state.list("courseComments");
            JSONObject target = null;
            for (JSONObject each : all) {
                target = each.getString("did").equals(id) ? each : target;
            }
            if (target == null || !target.getString("userid").equals(user.userid)) {
                throw Reply.fail(Reply.MESSAGE, "只能删除自己的评论");
            }
            all.removeIf(each -> each.getString("did").equals(id) || each.getString("parentid").equals(id));
            JSONObject course = CourseHandler.course(state, target.getString("course_id"));
            JSONObject parent = null;
            for (JSONObject each : all) {
                parent = each.getString("did").equals(target.getString("parentid")) ? each : parent;
            }
            return Reply.ok("删除成功", Reply.obj("num", commentPage(state, course, 0).getString("num"), "lists", parent == null ? "" : comment(state, parent)));
        }
    }

    /** DoctorVideo/addVideoView (viewdata {videoid, ...}): counts a view. */
    private Reply addVideoView(Request req) {
        user(req);
        JSONObject c = course(JSON.parseObject(req.need("viewdata")).getString("videoid"));
        synchronized (state) {
            c.put("viewnum", c.getIntValue("viewnum") + 1);
        }
        return Reply.ok("已记录", "");
    }

    /** DoctorVideo/videoDetailAction (videoid, field "sharenum", action "inc"): counts a share. */
    private Reply videoDetailAction(Request req) {
        user(req);
        JSONObject c = course(req.need("videoid"));
        if (!"sharenum".equals(req.get("field")) || !"inc".equals(req.get("type"))) {
            throw Reply.fail(Reply.MESSAGE, "不支持的操作");
        }
        synchronized (state) {
            c.put("sharenum", c.getIntValue("sharenum") + 1);
        }
        return Reply.ok("分享成功", "");
    }

    /** DoctorVideo/search (keyword): the doctors (SleepClassDoctorModel) and class videos (SleepClassVideoModel) whose names hold it. */
    private Reply search(Request req) {
        user(req);
        String keyword = req.get("keyword") == null ? "" : req.get("keyword").trim();
        if (keyword.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入搜索内容");
        }
        List<JSONObject> doctors = new ArrayList<>(), videos = new ArrayList<>();
        for (Object o : state.data.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            JSONObject d = null;
            synchronized (state) {
                for (JSONObject each : state.list("doctors")) {
                    d = each.getString("doctorid").equals(c.getString("doctorid")) ? each : d;
                }
            }
            if ((c.getString("course_name") + c.getString("content")).contains(keyword)) {
                videos.add(Reply.obj("videoid", c.getString("course_id"), "thumb", c.getString("course_cover"), "title", c.getString("course_name"),
                        "playnum", c.getString("viewnum"), "playtime", "", "doctor_name", d == null ? "" : d.getString("name")));
            }
            if (d != null && (d.getString("name") + d.getString("hospital")).contains(keyword)) {
                doctors.add(Reply.obj("doctorid", d.getString("doctorid"), "name", d.getString("name"), "pic", d.getString("pic"),
                        "hospital", d.getString("hospital"), "postitle", d.getString("postitle"), "playnum", c.getString("viewnum"), "goodnum", "0"));
            }
        }
        return Reply.ok(doctors.isEmpty() && videos.isEmpty() ? "没有找到相关内容" : "搜索结果", Reply.obj("doctorlists", doctors, "videolists", videos));
    }
}
