package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The Clinicview controller: the 预约导诊 page (opened with the userid in the query): each doctor's clinic hours and place (list "doctors"). */
class ClinicviewHandler extends Controller {
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    ClinicviewHandler(State state) {
        super("Clinicview", state);
        page("index", this::index);
    }

    private Reply index(Request req) {
        if (state.user(req.need("userid")) == null) {
            throw Reply.fail(Reply.MESSAGE, "用户不存在");
        }
        StringBuilder html = new StringBuilder("<h3>预约导诊</h3>");
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                JSONArray section = d.getJSONArray("section");
                JSONObject visit = d.getJSONObject("visit");
                StringBuilder hours = new StringBuilder();
                for (int i = 0; section != null && i < section.size() && i < DAYS.length; i++) {
                    String half = section.getString(i);
                    if (half != null && !half.isEmpty()) {
                        hours.append(DAYS[i]).append("am".equals(half) ? "上午 " : "下午 ");
                    }
                }
                html.append("<p><b>").append(Reply.esc(d.getString("name"))).append("</b> ").append(Reply.esc(d.getString("postitle")))
                        .append("<br>").append(Reply.esc(d.getString("hospital") + " " + d.getString("department")))
                        .append("<br><span class=\"tip\">出诊：").append(hours.length() == 0 ? "暂无门诊" : Reply.esc(hours.toString().trim()))
                        .append(visit == null ? "" : "；" + Reply.esc(visit.getString("place"))).append("</span></p>");
            }
        }
        return Reply.page("预约导诊", html.toString());
    }
}
