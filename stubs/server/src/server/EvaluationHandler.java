package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Evaluation controller: the sleep questionnaires (scales of data.json "evaluation": questions whose options score
 * 0, 1, 2, … in order, and severity bands) as the H5 page the app shows, scoring of the answers, and the history.
 * Results are kept in the shared list "evaresults" ({userid, eva_id, score, maxscore, level, evatime, answers}), which
 * EvaCount, Yizhu and Sleepdata read.
 */
class EvaluationHandler extends Controller {

    EvaluationHandler(State state) {
        super("Evaluation", state);
        action("initeva", this::initeva);
        page("h5", this::h5);
        page("h5submit", this::h5submit);
        action("addUserAnswerAndCalculateBaseScore", this::addUserAnswer);
        action("getEvaluationHistory", this::history);
        action("getEvaluationHistory2", this::history);
    }

    // ---- shared with EvaCount, Yizhu and Sleepdata ----

    static JSONObject scale(State state, String evaId) {
        for (Object s : state.data.getJSONObject("evaluation").getJSONArray("scales")) {
            if (((JSONObject) s).getString("eva_id").equals(evaId)) {
                return (JSONObject) s;
            }
        }
        return null;
    }

    /** The scales of evaids ("1,2"); the user's own set (the doctor's) or the default set when evaids is empty. */
    static List<JSONObject> scales(State state, State.User user, String evaids) {
        if (evaids == null || evaids.trim().isEmpty() || "null".equals(evaids)) {
            evaids = user.ids.isEmpty() ? state.data.getJSONObject("evaluation").getString("defaultIds") : user.ids;
        }
        List<JSONObject> list = new ArrayList<>();
        for (String id : evaids.split(",")) {
            JSONObject scale = scale(state, id.trim());
            if (scale == null) {
                throw Reply.fail(Reply.MESSAGE, "评估量表不存在");
            }
            list.add(scale);
        }
        return list;
    }

    /** The user's results of one scale (all when evaId is null), oldest first. */
    static List<JSONObject> results(State state, State.User user, String evaId) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject r : state.list("evaresults")) {
                if (r.getString("userid").equals(user.userid) && (evaId == null || r.getString("eva_id").equals(evaId))) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    static JSONObject latest(State state, State.User user, String evaId) {
        List<JSONObject> list = results(state, user, evaId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    static int maxscore(JSONObject scale) {
        return scale.getJSONArray("questions").size() * (scale.getJSONArray("options").size() - 1);
    }

    /** The band of a score: bands are [highest score, name] in rising order. */
    static String level(JSONObject scale, int score) {
        JSONArray bands = scale.getJSONArray("bands");
        for (int i = 0; i < bands.size(); i++) {
            if (score <= bands.getJSONArray(i).getIntValue(0)) {
                return bands.getJSONArray(i).getString(1);
            }
        }
        return bands.getJSONArray(bands.size() - 1).getString(1);
    }

    /**
     * Scores one sitting: answers per scale are the chosen option indexes, one per question. A missing or unknown
     * answer refuses the whole sitting (440 naming the question); else each scale's result is stored.
     */
    private List<JSONObject> score(State.User user, Map<JSONObject, List<String>> answers) {
        for (Map.Entry<JSONObject, List<String>> e : answers.entrySet()) {
            JSONArray questions = e.getKey().getJSONArray("questions");
            int options = e.getKey().getJSONArray("options").size();
            for (int i = 0; i < questions.size(); i++) {
                String a = i < e.getValue().size() ? e.getValue().get(i) : null;
                if (a == null || !a.matches("\\d+") || Integer.parseInt(a) >= options) {
                    throw Reply.fail(Reply.MESSAGE, "请回答" + e.getKey().getString("title") + "第" + (i + 1) + "题：" + questions.getString(i));
                }
            }
        }
        String evatime = State.now();
        List<JSONObject> stored = new ArrayList<>();
        synchronized (state) {
            for (Map.Entry<JSONObject, List<String>> e : answers.entrySet()) {
                int score = 0;
                for (String a : e.getValue()) {
                    score += Integer.parseInt(a);
                }
                JSONObject scale = e.getKey();
                JSONObject result = Reply.obj("userid", user.userid, "eva_id", scale.getString("eva_id"), "score", score,
                        "maxscore", maxscore(scale), "level", level(scale, score), "evatime", evatime, "answers", e.getValue());
                state.list("evaresults").add(result);
                stored.add(result);
            }
            boolean all = true;
            for (JSONObject scale : scales(state, user, null)) {
                all &= latest(state, user, scale.getString("eva_id")) != null;
            }
            user.isevaluate = all ? "Y" : "N";
        }
        return stored;
    }

    // ---- the H5 questionnaire (EvaluateNewActivity) ----

    /** Evaluation/initeva (evaids): the address of the questionnaire page, in data. */
    private Reply initeva(Request req) {
        State.User user = user(req);
        StringBuilder ids = new StringBuilder();
        for (JSONObject scale : scales(state, user, req.get("evaids"))) {
            ids.append(ids.length() == 0 ? "" : ",").append(scale.getString("eva_id"));
        }
        return Reply.ok("睡眠评估", "https://www.app.example:8080/patient/Evaluation/h5?userid=" + user.userid + "&utoken=" + user.utoken
                + "&evaids=" + ids);
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + Reply.esc(value) + "\">";
    }

    /** The questionnaire: one radio group a<eva_id>_<n> per question; the page tells the app when answering starts. */
    private Reply h5(Request req) {
        State.User user = user(req);
        StringBuilder html = new StringBuilder("<form method=\"post\" action=\"h5submit\" onchange=\"if(!window.started){window.started=1;android.evaluateStart();}\">")
                .append(hidden("userid", user.userid)).append(hidden("utoken", user.utoken)).append(hidden("evaids", req.need("evaids")));
        for (JSONObject scale : scales(state, user, req.need("evaids"))) {
            html.append("<h3>").append(Reply.esc(scale.getString("title"))).append("</h3><p class=\"tip\">")
                    .append(Reply.esc(scale.getString("desc"))).append("</p><ol>");
            JSONArray questions = scale.getJSONArray("questions");
            JSONArray options = scale.getJSONArray("options");
            for (int i = 0; i < questions.size(); i++) {
                html.append("<li>").append(Reply.esc(questions.getString(i))).append("<br>");
                for (int o = 0; o < options.size(); o++) {
                    html.append("<label><input type=\"radio\" required name=\"a").append(scale.getString("eva_id")).append('_').append(i)
                            .append("\" value=\"").append(o).append("\">").append(Reply.esc(options.getString(o))).append("</label> ");
                }
                html.append("</li>");
            }
            html.append("</ol>");
        }
        return Reply.page("睡眠评估", html.append("<button type=\"submit\">提交</button></form>").toString());
    }

    /** The submitted form: scored and stored, or refused with the first unanswered question. */
    private Reply h5submit(Request req) {
        State.User user = user(req);
        Map<JSONObject, List<String>> answers = new LinkedHashMap<>();
        for (JSONObject scale : scales(state, user, req.need("evaids"))) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < scale.getJSONArray("questions").size(); i++) {
                list.add(req.get("a" + scale.getString("eva_id") + "_" + i));
            }
            answers.put(scale, list);
        }
        List<JSONObject> results;
        try {
            results = score(user, answers);
        } catch (Reply refused) {
            return Reply.page("提示", "<p>" + Reply.esc(refused.msg) + "</p><button onclick=\"history.back()\">返回作答</button>");
        }
        StringBuilder html = new StringBuilder("<h3>评估完成</h3><ul>");
        for (JSONObject r : results) {
            html.append("<li>").append(Reply.esc(scale(state, r.getString("eva_id")).getString("title"))).append("：")
                    .append(r.getIntValue("score")).append('/').append(r.getIntValue("maxscore")).append("分，")
                    .append(Reply.esc(r.getString("level"))).append("</li>");
        }
        return Reply.page("评估结果", html.append("</ul><script>android.evaluateEnd();</script>").toString());
    }

    // ---- answers sent by the app (the offline cache of EvaluateResultCacheUtils, the native questionnaire) ----

    /**
     * Evaluation/addUserAnswerAndCalculateBaseScore (answers = [{"eva_id":"1","answers":["0","2",…]}], newcode):
     * EvaluateBackData and EvaluateBackResult in one object.
     */
    private Reply addUserAnswer(Request req) {
        State.User user = user(req);
        Map<JSONObject, List<String>> answers = new LinkedHashMap<>();
        JSONArray sent = req.jsonArray("answers", Reply.FAILED, "答案格式不正确");
        for (int i = 0; i < sent.size(); i++) {
            JSONObject scale = scale(state, sent.getJSONObject(i).getString("eva_id"));
            if (scale == null) {
                throw Reply.fail(Reply.MESSAGE, "评估量表不存在");
            }
            answers.put(scale, sent.getJSONObject(i).getJSONArray("answers").toJavaList(String.class));
        }
        if (answers.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "没有答案");
        }
        List<JSONObject> stored = score(user, answers);
        List<String> ids = new ArrayList<>();
        List<JSONObject> infos = new ArrayList<>();
        for (JSONObject r : stored) {
            JSONObject scale = scale(state, r.getString("eva_id"));
            ids.add(r.getString("eva_id"));
            infos.add(Reply.obj("eva_id", r.getString("eva_id"), "title", scale.getString("title"), "content", r.getString("level"),
                    "medicalshorthand", scale.getString("short"), "imageurl", "", "maxscore", String.valueOf(r.getIntValue("maxscore")),
                    "severitycondition", r.getString("level"), "sumScores", List.of()));
        }
        return Reply.ok("评估已提交", Reply.obj("eva_id", ids, "evatime", stored.get(0).getString("evatime"), "isneed", "N",
                "evaids", String.join(",", ids), "results", infos, "comment", "共完成" + ids.size() + "项评估"));
    }

    /** Evaluation/getEvaluationHistory: one EvaluateHistoryModel per scale result, newest first. */
    private Reply history(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : results(state, user, null)) {
            list.add(0, Reply.obj("eva_id", List.of(r.getString("eva_id")), "evatime", r.getString("evatime"),
                    "title", scale(state, r.getString("eva_id")).getString("title") + "（" + r.getString("level") + "）", "imageurl", "",
                    "createtime", r.getString("evatime"), "score", String.valueOf(r.getIntValue("score"))));
        }
        return Reply.ok(list.isEmpty() ? "暂无评估记录" : "评估记录", list);
    }
}
