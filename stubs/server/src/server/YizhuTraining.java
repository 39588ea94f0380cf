package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Yizhu controller's CBT-I training actions (registered on YizhuHandler): the course of data.json yizhu.courses
 * with data.json "training" (a lesson opens the day after the one before it was watched; lessons play for VIPs and
 * for those who bought the course, buytype1 "TRAIN", or the expert service, "PROFESSOR"), the intro page, and the
 * course's tips ("心得": list "cbtiTrends") with their comments (list "cbtiComments").
 */
class YizhuTraining {
    private static final int PAGE = 10;
    private final State state;
    /** userid -> lesson did -> the day it was watched. */
    private final Map<String, Map<Integer, LocalDate>> watched = new HashMap<>();
    private int nextId = 1;

    YizhuTraining(State state) {
        this.state = state;
    }

    void addTo(Controller yizhu) {
        yizhu.action("getVideoLists", this::getVideoLists);
        yizhu.action("playEnding", this::playEnding);
        yizhu.page("getVideoIntroduce", this::getVideoIntroduce);
        yizhu.action("getVideoTrend", this::getVideoTrend);
        yizhu.action("addVideoTrend", this::addVideoTrend);
        yizhu.action("getVideoTrendInfo", this::getVideoTrendInfo);
        yizhu.action("getVideoTrendComments", this::getVideoTrendComments);
        yizhu.action("addVideoTrendComments", this::addVideoTrendComments);
        yizhu.action("delVideoTrendComments", this::delVideoTrendComments);
        yizhu.action("buyProfessorService", this::buyProfessorService);
    }

    private State.User user(Request req) {
        State.User user = state.userByToken(req.get("userid"), req.get("utoken"));
        if (user == null) {
            throw Reply.fail(Reply.LOGOUT, "登录已失效，请重新登录");
        }
        return user;
    }

    private JSONObject training() {
        return state.data.getJSONObject("training");
    }

    /** The lessons of a course type ("" or unknown: the first type), in order. */
    private List<JSONObject> lessons(String type) {
        List<JSONObject> all = new ArrayList<>(), ofType = new ArrayList<>();
        for (Object o : state.data.getJSONObject("yizhu").getJSONArray("courses")) {
            all.add((JSONObject) o);
        }
        for (JSONObject c : all) {
            if (c.getString("type").equals(type)) {
                ofType.add(c);
            }
        }
        if (ofType.isEmpty()) {
            for (JSONObject c : all) {
                if (c.getString("type").equals(all.get(0).getString("type"))) {
                    ofType.add(c);
                }
            }
        }
        return ofType;
    }

    private boolean entitled(State.User user) {
        return state.vipUntil(user) != null || bought(user, "TRAIN") || bought(user, "PROFESSOR");
    }

    /** A paid order of TRAIN at a plan's price (checked when paid) or of PROFESSOR at the service's price. */
    private boolean bought(State.User user, String buytype1) {
        for (State.Order order : state.paidOrders(user, buytype1)) {
            if (buytype1.equals("TRAIN") ? !order.result.containsKey("error")
                    : order.amount.compareTo(State.money(training().getJSONObject("professor").getString("amount"))) == 0) {
                return true;
            }
        }
        return false;
    }

    /** Yizhu/getVideoLists (type): VideoMainModel — the course and its lessons, opened one a day as the user watches them. */
    private Reply getVideoLists(Request req) {
        State.User user = user(req);
        boolean open = entitled(user);
        List<JSONObject> lists = new ArrayList<>();
        int opened = 0;
        synchronized (this) {
            Map<Integer, LocalDate> mine = watched.computeIfAbsent(user.userid, id -> new HashMap<>());
            LocalDate before = null;
            for (JSONObject c : lessons(req.get("type"))) {
                int did = c.getIntValue("did");
                boolean unlocked = lists.isEmpty() || before != null && before.isBefore(LocalDate.now());
                opened += unlocked ? 1 : 0;
                lists.add(Reply.obj("did", did, "vname", c.getString("title"), "chapel", c.getString("module") + " " + c.getString("class"),
                        "type", "video", "playtype", "video", "locked", unlocked ? "N" : "Y", "open", !unlocked && LocalDate.now().equals(before) ? "1" : "",
                        "isview", mine.containsKey(did) ? "Y" : "N", "buystatus", open ? "Y" : "N", "status", mine.containsKey(did) ? 1 : 0,
                        "tips", unlocked ? "" : "看完上一课后，第二天开放", "playtime", "", "major_type", c.getString("type"), "playurl", ""));
                before = mine.get(did);
            }
        }
        JSONObject t = training();
        return Reply.ok(t.getString("title"), Reply.obj("title", t.getString("title"), "isshow", "Y", "ispro", bought(user, "PROFESSOR") ? "Y" : "N",
                "proprice", t.getString("proprice"), "istrain", "Y", "trainprice", t.getString("trainprice"), "viptip", t.getString("viptip"),
                "cover", t.getString("cover"), "nowclass", String.valueOf(opened), "total", String.valueOf(lists.size()),
                "isvip", open ? "Y" : "N", "lists", lists));
    }

    /** Yizhu/playEnding (videoid): the lesson counts as watched today (the daily task 0014). */
    private Reply playEnding(Request req) {
        State.User user = user(req);
        int did = Integer.parseInt(req.need("videoid"));
        boolean known = false;
        for (Object o : state.data.getJSONObject("yizhu").getJSONArray("courses")) {
            known |= ((JSONObject) o).getIntValue("did") == did;
        }
        if (!known) {
            throw Reply.fail(Reply.MESSAGE, "课程不存在");
        }
        synchronized (this) {
            watched.computeIfAbsent(user.userid, id -> new HashMap<>()).putIfAbsent(did, LocalDate.now());
        }
        TaskManageHandler.done(state, user, "0014");
        return Reply.ok("学习完成", String.valueOf(did));
    }

    /** Yizhu/getVideoIntroduce (type): the course's intro page with its lessons. */
    private Reply getVideoIntroduce(Request req) {
        user(req);
        StringBuilder html = new StringBuilder("<h3>" + Reply.esc(training().getString("title")) + "</h3>");
        for (Object line : training().getJSONArray("intro")) {
            html.append("<p>").append(Reply.esc(line)).append("</p>");
        }
        html.append("<ul>");
        for (JSONObject c : lessons(req.get("type"))) {
            html.append("<li>").append(Reply.esc(c.getString("class") + " " + c.getString("title"))).append("</li>");
        }
        return Reply.page("课程介绍", html.append("</ul>").toString());
    }

    private static String name(State.User u) {
        return u.othername.isEmpty() ? u.nickname : u.othername;
    }

    private JSONObject trend(String trendid) {
        for (JSONObject t : state.list("cbtiTrends")) {
            if (t.getString("trendid").equals(trendid)) {
                return t;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "心得不存在");
    }

    private int comments(String trendid) {
        int n = 0;
        for (JSONObject c : state.list("cbtiComments")) {
            n += c.getString("trendid").equals(trendid) ? 1 : 0;
        }
        return n;
    }

    /** The page cursor the app sends back: the position to go on from ("0" first). */
    private static int from(Request req) {
        String page = req.get("page");
        return page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
    }

    /** Yizhu/getVideoTrend (type, page): CbtiTrend — the course's tips, newest first. */
    private Reply getVideoTrend(Request req) {
        user(req);
        String type = req.get("type") == null ? "" : req.get("type");
        List<JSONObject> all = new ArrayList<>();
        synchronized (state) {
            for (JSONObject t : state.list("cbtiTrends")) {
                if (t.getString("type").equals(type)) {
                    State.User u = state.user(t.getString("userid"));
                    all.add(0, Reply.obj("trendid", t.getString("trendid"), "num", String.valueOf(comments(t.getString("trendid"))),
                            "time", t.getString("time"), "headpic", u.headpic, "othername", name(u), "content", t.getString("content")));
                }
            }
        }
        int from = from(req);
        List<JSONObject> lists = all.subList(Math.min(all.size(), from), Math.min(all.size(), from + PAGE));
        return Reply.ok(lists.isEmpty() ? "暂无心得" : "学习心得", Reply.obj("page", String.valueOf(from + lists.size()), "total", String.valueOf(all.size()), "lists", lists));
    }

    /** Yizhu/addVideoTrend (type, content): a new tip. */
    private Reply addVideoTrend(Request req) {
        State.User user = user(req);
        String content = req.get("content") == null ? "" : req.get("content").trim();
        if (content.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入心得内容");
        }
        String trendid;
        synchronized (state) {
            trendid = "T" + nextId++;
            state.list("cbtiTrends").add(Reply.obj("trendid", trendid, "type", req.get("type") == null ? "" : req.get("type"),
                    "userid", user.userid, "content", content, "time", State.now()));
        }
        return Reply.ok("发布成功", trendid);
    }

    /** A tip's comments, newest first, as CbtiTrendInfo.CommentList. */
    private JSONObject commentList(String trendid, int from) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : state.list("cbtiComments")) {
            if (c.getString("trendid").equals(trendid)) {
                State.User u = state.user(c.getString("userid"));
                all.add(0, Reply.obj("trendid", trendid, "did", c.getString("did"), "headpic", u.headpic, "othername", name(u),
                        "userid", u.userid, "content", c.getString("content"), "releasetime", c.getString("time")));
            }
        }
        List<JSONObject> lists = all.subList(Math.min(all.size(), from), Math.min(all.size(), from + PAGE));
        return Reply.obj("page", String.valueOf(from + lists.size()), "lists", lists);
    }

    /** Yizhu/getVideoTrendInfo (trendid): CbtiTrendInfo — the tip and its first comments. */
    private Reply getVideoTrendInfo(Request req) {
        user(req);
        synchronized (state) {
            JSONObject t = trend(req.need("trendid"));
            State.User u = state.user(t.getString("userid"));
            return Reply.ok("心得", Reply.obj("info", Reply.obj("time", t.getString("time"), "userid", u.userid, "trendid", t.getString("trendid"),
                    "othername", name(u), "content", t.getString("content"), "num", String.valueOf(comments(t.getString("trendid"))), "pic", u.headpic),
                    "commentlists", commentList(t.getString("trendid"), 0)));
        }
    }

    /** Yizhu/getVideoTrendComments (trendid, page). */
    private Reply getVideoTrendComments(Request req) {
        user(req);
        synchronized (state) {
            return Reply.ok("评论", commentList(trend(req.need("trendid")).getString("trendid"), from(req)));
        }
    }

    /** Yizhu/addVideoTrendComments (commentdata {trendid, content}): a comment on a tip. */
    private Reply addVideoTrendComments(Request req) {
        State.User user = user(req);
        JSONObject data = JSON.parseObject(req.need("commentdata"));
        String content = data.getString("content") == null ? "" : data.getString("content").trim();
        if (content.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入评论内容");
        }
        synchronized (state) {
            String trendid = trend(data.getString("trendid")).getString("trendid");
            String did = "C" + nextId++;
            state.list("cbtiComments").add(Reply.obj("did", did, "trendid", trendid, "userid", user.userid, "content", content, "time", State.now()));
            return Reply.ok("评论成功", did);
        }
    }

    /** Yizhu/delVideoTrendComments (commentid): deletes the user's own comment. */
    private Reply delVideoTrendComments(Request req) {
        State.User user = user(req);
        String id = req.need("commentid");
        synchronized (state) {
            if (!state.list("cbtiComments").removeIf(c -> c.getString("did").equals(id) && c.getString("userid").equals(user.userid))) {
                throw Reply.fail(Reply.MESSAGE, "只能删除自己的评论");
            }
        }
        return Reply.ok("删除成功", id);
    }

    /** Yizhu/buyProfessorService: the expert service's order for the payment screen (buytype1 PROFESSOR). */
    private Reply buyProfessorService(Request req) {
        State.User user = user(req);
        if (bought(user, "PROFESSOR")) {
            throw Reply.fail(Reply.MESSAGE, "您已购买专家指导服务");
        }
        JSONObject pro = training().getJSONObject("professor");
        return Reply.ok(pro.getString("title"), Reply.obj("amount", pro.getString("amount"), "favour", "0", "buytype1", "PROFESSOR",
                "buytype2", "PROFESSOR", "couponid", "0", "extra", "{}"));
    }
}
