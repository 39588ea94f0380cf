package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Appoint (phone consultation) and Visit (in-person consultation) controllers: one class, registered once per
 * name. Slots come from the doctor's weekly clinic sessions over the next days (data.json "consult"); a slot is
 * taken by any order on it that is not cancelled. An order (list "consults": busid, userid, kind, doctorid, slot,
 * symptoms, pictures, status P unpaid / Y paid / C cancelled) is paid through Vip/payment + Vip/pay ("ZX", ZX_2 or
 * ZX_3, extra.busid) or with a use of a service pack (out_trade_no); a paid phone order is also a reminder
 * (list "appointments"). Cancelling a paid order before its slot gives the money back to the wallet.
 */
class AppointHandler extends Controller {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final boolean phone;

    AppointHandler(State state, String name) {
        super(name, state);
        phone = name.equals("Appoint");
        action("appointList", this::appointList);
        action("checkIsAllow", this::checkIsAllow);
        action("uploadImageFile", this::uploadImageFile);
        action("createOrder", this::createOrder);
        action("orderInfo", this::orderInfo);
        action("cancelOrder", this::cancelOrder);
        if (phone) {
            action("queryUserInfo", this::queryUserInfo);
            action("saveUserInfo", this::saveUserInfo);
        }
    }

    private String service() {
        return phone ? "appoint" : "visit";
    }

    /** The user's paid order of this kind with the doctor whose slot has not ended, or null. */
    static JSONObject activeOrder(State state, State.User user, String kind, String doctorid) {
        synchronized (state) {
            for (JSONObject o : state.list("consults")) {
                if (o.getString("userid").equals(user.userid) && kind.equals(o.getString("kind")) && doctorid.equals(o.getString("doctorid"))
                        && "Y".equals(o.getString("status")) && !ended(o)) {
                    return o;
                }
            }
        }
        return null;
    }

    private static boolean ended(JSONObject o) {
        return LocalDateTime.now().isAfter(LocalDateTime.parse(o.getString("calldate") + " " + o.getString("teltime").split("-")[1], TIME));
    }

    private boolean taken(String appointid) {
        synchronized (state) {
            for (JSONObject o : state.list("consults")) {
                if (appointid.equals(o.getString("appointid")) && !"C".equals(o.getString("status"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject own(State.User user, String busid) {
        synchronized (state) {
            for (JSONObject o : state.list("consults")) {
                if (o.getString("busid").equals(busid) && o.getString("userid").equals(user.userid) && name.equals(o.getString("kind"))) {
                    return o;
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "订单不存在");
    }

    /** The bookable days: each of the next days on which the doctor has a session, with its slots. */
    private List<JSONObject> days(JSONObject doctor) {
        JSONObject consult = AdvicemainHandler.consult(state);
        JSONObject service = doctor.getJSONObject(service());
        List<JSONObject> days = new ArrayList<>();
        for (int i = 1; i <= consult.getIntValue("days"); i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            String sessions = doctor.getJSONArray("section").getString(day.getDayOfWeek().getValue() - 1);
            JSONArray slots = new JSONArray();
            for (String session : new String[]{"am", "pm"}) {
                if (sessions.contains(session)) {
                    for (Object time : consult.getJSONObject("slots").getJSONArray(session)) {
                        String appointid = doctor.getString("doctorid") + "-" + day + "-" + time;
                        slots.add(Reply.obj("teltime", time, "appointid", appointid, "allow", taken(appointid) ? "N" : "Y",
                                "callprice", service.getString("price"), "remarkname", "", "remark", "", "favour", service.getString("favour")));
                    }
                }
            }
            if (!slots.isEmpty()) {
                String label = day.getMonthValue() + "月" + day.getDayOfMonth() + "日 " + day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA);
                days.add(Reply.obj("teldate", label, "calldate", day.toString(), "teldata", slots));
            }
        }
        return days;
    }

    /** Appoint|Visit/appointList (doctorid): PhoneDateData — the doctor, the days two to a page, the phone or place, the notice. */
    private Reply appointList(Request req) {
        State.User user = user(req);
        JSONObject d = AdvicemainHandler.need(state, req.need("doctorid"));
        List<List<JSONObject>> pages = new ArrayList<>();
        for (JSONObject day : days(d)) {
            if (pages.isEmpty() || pages.get(pages.size() - 1).size() == 2) {
                pages.add(new ArrayList<>());
            }
            pages.get(pages.size() - 1).add(day);
        }
        JSONObject service = d.getJSONObject(service());
        JSONObject consult = AdvicemainHandler.consult(state);
        JSONObject doctor = Reply.obj("doctorname", d.getString("name"), "name", d.getString("name"), "pic", d.getString("pic"),
                "postitle", d.getString("postitle"), "hospital", d.getString("hospital"), "doctorid", d.getString("doctorid"),
                "price", service.getString("price"), "remarkname", "", "remark", "");
        return Reply.ok(pages.isEmpty() ? "医生近期没有可预约的时段" : "可预约时段", Reply.obj("doctor", doctor, "appoint", pages,
                "mobile", user.phone == null ? "" : user.phone, "address", phone ? "" : service.getString("place"),
                "notice", consult.getJSONArray(phone ? "notice" : "visitNotice")));
    }

    private JSONObject personInfo(State.User user) {
        synchronized (state) {
            for (JSONObject p : state.list("consultPersons")) {
                if (p.getString("userid").equals(user.userid)) {
                    return p;
                }
            }
        }
        return Reply.obj("userid", user.userid, "name", user.othername, "sex", "", "birthday", "");
    }

    /**
     * Appoint|Visit/checkIsAllow (calldate, teltime, appointid): PhoneOrderBackData for a free slot — the slot and its
     * price, a draft number (orderdata) for createOrder, the patient and the symptoms to choose from.
     */
    private Reply checkIsAllow(Request req) {
        State.User user = user(req);
        String appointid = req.need("appointid");
        String calldate = req.need("calldate"), teltime = req.need("teltime");
        String doctorid = appointid.split("-")[0];
        JSONObject d = AdvicemainHandler.need(state, doctorid);
        if (!appointid.equals(doctorid + "-" + calldate + "-" + teltime) || !LocalDate.parse(calldate).isAfter(LocalDate.now())) {
            throw Reply.fail(Reply.MESSAGE, "预约时段不存在");
        }
        if (taken(appointid)) {
            throw Reply.fail(Reply.MESSAGE, "该时段已被预约，请选择其他时段");
        }
        JSONObject service = d.getJSONObject(service());
        JSONObject person = personInfo(user);
        String age = person.getString("birthday").isEmpty() ? ""
                : (LocalDate.now().getYear() - Integer.parseInt(person.getString("birthday").substring(0, 4))) + "岁";
        List<JSONObject> symptoms = new ArrayList<>();
        for (Object s : AdvicemainHandler.consult(state).getJSONArray("symptoms")) {
            symptoms.add(Reply.obj("name", s, "status", ""));
        }
        String orderdata = appointid;
        return Reply.ok("可以预约", Reply.obj("orderinfo", Reply.obj("appointid", appointid, "calldate", calldate + " " + teltime,
                        "length", phone ? service.getString("length") : "", "price", service.getString("price"),
                        "address", phone ? "" : service.getString("place"), "favour", service.getString("favour")),
                "orderdata", orderdata, "userinfo", Reply.obj("name", person.getString("name"), "sex", person.getString("sex"), "age", age),
                "symptom", symptoms));
    }

    /** Appoint|Visit/uploadImageFile (photo[] files): [{picid, picurl}] in the order sent. */
    private Reply uploadImageFile(Request req) {
        user(req);
        if (req.fileList.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请选择图片");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Request.FilePart file : req.fileList) {
            String url = state.saveUpload(file);
            list.add(Reply.obj("picid", url.substring(url.lastIndexOf('/') + 1), "picurl", url));
        }
        return Reply.ok("上传成功", list);
    }

    /**
     * Appoint|Visit/createOrder (orderdata = the slot, symptom and pics as JSON arrays, content, out_trade_no):
     * the order, unpaid ({busid}); with out_trade_no it is paid with a use of that service pack.
     */
    private Reply createOrder(Request req) {
        State.User user = user(req);
        String appointid = req.need("orderdata");
        String[] parts = appointid.split("-", 5);
        JSONArray symptom = JSON.parseArray(req.need("symptom"));
        String content = req.get("content") == null ? "" : req.get("content").trim();
        if (symptom.isEmpty() || content.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, symptom.isEmpty() ? "至少选择一个症状" : "请填写一些症状描述");
        }
        if (parts.length != 5) {
            throw Reply.fail(Reply.MESSAGE, "预约时段不存在");
        }
        JSONObject d = AdvicemainHandler.need(state, parts[0]);
        JSONArray pics = new JSONArray();
        String picsText = req.get("pics");
        JSONArray ids = picsText == null || picsText.equals("null") ? new JSONArray() : JSON.parseArray(picsText);
        for (Object id : ids) {
            pics.add("https://www.app.example:8080/uploads/" + id);
        }
        JSONObject service = d.getJSONObject(service());
        String pack = req.get("out_trade_no");
        JSONObject order;
        synchronized (state) {
            if (taken(appointid)) {
                throw Reply.fail(Reply.MESSAGE, "该时段已被预约，请选择其他时段");
            }
            order = Reply.obj("busid", name.substring(0, 1) + System.nanoTime(), "userid", user.userid, "kind", name,
                    "doctorid", d.getString("doctorid"), "appointid", appointid, "calldate", parts[1] + "-" + parts[2] + "-" + parts[3],
                    "teltime", parts[4], "price", service.getString("price"), "favour", service.getString("favour"),
                    "symptom", String.join("、", symptom.toJavaList(String.class)), "content", content, "pics", pics,
                    "status", "P", "order_time", State.now());
            state.list("consults").add(order);
            if (pack != null && !pack.isEmpty()) {
                AdvicemainHandler.usePack(state, user, pack, service());
                settle(state, order, pack);
            }
        }
        return Reply.ok("预约已提交", Reply.obj("busid", order.getString("busid")));
    }

    /** A paid order (orderid: the payment or the service pack used): the slot is the patient's; a phone slot becomes a reminder. */
    private static void settle(State state, JSONObject o, String orderid) {
        o.put("status", "Y");
        o.put("orderid", orderid);
        if (o.getString("kind").equals("Appoint")) {
            String[] time = o.getString("teltime").split("-");
            state.list("appointments").add(Reply.obj("userid", o.getString("userid"), "busid", o.getString("busid"),
                    "name", AdvicemainHandler.need(state, o.getString("doctorid")).getString("name"),
                    "calldate", o.getString("calldate"), "callstart", time[0], "callend", time[1]));
        }
    }

    /** What Vip/pay hands over when a ZX_2 (phone) or ZX_3 (visit) order is paid. */
    static void onPaid(State state, State.Order paid) {
        String busid = paid.extra.getString("busid");
        synchronized (state) {
            for (JSONObject o : state.list("consults")) {
                if (o.getString("busid").equals(busid) && o.getString("userid").equals(paid.userid) && "P".equals(o.getString("status"))) {
                    settle(state, o, paid.orderdata);
                }
            }
        }
    }

    /** Appoint|Visit/orderInfo (busid): PhoneAppointStateData — status P unpaid, Y booked, W over, C cancelled. */
    private Reply orderInfo(Request req) {
        State.User user = user(req);
        JSONObject o = own(user, req.need("busid"));
        JSONObject d = AdvicemainHandler.need(state, o.getString("doctorid"));
        String status = o.getString("status").equals("Y") && ended(o) ? "W" : o.getString("status");
        String what = phone ? "电话咨询" : "面对面咨询";
        String desc = status.equals("P") ? "请在30分钟内完成支付" : status.equals("Y") ? (phone ? "医生将在预约时段内给您来电，请保持电话畅通" : "请在预约时段内到达就诊地点")
                : status.equals("W") ? "本次" + what + "已结束" : "订单已取消" + (o.containsKey("refund") ? "，" + o.getString("refund") + "元已退回钱包" : "");
        return Reply.ok(what, Reply.obj("status", status, "desc", desc, "revisitid", "", "calldate", o.getString("calldate") + " " + o.getString("teltime"),
                "length", phone ? d.getJSONObject("appoint").getString("length") : "", "price", o.getString("price"), "symptom", o.getString("symptom"),
                "otherdesc", o.getString("content"), "pics", Reply.obj("picurl", o.getJSONArray("pics")), "doctorname", d.getString("name"),
                "doctorpic", d.getString("pic"), "doctorpostitle", d.getString("postitle"), "doctorhospital", d.getString("hospital"),
                "doctorid", d.getString("doctorid"), "address", phone ? "" : d.getJSONObject("visit").getString("place"), "favour", o.getString("favour"),
                "order_time", o.getString("order_time")));
    }

    /** Appoint|Visit/cancelOrder (busid): before the slot starts; a paid order's money goes back to the wallet. */
    private Reply cancelOrder(Request req) {
        State.User user = user(req);
        synchronized (state) {
            JSONObject o = own(user, req.need("busid"));
            String start = o.getString("calldate") + " " + o.getString("teltime").split("-")[0];
            if ("C".equals(o.getString("status"))) {
                throw Reply.fail(Reply.MESSAGE, "订单已取消");
            }
            if (!LocalDateTime.now().isBefore(LocalDateTime.parse(start, TIME))) {
                throw Reply.fail(Reply.MESSAGE, "预约已开始，不能取消");
            }
            if ("Y".equals(o.getString("status"))) {
                for (State.Order paid : state.paidOrders(user, "ZX")) {
                    if (o.getString("busid").equals(paid.extra.getString("busid")) && paid.pocket.signum() > 0) {
                        state.wallet(user, paid.pocket, (phone ? "电话咨询" : "面对面咨询") + "取消退款", "get");
                        o.put("refund", State.yuan(paid.pocket));
                    }
                }
                state.list("appointments").removeIf(a -> o.getString("busid").equals(a.getString("busid")));
            }
            o.put("status", "C");
        }
        return Reply.ok("取消成功", "");
    }

    /** Appoint/queryUserInfo: the patient's name, sex and birth month (yyyy年MM月) for consultations. */
    private Reply queryUserInfo(Request req) {
        JSONObject p = personInfo(user(req));
        return Reply.ok("个人信息", Reply.obj("name", p.getString("name"), "sex", p.getString("sex"), "birthday", p.getString("birthday")));
    }

    /** Appoint/saveUserInfo (name, gender 男|女, birthday yyyy年MM月). */
    private Reply saveUserInfo(Request req) {
        State.User user = user(req);
        String name = req.need("name").trim(), sex = req.need("gender"), birthday = req.need("birthday");
        if (name.isEmpty() || !sex.matches("男|女") || !birthday.matches("(19|20)\\d{2}年\\d{2}月")) {
            throw Reply.fail(Reply.MESSAGE, "请完整填写个人信息");
        }
        synchronized (state) {
            state.list("consultPersons").removeIf(p -> p.getString("userid").equals(user.userid));
            state.list("consultPersons").add(Reply.obj("userid", user.userid, "name", name, "sex", sex, "birthday", birthday));
        }
        return Reply.ok("保存成功", "");
    }
}
