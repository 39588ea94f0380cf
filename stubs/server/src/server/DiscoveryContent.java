package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The Discovery controller's content actions (registered on DiscoveryHandler): events (data.json "events"; their
 * pages, free enrolment, paid enrolment through Vip/payment buytype1 "ACTIVE", shares), knowledge pages ("articles")
 * and challenges ("challenges": list, page, enrolment and who enrolled). Pages post the app's own params form back.
 */
class DiscoveryContent {
    private static final int PAGE = 10;
    private final State state;
    /** Enrolments: {userid, kind ("active"|"challenge"), id, time}, oldest first. */
    private final List<JSONObject> enrolled = new ArrayList<>();

    DiscoveryContent(State state) {
        this.state = state;
    }

    void addTo(Controller discovery) {
        discovery.page("activeShow", this::activeShow);
        discovery.page("activeEnroll", this::activeEnroll);
        discovery.action("activeResult", this::activeResult);
        discovery.action("activeShareData", this::activeShareData);
        discovery.action("activeShare", this::activeShare);
        discovery.action("challenge", this::challenge);
        discovery.page("challengeInfo", this::challengeInfo);
        discovery.page("challengeEnroll", this::challengeEnroll);
        discovery.action("challengeEnrollLists", this::challengeEnrollLists);
        discovery.action("knowledge", this::knowledge);
        discovery.action("videoCategory", this::videoCategory);
        discovery.action("videoList", this::videoList);
        discovery.action("videoGood", this::videoGood);
        state.onPaid("ACTIVE", this::activePaid);
    }

    private static JSONObject find(State state, String section, String key, String id) {
        for (Object o : state.data.getJSONArray(section)) {
            if (((JSONObject) o).getString(key).equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject event(String id) {
        JSONObject event = find(state, "events", "activeid", id);
        if (event == null) {
            throw Reply.fail(Reply.MESSAGE, "活动不存在");
        }
        return event;
    }

    private synchronized boolean isEnrolled(State.User user, String kind, String id) {
        for (JSONObject e : enrolled) {
            if (e.getString("userid").equals(user.userid) && e.getString("kind").equals(kind) && e.getString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Number enrolled in an event or challenge. */
    synchronized int count(String kind, String id) {
        int n = 0;
        for (JSONObject e : enrolled) {
            n += e.getString("kind").equals(kind) && e.getString("id").equals(id) ? 1 : 0;
        }
        return n;
    }

    private synchronized boolean enrol(State.User user, String kind, String id) {
        if (isEnrolled(user, kind, id)) {
            return false;
        }
        enrolled.add(Reply.obj("userid", user.userid, "kind", kind, "id", id, "time", State.now()));
        return true;
    }

    private State.User user(Request req) {
        State.User user = state.userByToken(req.get("userid"), req.get("utoken"));
        if (user == null) {
            throw Reply.fail(Reply.LOGOUT, "登录已失效，请重新登录");
        }
        return user;
    }

    /** A button posting the app's params form (the user's token and these fields) to a Discovery action. */
    private static String form(State.User user, String action, String key, String id, String label) {
        String params = JSON.toJSONString(Reply.obj("userid", user.userid, "utoken", user.utoken, "islogin", user.islogin(), key, id));
        return "<form method=\"post\" action=\"https://www.app.example:8080/patient/Discovery/" + action + "\"><input type=\"hidden\" name=\"params\" value=\""
                + Reply.esc(params) + "\"><button type=\"submit\">" + label + "</button></form>";
    }

    private static String paragraphs(JSONObject o) {
        StringBuilder html = new StringBuilder();
        for (Object line : o.getJSONArray("content")) {
            html.append("<p>").append(Reply.esc(line)).append("</p>");
        }
        return html.toString();
    }

    // ---- events and knowledge ----

    /** Discovery/activeShow (activeid): an event's page with its sign-up, or a knowledge article (reading it is task 0006). */
    private Reply activeShow(Request req) {
        State.User user = user(req);
        String id = req.need("activeid");
        JSONObject article = find(state, "articles", "knowledgeid", id);
        if (article != null) {
            synchronized (state) {
                article.put("viewnum", article.getIntValue("viewnum") + 1);
            }
            TaskManageHandler.done(state, user, "0006");
            return Reply.page(article.getString("title"), "<h3>" + Reply.esc(article.getString("title")) + "</h3>" + paragraphs(article)
                    + "<p class=\"tip\">阅读 " + article.getIntValue("viewnum") + "</p>");
        }
        return eventPage(user, event(id), "");
    }

    private Reply eventPage(State.User user, JSONObject event, String notice) {
        String id = event.getString("activeid");
        BigDecimal price = State.money(event.getString("price"));
        StringBuilder html = new StringBuilder("<h3>" + Reply.esc(event.getString("title")) + "</h3>" + notice + paragraphs(event));
        html.append("<p class=\"tip\">已有 ").append(count("active", id)).append(" 人报名</p>");
        if (!"1".equals(event.getString("status"))) {
            html.append("<p>活动已结束</p>");
        } else if (isEnrolled(user, "active", id)) {
            html.append("<p><b>您已报名</b></p>");
        } else if (!"Y".equals(user.islogin())) {
            html.append("<button onclick=\"alert('needlogin')\">立即报名</button>");
        } else if (price.signum() > 0) {
            html.append("<p>报名费：¥").append(State.yuan(price)).append("</p><button onclick=\"alert('buyactive')\">立即报名</button>");
        } else {
            html.append(form(user, "activeEnroll", "activeid", id, "立即报名"));
        }
        return Reply.page(event.getString("title"), html.toString());
    }

    /** Discovery/activeEnroll (activeid): signs up for a free event going on (a paid one goes through payment). */
    private Reply activeEnroll(Request req) {
        State.User user = user(req);
        JSONObject event = event(req.need("activeid"));
        if (!"Y".equals(user.islogin())) {
            throw Reply.fail(Reply.MESSAGE, "请先登录");
        }
        if (!"1".equals(event.getString("status"))) {
            throw Reply.fail(Reply.MESSAGE, "活动已结束");
        }
        if (State.money(event.getString("price")).signum() > 0) {
            throw Reply.fail(Reply.MESSAGE, "该活动需要支付报名费");
        }
        boolean added = enrol(user, "active", event.getString("activeid"));
        return eventPage(user, event, added ? "<p><b>报名成功！</b></p>" : "");
    }

    /** A paid ACTIVE order (extra.activeid): the enrolment, when the amount is the event's price. */
    private void activePaid(State.Order order) {
        JSONObject event = event(order.extra.getString("activeid"));
        if (State.money(event.getString("price")).compareTo(order.amount) != 0) {
            order.result.put("error", "报名费不符");
            return;
        }
        enrol(state.user(order.userid), "active", event.getString("activeid"));
    }

    /** Discovery/activeResult (activeid): the event's price, which the page's paid sign-up hands to the payment screen. */
    private Reply activeResult(Request req) {
        user(req);
        return Reply.ok("活动", Reply.obj("price", State.yuan(State.money(event(req.need("activeid")).getString("price")))));
    }

    /** Discovery/activeShareData (activeid): DiscoverShareDataModel of an event or an article. */
    private Reply activeShareData(Request req) {
        user(req);
        String id = req.need("activeid");
        JSONObject article = find(state, "articles", "knowledgeid", id);
        JSONObject share = (article != null ? share(article) : event(id).getJSONObject("sharedata")).clone();
        return Reply.ok("分享", share);
    }

    static JSONObject share(JSONObject article) {
        return Reply.obj("sharenum", "0", "shareweburl", "https://www.app.example:8080/patient/Discovery/activeShow?activeid=" + article.getString("knowledgeid"),
                "shareimg", article.getString("pic"), "title", article.getString("title"), "subtitle", article.getString("subtitle"));
    }

    /** Discovery/activeShare (activeid): counts a share. */
    private Reply activeShare(Request req) {
        user(req);
        JSONObject event = find(state, "events", "activeid", req.need("activeid"));
        if (event != null) {
            synchronized (state) {
                JSONObject share = event.getJSONObject("sharedata");
                share.put("sharenum", String.valueOf(share.getIntValue("sharenum") + 1));
            }
        }
        return Reply.ok("分享成功", "");
    }

    /**
     * Discovery/knowledge (knowledgetype, page: the position to go on from): the knowledge types as the menu (the asked
     * one, else the first, active) and a page of that type's articles, as ArticleModel and ArticleListMainModel at once.
     */
    private Reply knowledge(Request req) {
        user(req);
        String type = req.get("knowledgetype") == null ? "" : req.get("knowledgetype");
        List<JSONObject> menu = new ArrayList<>();
        for (Object t : state.data.getJSONArray("articleTypes")) {
            JSONObject kind = (JSONObject) t;
            type = type.isEmpty() ? kind.getString("name") : type;
            menu.add(Reply.obj("title", kind.getString("title"), "name", kind.getString("name"), "thumb", "",
                    "active", kind.getString("name").equals(type) ? "1" : "0"));
        }
        List<JSONObject> all = new ArrayList<>();
        for (Object a : state.data.getJSONArray("articles")) {
            JSONObject article = (JSONObject) a;
            if (article.getString("knowledgetype").equals(type)) {
                all.add(Reply.obj("knowledgeid", article.getString("knowledgeid"), "title", article.getString("title"),
                        "subtitle", article.getString("subtitle"), "typename", typeName(state, type), "picurl", article.getString("pic"),
                        "sharedata", share(article), "viewnum", article.getString("viewnum")));
            }
        }
        int from = req.get("page") == null || req.get("page").isEmpty() ? 0 : Integer.parseInt(req.get("page"));
        List<JSONObject> lists = all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
        return Reply.ok(lists.isEmpty() ? "没有更多了" : "科普知识", Reply.obj("menu", menu,
                "lists", Reply.obj("page", String.valueOf(from + lists.size()), "knowledgelists", lists)));
    }

    static String typeName(State state, String type) {
        JSONObject kind = find(state, "articleTypes", "name", type);
        return kind == null ? "" : kind.getString("title");
    }

    // ---- knowledge videos (the class videos of Course) ----

    /** Discovery/videoCategory: the video types, as VideoTypeModel. */
    private Reply videoCategory(Request req) {
        user(req);
        return Reply.ok("视频分类", state.data.getJSONArray("videoTypes"));
    }

    /** Discovery/videoList (type, "" = all): the class videos, as VideoFragmentModel. */
    private Reply videoList(Request req) {
        user(req);
        String type = req.get("type") == null ? "" : req.get("type");
        List<JSONObject> lists = new ArrayList<>();
        for (Object o : state.data.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            if (type.isEmpty() || c.getString("type").equals(type)) {
                JSONObject kind = find(state, "videoTypes", "type", c.getString("type"));
                lists.add(Reply.obj("did", c.getString("course_id"), "doctorid", c.getString("doctorid"), "title", c.getString("course_name"),
                        "thumb", c.getString("course_cover"), "type", c.getString("type"), "description", c.getString("content"),
                        "typename", kind == null ? "" : kind.getString("name"), "viewnum", c.getString("viewnum")));
            }
        }
        return Reply.ok(lists.isEmpty() ? "暂无视频" : "视频", lists);
    }

    /** Discovery/videoGood (videoid): the user likes the class video, once: {goodnum, goodlists}. */
    private Reply videoGood(Request req) {
        State.User user = user(req);
        JSONObject c = CourseHandler.course(state, req.need("videoid"));
        if (c == null) {
            throw Reply.fail(Reply.MESSAGE, "视频不存在");
        }
        synchronized (state) {
            if (DoctorVideoHandler.liked(state, user, c)) {
                throw Reply.fail(Reply.MESSAGE, "您已经赞过了");
            }
            state.list("courseLikes").add(Reply.obj("userid", user.userid, "course_id", c.getString("course_id")));
        }
        List<String> goods = DoctorVideoHandler.goods(state, c);
        return Reply.ok("点赞成功", Reply.obj("goodnum", String.valueOf(goods.size() + c.getIntValue("goodnum")), "goodlists", goods));
    }

    // ---- challenges ----

    private JSONObject challenge(String id) {
        JSONObject c = find(state, "challenges", "challengeid", id);
        if (c == null) {
            throw Reply.fail(Reply.MESSAGE, "挑战不存在");
        }
        return c;
    }

    /** Discovery/challenge (maxid: the position to go on from): ChallengeModel pages and the next maxid. */
    private Reply challenge(Request req) {
        user(req);
        List<Object> all = state.data.getJSONArray("challenges");
        int from = req.get("maxid") == null || req.get("maxid").isEmpty() ? 0 : Integer.parseInt(req.get("maxid"));
        List<JSONObject> lists = new ArrayList<>();
        for (Object o : all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()))) {
            JSONObject c = (JSONObject) o;
            lists.add(Reply.obj("thumb", c.getString("thumb"), "title", c.getString("title"), "status", c.getString("status"),
                    "statusname", "1".equals(c.getString("status")) ? "进行中" : "已结束", "enrollnum", String.valueOf(count("challenge", c.getString("challengeid"))),
                    "challengeid", c.getString("challengeid"), "name", c.getString("name")));
        }
        return Reply.ok(lists.isEmpty() ? "没有更多了" : "挑战行动", Reply.obj("lists", lists, "maxid", String.valueOf(from + lists.size())));
    }

    private Reply challengePage(State.User user, JSONObject c, String notice) {
        String id = c.getString("challengeid");
        StringBuilder html = new StringBuilder("<h3>" + Reply.esc(c.getString("title")) + "</h3>" + notice + paragraphs(c));
        html.append("<p class=\"tip\">已有 ").append(count("challenge", id)).append(" 人加入</p>");
        if (!"1".equals(c.getString("status"))) {
            html.append("<p>挑战已结束</p>");
        } else if (isEnrolled(user, "challenge", id)) {
            html.append("<p><b>您已加入挑战</b></p>");
        } else if (!"Y".equals(user.islogin())) {
            html.append("<button onclick=\"alert('needlogin')\">加入挑战</button>");
        } else {
            html.append(form(user, "challengeEnroll", "challengeid", id, "加入挑战"));
        }
        return Reply.page(c.getString("title"), html.toString());
    }

    /** Discovery/challengeInfo (challengeid): the challenge's page. */
    private Reply challengeInfo(Request req) {
        return challengePage(user(req), challenge(req.need("challengeid")), "");
    }

    /** Discovery/challengeEnroll (challengeid): joins a challenge going on; a guest must log in first. */
    private Reply challengeEnroll(Request req) {
        State.User user = user(req);
        JSONObject c = challenge(req.need("challengeid"));
        if (!"Y".equals(user.islogin())) {
            throw Reply.fail(Reply.MESSAGE, "请先登录");
        }
        if (!"1".equals(c.getString("status"))) {
            throw Reply.fail(Reply.MESSAGE, "挑战已结束");
        }
        boolean added = enrol(user, "challenge", c.getString("challengeid"));
        return challengePage(user, c, added ? "<p><b>加入成功！</b></p>" : "");
    }

    /** Discovery/challengeEnrollLists (challengeid, maxid): who joined, newest first, as GoodListModel. */
    private Reply challengeEnrollLists(Request req) {
        user(req);
        String id = challenge(req.need("challengeid")).getString("challengeid");
        int from = req.get("maxid") == null || req.get("maxid").isEmpty() ? 0 : Integer.parseInt(req.get("maxid"));
        List<JSONObject> all = new ArrayList<>();
        synchronized (this) {
            for (JSONObject e : enrolled) {
                if (e.getString("kind").equals("challenge") && e.getString("id").equals(id)) {
                    State.User u = state.user(e.getString("userid"));
                    all.add(0, Reply.obj("headpic", u.headpic, "othername", u.othername.isEmpty() ? u.nickname : u.othername));
                }
            }
        }
        List<JSONObject> lists = all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
        return Reply.ok(lists.isEmpty() ? "没有更多了" : "报名列表", Reply.obj("lists", lists, "maxid", String.valueOf(from + lists.size())));
    }
}
