package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The Shaky controller: sleep events to sign up for (data.json "shaky"; dates are offsets from today). A free event
 * (shaky_type "1") is signed up for with checkShaky; a paid one (type "2") through Vip/payment with buytype1 "SHAKY",
 * whose extra {shaky_id, meal_id, info} becomes the sign-up once paid at the meal's price. One sign-up per user and event.
 */
class ShakyHandler extends Controller {
    /** Sign-ups: {orderid, userid, shaky_id, meal_id, sign (list of persons), time}. */
    private final List<JSONObject> signups = new ArrayList<>();
    private int nextId = 1;

    ShakyHandler(State state) {
        super("Shaky", state);
        action("getShakyList", this::getShakyList);
        action("getShakyDetail", this::getShakyDetail);
        action("checkShaky", this::checkShaky);
        action("getMyShakyList", this::getMyShakyList);
        action("getMyShakyDetail", this::getMyShakyDetail);
        state.onPaid("SHAKY", this::paid);
    }

    private JSONObject event(String id) {
        for (Object e : state.data.getJSONArray("shaky")) {
            if (((JSONObject) e).getString("id").equals(id)) {
                return (JSONObject) e;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "活动不存在");
    }

    private static JSONObject meal(JSONObject event, String mealId) {
        for (Object m : event.getJSONArray("meal")) {
            if (((JSONObject) m).getString("id").equals(mealId)) {
                return (JSONObject) m;
            }
        }
        return null;
    }

    private static LocalDate day(JSONObject event, String offset) {
        return LocalDate.now().plusDays(event.getIntValue(offset));
    }

    /** "1" not started, "2" going on, "3" ended. */
    private static String status(JSONObject event) {
        LocalDate today = LocalDate.now();
        return today.isBefore(day(event, "start")) ? "1" : today.isAfter(day(event, "end")) ? "3" : "2";
    }

    private synchronized JSONObject signup(State.User user, String shakyId) {
        for (JSONObject s : signups) {
            if (s.getString("userid").equals(user.userid) && s.getString("shaky_id").equals(shakyId)) {
                return s;
            }
        }
        return null;
    }

    private synchronized int count(String shakyId) {
        int n = 0;
        for (JSONObject s : signups) {
            n += s.getString("shaky_id").equals(shakyId) ? 1 : 0;
        }
        return n;
    }

    private JSONObject listItem(JSONObject event) {
        return Reply.obj("id", event.getString("id"), "shaky_name", event.getString("shaky_name"), "shaky_cover", event.getString("shaky_cover"),
                "shaky_status", status(event), "start_time", day(event, "start").toString(), "end_time", day(event, "end").toString(),
                "number", String.valueOf(count(event.getString("id"))), "time", "", "shaky_order_id", "");
    }

    /** Shaky/getShakyList: every event, as SleepActivityModel. */
    private Reply getShakyList(Request req) {
        user(req);
        List<JSONObject> lists = new ArrayList<>();
        for (Object e : state.data.getJSONArray("shaky")) {
            lists.add(listItem((JSONObject) e));
        }
        return Reply.ok("睡眠活动", lists);
    }

    /** Shaky/getShakyDetail (shaky_id): SleepDetailsModel — is_buy 1 once the user has signed up. */
    private Reply getShakyDetail(Request req) {
        State.User user = user(req);
        JSONObject event = event(req.need("shaky_id"));
        return Reply.ok(event.getString("shaky_name"), Reply.obj("is_buy", signup(user, event.getString("id")) == null ? 0 : 1,
                "shaky", Reply.obj("id", event.getString("id"), "shaky_name", event.getString("shaky_name"), "shaky_cover", event.getString("shaky_cover"),
                        "shaky_type", event.getString("shaky_type"), "content", event.getString("content"), "note", event.getString("note")),
                "meal", event.getJSONArray("meal")));
    }

    /** The persons signed up: each needs a name and a phone number. */
    private static JSONArray persons(Object sign) {
        JSONArray persons;
        try {
            persons = sign instanceof JSONArray ? (JSONArray) sign : JSON.parseArray(String.valueOf(sign));
        } catch (RuntimeException e) {
            persons = null;
        }
        if (persons == null || persons.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请填写报名信息");
        }
        for (Object p : persons) {
            JSONObject person = (JSONObject) p;
            if (person.getString("name") == null || person.getString("name").trim().isEmpty()
                    || person.getString("phone") == null || !person.getString("phone").matches("1\\d{10}")) {
                throw Reply.fail(Reply.MESSAGE, "请填写正确的姓名和手机号");
            }
        }
        return persons;
    }

    /** Adds the sign-up unless the user has one for this event already (null then). */
    private synchronized JSONObject add(State.User user, JSONObject event, String orderid, String mealId, JSONArray persons) {
        if (signup(user, event.getString("id")) != null) {
            return null;
        }
        JSONObject s = Reply.obj("orderid", orderid == null ? "S" + nextId++ : orderid, "userid", user.userid, "shaky_id", event.getString("id"),
                "meal_id", mealId == null ? "" : mealId, "sign", persons, "time", State.now());
        signups.add(s);
        return s;
    }

    /** SleepSignUpSuccessModel of a sign-up. */
    private JSONObject success(JSONObject s) {
        JSONObject event = event(s.getString("shaky_id"));
        JSONObject meal = meal(event, s.getString("meal_id"));
        return Reply.obj("info", Reply.obj("name", event.getString("shaky_name"),
                "time", day(event, "start") + " 至 " + day(event, "end"), "note", event.getString("note"),
                "meal_name", meal == null ? "" : meal.getString("name"), "meal_money", meal == null ? "" : meal.getString("money")),
                "sign", s.getJSONArray("sign"));
    }

    /** Shaky/checkShaky (shaky_id, extra = the persons as JSON): signs up for a free event that has not ended. */
    private Reply checkShaky(Request req) {
        State.User user = user(req);
        JSONObject event = event(req.need("shaky_id"));
        if ("3".equals(status(event))) {
            throw Reply.fail(Reply.MESSAGE, "活动已结束");
        }
        if (!"1".equals(event.getString("shaky_type"))) {
            throw Reply.fail(Reply.MESSAGE, "请选择套餐并支付");
        }
        JSONObject s = add(user, event, null, null, persons(req.get("extra")));
        if (s == null) {
            throw Reply.fail(Reply.MESSAGE, "您已经报过名了");
        }
        return Reply.ok("报名成功", success(s));
    }

    /** A paid SHAKY order: the sign-up, when the amount is the meal's price. */
    private void paid(State.Order order) {
        JSONObject event = event(order.extra.getString("shaky_id"));
        JSONObject meal = meal(event, order.extra.getString("meal_id"));
        State.User user = state.user(order.userid);
        if (meal == null || State.money(meal.getString("money")).compareTo(order.amount) != 0) {
            order.result.put("error", "套餐金额不符");
            return;
        }
        add(user, event, order.orderid, meal.getString("id"), persons(order.extra.get("info")));
    }

    /** Shaky/getMyShakyList: the user's sign-ups, newest first, as SleepActivityModel with shaky_order_id. */
    private Reply getMyShakyList(Request req) {
        State.User user = user(req);
        List<JSONObject> lists = new ArrayList<>();
        synchronized (this) {
            for (JSONObject s : signups) {
                if (s.getString("userid").equals(user.userid)) {
                    JSONObject item = listItem(event(s.getString("shaky_id")));
                    item.put("time", s.getString("time"));
                    item.put("shaky_order_id", s.getString("orderid"));
                    lists.add(0, item);
                }
            }
        }
        return Reply.ok(lists.isEmpty() ? "还没有报名活动" : "我的活动", lists);
    }

    /** Shaky/getMyShakyDetail (shaky_order_id): one of the user's sign-ups. */
    private Reply getMyShakyDetail(Request req) {
        State.User user = user(req);
        String id = req.need("shaky_order_id");
        synchronized (this) {
            for (JSONObject s : signups) {
                if (s.getString("orderid").equals(id) && s.getString("userid").equals(user.userid)) {
                    return Reply.ok("报名详情", success(s));
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "报名记录不存在");
    }
}
