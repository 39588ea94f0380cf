package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The Vip controller (also reached as "vip"): membership plans and gift packs, and the one order flow the app
 * pays everything through — Vip/payment prices an order (VIP plans, music albums and mall products from
 * data.json; other business types at the amount their own screen was given), Vip/pay settles it from the
 * wallet, as free, or hands WeChat/Alipay an order string. Those two providers are stand-ins that answer
 * unpaid, so such an order stays unpaid until their callback (Vip/notify) reports it paid.
 */
class VipHandler extends Controller {

    VipHandler(State state) {
        super("Vip", state);
        action("payment", this::payment);
        action("pay", this::pay);
        action("notify", this::notifyPaid);
        action("coupons", this::coupons);
        action("getMyVipRecord", this::getMyVipRecord);
        action("peck", this::peck);
        action("privilegeInfo", this::privilegeInfo);
        action("mallpay", this::mallpay);
        page("webBuyVip", this::webBuyVip);
        state.onPaid("KFB", order -> order.result.put("endtime",
                state.addVipDays(state.user(order.userid), vipPlan(order.buytype2).getIntValue("days"))));
        state.onPaid("MALL", order -> state.coins(state.user(order.userid), -order.coins, order.ordername));
        state.onPaid("RECHARGE", order -> state.wallet(state.user(order.userid),
                order.amount.add(State.money(order.result.getString("bonus"))), order.ordername, "recharge"));
    }

    private JSONObject vip() {
        return state.data.getJSONObject("vip");
    }

    /** A VIP plan or gift pack by its bustype2, or null. */
    private JSONObject vipPlan(String bustype2) {
        for (String list : new String[]{"plans", "gifts"}) {
            for (Object p : vip().getJSONArray(list)) {
                if (((JSONObject) p).getString("bustype2").equals(bustype2)) {
                    return (JSONObject) p;
                }
            }
        }
        return null;
    }

    /** The price plan (bustype2 = types) of the album that buytype1 "VIDEO"+major_type buys, or null. */
    static JSONObject albumPlan(State state, String buytype1, String types) {
        for (Object a : state.data.getJSONObject("music").getJSONArray("albums")) {
            if (buytype1.equals("VIDEO" + ((JSONObject) a).getString("major_type"))) {
                for (Object p : ((JSONObject) a).getJSONArray("buy")) {
                    if (((JSONObject) p).getString("bustype2").equals(types)) {
                        JSONObject plan = (JSONObject) ((JSONObject) p).clone();
                        plan.put("album", ((JSONObject) a).getString("title"));
                        return plan;
                    }
                }
            }
        }
        return null;
    }

    private JSONObject product(String productid) {
        for (Object p : state.data.getJSONObject("mall").getJSONArray("products")) {
            if (((JSONObject) p).getString("productid").equals(productid)) {
                return (JSONObject) p;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "商品不存在");
    }

    private State.User buyer(Request req) {
        State.User user = user(req);
        if (!"Y".equals(user.islogin())) {
            throw Reply.fail(Reply.MESSAGE, "请先登录");
        }
        return user;
    }

    private static String rmb(BigDecimal amount) {
        return "¥ " + State.yuan(amount);
    }

    /** The user's coupon, usable now for buytype1 (a coupon without bustype1 fits any order), or null. */
    private JSONObject coupon(State.User user, String couponid, String buytype1) {
        synchronized (state) {
            for (JSONObject c : state.list("coupons")) {
                String fits = c.getString("bustype1");
                if (IndexHandler.usable(c, user) && (couponid == null || c.getString("couponid").equals(couponid))
                        && (fits.isEmpty() || buytype1.isEmpty() || fits.equals(buytype1))) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Vip/payment (amount, favour, buytype1, buytype2, couponid, extra): a new unpaid order as OrderData —
     * orderinfo with the prices ("¥ 0" when free) and the sub-order number to pay, and the wallet's state.
     */
    private Reply payment(Request req) {
        State.User user = buyer(req);
        String buytype1 = req.need("buytype1");
        String buytype2 = req.get("buytype2") == null ? "" : req.get("buytype2");
        State.Order order = state.newOrder(user, buytype1, buytype2, req.get("extra"));
        JSONObject extra = order.extra;
        order.favour = BigDecimal.ZERO;
        if (buytype1.equals("KFB")) {
            JSONObject plan = vipPlan(buytype2);
            if (plan == null) {
                throw Reply.fail(Reply.MESSAGE, "会员套餐不存在");
            }
            order.ordername = plan.getString("title");
            order.amount = State.money(plan.getString("amount"));
            order.favour = State.money(plan.getString("favour"));
        } else if (buytype1.startsWith("VIDEO")) {
            JSONObject plan = albumPlan(state, buytype1, extra.getString("types"));
            if (plan == null) {
                throw Reply.fail(Reply.MESSAGE, "请选择购买方式");
            }
            order.ordername = plan.getString("album") + "-" + plan.getString("title");
            order.amount = State.money(plan.getString("amount"));
        } else if (buytype1.equals("MALL")) {
            JSONObject product = product(buytype2);
            int num = Math.max(1, extra.getIntValue("buynum"));
            order.ordername = product.getString("title") + " x" + num;
            order.amount = State.money(product.getString("unitprice")).multiply(BigDecimal.valueOf(num)).add(State.money(product.getString("extraprice")));
            order.coins = product.getIntValue("smbprice") * num;
        } else if (buytype1.equals("RECHARGE")) {
            JSONObject tier = null;
            for (Object t : vip().getJSONArray("recharge")) {
                tier = ((JSONObject) t).getString("id").equals(buytype2) ? (JSONObject) t : tier;
            }
            if (tier == null) {
                throw Reply.fail(Reply.MESSAGE, "充值金额不存在");
            }
            order.ordername = "钱包充值" + tier.getString("amount") + "元";
            order.amount = State.money(tier.getString("amount"));
            order.result.put("bonus", tier.getString("bonus"));
        } else {
            JSONObject names = vip().getJSONObject("orderNames");
            order.ordername = names.containsKey(buytype2) ? names.getString(buytype2) : names.containsKey(buytype1) ? names.getString(buytype1)
                    : extra.containsKey("title") ? extra.getString("title") : extra.containsKey("activename") ? extra.getString("activename") : "订单";
            order.amount = State.money(req.get("amount"));
            order.favour = State.money(req.get("favour")).min(order.amount);
        }
        String couponid = req.get("couponid");
        JSONObject coupon = null;
        BigDecimal rest = order.amount.subtract(order.favour);
        if (couponid != null && !couponid.isEmpty() && !couponid.equals("0")) {
            coupon = coupon(user, couponid, buytype1);
            if (coupon == null || buytype1.equals("RECHARGE")) {
                throw Reply.fail(Reply.MESSAGE, "优惠券不可用");
            }
            order.couponid = couponid;
            order.coupon = "折扣券".equals(coupon.getString("type"))
                    ? rest.multiply(BigDecimal.TEN.subtract(State.money(coupon.getString("num")))).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP)
                    : State.money(coupon.getString("num")).min(rest);
        }
        order.pocket = rest.subtract(order.coupon).max(BigDecimal.ZERO);
        String couponText = coupon != null ? coupon.getString("type") + " -" + rmb(order.coupon)
                : coupon(user, null, buytype1) != null && !buytype1.equals("RECHARGE") ? "有可用优惠券" : "暂无可用优惠券";
        JSONObject info = Reply.obj("orderid", order.orderid, "ordername", order.ordername, "orderdata", order.orderdata,
                "amount", rmb(order.amount), "pocket", rmb(order.pocket), "favour", rmb(order.favour.add(order.coupon)),
                "coupon", couponText, "doctorname", extra.getString("doctorname"));
        JSONObject wallet = Reply.obj("isshow", buytype1.equals("RECHARGE") ? "N" : "Y",
                "enabled", user.wallet.compareTo(order.pocket) >= 0 ? "Y" : "N", "balance", rmb(user.wallet));
        return Reply.ok(order.ordername, Reply.obj("orderinfo", info, "wallet", wallet));
    }

    /** What a paid order hands back to the screen that started it: the business id, else the doctor's chat id. */
    private String busdata(State.Order order) {
        if (order.extra.containsKey("busid")) {
            return order.extra.getString("busid");
        }
        String doctorid = order.extra.getString("doctorid");
        if (doctorid != null) {
            synchronized (state) {
                for (JSONObject doctor : state.list("doctors")) {
                    if (doctorid.equals(doctor.getString("doctorid")) && doctor.containsKey("rongkey")) {
                        return doctor.getString("rongkey");
                    }
                }
            }
            return doctorid;
        }
        return order.orderid;
    }

    /** Pays the order: the wallet is charged, the coupon used up and the coins taken; then its controller fulfils it. */
    private void settle(State.User user, State.Order order, String payway) {
        synchronized (state) {
            if (order.coins > user.smb) {
                throw Reply.fail("222", "睡眠币不足");
            }
            if (payway.equals("wallet")) {
                state.wallet(user, order.pocket.negate(), order.ordername, "out");
            }
            for (JSONObject c : state.list("coupons")) {
                if (c.getString("couponid").equals(order.couponid) && user.userid.equals(c.getString("userid"))) {
                    c.put("used", "Y");
                }
            }
            state.paid(order, payway);
        }
    }

    /** Vip/pay (orderdata, payway wallet|free|wxpay|alipay): {paydata, busdata}; wallet and free orders are paid here. */
    private Reply pay(Request req) {
        State.User user = buyer(req);
        State.Order order = state.order(req.need("orderdata"));
        String payway = req.need("payway");
        if (order == null || !order.userid.equals(user.userid)) {
            throw Reply.fail(Reply.MESSAGE, "订单不存在");
        }
        synchronized (state) {
            if ("Y".equals(order.status)) {
                throw Reply.fail(Reply.MESSAGE, "订单已支付");
            }
            order.busdata = busdata(order);
            switch (payway) {
                case "free":
                    if (order.pocket.signum() > 0) {
                        throw Reply.fail(Reply.MESSAGE, "该订单需要支付" + rmb(order.pocket));
                    }
                    break;
                case "wallet":
                    if (order.buytype1.equals("RECHARGE") || order.couponid != null) {
                        throw Reply.fail(Reply.MESSAGE, order.couponid != null ? "钱包支付不能使用优惠券" : "充值请选择微信或支付宝");
                    }
                    if (user.wallet.compareTo(order.pocket) < 0) {
                        throw Reply.fail(Reply.MESSAGE, "钱包余额不足，请先充值");
                    }
                    break;
                case "wxpay":
                case "alipay":
                    if (order.coins > user.smb) {
                        throw Reply.fail("222", "睡眠币不足");
                    }
                    order.payway = payway;
                    String paydata = payway.equals("alipay")
                            ? "out_trade_no=" + order.orderdata + "&total_amount=" + State.yuan(order.pocket) + "&subject=" + order.ordername
                            : JSON.toJSONString(Reply.obj("prepayid", order.orderdata, "total_fee", order.pocket.movePointRight(2).intValue(), "body", order.ordername));
                    return Reply.ok("请完成支付", Reply.obj("paydata", paydata, "busdata", order.busdata));
                default:
                    throw Reply.fail(Reply.FAILED, "不支持的支付方式");
            }
            settle(user, order, payway);
        }
        return Reply.ok("支付成功", Reply.obj("paydata", "", "busdata", order.busdata));
    }

    /**
     * Vip/notify (orderdata, payway): the payment provider's callback that an order handed to it was paid.
     * The app never calls it; the provider stand-ins answer unpaid, so only a test's own call reaches it.
     */
    private Reply notifyPaid(Request req) {
        State.Order order = state.order(req.need("orderdata"));
        synchronized (state) {
            if (order == null || "Y".equals(order.status) || !req.need("payway").equals(order.payway)) {
                throw Reply.fail(Reply.FAILED, "没有待这种方式支付的订单");
            }
            settle(state.user(order.userid), order, order.payway);
        }
        return Reply.ok("已支付", Reply.obj("orderid", order.orderid));
    }

    /** Vip/coupons (bustype1, bustype2): the user's usable coupons, only those that fit when bustype1 is given. */
    private Reply coupons(Request req) {
        State.User user = user(req);
        String buytype1 = req.get("bustype1") == null ? "" : req.get("bustype1");
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject c : state.list("coupons")) {
                String fits = c.getString("bustype1");
                if (IndexHandler.usable(c, user) && (buytype1.isEmpty() || fits.isEmpty() || fits.equals(buytype1))) {
                    list.add(Reply.obj("couponid", c.getString("couponid"), "type", c.getString("type"), "num", c.getString("num"),
                            "content", c.getString("content"), "expiredtime", c.getString("expiredtime")));
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无优惠券" : list.size() + "张优惠券", list);
    }

    /** Vip/getMyVipRecord: the user's paid memberships as BuyVipBean. */
    private Reply getMyVipRecord(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (State.Order order : state.paidOrders(user, "KFB")) {
            list.add(Reply.obj("title", order.ordername, "createtime", order.paytime.substring(0, 10),
                    "endtime", order.result.getString("endtime"), "orderprice", State.yuan(order.pocket)));
        }
        return Reply.ok(list.isEmpty() ? "暂无购买记录" : "购买记录", list);
    }

    /** Vip/peck: the gift packs as VipGiftModel (pocket = price after favour). */
    private Reply peck(Request req) {
        user(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object g : vip().getJSONArray("gifts")) {
            JSONObject gift = (JSONObject) g;
            list.add(Reply.obj("pic", gift.getString("pic"), "title", gift.getString("title"), "content", gift.getJSONArray("content"),
                    "favour", gift.getString("favour"), "bustype2", gift.getString("bustype2"),
                    "pocket", State.yuan(State.money(gift.getString("amount")).subtract(State.money(gift.getString("favour"))))));
        }
        return Reply.ok("会员大礼包", list);
    }

    /** Vip/privilegeInfo: the member privileges as BuyVipDetailModel. */
    private Reply privilegeInfo(Request req) {
        user(req);
        return Reply.ok("会员特权", vip().getJSONArray("privileges"));
    }

    /**
     * Vip/mallpay (productid, buynum, addressid): exchanges a mall product for sleep coins. data.code "S" done
     * (coins only), "N" the user's level is too low, "Y" there is money to pay: content is the PaymentData.
     */
    private Reply mallpay(Request req) {
        State.User user = buyer(req);
        JSONObject product = product(req.need("productid"));
        String buynum = req.need("buynum");
        if (!buynum.matches("[1-9]\\d?")) {
            throw Reply.fail(Reply.MESSAGE, "购买数量不正确");
        }
        if (user.level < product.getIntValue("level")) {
            return Reply.ok("等级不够", Reply.obj("code", "N"));
        }
        String addressid = req.get("addressid") == null ? "" : req.get("addressid");
        if ("2".equals(product.getString("protype")) && addressid.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请选择收货地址");
        }
        int num = Integer.parseInt(buynum);
        if (product.getIntValue("smbprice") * num > user.smb) {
            throw Reply.fail(Reply.MESSAGE, "晚安豆不足");
        }
        BigDecimal money = State.money(product.getString("unitprice")).multiply(BigDecimal.valueOf(num)).add(State.money(product.getString("extraprice")));
        String extra = JSON.toJSONString(Reply.obj("productid", product.getString("productid"), "buynum", buynum, "addressid", addressid));
        if (money.signum() > 0) {
            return Reply.ok("请支付", Reply.obj("code", "Y", "content", Reply.obj("amount", State.yuan(money), "favour", "0",
                    "buytype1", "MALL", "buytype2", product.getString("productid"), "couponid", "0", "extra", extra, "pocket", State.yuan(money))));
        }
        State.Order order = state.newOrder(user, "MALL", product.getString("productid"), extra);
        order.ordername = product.getString("title") + " x" + num;
        order.amount = order.favour = order.pocket = BigDecimal.ZERO;
        order.coins = product.getIntValue("smbprice") * num;
        settle(user, order, "smb");
        return Reply.ok("兑换成功", Reply.obj("code", "S", "orderid", order.orderid));
    }

    /** vip/webBuyVip: the membership page; a plan's button hands its order to the app's payment screen (android.pay). */
    private Reply webBuyVip(Request req) {
        State.User user = user(req);
        String until = state.vipUntil(user);
        StringBuilder html = new StringBuilder("<h3>睡眠会员</h3><p>")
                .append(until == null ? "您还不是会员" : "会员有效期至 " + until).append("</p><ul>");
        for (Object p : vip().getJSONArray("plans")) {
            JSONObject plan = (JSONObject) p;
            BigDecimal price = State.money(plan.getString("amount")).subtract(State.money(plan.getString("favour")));
            String pay = JSON.toJSONString(Reply.obj("payType", "kfb", "amount", State.yuan(price), "favour", plan.getString("favour"),
                    "buytype1", "KFB", "buytype2", plan.getString("bustype2"), "couponid", "0",
                    "extra", JSON.toJSONString(Reply.obj("title", plan.getString("title")))));
            html.append("<li><b>").append(Reply.esc(plan.getString("title"))).append("</b> ¥").append(State.yuan(price))
                    .append(" <span class=\"tip\">").append(Reply.esc(plan.getString("content"))).append("</span> ")
                    .append("Y".equals(user.islogin()) ? "<button data-pay=\"" + Reply.esc(pay) + "\" onclick=\"android.pay(this.dataset.pay)\">"
                            : "<button onclick=\"android.login('34')\">")
                    .append(until == null ? "立即开通" : "立即续费").append("</button></li>");
        }
        return Reply.page("睡眠会员", html.append("</ul>").toString());
    }
}
