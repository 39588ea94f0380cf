package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The DoctorAdvice controller: a day's tasks from the bound doctor (我的医嘱任务) — bed times, the relaxation music and
 * drugs of data.json "yizhu", the evaluations not yet done. Open to VIP members; only today's tasks are given.
 */
class DoctorAdviceHandler extends Controller {
    private final IndexHandler index;

    DoctorAdviceHandler(State state, IndexHandler index) {
        super("DoctorAdvice", state);
        this.index = index;
        action("indexByFourThree", this::indexByFourThree);
    }

    private static JSONObject group(String icontype, String title, String status, List<String> content) {
        return Reply.obj("icontype", icontype, "dottype", "N".equals(status) ? "red" : "blue", "display", "Y", "ring", "", "title", title, "url", "",
                "datalist", List.of(Reply.obj("title", title, "content", content, "display", "Y", "icontype", icontype, "linkarr", "",
                        "linkconnect", "", "linktype", "", "status", status)));
    }

    /** DoctorAdvice/indexByFourThree (doctorDate yyyy-MM-dd): isVip, tips, smws, type (before / after / today), advice. */
    private Reply indexByFourThree(Request req) {
        State.User user = user(req);
        if (user.doctorid == null || user.doctorid.isEmpty() || "0".equals(user.doctorid)) {
            throw Reply.fail(Reply.MESSAGE, "请先绑定医生");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(req.need("doctorDate"));
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.FAILED, "日期格式不正确");
        }
        int cmp = day.compareTo(LocalDate.now());
        JSONObject data = Reply.obj("isVip", state.vipUntil(user) == null ? "N" : "Y", "tips", "今天的医嘱任务，完成后记得打卡",
                "smws", "固定起床时间，床只用来睡觉", "type", cmp < 0 ? "before" : cmp > 0 ? "after" : "today");
        if (cmp == 0) {
            JSONObject yizhu = state.data.getJSONObject("yizhu");
            JSONObject t = index.times(user);
            List<JSONObject> advice = new ArrayList<>();
            advice.add(group("sleep", "作息", "", List.of("上床时间 " + t.getString("bedtime"), "起床时间 " + IndexHandler.uptime(t))));
            List<String> music = new ArrayList<>();
            for (Object m : yizhu.getJSONArray("music")) {
                music.add(IndexHandler.track(state, ((JSONObject) m).getString("did")).getString("title") + "：" + ((JSONObject) m).getString("period"));
            }
            advice.add(group("train", "放松训练", "", music));
            List<String> drugs = new ArrayList<>();
            for (Object d : yizhu.getJSONArray("drugs")) {
                drugs.add(((JSONObject) d).getString("brand") + "：" + String.join("，", ((JSONObject) d).getJSONArray("take").toJavaList(String.class)));
            }
            advice.add(group("medicine", "用药", "", drugs));
            List<String> evaluations = new ArrayList<>();
            for (JSONObject scale : EvaluationHandler.scales(state, user, null)) {
                if (EvaluationHandler.latest(state, user, scale.getString("eva_id")) == null) {
                    evaluations.add(scale.getString("title"));
                }
            }
            if (!evaluations.isEmpty()) {
                advice.add(group("notice", "完成睡眠评估", "N", evaluations));
            }
            data.put("advice", advice);
        }
        return Reply.ok("我的医嘱", data);
    }
}
