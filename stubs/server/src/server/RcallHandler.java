/*
 * Keeps quick-consultation orders as JSON objects in State's "rcalls" list and advances them
 * lazily: status is recomputed whenever orders or own reads an order, not by a timer. After
 * answerAt passes, a waiting order takes the first doctor, in list order, whose nowcall array
 * holds one of its symptoms; otherwise it becomes N. A taken order becomes W once callSeconds more
 * have passed. onPaid has to run before any of this, because saveStep1 leaves the order at P with
 * no answerAt or pocket. cancel, again and refuned hold the State lock across reading and changing
 * the order, and refund credits the wallet only when a positive pocket was stored. init303 with
 * busid "0" sends the user to the first open order (S, Y or N), with orders taken in reverse list
 * order.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Rcall controller: quick consultations (快速问诊). The patient describes the problem and pays (ZX_1, extra.busid);
 * the system then looks for a doctor: data.json consult.nowCall.answerSeconds after payment, the first doctor whose
 * "nowcall" symptoms include one of the patient's takes it (status Y) and calls; nobody takes it otherwise (N: ask
 * again or get the money back). A taken call is over (W) after callSeconds. Cancelling before the call and the
 * refund of an untaken one give the money back to the wallet. Orders are list "rcalls" (status P unpaid, S waiting,
 * Y taken, N nobody, W over, Q cancelled, T refunded).
 */
class RcallHandler extends Controller {

    RcallHandler(State state) {
        super("Rcall", state);
        action("init303", this::init303);
        action("step1", this::step1);
        action("saveStep1", this::saveStep1);
        action("step3", this::step3);
        action("step4", this::step4);
        action("cancel", this::cancel);
        action("again", this::again);
        action("refuned", this::refuned);
    }

    private static JSONObject nowCall(State state) {
        return AdvicemainHandler.consult(state).getJSONObject("nowCall");
    }

    /** The order's status now: a waiting order is taken or not once the answer time is over; a taken call ends. */
    static String status(State state, JSONObject o) {
        long now = System.currentTimeMillis();
        JSONObject config = nowCall(state);
        if (o.getString("status").equals("S") && now >= o.getLongValue("answerAt")) {
            JSONArray symptoms = JSON.parseArray(o.getString("symptom"));
            synchronized (state) {
                for (JSONObject d : state.list("doctors")) {
                    JSONArray takes = d.getJSONArray("nowcall");
                    for (Object s : symptoms) {
                        if (takes != null && takes.contains(s) && !o.containsKey("doctorid")) {
                            o.put("doctorid", d.getString("doctorid"));
                        }
                    }
                }
            }
            o.put("status", o.containsKey("doctorid") ? "Y" : "N");
        }
        if (o.getString("status").equals("Y") && now >= o.getLongValue("answerAt") + config.getLongValue("callSeconds") * 1000) {
            o.put("status", "W");
        }
        return o.getString("status");
    }

    static List<JSONObject> orders(State state, State.User user) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject o : state.list("rcalls")) {
                if (o.getString("userid").equals(user.userid) && !o.getString("status").equals("P")) {
                    status(state, o);
                    list.add(0, o);
                }
            }
        }
        return list;
    }

    private JSONObject own(State.User user, String busid) {
        synchronized (state) {
            for (JSONObject o : state.list("rcalls")) {
                if (o.getString("busid").equals(busid) && o.getString("userid").equals(user.userid)) {
                    status(state, o);
                    return o;
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "订单不存在");
    }

    /** What Vip/pay hands over when a ZX_1 order (extra.busid) is paid: the search for a doctor starts. */
    static void onPaid(State state, State.Order paid) {
        synchronized (state) {
            for (JSONObject o : state.list("rcalls")) {
                if (o.getString("busid").equals(paid.extra.getString("busid")) && o.getString("status").equals("P")) {
                    o.put("status", "S");
                    o.put("orderid", paid.orderdata);
                    o.put("pocket", State.yuan(paid.pocket));
                    o.put("answerAt", System.currentTimeMillis() + nowCall(state).getLongValue("answerSeconds") * 1000);
                }
            }
        }
    }

    /**
     * Rcall/init303 (busid, type): where an order stands — step 1 describe (busid "0": a new one), 3 waiting,
     * 4 result. A new one while another is still open leads to that one, with msg.
     */
    private Reply init303(Request req) {
        State.User user = user(req);
        String busid = req.need("busid"), type = req.get("type") == null ? "tel" : req.get("type");
        JSONObject o = null;
        if (busid.equals("0")) {
            for (JSONObject open : orders(state, user)) {
                o = o == null && open.getString("status").matches("[SYN]") ? open : o;
            }
            if (o == null) {
                return Reply.ok("快速问诊", Reply.obj("step", "1", "busid", "0", "type", type, "msg", ""));
            }
        } else {
            o = own(user, busid);
        }
        String step = o.getString("status").equals("P") ? "1" : o.getString("status").equals("S") ? "3" : "4";
        return Reply.ok("快速问诊", Reply.obj("step", step, "busid", o.getString("busid"), "type", o.getString("type"),
                "msg", busid.equals("0") ? "您还有一个未完成的快速问诊" : ""));
    }

    /** Rcall/step1 (type): NowCallAskDescModel — the symptoms to choose and the price. */
    private Reply step1(Request req) {
        user(req);
        JSONObject config = nowCall(state);
        return Reply.ok("描述病情", Reply.obj("symptoms", AdvicemainHandler.consult(state).getJSONArray("symptoms"), "pocket", config.getString("price"),
                "favour", config.getString("favour"), "remarkname", "", "remark", ""));
    }

    /** Rcall/saveStep1 (symptom JSON array, symdesc, busid, type): the order to pay; data is its busid. */
    private Reply saveStep1(Request req) {
        State.User user = user(req);
        JSONArray symptom = JSON.parseArray(req.need("symptom"));
        String symdesc = req.get("symdesc") == null ? "" : req.get("symdesc").trim();
        if (symptom.isEmpty() || symdesc.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, symptom.isEmpty() ? "请至少选择一个症状" : "请填写症状描述");
        }
        String busid = "R" + System.nanoTime();
        synchronized (state) {
            state.list("rcalls").add(Reply.obj("busid", busid, "userid", user.userid, "type", req.get("type") == null ? "tel" : req.get("type"),
                    "symptom", symptom.toJSONString(), "symdesc", symdesc, "status", "P", "createtime", State.now(),
                    "price", nowCall(state).getString("price")));
        }
        return Reply.ok("已提交", busid);
    }

    /** Rcall/step3 (busid): the wait — seconds until a doctor answers (waittime) of the whole wait (totaltime). */
    private Reply step3(Request req) {
        JSONObject o = own(user(req), req.need("busid"));
        long left = o.getString("status").equals("S") ? Math.max(0, (o.getLongValue("answerAt") - System.currentTimeMillis() + 999) / 1000) : 0;
        return Reply.ok("正在为您匹配医生", Reply.obj("waittime", String.valueOf(left),
                "totaltime", String.valueOf(nowCall(state).getIntValue("waitMinutes") * 60), "notice", nowCall(state).getString("callerNumber")));
    }

    /** Rcall/step4 (busid): NowCallResultData — the status and, once taken, the doctor. */
    private Reply step4(Request req) {
        JSONObject o = own(user(req), req.need("busid"));
        JSONObject extra = null;
        if (o.containsKey("doctorid")) {
            JSONObject d = AdvicemainHandler.need(state, o.getString("doctorid"));
            extra = Reply.obj("doctorid", d.getString("doctorid"), "name", d.getString("name"), "pic", d.getString("pic"),
                    "postitle", d.getString("postitle"), "symptom", String.join("、", JSON.parseArray(o.getString("symptom"), String.class)),
                    "symdesc", o.getString("symdesc"), "time", nowCall(state).getString("callSeconds"));
        }
        return Reply.ok("快速问诊", Reply.obj("status", o.getString("status").equals("S") ? "S" : o.getString("status"),
                "notice", nowCall(state).getString("callerNumber"), "extra", extra));
    }

    private void refund(State.User user, JSONObject o, String title) {
        if (o.containsKey("pocket") && State.money(o.getString("pocket")).signum() > 0) {
            state.wallet(user, State.money(o.getString("pocket")), title, "get");
        }
    }

    /** Rcall/cancel (busid): while waiting or before the doctor has called; the money goes back to the wallet. */
    private Reply cancel(Request req) {
        State.User user = user(req);
        synchronized (state) {
            JSONObject o = own(user, req.need("busid"));
            if (!o.getString("status").matches("[SY]")) {
                throw Reply.fail(Reply.MESSAGE, "该问诊不能取消");
            }
            o.put("status", "Q");
            refund(user, o, "快速问诊取消退款");
        }
        return Reply.ok("已取消", "");
    }

    /** Rcall/again (busid): nobody took it — look for a doctor again. */
    private Reply again(Request req) {
        State.User user = user(req);
        synchronized (state) {
            JSONObject o = own(user, req.need("busid"));
            if (!o.getString("status").equals("N")) {
                throw Reply.fail(Reply.MESSAGE, "该问诊不能再次发起");
            }
            o.put("status", "S");
            o.put("answerAt", System.currentTimeMillis() + nowCall(state).getLongValue("answerSeconds") * 1000);
        }
        return Reply.ok("正在为您重新匹配医生", "");
    }

    /** Rcall/refuned (busid): nobody took it — the money goes back to the wallet. */
    private Reply refuned(Request req) {
        State.User user = user(req);
        synchronized (state) {
            JSONObject o = own(user, req.need("busid"));
            if (!o.getString("status").equals("N")) {
                throw Reply.fail(Reply.MESSAGE, "该问诊不能退款");
            }
            o.put("status", "T");
            refund(user, o, "快速问诊退款");
        }
        return Reply.ok("退款成功", "");
    }
}
