/*
 * Holds the server's accounts, SMS codes, orders, uploads and shared named lists in memory, seeded
 * from the JSON passed to the constructor. Accounts are found by id, token, phone, device or
 * RongCloud id. A token or SMS code works only until its expiry time, which comes from tokenHours
 * and smsMinutes. newOrder creates unpaid orders keyed by orderdata, and paid() stamps one and
 * runs the callback a controller registered for its buytype1 through onPaid, so registration must
 * come first. wallet() and coins() each change a balance and append its record to the "wallet" or
 * "coins" list in one locked step, and the handlers later read that list back.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** What the server knows while it runs, seeded from data.json. Every method is synchronized. */
class State {
    /** An account: a device's anonymous account (phone == null) or a phone-number account. */
    public static class User {
        public String userid, phone, deviceid, utoken, rongkey, rongtoken;
        public String nickname = "", othername = "", headpic = "", remarkName = "";
        public String isdoctor = "N", isevaluate = "N", ids = "", evaluateversion = "";
        /** Balances: wallet in yuan, sleep coins (smb); vipUntil is the last VIP day (yyyy-MM-dd) or null. */
        public BigDecimal wallet = BigDecimal.ZERO;
        public int smb, level = 1, taskfinish;
        public String vipUntil, doctorid = "0";
        boolean trialGiven;
        long tokenExpires;

        String islogin() {
            return phone == null ? "N" : "Y";
        }
    }

    /** An SMS code sent to a phone number on behalf of one device. */
    private static class Sms {
        final String phone, code;
        final long expires;

        Sms(String phone, String code, long expires) {
            this.phone = phone;
            this.code = code;
            this.expires = expires;
        }
    }

    /**
     * An order of Vip/payment, whatever is bought (buytype1/buytype2: KFB VIP plans, VIDEOx music albums,
     * MALL products, ZX consultations, …). Amounts in yuan; status "N" unpaid, "Y" paid.
     */
    public static class Order {
        public String orderid, orderdata, userid, buytype1, buytype2, ordername, couponid, payway, busdata, createtime, paytime;
        public BigDecimal amount, favour, coupon = BigDecimal.ZERO, pocket;
        public int coins;
        public JSONObject extra = new JSONObject(), result = new JSONObject();
        public String status = "N";
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Consumer<Order>> onPaid = new HashMap<>();
    private final Map<String, List<JSONObject>> lists = new HashMap<>();
    private final Map<String, Request.FilePart> uploads = new HashMap<>();
    private final Map<String, Sms> smsByDevice = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long tokenMillis, smsMillis;
    private final JSONArray adverts;
    final JSONArray leader;
    /** The whole seed file: a controller with state of its own reads its section from here. */
    final JSONObject data;
    private int nextUserid = 10001;

    State(JSONObject data) {
        this.data = data;
        tokenMillis = data.getLongValue("tokenHours") * 3_600_000L;
        smsMillis = data.getLongValue("smsMinutes") * 60_000L;
        adverts = data.getJSONArray("adverts");
        leader = data.getJSONArray("leader");
        for (User user : data.getJSONArray("users").toJavaList(User.class)) {
            if (user.utoken != null) {
                user.tokenExpires = System.currentTimeMillis() + tokenMillis;
            }
            add(user);
        }
    }

    private void add(User user) {
        nextUserid = Math.max(nextUserid, Integer.parseInt(user.userid) + 1);
        if (user.rongkey == null) {
            user.rongkey = "p" + user.userid;
        }
        if (user.rongtoken == null) {
            // The IM stand-in signs in the user whose IM id is the token it connects with.
            user.rongtoken = user.rongkey;
        }
        users.put(user.userid, user);
    }

    private User create(String phone, String deviceid) {
        User user = new User();
        user.userid = String.valueOf(nextUserid);
        user.phone = phone;
        user.deviceid = deviceid;
        user.nickname = phone == null ? "游客" : "用户" + phone.substring(phone.length() - 4);
        add(user);
        return user;
    }

    /** The device's anonymous account, made on its first visit. */
    synchronized User deviceUser(String deviceid) {
        for (User user : users.values()) {
            if (user.phone == null && deviceid.equals(user.deviceid)) {
                return user;
            }
        }
        return create(null, deviceid);
    }

    /** The account of this phone number, made on its first login. */
    synchronized User phoneUser(String phone, String deviceid) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                user.deviceid = deviceid;
                return user;
            }
        }
        return create(phone, deviceid);
    }

    /** Gives the user a new token; the one it had before stops working. */
    synchronized void newToken(User user) {
        user.utoken = hex(16);
        user.tokenExpires = System.currentTimeMillis() + tokenMillis;
    }

    /** The user when utoken is that user's current, unexpired token, else null. */
    synchronized User userByToken(String userid, String utoken) {
        User user = userid == null ? null : users.get(userid);
        boolean valid = user != null && user.utoken != null && user.utoken.equals(utoken)
                && System.currentTimeMillis() < user.tokenExpires;
        return valid ? user : null;
    }

    /** Issues a 6-digit code for the phone number; a later code for the same device replaces it. */
    synchronized String newSmsCode(String deviceid, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsByDevice.put(deviceid, new Sms(phone, code, System.currentTimeMillis() + smsMillis));
        return code;
    }

    /** The phone number the device's code was sent to, when the code matches and has not expired; it is then used up. */
    synchronized String useSmsCode(String deviceid, String code) {
        Sms sms = smsByDevice.get(deviceid);
        if (sms == null || !sms.code.equals(code) || System.currentTimeMillis() > sms.expires) {
            return null;
        }
        smsByDevice.remove(deviceid);
        return sms.phone;
    }

    /** The unused code last sent to the phone number, or null (for tests). */
    synchronized String pendingSmsCode(String phone) {
        String code = null;
        long latest = 0;
        for (Sms sms : smsByDevice.values()) {
            if (sms.phone.equals(phone) && sms.expires > latest) {
                code = sms.code;
                latest = sms.expires;
            }
        }
        return code;
    }

    /** The account with this userid, or null. */
    synchronized User user(String userid) {
        return userid == null ? null : users.get(userid);
    }

    /** The account of this phone number, or null. */
    synchronized User phoneOwner(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** The account whose RongCloud id is rongkey, or null. */
    synchronized User userByRongkey(String rongkey) {
        for (User user : users.values()) {
            if (user.rongkey.equals(rongkey)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A list that several controllers share (e.g. "coupons", "trends", "appointments", "wallet", "coins"),
     * seeded from the data.json array of the same name. Callers synchronize on the State while they use it.
     */
    synchronized List<JSONObject> list(String name) {
        return lists.computeIfAbsent(name, n -> {
            List<JSONObject> list = new ArrayList<>();
            JSONArray seed = data.getJSONArray(n);
            for (int i = 0; seed != null && i < seed.size(); i++) {
                list.add(seed.getJSONObject(i).clone());
            }
            return list;
        });
    }

    /** The last VIP day, or null. A phone account gets the free trial days on its first look. */
    synchronized String vipUntil(User user) {
        if (user.phone != null && user.vipUntil == null && !user.trialGiven) {
            user.trialGiven = true;
            user.vipUntil = LocalDate.now().plusDays(data.getIntValue("vipTrialDays") - 1).toString();
        }
        return user.vipUntil != null && user.vipUntil.compareTo(LocalDate.now().toString()) >= 0 ? user.vipUntil : null;
    }

    /** Adds days of VIP after the current VIP end (or from today); returns the new last day. */
    synchronized String addVipDays(User user, int days) {
        String until = vipUntil(user);
        user.trialGiven = true;
        LocalDate from = until == null ? LocalDate.now().minusDays(1) : LocalDate.parse(until);
        user.vipUntil = from.plusDays(days).toString();
        return user.vipUntil;
    }

    /** Moves money in or out of the wallet and logs it in list "wallet" (type get / out / recharge). */
    synchronized void wallet(User user, BigDecimal delta, String title, String type) {
        user.wallet = user.wallet.add(delta);
        list("wallet").add(Reply.obj("userid", user.userid, "title", title, "type", type, "amount", yuan(delta),
                "balance", yuan(user.wallet), "time", now()));
    }

    /** Moves sleep coins and logs it in list "coins". */
    synchronized void coins(User user, int delta, String title) {
        user.smb += delta;
        list("coins").add(Reply.obj("userid", user.userid, "title", title, "type", delta >= 0 ? "get" : "out",
                "num", String.valueOf(delta), "balance", String.valueOf(user.smb), "time", now()));
    }

    /** A new unpaid order of the user. */
    synchronized Order newOrder(User user, String buytype1, String buytype2, String extra) {
        Order order = new Order();
        order.userid = user.userid;
        order.buytype1 = buytype1;
        order.buytype2 = buytype2;
        order.createtime = now();
        order.orderid = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", random.nextInt(10000));
        order.orderdata = "P" + hex(8);
        try {
            JSONObject parsed = extra == null || extra.isEmpty() ? null : JSON.parseObject(extra);
            order.extra = parsed == null ? new JSONObject() : parsed;
        } catch (RuntimeException e) {
            order.extra = new JSONObject();
        }
        orders.put(order.orderdata, order);
        return order;
    }

    /** The order with this sub-order number (orderdata), or null. */
    synchronized Order order(String orderdata) {
        return orderdata == null ? null : orders.get(orderdata);
    }

    /** The user's paid orders of buytype1 (any when null), newest first. */
    synchronized List<Order> paidOrders(User user, String buytype1) {
        List<Order> paid = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userid.equals(user.userid) && "Y".equals(order.status) && (buytype1 == null || buytype1.equals(order.buytype1))) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> b.paytime.compareTo(a.paytime));
        return paid;
    }

    /** What a controller does when an order of its buytype1 is paid (gives the VIP days, the album, …). */
    synchronized void onPaid(String buytype1, Consumer<Order> action) {
        onPaid.put(buytype1, action);
    }

    /** Marks the order paid and hands it to its controller. */
    synchronized void paid(Order order, String payway) {
        order.status = "Y";
        order.payway = payway;
        order.paytime = now();
        Consumer<Order> action = onPaid.get(order.buytype1);
        if (action != null) {
            action.accept(order);
        }
    }

    /** Keeps an uploaded file; returns the https address it is served at (/uploads/<id>.<ext>). */
    synchronized String saveUpload(Request.FilePart file) {
        String name = file.filename == null ? "" : file.filename.toLowerCase();
        String id = hex(8) + (name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(id, file);
        return "https://www.app.example:8080/uploads/" + id;
    }

    synchronized Request.FilePart upload(String id) {
        return uploads.get(id);
    }

    /** 12.50 -> "12.5", 3.00 -> "3". */
    static String yuan(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    /** A money field as sent ("¥ 30", "30元", "") -> 30; anything unreadable is 0. */
    static BigDecimal money(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9.]", "");
        try {
            return digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The first advert whose start..end dates include today, or null. */
    synchronized JSONObject currentAdvert() {
        String today = LocalDate.now().toString();
        for (int i = 0; i < adverts.size(); i++) {
            JSONObject advert = adverts.getJSONObject(i);
            if (today.compareTo(advert.getString("start")) >= 0 && today.compareTo(advert.getString("end")) <= 0) {
                return advert;
            }
        }
        return null;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }
}
