package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The Yizhu controller: the doctor-advice tab (医嘱) — what the user's doctor set (data.json "yizhu": relaxation music,
 * CBT course, drugs, follow-up visit and check-up) or, with no doctor bound (doctorid "0"), the general plan: the
 * recommended music and the default evaluations, no drugs or visits. Evaluations come from the shared "evaresults",
 * bed times from Index; courses played to the end are in the shared list "learned" ({userid, did}).
 */
class YizhuHandler extends Controller {
    private final IndexHandler index;

    YizhuHandler(State state, IndexHandler index) {
        super("Yizhu", state);
        this.index = index;
        action("init", this::init);
        action("train", this::train);
        action("evaluate", this::evaluate);
        action("drug", this::drug);
        action("visit", this::visit);
        new YizhuTraining(state).addTo(this);
    }

    private JSONObject yizhu() {
        return state.data.getJSONObject("yizhu");
    }

    /** The user's doctor ({doctorid, rongkey, name, pic} of list "doctors"), or null when none is bound. */
    private JSONObject doctor(State.User user) {
        if (user.doctorid == null || user.doctorid.isEmpty() || "0".equals(user.doctorid)) {
            return null;
        }
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if (user.doctorid.equals(d.getString("doctorid"))) {
                    return d;
                }
            }
        }
        return Reply.obj("doctorid", user.doctorid, "rongkey", "", "name", "", "pic", "");
    }

    /** Yizhu/init: YiZhuInitModel — the evaluation set, the VIP tip. */
    private Reply init(Request req) {
        State.User user = user(req);
        StringBuilder ids = new StringBuilder();
        for (JSONObject scale : EvaluationHandler.scales(state, user, null)) {
            ids.append(ids.length() == 0 ? "" : ",").append(scale.getString("eva_id"));
        }
        String vip = state.vipUntil(user);
        return Reply.ok("医嘱", Reply.obj("title", "睡眠评估", "description", "完成评估，医生会据此为你调整治疗方案", "evaids", ids.toString(),
                "tasknum", String.valueOf(EvaluationHandler.results(state, user, null).isEmpty() ? 0 : 1), "isbtn", "N", "button", "",
                "isvip", vip == null ? "N" : "Y", "vip_title", vip == null ? "开通会员，享受完整的医嘱服务" : "会员医嘱服务",
                "vip_subtitle", vip == null ? "睡眠训练、评估报告、复诊提醒全部开放" : "有效期至" + vip, "isevaluate", user.isevaluate,
                "tasktips", Reply.obj("content", "完成今天的训练和评估任务", "change", "训练")));
    }

    private boolean learned(State.User user, String did) {
        synchronized (state) {
            for (JSONObject l : state.list("learned")) {
                if (user.userid.equals(l.getString("userid")) && did.equals(l.getString("did"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Yizhu/train: DoctorAdviceTrainModel — bed times, relaxation music, today's CBT lesson (the first not yet learned). */
    private Reply train(Request req) {
        State.User user = user(req);
        JSONObject doctor = doctor(user);
        List<JSONObject> music = new ArrayList<>();
        if (doctor != null) {
            for (Object m : yizhu().getJSONArray("music")) {
                JSONObject track = IndexHandler.track(state, ((JSONObject) m).getString("did"));
                music.add(Reply.obj("period", ((JSONObject) m).getString("period"), "title", track.getString("title"),
                        "extra", Reply.obj("did", track.getString("did"), "major_type", track.getString("major_type"))));
            }
        } else {
            for (Object t : state.data.getJSONObject("music").getJSONArray("tracks")) {
                JSONObject track = (JSONObject) t;
                if ("Y".equals(track.getString("commend"))) {
                    music.add(Reply.obj("period", "推荐", "title", track.getString("title"),
                            "extra", Reply.obj("did", track.getString("did"), "major_type", track.getString("major_type"))));
                }
            }
        }
        JSONObject now = null;
        for (Object c : yizhu().getJSONArray("courses")) {
            now = (JSONObject) c;
            if (!learned(user, now.getString("did"))) {
                break;
            }
        }
        boolean done = learned(user, now.getString("did"));
        JSONObject t = index.times(user);
        return Reply.ok("训练", Reply.obj("num", done ? "0" : "1",
                "consult", Reply.obj("doctorid", doctor == null ? "" : doctor.getString("doctorid"), "doctorunquid", doctor == null ? "" : doctor.getString("rongkey")),
                "music", music,
                "nowvideo", Reply.obj("title", now.getString("title"), "status", done ? "Y" : "N", "class", now.getString("class"),
                        "module", now.getString("module"), "extra", Reply.obj("did", now.getIntValue("did"), "type", now.getString("type"))),
                "sleep", Reply.obj("bedtime", t.getString("bedtime"), "uptime", IndexHandler.uptime(t))));
    }

    /** Yizhu/evaluate: YizhuEvaluateModel — one row per scale of the user's set (done: its report page), the diary row. */
    private Reply evaluate(Request req) {
        State.User user = user(req);
        List<JSONObject> rows = new ArrayList<>();
        int undone = 0;
        for (JSONObject scale : EvaluationHandler.scales(state, user, null)) {
            JSONObject last = EvaluationHandler.latest(state, user, scale.getString("eva_id"));
            undone += last == null ? 1 : 0;
            rows.add(Reply.obj("title", scale.getString("title"),
                    "content", last == null ? "未评估，点击开始评估" : "最近一次：" + last.getIntValue("score") + "分，" + last.getString("level"),
                    "gourl", last == null ? "" : "https://www.app.example:8080/patient/EvaCount/evaDetail?userid=" + user.userid + "&utoken=" + user.utoken
                            + "&evaid=" + scale.getString("eva_id"),
                    "type", "evaluate", "evaids", scale.getString("eva_id"), "status", last == null ? "N" : "Y"));
        }
        rows.add(Reply.obj("title", "睡眠日记", "content", "每天记录睡眠情况", "gourl", "", "type", "diary", "evaids", "", "status", "Y"));
        JSONObject data = Reply.obj("num", String.valueOf(undone), "sleepeva", rows);
        if (doctor(user) != null) {
            data.put("evavideo", yizhu().getJSONObject("evavideo"));
        }
        return Reply.ok("评估", data);
    }

    /** Yizhu/drug: YiZhuMedModel — the doctor's drugs and how to take them; none without a doctor. */
    private Reply drug(Request req) {
        State.User user = user(req);
        JSONObject doctor = doctor(user);
        return Reply.ok("药物", Reply.obj("num", "0",
                "doctorinfo", Reply.obj("doctorid", doctor == null ? 0 : Integer.parseInt(doctor.getString("doctorid")), "doctorpic", doctor == null ? "" : doctor.getString("pic")),
                "tips", doctor == null ? "绑定医生后，医生开具的药物会显示在这里" : "请按医嘱服药",
                "lists", doctor == null ? List.of() : yizhu().getJSONArray("drugs")));
    }

    /** Yizhu/visit: SleepDateBean — the next follow-up visit and check-up, counted from today; none without a doctor. */
    private Reply visit(Request req) {
        State.User user = user(req);
        boolean doctor = doctor(user) != null;
        LocalDate today = LocalDate.now();
        return Reply.ok("复诊", Reply.obj("visit", List.of(),
                "new_visit", doctor ? List.of(Reply.obj("service_type", "1", "visit_data", today.plusDays(yizhu().getIntValue("visitDays")).toString())) : List.of(),
                "inspect", doctor ? List.of(Reply.obj("date", today.plusDays(yizhu().getIntValue("inspectDays")).toString(), "options", yizhu().getJSONArray("inspect"))) : List.of()));
    }
}
