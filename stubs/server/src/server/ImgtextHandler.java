package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Imgtext controller: text (图文) consultations with a doctor. A paid ZX_4 order (or a service pack's chat use)
 * opens a consultation of data.json consult.chatRounds rounds (list "imgtexts"). The chat itself runs over the IM
 * stand-in in the app, which hands each text message to the IM cloud's routing (ImCloudHandler) that keeps it in the
 * chat history; the app reports each message it sends here (saveText/saveImg/saveVoice), which uses a
 * round and stores the doctor's answer — the doctor's next reply of data.json — in the chat history (list "chats"),
 * from which the app loads the conversation. When the rounds are used up the consultation closes.
 */
class ImgtextHandler extends Controller {
    private static final int PAGE = 20;

    ImgtextHandler(State state) {
        super("Imgtext", state);
        action("info", this::info);
        action("intoChatroom", this::intoChatroom);
        action("getChatroomContent", this::getChatroomContent);
        action("saveText", req -> saved(req, "RC:TxtMsg"));
        action("saveImg", req -> saved(req, "RC:ImgMsg"));
        action("saveVoice", req -> saved(req, "RC:VcMsg"));
        action("getMyImgtextRecord", this::getMyImgtextRecord);
        page("problem", this::problem);
    }

    /** Imgtext/problem: the common questions (data.json "problems") shown from the chat, as a page. */
    private Reply problem(Request req) {
        user(req);
        StringBuilder html = new StringBuilder("<h3>常见问题</h3>");
        for (Object t : state.data.getJSONArray("problems")) {
            JSONObject type = (JSONObject) t;
            html.append("<h4>").append(Reply.esc(type.getString("title"))).append("</h4>");
            for (Object p : type.getJSONArray("lists")) {
                JSONObject problem = (JSONObject) p;
                html.append("<p><b>").append(Reply.esc(problem.getString("title"))).append("</b><br>").append(Reply.esc(problem.getString("content"))).append("</p>");
            }
        }
        return Reply.page("常见问题", html.toString());
    }

    /** The user's open consultation with the doctor (rongkey), or null. */
    static JSONObject open(State state, State.User user, String rongkey) {
        synchronized (state) {
            for (JSONObject c : state.list("imgtexts")) {
                if (c.getString("userid").equals(user.userid) && c.getString("rongkey").equals(rongkey) && c.getIntValue("rounds") > 0) {
                    return c;
                }
            }
        }
        return null;
    }

    static void chat(State state, String userid, String rongkey, String position, String objectName, String content, String title) {
        state.list("chats").add(Reply.obj("userid", userid, "rongkey", rongkey, "position", position, "objectName", objectName,
                "content", content, "title", title, "sendTime", System.currentTimeMillis()));
    }

    /** Opens a consultation with the doctor for the user (orderid: the payment or the service pack): the notice and the greeting. */
    static void start(State state, String userid, JSONObject doctor, String orderid) {
        int rounds = AdvicemainHandler.consult(state).getIntValue("chatRounds");
        synchronized (state) {
            state.list("imgtexts").add(Reply.obj("userid", userid, "rongkey", doctor.getString("rongkey"), "doctorid", doctor.getString("doctorid"),
                    "orderid", orderid, "rounds", rounds, "replied", 0, "ordertime", State.now()));
            chat(state, userid, doctor.getString("rongkey"), "middle", "imgtext:open", "您可以与医生进行" + rounds + "个来回的图文交流", "图文咨询已开启");
            chat(state, userid, doctor.getString("rongkey"), "left", "RC:TxtMsg", doctor.getJSONArray("replies").getString(0), "");
        }
    }

    /** What Vip/pay hands over when a ZX_4 order (extra.doctorid) is paid. */
    static void onPaid(State state, State.Order order) {
        start(state, order.userid, AdvicemainHandler.need(state, order.extra.getString("doctorid")), order.orderdata);
    }

    /** Imgtext/info (doctorid = a doctor's or the customer service's RongCloud id): ChatDataModel, the two sides of the chat. */
    private Reply info(Request req) {
        State.User user = user(req);
        String rongkey = req.need("doctorid");
        JSONObject service = state.data.getJSONObject("customService");
        String name = service.getString("rongkey").equals(rongkey) ? service.getString("name") : AdvicemainHandler.need(state, rongkey).getString("name");
        return Reply.ok(name, Reply.obj("doctor", Reply.obj("name", name), "patient", Reply.obj("name", user.nickname)));
    }

    /**
     * Imgtext/intoChatroom (doctorid = RongCloud id, out_trade_no of a service pack or none): ChatinitBean — issend/isgag "Y"
     * while a consultation is open or the pack has chat uses left (the customer service is always open), the price of a new
     * one and the tip to buy it.
     */
    private Reply intoChatroom(Request req) {
        State.User user = user(req);
        String rongkey = req.need("doctorid");
        JSONObject service = state.data.getJSONObject("customService");
        boolean kefu = service.getString("rongkey").equals(rongkey);
        JSONObject d = kefu ? null : AdvicemainHandler.need(state, rongkey);
        JSONObject open = kefu ? null : open(state, user, rongkey);
        // a service pack's chat (out_trade_no) is open while its consultation runs or the pack has chat uses left
        String outTradeNo = req.get("out_trade_no");
        JSONObject pack = kefu || outTradeNo == null || outTradeNo.isEmpty() ? null : AdvicemainHandler.ownPack(state, user, outTradeNo);
        boolean packOpen = pack != null && pack.getLongValue("end_time") * 1000 > System.currentTimeMillis() && pack.getJSONObject("uses").getIntValue("imgtext") > 0;
        String issend = kefu || open != null || packOpen ? "Y" : "N";
        int rounds = AdvicemainHandler.consult(state).getIntValue("chatRounds");
        return Reply.ok(kefu ? service.getString("name") : d.getString("name"), Reply.obj("isgag", issend, "issend", issend,
                "doctorid", kefu ? 0 : d.getIntValue("doctorid"), "pocket", kefu ? "0" : d.getJSONObject("imgtext").getString("price"),
                "favour", kefu ? "0" : d.getJSONObject("imgtext").getString("favour"), "problemurl", "",
                "buytips", open != null || packOpen ? "本次咨询还剩" + (open != null ? open.getIntValue("rounds") : rounds) + "个来回" : "购买图文咨询后可与医生进行" + rounds + "个来回的交流",
                "tagtips", "", "patientname", user.nickname, "patientpic", user.headpic));
    }

    /** Imgtext/getChatroomContent (doctorid, page): HistoryMessageBean — 20 messages a page, newest page first ("" or 1), page = the next page. */
    private Reply getChatroomContent(Request req) {
        State.User user = user(req);
        String rongkey = req.need("doctorid");
        int page = req.get("page") == null || req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
        JSONObject d = AdvicemainHandler.doctor(state, rongkey);
        List<JSONObject> all = new ArrayList<>();
        synchronized (state) {
            for (JSONObject m : state.list("chats")) {
                if (m.getString("userid").equals(user.userid) && m.getString("rongkey").equals(rongkey)) {
                    all.add(m);
                }
            }
        }
        int to = Math.max(0, all.size() - (page - 1) * PAGE), from = Math.max(0, to - PAGE);
        List<JSONObject> list = new ArrayList<>();
        long shown = 0;
        for (JSONObject m : all.subList(from, to)) {
            long time = m.getLongValue("sendTime");
            boolean left = m.getString("position").equals("left");
            list.add(Reply.obj("position", m.getString("position"), "objectName", m.getString("objectName"),
                    "userHeaderUrl", left ? (d == null ? "" : d.getString("pic")) : user.headpic, "userName", left ? (d == null ? "" : d.getString("name")) : user.nickname,
                    "content", m.getString("content"), "customTipsContent", m.getString("content"), "customTitleContent", m.getString("title"),
                    "imageUrl", "", "wavAudioData", "", "duration", "0", "thumimgurl", "", "isUnread", "N",
                    "isShowTime", time - shown >= 180_000 ? "Y" : "N", "sendTime", time));
            shown = time - shown >= 180_000 ? time : shown;
        }
        return Reply.ok(list.isEmpty() ? "没有更多消息" : "聊天记录", Reply.obj("page", String.valueOf(page + 1), "chatlist", list));
    }

    /**
     * Imgtext/saveText|saveImg|saveVoice (doctorid, content): the app sent a message in the chat. It uses a round of the
     * open consultation; the doctor's answer is kept for the chat history. Answers isgag: "N" once the rounds are used up.
     */
    private Reply saved(Request req, String objectName) {
        State.User user = user(req);
        String rongkey = req.need("doctorid");
        JSONObject d = AdvicemainHandler.need(state, rongkey);
        synchronized (state) {
            JSONObject open = open(state, user, rongkey);
            if (open == null) {
                throw Reply.fail(Reply.MESSAGE, "咨询未开启，请先购买图文咨询");
            }
            if (!objectName.equals("RC:TxtMsg")) { // the text itself reaches the history through the IM cloud (ImCloudHandler)
                chat(state, user.userid, rongkey, "right", objectName, "", "");
            }
            int replied = open.getIntValue("replied") + 1;
            List<String> replies = d.getJSONArray("replies").toJavaList(String.class);
            chat(state, user.userid, rongkey, "left", "RC:TxtMsg", replies.get(Math.min(replied, replies.size() - 1)), "");
            open.put("replied", replied);
            open.put("rounds", open.getIntValue("rounds") - 1);
            if (open.getIntValue("rounds") == 0) {
                chat(state, user.userid, rongkey, "middle", "imgtext:space", "本次图文咨询已结束", "");
            }
            String isgag = open.getIntValue("rounds") > 0 ? "Y" : "N";
            return Reply.ok(isgag.equals("Y") ? "还剩" + open.getIntValue("rounds") + "个来回" : "本次咨询已结束", Reply.obj("isgag", isgag));
        }
    }

    /** Imgtext/getMyImgtextRecord: the user's text consultations, newest first (TuWenBean). */
    private Reply getMyImgtextRecord(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject c : state.list("imgtexts")) {
                if (c.getString("userid").equals(user.userid)) {
                    JSONObject d = AdvicemainHandler.need(state, c.getString("doctorid"));
                    list.add(0, Reply.obj("doctorid", d.getString("rongkey"), "doctorname", d.getString("name"), "doctorpic", d.getString("pic"),
                            "postitle", d.getString("postitle"), "hospital", d.getString("hospital"), "ordertime", c.getString("ordertime"),
                            "orderprice", d.getJSONObject("imgtext").getString("price")));
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无图文咨询" : "图文咨询", list);
    }
}
