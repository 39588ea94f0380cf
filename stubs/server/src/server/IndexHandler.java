package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * The Index controller: the home tab's menus and counts, relax music (lists, detail, search, share, album
 * purchase), bed and wake times, task stages and their rewards, RongCloud user info, phone-appointment reminders.
 * Music comes from data.json "music"; an album bought through Vip/payment (buytype1 "VIDEO"+major_type) opens its tracks.
 */
class IndexHandler extends Controller {
    private final Map<String, JSONObject> times = new HashMap<>();   // userid -> {bedtime, sleeplength, hasalarm}
    private final Map<String, Set<String>> claimed = new HashMap<>(); // userid -> counts of the task stages claimed
    private final Map<String, String> shareDay = new HashMap<>();     // userid -> the day a music share last earned coins

    IndexHandler(State state) {
        super("Index", state);
        action("indexNewNew", this::indexNewNew);
        action("relaxMusic", this::relaxMusic);
        action("relaxMusicNew", this::relaxMusicNew);
        action("searchRelaxMusic", this::searchRelaxMusic);
        action("pointRelaxMusic", this::pointRelaxMusic);
        action("shareRelaxMusic", this::shareRelaxMusic);
        action("buyRelaxMusic", this::buyRelaxMusic);
        action("getInfoByRongToken", this::getInfoByRongToken);
        action("patientAppoint", this::patientAppoint);
        action("sleeptime", this::sleeptime);
        action("savetime", this::savetime);
        action("taskStage", this::taskStage);
        action("receiveTaskStage", this::receiveTaskStage);
        page("taskStageHtml", this::taskStageHtml);
        page("taskRewardH5", this::taskRewardH5);
        page("taskDescHtml", this::taskRewardH5);
        for (Object album : state.data.getJSONObject("music").getJSONArray("albums")) {
            state.onPaid("VIDEO" + ((JSONObject) album).getString("major_type"), this::albumPaid);
        }
    }

    // ---- home tab ----

    /** Index/indexNewNew (nowappversion): Main5Model — unread count, menu texts, bubbles, bed times, a pending evaluation. */
    private Reply indexNewNew(Request req) {
        State.User user = user(req);
        JSONObject t = times(user);
        int unread = 0, coupons = 0;
        synchronized (state) {
            for (JSONObject m : state.list("messages")) {
                unread += user.userid.equals(m.getString("userid")) && !"1".equals(m.getString("readed")) ? 1 : 0;
            }
            for (JSONObject c : state.list("coupons")) {
                coupons += usable(c, user) ? 1 : 0;
            }
        }
        String vip = state.vipUntil(user);
        boolean pending = "Y".equals(user.islogin()) && !user.ids.isEmpty() && "N".equals(user.isevaluate);
        int alarm = Integer.parseInt(t.getString("hasalarm"));
        JSONObject menus = state.data.getJSONObject("menus").clone();
        if (vip != null) {
            menus.put("vip", List.of("会员有效期至" + vip));
        }
        return Reply.ok("首页", Reply.obj("num", String.valueOf(unread), "isDoctor", user.isdoctor, "isfree", isfree(user) ? "Y" : "N",
                "bedtime", t.getString("bedtime"), "uptime", uptime(t), "isalarm", alarm > 0 ? "Y" : "N",
                "bedremindertime", LocalTime.parse(t.getString("bedtime")).minusMinutes(alarm).toString(),
                "bedremindercontent", "还有" + alarm + "分钟就到上床时间了，准备休息吧",
                "alert", pending ? "1" : "0", "alertArry", pending ? List.of(Reply.obj("type", "eva", "ids", user.ids, "titile", "睡眠评估",
                        "content", "您的医生为您安排了睡眠评估，请尽快完成", "pic", "", "tip", "去评估")) : List.of(),
                "evastatus", user.isevaluate, "evaids", user.ids, "customrongkey", state.data.getJSONObject("customService").getString("rongkey"),
                "vipservice", Reply.obj("title", vip == null ? "开通会员" : "会员服务", "url", "https://www.app.example:8080/patient/vip/webBuyVip"),
                "menus", menus, "bubble", Reply.obj("index", "", "clinic", "", "discover", "",
                        "mine", coupons > 0 ? coupons + "张优惠券" : vip != null && vip.compareTo(LocalDate.now().plusDays(3).toString()) <= 0 ? "会员将到期" : "")));
    }

    /** In the free trial: VIP now and never paid for it. */
    private boolean isfree(State.User user) {
        return state.vipUntil(user) != null && state.paidOrders(user, "KFB").isEmpty();
    }

    // ---- relax music ----

    private static JSONObject music(State state) {
        return state.data.getJSONObject("music");
    }

    static JSONObject track(State state, String did) {
        for (Object t : music(state).getJSONArray("tracks")) {
            if (((JSONObject) t).getString("did").equals(did)) {
                return (JSONObject) t;
            }
        }
        return null;
    }

    private static JSONObject album(State state, String major) {
        for (Object a : music(state).getJSONArray("albums")) {
            if (((JSONObject) a).getString("major_type").equals(major)) {
                return (JSONObject) a;
            }
        }
        return null;
    }

    /** Whether the user may hear the whole track: free, a VIP for a VIP album, or the album bought and not run out. */
    static boolean entitled(State state, State.User user, JSONObject track) {
        if (State.money(track.getString("price")).signum() == 0) {
            return true;
        }
        if ("vip".equals(album(state, track.getString("major_type")).getString("buytype"))) {
            return state.vipUntil(user) != null;
        }
        for (State.Order order : state.paidOrders(user, "VIDEO" + track.getString("major_type"))) {
            String until = order.result.getString("until");
            if (until.isEmpty() || until.compareTo(LocalDate.now().toString()) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** One track, with the fields of MusicModel and Music4Model; buystatus "1" bought or free, "0" not. */
    private JSONObject trackJson(State.User user, JSONObject t) {
        JSONObject album = album(state, t.getString("major_type"));
        return Reply.obj("did", t.getString("did"), "title", t.getString("title"), "subtitle", t.getString("subtitle"),
                "major_type", t.getString("major_type"), "type", album.getString("title"), "price", t.getString("price"),
                "play_time", t.getString("play_time"), "commend", t.getString("commend"), "sorts", t.getIntValue("sorts"),
                "buytype", album.getString("buytype"), "buystatus", entitled(state, user, t) ? "1" : "0", "status", "0",
                "thumb_url", "", "video_url", "", "music_path", "", "actionurl", "", "origin_url", "", "playnum", 1,
                "guidance", t.getJSONObject("guidance"));
    }

    /** The albums in order, each with its tracks. */
    private List<JSONObject> albums(State.User user, boolean withBuyInfo) {
        List<JSONObject> albums = new ArrayList<>();
        for (Object a : music(state).getJSONArray("albums")) {
            JSONObject album = (JSONObject) a;
            List<JSONObject> lists = new ArrayList<>();
            boolean allOpen = true;
            for (Object t : music(state).getJSONArray("tracks")) {
                if (((JSONObject) t).getString("major_type").equals(album.getString("major_type"))) {
                    JSONObject track = trackJson(user, (JSONObject) t);
                    allOpen &= "1".equals(track.getString("buystatus"));
                    lists.add(track);
                }
            }
            JSONObject group = Reply.obj("title", album.getString("title"), "major_type", album.getString("major_type"), "lists", lists);
            if (withBuyInfo) {
                group.put("tips", allOpen ? "" : album.getString("tips"));
                group.put("buytype", album.getString("buytype"));
                group.put("evaids", user.ids);
                group.put("isevaluate", user.isevaluate);
            }
            albums.add(group);
        }
        return albums;
    }

    /** Index/relaxMusic: RelaxMusicModel, the albums with their tracks. */
    private Reply relaxMusic(Request req) {
        State.User user = user(req);
        return Reply.ok("放松音乐", Reply.obj("sharedata", music(state).getJSONObject("share"), "musicdata", albums(user, false)));
    }

    /** Index/relaxMusicNew: RelaxMusic4Model, the albums with the purchase notice for those not yet open. */
    private Reply relaxMusicNew(Request req) {
        State.User user = user(req);
        return Reply.ok("放松音乐", Reply.obj("sharedata", music(state).getJSONObject("share"), "musicdata", albums(user, true)));
    }

    /** Index/searchRelaxMusic (content): the tracks whose title or subtitle holds it, as MusicSearchModel. */
    private Reply searchRelaxMusic(Request req) {
        State.User user = user(req);
        return searchMusic(state, req, t -> trackJson(user, t));
    }

    /** The music search (content): the tracks whose title or subtitle holds it, each as view shows it. */
    static Reply searchMusic(State state, Request req, Function<JSONObject, JSONObject> view) {
        String content = req.get("content") == null ? "" : req.get("content").trim();
        if (content.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入搜索内容");
        }
        List<JSONObject> hits = new ArrayList<>();
        for (Object t : music(state).getJSONArray("tracks")) {
            JSONObject track = (JSONObject) t;
            if ((track.getString("title") + track.getString("subtitle")).contains(content)) {
                hits.add(view.apply(track));
            }
        }
        return Reply.ok(hits.isEmpty() ? "没有找到相关音乐" : "找到" + hits.size() + "首", hits);
    }

    /** Index/pointRelaxMusic (did): MusicDetailModel, with the purchase notice when the track is not open. */
    private Reply pointRelaxMusic(Request req) {
        State.User user = user(req);
        JSONObject track = track(state, req.need("did"));
        if (track == null) {
            throw Reply.fail(Reply.MESSAGE, "音乐不存在");
        }
        JSONObject detail = trackJson(user, track);
        JSONObject share = music(state).getJSONObject("share").clone();
        share.put("title", track.getString("title"));
        share.put("url", share.getString("url") + "?did=" + track.getString("did"));
        detail.put("isvip", state.vipUntil(user) != null ? "Y" : "N");
        detail.put("isevaluate", user.isevaluate);
        detail.put("tips", "1".equals(detail.getString("buystatus")) ? "" : album(state, track.getString("major_type")).getString("tips"));
        detail.put("sharedata", share);
        return Reply.ok(track.getString("title"), detail);
    }

    /** Index/shareRelaxMusic (did): the first share of a day earns sleep coins, shown as the popup reward. */
    private Reply shareRelaxMusic(Request req) {
        State.User user = user(req);
        if (track(state, req.need("did")) == null) {
            throw Reply.fail(Reply.MESSAGE, "音乐不存在");
        }
        TaskManageHandler.done(state, user, "0018");
        String today = LocalDate.now().toString();
        int coins = music(state).getIntValue("shareCoins");
        synchronized (this) {
            if (today.equals(shareDay.put(user.userid, today))) {
                return Reply.ok("分享成功", "");
            }
        }
        state.coins(user, coins, "分享音乐");
        return Reply.ok("分享成功", Reply.obj("popup", Reply.obj("title", "分享成功", "content", "+" + coins, "contenta", "睡眠币",
                "contentb", "", "tipsa", "每天首次分享音乐可获得睡眠币", "tipsb", "", "tipsc", "")));
    }

    /** Index/buyRelaxMusic (majortype): the album's price plans (VipModel) and its tracks (BuyMusicModel). */
    private Reply buyRelaxMusic(Request req) {
        State.User user = user(req);
        JSONObject album = album(state, req.need("majortype"));
        if (album == null) {
            throw Reply.fail(Reply.MESSAGE, "专辑不存在");
        }
        List<JSONObject> lists = new ArrayList<>();
        for (Object t : music(state).getJSONArray("tracks")) {
            JSONObject track = (JSONObject) t;
            if (track.getString("major_type").equals(album.getString("major_type"))) {
                lists.add(Reply.obj("url", "", "did", track.getString("did"), "title", track.getString("title"),
                        "subtitle", track.getString("subtitle"), "play_time", track.getString("play_time"), "status", "0",
                        "price", track.getString("price"), "major_type", track.getString("major_type"),
                        "buystatus", entitled(state, user, track) ? "1" : "0"));
            }
        }
        return Reply.ok(album.getString("title"), Reply.obj("title", album.getString("title"), "buy", album.getJSONArray("buy"), "lists", lists));
    }

    /** A paid album order: its plan (extra.types) decides until when it plays ("" = for good). */
    private void albumPaid(State.Order order) {
        JSONObject plan = VipHandler.albumPlan(state, order.buytype1, order.extra.getString("types"));
        int days = plan == null ? 0 : plan.getIntValue("days");
        order.result.put("until", days == 0 ? "" : LocalDate.now().plusDays(days - 1).toString());
    }

    // ---- people ----

    /** Index/getInfoByRongToken (rkey): name and headpic of a RongCloud id — a user, the customer service or a doctor. */
    private Reply getInfoByRongToken(Request req) {
        user(req);
        String rkey = req.need("rkey");
        State.User other = state.userByRongkey(rkey);
        if (other != null) {
            return Reply.ok("用户信息", Reply.obj("name", other.othername.isEmpty() ? other.nickname : other.othername, "headpic", other.headpic));
        }
        JSONObject service = state.data.getJSONObject("customService");
        if (service.getString("rongkey").equals(rkey)) {
            return Reply.ok("用户信息", Reply.obj("name", service.getString("name"), "headpic", service.getString("headpic")));
        }
        synchronized (state) {
            for (JSONObject doctor : state.list("doctors")) {
                if (rkey.equals(doctor.getString("rongkey"))) {
                    return Reply.ok("用户信息", Reply.obj("name", doctor.getString("name"), "headpic", doctor.getString("pic")));
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "用户不存在");
    }

    /** Index/patientAppoint: the user's phone appointments from today on (list "appointments"), for the reminders. */
    private Reply patientAppoint(Request req) {
        State.User user = user(req);
        List<JSONObject> appoints = new ArrayList<>();
        synchronized (state) {
            for (JSONObject a : state.list("appointments")) {
                if (user.userid.equals(a.getString("userid")) && String.valueOf(a.getString("calldate")).compareTo(LocalDate.now().toString()) >= 0) {
                    appoints.add(Reply.obj("name", a.getString("name"), "calldate", a.getString("calldate"),
                            "callstart", a.getString("callstart"), "callend", a.getString("callend")));
                }
            }
        }
        return Reply.ok("电话预约", appoints);
    }

    // ---- bed and wake times ----

    synchronized JSONObject times(State.User user) {
        return times.computeIfAbsent(user.userid, id -> state.data.getJSONObject("sleeptime").clone());
    }

    /** Wake time = bed time + sleep length. */
    static String uptime(JSONObject t) {
        JSONArray length = t.getJSONArray("sleeplength");
        return LocalTime.parse(t.getString("bedtime")).plusHours(length.getIntValue(0)).plusMinutes(length.getIntValue(1)).toString();
    }

    /** Index/sleeptime: EditTimeModel. The sleep length is the doctor's to set for a doctor's patient (isedit "N"). */
    private Reply sleeptime(Request req) {
        State.User user = user(req);
        JSONObject t = times(user);
        return Reply.ok("作息时间", Reply.obj("bedtime", t.getString("bedtime"), "uptime", uptime(t), "sleeplength", t.getJSONArray("sleeplength"),
                "hasalarm", t.getString("hasalarm"), "isedit", "Y".equals(user.isdoctor) ? "N" : "Y"));
    }

    /**
     * Index/savetime (bedtime "HH:mm", sleeplength ["h","m"], hasalarm minutes or "0"; uptime is computed, not taken).
     * A sleep length is kept only where the user may edit it and it lies within 4-12 h.
     */
    private Reply savetime(Request req) {
        State.User user = user(req);
        String bedtime = req.need("bedtime");
        String hasalarm = req.need("hasalarm");
        if (!bedtime.matches("([01]?\\d|2[0-3]):[0-5]?\\d") || !hasalarm.matches("\\d{1,3}")) {
            throw Reply.fail(Reply.MESSAGE, "时间格式不正确");
        }
        String[] hm = bedtime.split(":");
        JSONArray length = null;
        try {
            length = JSON.parseArray(String.valueOf(req.get("sleeplength")));
        } catch (RuntimeException e) {
            // no usable sleep length: the old one stays
        }
        JSONObject t = times(user);
        synchronized (this) {
            t.put("bedtime", String.format("%02d:%02d", Integer.parseInt(hm[0]), Integer.parseInt(hm[1])));
            t.put("hasalarm", String.valueOf(Integer.parseInt(hasalarm)));
            if (length != null && length.size() == 2 && !"Y".equals(user.isdoctor)) {
                int minutes = length.getIntValue(0) * 60 + length.getIntValue(1);
                if (minutes >= 240 && minutes <= 720) {
                    t.put("sleeplength", List.of(String.valueOf(minutes / 60), String.valueOf(minutes % 60)));
                }
            }
        }
        return Reply.ok("保存成功", "");
    }

    // ---- task stages ----

    private static String rewardText(State state, JSONObject stage) {
        switch (stage.getString("type")) {
            case "smb":
                return stage.getString("num") + "睡眠币";
            case "vip":
                return stage.getString("num") + "天会员";
            case "coupon":
                return stage.getString("num") + "元现金券";
            default:
                return state.data.getJSONObject("taskGifts").getJSONObject(stage.getString("num")).getString("title");
        }
    }

    /** "0" may be claimed, "1" not reached yet, "2" claimed. */
    private synchronized String stageStatus(State.User user, JSONObject stage) {
        if (claimed.computeIfAbsent(user.userid, id -> new HashSet<>()).contains(stage.getString("count"))) {
            return "2";
        }
        return user.taskfinish >= stage.getIntValue("count") ? "0" : "1";
    }

    private JSONObject stage(String field, String value) {
        for (Object s : state.data.getJSONArray("taskStages")) {
            if (((JSONObject) s).getString(field).equals(value)) {
                return (JSONObject) s;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "没有这个奖励");
    }

    /** Index/taskStage: tasks finished, the next stage and its reward, every stage as MissionInfoModel. */
    private Reply taskStage(Request req) {
        State.User user = user(req);
        List<JSONObject> lists = new ArrayList<>();
        JSONObject next = null;
        for (Object s : state.data.getJSONArray("taskStages")) {
            JSONObject stage = (JSONObject) s;
            lists.add(Reply.obj("title", stage.getString("title"), "count", stage.getString("count"), "type", stage.getString("type"),
                    "num", stage.getString("num"), "pic", stage.getString("pic"), "status", stageStatus(user, stage),
                    "subtitle", rewardText(state, stage)));
            if (next == null && user.taskfinish < stage.getIntValue("count")) {
                next = stage;
            }
        }
        return Reply.ok("任务奖励", Reply.obj("finish", String.valueOf(user.taskfinish),
                "nextstage", next == null ? "" : next.getString("count"),
                "nextreward", Reply.obj("type", next == null ? "已完成全部阶段" : rewardText(state, next)), "lists", lists));
    }

    /** Index/receiveTaskStage (count): claims a reached stage's reward; a gift is claimed on its page. */
    private Reply receiveTaskStage(Request req) {
        State.User user = user(req);
        JSONObject stage = stage("count", req.need("count"));
        if ("gift".equals(stage.getString("type"))) {
            throw Reply.fail(Reply.MESSAGE, "请在礼包页面领取");
        }
        claim(user, stage);
        return Reply.ok("领取成功", Reply.obj("reward", rewardText(state, stage)));
    }

    private void claim(State.User user, JSONObject stage) {
        synchronized (this) {
            String status = stageStatus(user, stage);
            if (!"0".equals(status)) {
                throw Reply.fail(Reply.MESSAGE, "1".equals(status) ? "还未达到领取条件" : "您已经领取过了");
            }
            claimed.get(user.userid).add(stage.getString("count"));
        }
        String title = "任务阶段奖励";
        int num = stage.getIntValue("num");
        switch (stage.getString("type")) {
            case "smb":
                state.coins(user, num, title);
                break;
            case "vip":
                state.addVipDays(user, num);
                break;
            case "coupon":
                synchronized (state) {
                    state.list("coupons").add(Reply.obj("couponid", "T" + user.userid + "-" + stage.getString("count"), "userid", user.userid,
                            "type", "现金券", "num", String.valueOf(num), "content", "任意订单可用", "bustype1", "", "used", "N",
                            "expiredtime", LocalDate.now().plusDays(30).toString()));
                }
                break;
            default:
                JSONObject gift = state.data.getJSONObject("taskGifts").getJSONObject(stage.getString("num"));
                state.coins(user, gift.getIntValue("smb"), title);
                state.addVipDays(user, gift.getIntValue("vipdays"));
        }
    }

    static boolean usable(JSONObject coupon, State.User user) {
        return user.userid.equals(coupon.getString("userid")) && "N".equals(coupon.getString("used"))
                && coupon.getString("expiredtime").compareTo(LocalDate.now().toString()) >= 0;
    }

    /** Index/taskStageHtml (num; receive=1 claims): the gift page of a gift stage. */
    private Reply taskStageHtml(Request req) {
        State.User user = user(req);
        JSONObject stage = stage("num", req.need("num"));
        if (!"gift".equals(stage.getString("type"))) {
            throw Reply.fail(Reply.MESSAGE, "没有这个礼包");
        }
        String done = "";
        if ("1".equals(req.get("receive"))) {
            claim(user, stage);
            done = "<p><b>领取成功！</b></p>";
        }
        JSONObject gift = state.data.getJSONObject("taskGifts").getJSONObject(stage.getString("num"));
        StringBuilder html = new StringBuilder("<h3>" + Reply.esc(gift.getString("title")) + "</h3>" + done + "<ul>");
        for (Object item : gift.getJSONArray("items")) {
            html.append("<li>").append(Reply.esc(item)).append("</li>");
        }
        html.append("</ul><p class=\"tip\">").append(Reply.esc(stage.getString("title"))).append("，已完成 ").append(user.taskfinish).append(" 个任务</p>");
        String status = stageStatus(user, stage);
        if ("0".equals(status)) {
            String params = JSON.toJSONString(Reply.obj("userid", user.userid, "utoken", user.utoken, "num", stage.getString("num"), "receive", "1"));
            html.append("<form method=\"post\"><input type=\"hidden\" name=\"params\" value=\"").append(Reply.esc(params))
                    .append("\"><button type=\"submit\">领取礼包</button></form>");
        } else {
            html.append("<p>").append("2".equals(status) ? "已领取" : "还未达到领取条件").append("</p>");
        }
        return Reply.page(gift.getString("title"), html.toString());
    }

    /** Index/taskRewardH5 and Index/taskDescHtml: how the task stages work, with the user's progress in each. */
    private Reply taskRewardH5(Request req) {
        State.User user = user(req);
        StringBuilder html = new StringBuilder("<h3>任务奖励</h3>");
        for (Object line : state.data.getJSONArray("taskDesc")) {
            html.append("<p>").append(Reply.esc(line)).append("</p>");
        }
        html.append("<p>已完成任务：").append(user.taskfinish).append("</p><ul>");
        for (Object s : state.data.getJSONArray("taskStages")) {
            JSONObject stage = (JSONObject) s;
            String status = stageStatus(user, stage);
            html.append("<li>").append(Reply.esc(stage.getString("title"))).append("：").append(Reply.esc(rewardText(state, stage)))
                    .append(" <span class=\"tip\">").append("0".equals(status) ? "可领取" : "2".equals(status) ? "已领取" : "未达成").append("</span></li>");
        }
        return Reply.page("任务奖励", html.append("</ul>").toString());
    }
}
