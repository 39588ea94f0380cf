package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The Wallet controller: the wallet screen's totals and its account entries. The entries are the list "wallet" that
 * State.wallet writes (type get = reward, out = payment, recharge = top-up); the app calls a top-up "cz".
 */
class WalletHandler extends Controller {
    private static final int PAGE = 10;

    WalletHandler(State state) {
        super("Wallet", state);
        action("walletCensus", this::walletCensus);
        action("walletDetail", this::walletDetail);
        page("walletRule", this::walletRule);
    }

    /** The user's entries, oldest first. */
    private List<JSONObject> entries(State.User user) {
        List<JSONObject> mine = new ArrayList<>();
        synchronized (state) {
            for (JSONObject entry : state.list("wallet")) {
                if (user.userid.equals(entry.getString("userid"))) {
                    mine.add(entry);
                }
            }
        }
        return mine;
    }

    /** Wallet/walletCensus: MyWalletModel — the balance, and this month's income (rewards and top-ups) and spending. */
    private Reply walletCensus(Request req) {
        State.User user = user(req);
        String month = LocalDate.now().toString().substring(0, 7);
        BigDecimal get = BigDecimal.ZERO, cz = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JSONObject entry : entries(user)) {
            if (entry.getString("time").startsWith(month)) {
                BigDecimal amount = new BigDecimal(entry.getString("amount"));
                switch (entry.getString("type")) {
                    case "out":
                        out = out.add(amount.negate());
                        break;
                    case "recharge":
                        cz = cz.add(amount);
                        break;
                    default:
                        get = get.add(amount);
                }
            }
        }
        return Reply.ok("我的钱包", Reply.obj("total", State.yuan(user.wallet), "monthin", State.yuan(get.add(cz)), "monthout", State.yuan(out),
                "monthcz", State.yuan(cz), "monthget", State.yuan(get), "active", ""));
    }

    /** Wallet/walletDetail (maxid, type get|out|cz): MyWalletData — a page of entries of that type, newest first; maxid is the cursor ("0" = first page). */
    private Reply walletDetail(Request req) {
        State.User user = user(req);
        String type = "cz".equals(req.get("type")) ? "recharge" : req.need("type");
        int from = req.get("maxid") == null || !req.get("maxid").matches("\\d+") ? 0 : Integer.parseInt(req.get("maxid"));
        List<JSONObject> all = entries(user), lists = new ArrayList<>();
        int seen = 0;
        for (int i = all.size() - 1; i >= 0 && lists.size() < PAGE; i--) {
            JSONObject entry = all.get(i);
            if (entry.getString("type").equals(type) && seen++ >= from) {
                String amount = entry.getString("amount");
                lists.add(Reply.obj("title", entry.getString("title"), "createtime", entry.getString("time"),
                        "funds", amount.startsWith("-") ? amount : "+" + amount));
            }
        }
        return Reply.ok(lists.isEmpty() ? "暂无明细" : "收支明细", Reply.obj("lists", lists, "maxid", String.valueOf(from + lists.size())));
    }

    /** Wallet/walletRule: the top-up terms page — each top-up amount and what it gives back. */
    private Reply walletRule(Request req) {
        user(req);
        StringBuilder html = new StringBuilder("<h3>充值活动协议</h3><p>充值金额存入钱包，可用于支付会员、课程、问诊及商城订单；钱包支付不能与优惠券同时使用。</p><ul>");
        for (Object t : state.data.getJSONObject("vip").getJSONArray("recharge")) {
            JSONObject tier = (JSONObject) t;
            html.append("<li>充值 ¥").append(tier.getString("amount"))
                    .append(State.money(tier.getString("bonus")).signum() > 0 ? "，返 ¥" + tier.getString("bonus") : "").append("</li>");
        }
        return Reply.page("充值活动协议", html.append("</ul><p>充值金额不支持提现。</p>").toString());
    }
}
