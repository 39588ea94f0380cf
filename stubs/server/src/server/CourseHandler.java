package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The Course controller: the class videos of data.json "courses" (each a course of episodes; a paid one,
 * course_charge_type 2, plays once bought through Vip/payment buytype1 "COURSE" at its price). Comments and likes
 * are the shared lists "courseComments" and "courseLikes", kept by DoctorVideo and Discovery.
 */
class CourseHandler extends Controller {

    CourseHandler(State state) {
        super("Course", state);
        action("getCourse", this::getCourse);
        action("getCourseDetail", this::getCourseDetail);
        action("getCourseOrder", this::getCourseOrder);
        state.onPaid("COURSE", this::paid);
    }

    /** The course with this course id or episode id, or null. */
    static JSONObject course(State state, String id) {
        for (Object o : state.data.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("course_id").equals(id)) {
                return c;
            }
            for (Object e : c.getJSONArray("episodes")) {
                if (((JSONObject) e).getString("id").equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    static boolean bought(State state, State.User user, JSONObject course) {
        if (course.getIntValue("course_charge_type") == 1) {
            return true;
        }
        for (State.Order order : state.paidOrders(user, "COURSE")) {
            if (course == course(state, order.extra.getString("course_id")) && !order.result.containsKey("error")) {
                return true;
            }
        }
        return false;
    }

    /** A paid COURSE order (extra.course_id): the course, when the amount is its price. */
    private void paid(State.Order order) {
        JSONObject c = course(state, order.extra.getString("course_id"));
        if (c == null || State.money(c.getString("course_money")).compareTo(order.amount) != 0) {
            order.result.put("error", "课程价格不符");
        }
    }

    /** A signed play/init link for an episode (play.signKeys[0]), valid for play.linkHours. */
    static String playUrl(State state, State.User user, String id) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String key = state.data.getJSONObject("play").getJSONArray("signKeys").getString(0);
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((id + timestamp + key).getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b & 0xff));
            }
            return "https://www.app.example:8080/patient/play/init&userid=" + user.userid + "&type=video&id=" + id
                    + "&timestamp=" + timestamp + "&sign=" + sign;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject doctor(State state, String doctorid) {
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if (d.getString("doctorid").equals(doctorid)) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Course/getCourse: the courses for 专家课堂, as IndexModel.SchoolBean. */
    private Reply getCourse(Request req) {
        State.User user = user(req);
        List<JSONObject> lists = new ArrayList<>();
        for (Object o : state.data.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            lists.add(Reply.obj("doctorid", c.getString("doctorid"), "title", c.getString("course_name"), "thumb", c.getString("course_cover"),
                    "isvip", state.vipUntil(user) != null ? "Y" : "N", "type", c.getString("type"), "course_id", c.getString("course_id"),
                    "course_charge_type", c.getString("course_charge_type"), "course_money", c.getString("course_money"),
                    "course_name", c.getString("course_name"), "class_name", c.getJSONArray("episodes").size() + "讲", "course_cover", c.getString("course_cover")));
        }
        return Reply.ok("专家课堂", lists);
    }

    /**
     * Course/getCourseDetail (course_id, or videoid = a course or episode, or doctorid + type): VideoDetailModel — the
     * course (as "course" and, for an episode or doctor's video, "videoinfo") with its episodes, comments, likes, doctor.
     */
    private Reply getCourseDetail(Request req) {
        State.User user = user(req);
        String courseId = req.get("course_id"), videoid = req.get("videoid");
        JSONObject c = null;
        if (courseId != null && !courseId.isEmpty()) {
            c = course(state, courseId);
        } else if (videoid != null && !videoid.isEmpty()) {
            c = course(state, videoid);
        } else {
            for (Object o : state.data.getJSONArray("courses")) {
                JSONObject each = (JSONObject) o;
                String type = req.get("type");
                if (c == null && each.getString("doctorid").equals(req.get("doctorid")) && (type == null || type.isEmpty() || each.getString("type").equals(type))) {
                    c = each;
                }
            }
        }
        if (c == null) {
            throw Reply.fail(Reply.MESSAGE, "课程不存在");
        }
        String episode = videoid != null && course(state, videoid) == c && !videoid.equals(c.getString("course_id"))
                ? videoid : c.getJSONArray("episodes").getJSONObject(0).getString("id");
        boolean bought = bought(state, user, c);
        JSONObject share = Reply.obj("sharetitle", c.getString("course_name"), "sharedesc", c.getString("content"), "sharepic", c.getString("course_cover"),
                "shareurl", "https://www.app.example:8080/patient/Course/getCourseDetail?course_id=" + c.getString("course_id"));
        JSONObject info = Reply.obj("id", episode, "course_code", c.getString("course_id"), "course_charge_type", c.getIntValue("course_charge_type"),
                "course_cover", c.getString("course_cover"), "course_money", c.getString("course_money"), "course_name", c.getString("course_name"),
                "course_synopsis", c.getString("content"), "apply_crowd", c.getString("apply_crowd"), "is_buy", bought ? "Y" : "N",
                "title", episodeName(c, episode), "price", c.getString("course_money"), "content", c.getString("content"),
                "viewnum", c.getString("viewnum"), "goodnum", String.valueOf(DoctorVideoHandler.goods(state, c).size() + c.getIntValue("goodnum")),
                "isgood", DoctorVideoHandler.liked(state, user, c) ? "Y" : "N", "videotype", c.getString("type"), "videoid", episode,
                "sharenum", String.valueOf(c.getIntValue("sharenum")));
        info.putAll(share);
        List<JSONObject> episodes = new ArrayList<>();
        for (Object e : c.getJSONArray("episodes")) {
            JSONObject ep = (JSONObject) e;
            episodes.add(Reply.obj("course_id", ep.getString("id"), "videoid", ep.getString("id"), "name", ep.getString("name"), "title", ep.getString("name"),
                    "course_cover", c.getString("course_cover"), "thumb", c.getString("course_cover"), "doctorid", c.getString("doctorid"),
                    "price", c.getString("course_money"), "isfree", c.getIntValue("course_charge_type") == 1 ? "Y" : "N", "buystatus", bought ? "Y" : "N",
                    "url", bought ? playUrl(state, user, ep.getString("id")) : ""));
        }
        JSONObject d = doctor(state, c.getString("doctorid"));
        JSONObject doctorinfo = d == null ? null : Reply.obj("doctorid", d.getString("doctorid"), "name", d.getString("name"), "pic", d.getString("pic"),
                "hospital", d.getString("hospital"), "postitle", d.getString("postitle"), "playnum", c.getString("viewnum"), "goodnum", info.getString("goodnum"));
        JSONObject reply = Reply.obj("course", info, "catalog", episodes, "commentlists", DoctorVideoHandler.commentPage(state, c, 0),
                "goodlists", DoctorVideoHandler.goods(state, c), "doctorinfo", doctorinfo);
        if (courseId == null || courseId.isEmpty()) {
            reply.put("videoinfo", info);
            reply.put("videolists", episodes);
        }
        return Reply.ok(c.getString("course_name"), reply);
    }

    private static String episodeName(JSONObject c, String id) {
        for (Object e : c.getJSONArray("episodes")) {
            if (((JSONObject) e).getString("id").equals(id)) {
                return ((JSONObject) e).getString("name");
            }
        }
        return c.getString("course_name");
    }

    /** Course/getCourseOrder: the courses the user bought, newest first. */
    private Reply getCourseOrder(Request req) {
        State.User user = user(req);
        List<JSONObject> lists = new ArrayList<>();
        for (State.Order order : state.paidOrders(user, "COURSE")) {
            JSONObject c = course(state, order.extra.getString("course_id"));
            if (c != null && !order.result.containsKey("error")) {
                JSONObject d = doctor(state, c.getString("doctorid"));
                lists.add(Reply.obj("orderid", order.orderid, "id", order.orderid, "course_id", c.getString("course_id"), "course_name", c.getString("course_name"),
                        "course_cover", c.getString("course_cover"), "money", c.getString("course_money"), "time", order.paytime, "status", "已购买",
                        "lecturer_name", d == null ? "" : d.getString("name")));
            }
        }
        return Reply.ok(lists.isEmpty() ? "还没有购买课程" : "我的课程", lists);
    }
}
