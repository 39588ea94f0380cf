package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The active controller: the lucky-draw page of the 7th check-in day (opened with the userid in the query; a draw
 * is owed per list "checkinDraws" entry, made by TaskManage/init).
 */
class ActiveHandler extends Controller {

    ActiveHandler(State state) {
        super("active", state);
        page("checkin", this::checkin);
    }

    /** active/checkin?userid=…: the user's draw; draw=1 draws a prize of data.json tasks.prizes. */
    private Reply checkin(Request req) {
        State.User user = state.user(req.need("userid"));
        if (user == null) {
            throw Reply.fail(Reply.MESSAGE, "用户不存在");
        }
        JSONObject owed = null;
        boolean draw = "1".equals(req.get("draw"));
        synchronized (state) {
            for (JSONObject d : state.list("checkinDraws")) {
                if (user.userid.equals(d.getString("userid")) && "N".equals(d.getString("used"))) {
                    owed = d;
                }
            }
            if (owed != null && draw) {
                owed.put("used", "Y");
            }
        }
        if (owed == null) {
            return Reply.page("签到抽奖", "<h3>签到抽奖</h3><p>连续签到7天即可获得一次抽奖机会</p>");
        }
        if (!draw) {
            return Reply.page("签到抽奖", "<h3>签到抽奖</h3><p>恭喜你连续签到7天，获得一次抽奖机会</p><form method=\"post\">"
                    + "<input type=\"hidden\" name=\"userid\" value=\"" + Reply.esc(user.userid) + "\"><input type=\"hidden\" name=\"draw\" value=\"1\">"
                    + "<button type=\"submit\">抽奖</button></form>");
        }
        JSONArray prizes = state.data.getJSONObject("tasks").getJSONArray("prizes");
        JSONObject prize = prizes.getJSONObject(ThreadLocalRandom.current().nextInt(prizes.size()));
        state.coins(user, prize.getIntValue("smb"), "签到抽奖");
        if (prize.getIntValue("vipdays") > 0) {
            state.addVipDays(user, prize.getIntValue("vipdays"));
        }
        return Reply.page("签到抽奖", "<h3>签到抽奖</h3><p>恭喜你获得：<b>" + Reply.esc(prize.getString("title")) + "</b></p>");
    }
}
