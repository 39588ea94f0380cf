package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The Home controller: the home tab's feed (banner, music, knowledge, reminders, version) and the home search.
 * Its seed is data.json "home"; events come from "events", knowledge from "articles", music from "music".
 */
class HomeHandler extends Controller {
    private final IndexHandler index;

    HomeHandler(State state, IndexHandler index) {
        super("Home", state);
        this.index = index;
        action("index", this::index);
        action("searchInit", this::searchInit);
        action("searchDataByKeyword", this::searchDataByKeyword);
    }

    private JSONObject home() {
        return state.data.getJSONObject("home");
    }

    /** Home/index (nowappversion): IndexModel — the events in the banner and the popup, music, knowledge, bed-time reminder. */
    private Reply index(Request req) {
        State.User user = user(req);
        JSONObject t = index.times(user);
        int alarm = Integer.parseInt(t.getString("hasalarm"));
        List<JSONObject> banner = new ArrayList<>(), active = new ArrayList<>(), smkp = new ArrayList<>(), musics = new ArrayList<>();
        for (Object e : state.data.getJSONArray("events")) {
            JSONObject event = (JSONObject) e;
            if ("Y".equals(event.getString("banner"))) {
                banner.add(Reply.obj("imgurl", event.getString("imgurl"), "title", event.getString("title"), "activeid", event.getString("activeid")));
            }
            if ("Y".equals(event.getString("popup"))) {
                active.add(Reply.obj("title", event.getString("title"), "activeid", event.getString("activeid"),
                        "imgurl", event.getString("imgurl"), "type", event.getString("type"), "sharedata", event.getJSONObject("sharedata")));
            }
        }
        for (Object a : state.data.getJSONArray("articles")) {
            JSONObject article = (JSONObject) a;
            if ("Y".equals(article.getString("home"))) {
                smkp.add(Reply.obj("activeid", article.getString("knowledgeid"), "title", article.getString("title"),
                        "subtitle", article.getString("subtitle"), "pic", article.getString("pic"), "openurl", article.getString("openurl")));
            }
        }
        for (Object did : home().getJSONArray("musics")) {
            JSONObject track = IndexHandler.track(state, (String) did);
            musics.add(Reply.obj("title", track.getString("title"), "type", track.getString("major_type"),
                    "play_time", track.getString("play_time"), "did", track.getString("did")));
        }
        String vip = state.vipUntil(user);
        int unread = 0;
        synchronized (state) {
            for (JSONObject m : state.list("messages")) {
                unread += user.userid.equals(m.getString("userid")) && !"1".equals(m.getString("readed")) ? 1 : 0;
            }
        }
        return Reply.ok("首页", Reply.obj("activetime", home().getIntValue("activetime"), "isremind", "N",
                "isalarm", alarm > 0 ? "1" : "0", "bedremindertime", LocalTime.parse(t.getString("bedtime")).minusMinutes(alarm).toString(),
                "bedremindercontent", "还有" + alarm + "分钟就到上床时间了，准备休息吧", "num", String.valueOf(unread),
                "remind", List.of(), "reminding", List.of(), "version", home().getJSONObject("version"),
                "isfree", vip != null && state.paidOrders(user, "KFB").isEmpty() ? "Y" : "N", "notice", List.of(),
                "active", active, "banner", banner, "vipurl", "https://www.app.example:8080/patient/vip/webBuyVip",
                "eva_leader", home().getString("eva_leader"), "music_leader", home().getString("music_leader"),
                "customrongkey", state.data.getJSONObject("customService").getString("rongkey"),
                "sleepData", Reply.obj("score", "", "updatetime", "", "isLink", "N"), "smkp", smkp, "musics", musics));
    }

    // ---- search ----

    private static JSONObject musicExtra(JSONObject track) {
        return Reply.obj("did", track.getString("did"), "major_type", track.getString("major_type"));
    }

    /** Home/searchInit: HomeSearchData — the hot doctors and the recommended music. */
    private Reply searchInit(Request req) {
        user(req);
        List<JSONObject> doctors = new ArrayList<>(), music = new ArrayList<>();
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if ("Y".equals(d.getString("hot"))) {
                    doctors.add(Reply.obj("doctorid", d.getString("doctorid"), "headpic", d.getString("pic"), "name", d.getString("name"),
                            "postitle", d.getString("postitle"), "hospital", d.getString("hospital")));
                }
            }
        }
        for (Object t : state.data.getJSONObject("music").getJSONArray("tracks")) {
            JSONObject track = (JSONObject) t;
            if ("Y".equals(track.getString("commend"))) {
                music.add(Reply.obj("title", track.getString("title"), "period", track.getString("play_time"), "extra", musicExtra(track)));
            }
        }
        return Reply.ok("搜索", Reply.obj("doctorlists", doctors, "music", music));
    }

    /** Home/searchDataByKeyword (content): the sections with hits — music, doctors, CBT-I classes (yizhu.courses), class videos (courses). */
    private Reply searchDataByKeyword(Request req) {
        user(req);
        String content = req.get("content") == null ? "" : req.get("content").trim();
        if (content.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入搜索关键字");
        }
        List<JSONObject> music = new ArrayList<>(), doctors = new ArrayList<>(), classes = new ArrayList<>(), school = new ArrayList<>();
        for (Object t : state.data.getJSONObject("music").getJSONArray("tracks")) {
            JSONObject track = (JSONObject) t;
            if ((track.getString("title") + track.getString("subtitle")).contains(content)) {
                music.add(Reply.obj("title", track.getString("title"), "subtitle", track.getString("subtitle"), "extra", musicExtra(track)));
            }
        }
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if ((d.getString("name") + d.getString("hospital") + d.getString("department")).contains(content)) {
                    doctors.add(Reply.obj("title", d.getString("name"), "headpic", d.getString("pic"), "postitle", d.getString("postitle"),
                            "hospital", d.getString("hospital"), "extra", Reply.obj("did", d.getIntValue("doctorid"))));
                }
            }
        }
        for (Object o : state.data.getJSONObject("yizhu").getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            if ((c.getString("title") + c.getString("module")).contains(content)) {
                classes.add(Reply.obj("title", c.getString("title"), "subtitle", c.getString("module") + " " + c.getString("class"), "cover", "",
                        "extra", Reply.obj("did", c.getString("did"), "type", c.getString("type"))));
            }
        }
        for (Object o : state.data.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            if ((c.getString("course_name") + c.getString("content")).contains(content)) {
                school.add(Reply.obj("title", c.getString("course_name"), "subtitle", c.getString("content"), "cover", c.getString("course_cover"),
                        "extra", Reply.obj("doctorid", c.getString("doctorid"), "videotype", c.getString("type"), "videoid", c.getString("course_id"))));
            }
        }
        List<JSONObject> sections = new ArrayList<>();
        String[][] kinds = {{"music", "助眠音乐"}, {"doctor", "医生"}, {"classes", "CBT-I课程"}, {"school", "专家课堂"}};
        List<List<JSONObject>> hits = List.of(music, doctors, classes, school);
        for (int i = 0; i < kinds.length; i++) {
            if (!hits.get(i).isEmpty()) {
                sections.add(Reply.obj("type", kinds[i][0], "title", kinds[i][1], "lists", hits.get(i)));
            }
        }
        return Reply.ok(sections.isEmpty() ? "没有找到相关内容" : "搜索结果", sections);
    }
}
