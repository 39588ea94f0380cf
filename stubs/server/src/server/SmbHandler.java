/*
 * Registers two Smb actions and one page with the Controller base. The actions read the shared
 * "coins" list while locked on the State, giving this month's earned and spent sums and a paged
 * history with the newest record first. The page is HTML built from the seed data's mall.coinRules
 * lines.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The Smb controller: the user's sleep coins (晚安豆) — the balance with this month's totals, the history of what
 * was earned or spent (list "coins", written by State.coins), and the rules page.
 */
class SmbHandler extends Controller {

    SmbHandler(State state) {
        super("Smb", state);
        action("coinCensus", this::coinCensus);
        action("coinDetail", this::coinDetail);
        page("smbRule", this::smbRule);
    }

    /** Smb/coinCensus: SleepCoinModel — total, and the coins earned (monthin) and spent (monthout) this month. */
    private Reply coinCensus(Request req) {
        State.User user = user(req);
        String month = LocalDate.now().toString().substring(0, 7);
        int in = 0, out = 0;
        synchronized (state) {
            for (JSONObject c : state.list("coins")) {
                if (user.userid.equals(c.getString("userid")) && c.getString("time").startsWith(month)) {
                    int num = c.getIntValue("num");
                    in += Math.max(num, 0);
                    out -= Math.min(num, 0);
                }
            }
        }
        return Reply.ok("我的晚安豆", Reply.obj("total", String.valueOf(user.smb), "monthin", String.valueOf(in), "monthout", String.valueOf(out)));
    }

    /** Smb/coinDetail (maxid, type get|out): SleepCoinData — 10 records a page, newest first, older than record maxid ("0" = first page). */
    private Reply coinDetail(Request req) {
        State.User user = user(req);
        String type = "out".equals(req.get("type")) ? "out" : "get";
        int maxid = req.get("maxid") == null || req.get("maxid").isEmpty() ? 0 : Integer.parseInt(req.get("maxid"));
        List<JSONObject> lists = new ArrayList<>();
        int next = maxid;
        synchronized (state) {
            List<JSONObject> coins = state.list("coins");
            for (int id = maxid == 0 ? coins.size() : maxid - 1; id >= 1 && lists.size() < 10; id--) {
                JSONObject c = coins.get(id - 1);
                if (user.userid.equals(c.getString("userid")) && type.equals(c.getString("type"))) {
                    int num = c.getIntValue("num");
                    lists.add(Reply.obj("name", c.getString("title"), "createtime", c.getString("time"), "num", num > 0 ? "+" + num : String.valueOf(num)));
                    next = id;
                }
            }
        }
        return Reply.ok(lists.isEmpty() ? "没有更多了" : "晚安豆明细", Reply.obj("lists", lists, "maxid", String.valueOf(next)));
    }

    /** Smb/smbRule: how sleep coins are earned and spent. */
    private Reply smbRule(Request req) {
        StringBuilder html = new StringBuilder("<h3>晚安豆规则</h3>");
        for (Object line : state.data.getJSONObject("mall").getJSONArray("coinRules")) {
            html.append("<p>").append(Reply.esc(line)).append("</p>");
        }
        return Reply.page("晚安豆规则", html.toString());
    }
}
