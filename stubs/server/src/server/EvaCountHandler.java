package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The EvaCount controller: "my evaluation report" — a tab per scale, its scores over time, one result's analysis, the intro. */
class EvaCountHandler extends Controller {

    EvaCountHandler(State state) {
        super("EvaCount", state);
        action("index", this::index);
        action("evaData", this::evaData);
        page("evaDetail", this::evaDetail);
        page("evaReport", this::evaReport);
    }

    /** EvaCount/index (evaids): SleepChartMenuModel per scale. */
    private Reply index(Request req) {
        State.User user = user(req);
        List<JSONObject> menu = new ArrayList<>();
        for (JSONObject scale : EvaluationHandler.scales(state, user, req.get("evaids"))) {
            menu.add(Reply.obj("eva_id", scale.getString("eva_id"), "title", scale.getString("short"), "sicon", "", "oicon", ""));
        }
        return Reply.ok("评估报告", menu);
    }

    /** The y-axis labels 0 … maxscore in four steps. */
    static List<String> axis(JSONObject scale) {
        int max = EvaluationHandler.maxscore(scale);
        List<String> y = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            y.add(String.valueOf(max * i / 4));
        }
        return y;
    }

    /**
     * EvaCount/evaData (evaid): the scale's bands (standards) and one bar per result — xaxis the day, pointsdata the
     * score, hiddendata the result's time (the app opens the analysis of the bar with it).
     */
    private Reply evaData(Request req) {
        State.User user = user(req);
        JSONObject scale = EvaluationHandler.scale(state, req.need("evaid"));
        if (scale == null) {
            throw Reply.fail(Reply.MESSAGE, "评估量表不存在");
        }
        List<JSONObject> standards = new ArrayList<>();
        JSONArray bands = scale.getJSONArray("bands");
        for (int i = 0, low = 0; i < bands.size(); low = bands.getJSONArray(i).getIntValue(0) + 1, i++) {
            standards.add(Reply.obj("icon", "", "title", bands.getJSONArray(i).getString(1), "score", low + "-" + bands.getJSONArray(i).getIntValue(0) + "分"));
        }
        List<String> x = new ArrayList<>(), points = new ArrayList<>(), hidden = new ArrayList<>();
        for (JSONObject r : EvaluationHandler.results(state, user, scale.getString("eva_id"))) {
            x.add(r.getString("evatime").substring(5, 10));
            points.add(String.valueOf(r.getIntValue("score")));
            hidden.add(r.getString("evatime"));
        }
        JSONObject last = EvaluationHandler.latest(state, user, scale.getString("eva_id"));
        return Reply.ok(scale.getString("title"), Reply.obj("title", scale.getString("title"),
                "subtitle", last == null ? "暂无评估记录" : "最近一次：" + last.getIntValue("score") + "分，" + last.getString("level"),
                "standards", standards, "xaxis", x, "yaxis", axis(scale), "pointsdata", points, "hiddendata", hidden));
    }

    /** The result of scale evaid at evatime (the latest when no time is given), or a failure. */
    static JSONObject result(State state, State.User user, String evaid, String evatime) {
        JSONObject found = null;
        for (JSONObject r : EvaluationHandler.results(state, user, evaid)) {
            if (evatime == null || evatime.isEmpty() || r.getString("evatime").equals(evatime)) {
                found = r;
            }
        }
        if (found == null) {
            throw Reply.fail(Reply.MESSAGE, "没有这次评估的记录");
        }
        return found;
    }

    /** The analysis of one result: score, band, and the answer given to each question. */
    static String analysis(State state, JSONObject r) {
        JSONObject scale = EvaluationHandler.scale(state, r.getString("eva_id"));
        StringBuilder html = new StringBuilder("<h3>").append(Reply.esc(scale.getString("title"))).append("</h3><p>评估时间：")
                .append(Reply.esc(r.getString("evatime"))).append("</p><p>得分：").append(r.getIntValue("score")).append('/')
                .append(r.getIntValue("maxscore")).append("分，").append(Reply.esc(r.getString("level"))).append("</p><ol>");
        JSONArray questions = scale.getJSONArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            int a = Integer.parseInt(r.getJSONArray("answers").getString(i));
            html.append("<li>").append(Reply.esc(questions.getString(i))).append("：")
                    .append(Reply.esc(scale.getJSONArray("options").getString(a))).append("（").append(a).append("分）</li>");
        }
        return html.append("</ol>").toString();
    }

    /** EvaCount/evaDetail (evaid, evatime): the analysis page of one result. */
    private Reply evaDetail(Request req) {
        State.User user = user(req);
        return Reply.page("分析报告", analysis(state, result(state, user, req.need("evaid"), req.get("evatime"))));
    }

    /** EvaCount/evaReport: how the report is read — each scale and its bands. */
    private Reply evaReport(Request req) {
        StringBuilder html = new StringBuilder("<p>每项评估按各题所选答案计分（第一个选项0分，依次加1分），总分对应以下程度：</p>");
        for (Object s : state.data.getJSONObject("evaluation").getJSONArray("scales")) {
            JSONObject scale = (JSONObject) s;
            html.append("<h3>").append(Reply.esc(scale.getString("title"))).append("（").append(Reply.esc(scale.getString("short")))
                    .append("）</h3><p class=\"tip\">").append(Reply.esc(scale.getString("desc"))).append("</p><ul>");
            JSONArray bands = scale.getJSONArray("bands");
            for (int i = 0, low = 0; i < bands.size(); low = bands.getJSONArray(i).getIntValue(0) + 1, i++) {
                html.append("<li>").append(low).append('-').append(bands.getJSONArray(i).getIntValue(0)).append("分：")
                        .append(Reply.esc(bands.getJSONArray(i).getString(1))).append("</li>");
            }
            html.append("</ul>");
        }
        return Reply.page("报告说明", html.toString());
    }

    // ---- the report screens behind the evaluation history (Sleepdata/sleepEva, evaluats, evagraph, evagraphdata) ----

    /** Sleepdata/sleepEva (time = a sitting's evatime, the latest when empty): EvaluateReportModel. */
    static Reply sleepEva(State state, State.User user, String time) {
        Map<String, List<JSONObject>> sittings = new LinkedHashMap<>();
        for (JSONObject r : EvaluationHandler.results(state, user, null)) {
            sittings.computeIfAbsent(r.getString("evatime"), t -> new ArrayList<>()).add(r);
        }
        if (sittings.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "暂无评估报告");
        }
        String evatime = time == null || time.isEmpty() ? new ArrayList<>(sittings.keySet()).get(sittings.size() - 1) : time;
        if (!sittings.containsKey(evatime)) {
            throw Reply.fail(Reply.MESSAGE, "没有这次评估的记录");
        }
        List<JSONObject> lists = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> s : sittings.entrySet()) {
            JSONObject first = s.getValue().get(0);
            lists.add(0, Reply.obj("eva_id", first.getString("eva_id"), "title", "评估 " + s.getKey(), "createtime", s.getKey(),
                    "evatime", s.getKey(), "score", String.valueOf(first.getIntValue("score")), "imageurl", ""));
        }
        List<JSONObject> details = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JSONObject r : sittings.get(evatime)) {
            JSONObject scale = EvaluationHandler.scale(state, r.getString("eva_id"));
            JSONArray bands = scale.getJSONArray("bands");
            List<String> section = new ArrayList<>();
            List<JSONObject> options = new ArrayList<>();
            for (int i = 0; i < bands.size(); i++) {
                section.add(bands.getJSONArray(i).getString(0));
                options.add(Reply.obj("title", bands.getJSONArray(i).getString(1), "isselect", bands.getJSONArray(i).getString(1).equals(r.getString("level")) ? "1" : "0"));
            }
            ids.add(r.getString("eva_id"));
            details.add(Reply.obj("title", scale.getString("title"), "score", String.valueOf(r.getIntValue("score")), "maxscore", String.valueOf(r.getIntValue("maxscore")),
                    "comments", "得分" + r.getIntValue("score") + "分，" + r.getString("level"), "section", String.join("|", section), "options", options));
        }
        long since = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(evatime.substring(0, 10)), java.time.LocalDate.now());
        JSONObject doctor = null;
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if (d.getString("doctorid").equals(user.doctorid)) {
                    doctor = Reply.obj("pic", d.getString("pic"), "title", d.getString("name"), "subtitle", d.getString("hospital"), "doctorid", d.getString("doctorid"));
                }
            }
        }
        int days = state.data.getJSONObject("evaluation").getIntValue("nextDays");
        return Reply.ok("评估报告", Reply.obj("lists", lists, "nextstage", Reply.obj("ids", String.join(",", ids), "days", Math.max(0, days - since) + "天"),
                "evainfo", Reply.obj("title", "评估 " + evatime, "time", evatime, "lists", details), "doctor", doctor));
    }

    /** Sleepdata/evaluats (evaids): EvaluateDescModel — a chart per scale. */
    static Reply evaluats(State state, State.User user, String evaids) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject scale : EvaluationHandler.scales(state, user, evaids)) {
            result.add(Reply.obj("evaid", scale.getString("eva_id"), "title", scale.getString("short"), "imgageurl", "", "imgageurl2", ""));
        }
        return Reply.ok("评估图表", Reply.obj("result", result));
    }

    /** Sleepdata/evagraph (evaid): SleepGraphModel — x the results' times (the analysis is opened with it), x1 the days. */
    static Reply evagraph(State state, State.User user, String evaid) {
        JSONObject scale = EvaluationHandler.scale(state, evaid);
        if (scale == null) {
            throw Reply.fail(Reply.MESSAGE, "评估量表不存在");
        }
        List<String> x = new ArrayList<>(), x1 = new ArrayList<>(), data = new ArrayList<>();
        int highest = 0;
        for (JSONObject r : EvaluationHandler.results(state, user, evaid)) {
            x.add(r.getString("evatime"));
            x1.add(r.getString("evatime").substring(5, 10));
            data.add(String.valueOf(r.getIntValue("score")));
            highest = Math.max(highest, r.getIntValue("score"));
        }
        JSONObject last = EvaluationHandler.latest(state, user, evaid);
        return Reply.ok(scale.getString("title"), Reply.obj("title", scale.getString("title"), "content", last == null ? "暂无评估记录"
                : "最高" + highest + "分，最近一次" + last.getIntValue("score") + "分（" + last.getString("level") + "）", "x", x, "x1", x1, "y", axis(scale), "data", data));
    }
}
