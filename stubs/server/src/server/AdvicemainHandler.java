package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Advicemain controller: the doctor list and search, binding a doctor by the QR code on the doctor's card,
 * a doctor's profile with the services the patient can buy, and the patient's consultation orders.
 * Doctors come from data.json "doctors" (list "doctors"); the other doctor controllers use the lookups here.
 */
class AdvicemainHandler extends Controller {
    private static final int PAGE = 10;

    AdvicemainHandler(State state) {
        super("Advicemain", state);
        action("indexNew", this::indexNew);
        action("searchNew", this::searchNew);
        action("scan", this::scan);
        action("userAgain", this::userAgain);
        action("doctorByFourThree", this::doctorByFourThree);
        action("rcallOrders", this::rcallOrders);
        action("doctorByServerSet", this::doctorByServerSet);
        action("getUserServerSetDetail", this::packDetail);
        action("getUserServerSetOrderDetail", this::packDetail);
        action("getUserServerSetOrder", this::packOrders);
        action("addServerSetImageText", this::addServerSetImageText);
        state.onPaid("FWB", this::packPaid);
        action("appointOrders", req -> consultOrders(req, "Appoint"));
        action("visitOrders", req -> consultOrders(req, "Visit"));
        action("ylevas", this::ylevas);
        action("ylxsfw", this::ylxsfw);
        state.onPaid("ZX", order -> {
            if (order.buytype2.equals("ZX_2") || order.buytype2.equals("ZX_3")) {
                AppointHandler.onPaid(state, order);
            } else if (order.buytype2.equals("ZX_4")) {
                ImgtextHandler.onPaid(state, order);
            } else if (order.buytype2.equals("ZX_1")) {
                RcallHandler.onPaid(state, order);
            }
        });
    }

    /** The doctor with this id (or RongCloud id), or null. */
    static JSONObject doctor(State state, String id) {
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if (d.getString("doctorid").equals(id) || d.getString("rongkey").equals(id)) {
                    return d;
                }
            }
        }
        return null;
    }

    static JSONObject need(State state, String id) {
        JSONObject doctor = doctor(state, id);
        if (doctor == null) {
            throw Reply.fail(Reply.MESSAGE, "医生不存在");
        }
        return doctor;
    }

    static JSONObject consult(State state) {
        return state.data.getJSONObject("consult");
    }

    /** DoctorInfoModel: a row of the doctor lists. */
    private JSONObject summary(JSONObject d, State.User user) {
        return Reply.obj("doctorid", d.getString("doctorid"), "pic", d.getString("pic"), "name", d.getString("name"),
                "postitle", d.getString("postitle"), "hospital", d.getString("hospital"), "isimgtext", "Y", "isappoint", "Y",
                "isvisit", "Y", "ismain", d.getString("doctorid").equals(user.doctorid) ? "Y" : "N", "isclinic", "N",
                "imgtextpocket", d.getJSONObject("imgtext").getString("price"), "appointpocket", d.getJSONObject("appoint").getString("price"),
                "visitpocket", d.getJSONObject("visit").getString("price"));
    }

    /** DoctorAskDoctorsModel: the page of doctors after the request's maxid, and the maxid to ask for the next. */
    private JSONObject page(Request req, State.User user) {
        String maxid = req.get("maxid") == null ? "0" : req.get("maxid");
        List<JSONObject> page = new ArrayList<>();
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if (page.size() < PAGE && Integer.parseInt(d.getString("doctorid")) > Integer.parseInt(maxid)) {
                    page.add(summary(d, user));
                }
            }
        }
        return Reply.obj("maxid", page.isEmpty() ? maxid : page.get(page.size() - 1).getString("doctorid"), "result", page);
    }

    /** Advicemain/ylxsfw (maxid): OnLineDoctorModel — the assessment scales (eva_ids) and a page of doctors after maxid. */
    private Reply ylxsfw(Request req) {
        List<String> evaIds = new ArrayList<>();
        for (Object s : state.data.getJSONObject("evaluation").getJSONArray("scales")) {
            evaIds.add(((JSONObject) s).getString("eva_id"));
        }
        return Reply.ok("线上服务", Reply.obj("eva_ids", String.join(",", evaIds), "doctors", page(req, user(req))));
    }

    /** Advicemain/indexNew (maxid): DoctorIndexModel — the bound doctor and a page of doctors after maxid. */
    private Reply indexNew(Request req) {
        State.User user = user(req);
        JSONObject mine = doctor(state, user.doctorid);
        JSONObject mydoctor = null;
        if (mine != null) {
            JSONObject appoint = AppointHandler.activeOrder(state, user, "Appoint", mine.getString("doctorid"));
            JSONObject visit = AppointHandler.activeOrder(state, user, "Visit", mine.getString("doctorid"));
            mydoctor = Reply.obj("doctorid", mine.getString("doctorid"), "doctorkey", mine.getString("rongkey"), "name", mine.getString("name"),
                    "pic", mine.getString("pic"), "postitle", mine.getString("postitle"), "hospital", mine.getString("hospital"),
                    "lineclinic", "", "isimgtext", Reply.obj("isopen", "Y", "tipconent", "", "imgtextpocket",
                            mine.getJSONObject("imgtext").getString("price"), "imgtextfavour", mine.getJSONObject("imgtext").getString("favour")),
                    "isappoint", Reply.obj("isopen", "Y", "tipconent", appoint == null ? "" : "已预约", "busid", appoint == null ? "" : appoint.getString("busid")),
                    "isvisit", Reply.obj("isopen", "Y", "tipconent", visit == null ? "" : "已预约", "busid", visit == null ? "" : visit.getString("busid")),
                    "isclinic", Reply.obj("isopen", "N", "tipconent", "", "busid", ""));
        }
        JSONObject menus = state.data.getJSONObject("menus");
        return Reply.ok("联系大夫", Reply.obj("tips", consult(state).getString("tips"), "adcontents", consult(state).getJSONArray("adcontents"),
                "mydoctor", mydoctor, "doctors", page(req, user),
                "customrongkey", state.data.getJSONObject("customService").getString("rongkey"),
                "consult", menus.getJSONArray("quick").getString(0), "revisit", menus.getJSONArray("revisit").getString(0)));
    }

    /**
     * Advicemain/searchNew (content): DoctorSearchModel. An empty content is no search: status "0" with the hot
     * doctors and all doctors; "2" with the doctors whose name, hospital or department holds the words; "1" none.
     */
    private Reply searchNew(Request req) {
        State.User user = user(req);
        String content = req.get("content") == null ? "" : req.get("content").trim();
        List<JSONObject> hot = new ArrayList<>(), found = new ArrayList<>();
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if (content.isEmpty()) {
                    found.add(summary(d, user));
                    if ("Y".equals(d.getString("hot"))) {
                        hot.add(summary(d, user));
                    }
                } else if ((d.getString("name") + d.getString("hospital") + d.getString("department")).contains(content)) {
                    found.add(summary(d, user));
                }
            }
        }
        String status = content.isEmpty() ? "0" : found.isEmpty() ? "1" : "2";
        return Reply.ok(status.equals("1") ? "没有找到相关医生" : "医生", Reply.obj("status", status, "hot", hot, "lists", found));
    }

    /**
     * Advicemain/scan (content = the text of the doctor's QR code): binds that doctor as the patient's doctor.
     * Answers evaids (the evaluation the doctor asks a patient who has none to do) and needapi.
     */
    private Reply scan(Request req) {
        State.User user = user(req);
        String content = req.need("content");
        JSONObject found = null;
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                found = content.equals(d.getString("qrcode")) ? d : found;
            }
            if (found == null) {
                throw Reply.fail(Reply.MESSAGE, "无效的医生二维码");
            }
            if (found.getString("doctorid").equals(user.doctorid)) {
                throw Reply.fail(Reply.MESSAGE, "您已绑定该医生");
            }
            user.doctorid = found.getString("doctorid");
            user.isdoctor = "Y";
            user.ids = "Y".equals(user.isevaluate) ? user.ids : "1";
        }
        boolean evaluated = "Y".equals(user.isevaluate);
        return Reply.ok("绑定成功", Reply.obj("evaids", evaluated ? "" : user.ids, "needapi", "N"));
    }

    /** Advicemain/userAgain: the patient starts the doctor's evaluation again. */
    private Reply userAgain(Request req) {
        State.User user = user(req);
        if ("N".equals(user.isdoctor)) {
            throw Reply.fail(Reply.MESSAGE, "请先绑定医生");
        }
        user.isevaluate = "N";
        return Reply.ok("请重新测评", "");
    }

    /** Advicemain/doctorByFourThree (doctorid): DoctorInfoData — the profile, weekly clinic times and the services. */
    private Reply doctorByFourThree(Request req) {
        State.User user = user(req);
        JSONObject d = need(state, req.need("doctorid"));
        JSONArray section = new JSONArray();
        for (Object day : d.getJSONArray("section")) {
            section.add(Reply.obj("am", day.toString().contains("am") ? "current" : "", "pm", day.toString().contains("pm") ? "current" : "",
                    "wm", day.toString().contains("wm") ? "current" : ""));
        }
        JSONObject pack = boughtPack(user, d.getString("doctorid"));
        JSONObject info = Reply.obj("pic", d.getString("pic"), "name", d.getString("name"), "hospital", d.getString("hospital"),
                "per_intro", d.getString("intro"), "section", section, "postitle", d.getString("postitle"),
                "isservicepack", packs(d).isEmpty() ? "N" : "Y", "member_number", "",
                "isbuy", pack == null ? "N" : "Y", "out_trade_no", pack == null ? "" : pack.getString("out_trade_no"));
        List<JSONObject> inquiry = new ArrayList<>();
        String[][] kinds = {{"imgtext", "图文咨询", "文字、图片与医生交流"}, {"appoint", "电话咨询", "预约时段内医生来电"}, {"visit", "面对面咨询", "到院与医生面对面交流"}};
        for (String[] kind : kinds) {
            JSONObject service = d.getJSONObject(kind[0]);
            String price = State.yuan(State.money(service.getString("price")).subtract(State.money(service.getString("favour"))));
            inquiry.add(Reply.obj("type", kind[0], "title", kind[1], "subtitle", kind[2], "status", "Y",
                    "extra", Reply.obj("pocket", service.getString("price"), "doctorid", d.getString("doctorid"), "doctorunquid", d.getString("rongkey"),
                            "favour", service.getString("favour")),
                    "adpic", "", "market", "0".equals(service.getString("favour")) ? "" : "¥" + service.getString("price"), "price", "¥" + price));
        }
        inquiry.add(Reply.obj("type", "revisit", "title", "在线复诊", "subtitle", "复诊开药，送药到家", "status", d.getString("revisit"),
                "extra", Reply.obj("pocket", "0", "doctorid", d.getString("doctorid"), "doctorunquid", d.getString("rongkey"), "favour", "0"),
                "adpic", "", "market", "", "price", ""));
        List<JSONObject> privilege = new ArrayList<>();
        if (state.vipUntil(user) == null) {
            privilege.add(Reply.obj("title", "会员专享", "subtitle", "开通会员，问诊享8~9折"));
        }
        return Reply.ok(d.getString("name"), Reply.obj("info", info, "inquiry", inquiry, "privilege", privilege, "videos", d.getJSONArray("videos"),
                "servicedesc", d.getString("servicedesc"), "isvip", state.vipUntil(user) == null ? "N" : "Y", "isservicepack", info.getString("isservicepack")));
    }

    /** The doctor's service pack plans (data.json doctors[].pack.money), empty when the doctor offers none. */
    private List<JSONObject> packs(JSONObject d) {
        return d.containsKey("pack") ? d.getJSONObject("pack").getJSONArray("money").toJavaList(JSONObject.class) : new ArrayList<>();
    }

    /** The user's service pack of the doctor (list "packs") that is still running, or null. */
    private JSONObject boughtPack(State.User user, String doctorid) {
        synchronized (state) {
            for (JSONObject p : state.list("packs")) {
                if (p.getString("userid").equals(user.userid) && p.getString("doctorid").equals(doctorid) && p.getLongValue("end_time") * 1000 > System.currentTimeMillis()) {
                    return p;
                }
            }
        }
        return null;
    }

    static JSONObject ownPack(State state, State.User user, String outTradeNo) {
        synchronized (state) {
            for (JSONObject p : state.list("packs")) {
                if (p.getString("out_trade_no").equals(outTradeNo) && p.getString("userid").equals(user.userid)) {
                    return p;
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "服务包不存在");
    }

    /** Spends one use (imgtext, appoint or visit) of the user's running service pack out_trade_no; 440 when none is left. */
    static JSONObject usePack(State state, State.User user, String outTradeNo, String service) {
        synchronized (state) {
            JSONObject p = ownPack(state, user, outTradeNo);
            if (p.getLongValue("end_time") * 1000 <= System.currentTimeMillis()) {
                throw Reply.fail(Reply.MESSAGE, "服务包已过期");
            }
            JSONObject uses = p.getJSONObject("uses");
            if (uses.getIntValue(service) <= 0) {
                throw Reply.fail(Reply.MESSAGE, "您的次数已用完");
            }
            uses.put(service, uses.getIntValue(service) - 1);
            return p;
        }
    }

    /** A paid service pack (buytype2 FWB_1 one month, FWB_2 three months; extra.doctorid): its uses and end. */
    private void packPaid(State.Order order) {
        JSONObject d = need(state, order.extra.getString("doctorid"));
        int months = order.buytype2.equals("FWB_2") ? 3 : 1;
        JSONObject uses = new JSONObject();
        for (java.util.Map.Entry<String, Object> e : d.getJSONObject("pack").getJSONObject("uses").entrySet()) {
            uses.put(e.getKey(), ((Number) e.getValue()).intValue() * months);
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (state) {
            state.list("packs").add(Reply.obj("out_trade_no", order.orderid, "userid", order.userid, "doctorid", d.getString("doctorid"),
                    "ordername", order.ordername, "pay_amount", State.yuan(order.pocket), "start_time", now, "end_time", now + months * 30 * 86400L,
                    "uses", uses, "bought", new JSONObject(new java.util.HashMap<>(uses))));
        }
    }

    private static final String[][] USES = {{"imgtext", "图文咨询"}, {"appoint", "电话咨询"}, {"visit", "面对面咨询"}};

    /** Advicemain/doctorByServerSet (doctorid): DoctorPackInfoData — the doctor, the plans, what a pack holds, who bought one. */
    private Reply doctorByServerSet(Request req) {
        user(req);
        JSONObject d = need(state, req.need("doctorid"));
        if (packs(d).isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "该医生暂未开通服务包");
        }
        JSONObject pack = d.getJSONObject("pack");
        int members = 0;
        List<String> buyers = new ArrayList<>();
        synchronized (state) {
            for (JSONObject p : state.list("packs")) {
                if (p.getString("doctorid").equals(d.getString("doctorid"))) {
                    members++;
                    State.User buyer = state.user(p.getString("userid"));
                    buyers.add(0, (buyer.nickname.isEmpty() ? "用户" : buyer.nickname) + " 购买了" + p.getString("ordername"));
                }
            }
        }
        JSONObject info = Reply.obj("pic", d.getString("pic"), "name", d.getString("name"), "hospital", d.getString("hospital"),
                "postitle", d.getString("postitle"), "per_intro", d.getString("intro"), "member_number", String.valueOf(members));
        return Reply.ok(d.getString("name") + "的服务包", Reply.obj("info", info, "money", pack.getJSONArray("money"), "flag", pack.getJSONArray("flag"),
                "content", pack.getJSONArray("content"), "user_content", buyers));
    }

    /** The uses of a pack as ServiceOrderDetailBean. */
    private List<JSONObject> uses(JSONObject p) {
        JSONObject d = need(state, p.getString("doctorid"));
        List<JSONObject> list = new ArrayList<>();
        for (String[] use : USES) {
            int left = p.getJSONObject("uses").getIntValue(use[0]);
            list.add(Reply.obj("title", use[1], "content", "共" + p.getJSONObject("bought").getIntValue(use[0]) + "次", "number", "剩余" + left + "次",
                    "type", use[0], "doctorunquid", d.getString("rongkey"), "residue_degree", left));
        }
        return list;
    }

    /** DoctorServiceBean of a pack. */
    private JSONObject packInfo(JSONObject p) {
        JSONObject d = need(state, p.getString("doctorid"));
        JSONObject uses = p.getJSONObject("uses");
        return Reply.obj("ordername", p.getString("ordername"), "pic", d.getString("pic"), "name", d.getString("name"), "pay_amount", p.getString("pay_amount"),
                "hospital", d.getString("hospital"), "postitle", d.getString("postitle"), "per_intro", d.getString("intro"), "id", d.getString("doctorid"),
                "start_time", p.getLongValue("start_time"), "end_time", p.getLongValue("end_time"), "out_trade_no", p.getString("out_trade_no"),
                "status", p.getLongValue("end_time") * 1000 > System.currentTimeMillis() ? 1 : 2, "new_img_text_number", uses.getString("imgtext"),
                "new_phone_number", uses.getString("appoint"), "new_visit_number", uses.getString("visit"));
    }

    /** Advicemain/getUserServerSetDetail and getUserServerSetOrderDetail (out_trade_no): DoctorServiceDetailsData — the pack, its rights and its uses left. */
    private Reply packDetail(Request req) {
        JSONObject p = ownPack(state, user(req), req.need("out_trade_no"));
        List<String> rights = new ArrayList<>();
        for (Object c : need(state, p.getString("doctorid")).getJSONObject("pack").getJSONArray("content")) {
            rights.add(((JSONObject) c).getString("title") + "：" + ((JSONObject) c).getString("content"));
        }
        return Reply.ok(p.getString("ordername"), Reply.obj("order_info", packInfo(p), "rights", rights, "order_detail", uses(p)));
    }

    /** Advicemain/getUserServerSetOrder (status 1 running, 2 ended; else all): the user's packs, newest first (DoctorServiceBean). */
    private Reply packOrders(Request req) {
        State.User user = user(req);
        String status = req.get("status") == null ? "" : req.get("status");
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject p : state.list("packs")) {
                JSONObject info = p.getString("userid").equals(user.userid) ? packInfo(p) : null;
                if (info != null && (status.isEmpty() || status.equals(info.getString("status")))) {
                    list.add(0, info);
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无服务包" : "我的服务包", list);
    }

    /** Advicemain/addServerSetImageText (out_trade_no): a text consultation with the pack's doctor, using one of its chat uses. */
    private Reply addServerSetImageText(Request req) {
        State.User user = user(req);
        JSONObject p = ownPack(state, user, req.need("out_trade_no"));
        JSONObject d = need(state, p.getString("doctorid"));
        if (ImgtextHandler.open(state, user, d.getString("rongkey")) == null) {
            usePack(state, user, p.getString("out_trade_no"), "imgtext");
            ImgtextHandler.start(state, user.userid, d, p.getString("out_trade_no"));
        }
        return Reply.ok("图文咨询已开启", "");
    }

    /** Advicemain/rcallOrders: the user's paid quick consultations, newest first (MyNowCallModel; status 0 waiting .. 4 refunded). */
    private Reply rcallOrders(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : RcallHandler.orders(state, user)) {
            // S waiting 0, Y taken 1, W over 2, N nobody 3, Q cancelled and T refunded (money back) 4
            String status = String.valueOf("SYWNQT".indexOf(o.getString("status")) < 4 ? "SYWNQT".indexOf(o.getString("status")) : 4);
            list.add(Reply.obj("busid", o.getString("busid"), "type", o.getString("type"), "pic", "", "createtime", o.getString("createtime"),
                    "symptom", String.join("、", com.alibaba.fastjson.JSON.parseArray(o.getString("symptom"), String.class)),
                    "orderprice", o.getString("price") + "元", "status", status));
        }
        return Reply.ok(list.isEmpty() ? "暂无快速问诊" : "快速问诊", list);
    }

    /** Advicemain/appointOrders|visitOrders: the user's phone or in-person consultations, newest first, status as shown. */
    private Reply consultOrders(Request req, String kind) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject o : state.list("consults")) {
                if (o.getString("userid").equals(user.userid) && kind.equals(o.getString("kind"))) {
                    JSONObject d = need(state, o.getString("doctorid"));
                    boolean over = "Y".equals(o.getString("status")) && java.time.LocalDateTime.now().isAfter(java.time.LocalDateTime.parse(
                            o.getString("calldate") + "T" + o.getString("teltime").split("-")[1]));
                    String status = over ? "已结束" : o.getString("status").equals("Y") ? "预约成功" : o.getString("status").equals("P") ? "待支付"
                            : o.containsKey("refund") ? "已退款" : "已取消";
                    list.add(0, Reply.obj("busid", o.getString("busid"), "doctorpic", d.getString("pic"), "doctorname", d.getString("name"),
                            "doctortime", o.getString("calldate") + " " + o.getString("teltime"), "orderprice", o.getString("price") + "元",
                            "status", status, "createtime", o.getString("order_time"), "symptom", o.getString("symptom"),
                            "postitle", d.getString("postitle"), "hospital", d.getString("hospital"), "ordertime", o.getString("order_time")));
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无预约" : "我的预约", list);
    }

    /** Advicemain/ylevas: the assessment scales to choose from (ZZLBModel: evas of data.json evaluation.scales). */
    private Reply ylevas(Request req) {
        user(req);
        List<JSONObject> evas = new ArrayList<>();
        for (Object s : state.data.getJSONObject("evaluation").getJSONArray("scales")) {
            JSONObject scale = (JSONObject) s;
            evas.add(Reply.obj("eva_id", scale.getString("eva_id"), "eva_name", scale.getString("title"), "eva_desc", scale.getString("desc")));
        }
        return Reply.ok("自助量表", Reply.obj("evas", evas));
    }
}
