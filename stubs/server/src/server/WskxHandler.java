package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Wskx controller: the card-sorting test. A finished round (its answered cards) is saved with who took it and
 * scored: right and wrong answers, categories completed (10 right in a row under one rule) and perseverative errors
 * (a wrong card that matches under the rule before).
 */
class WskxHandler extends Controller {
    private static final int RUN = 10;
    /** The four cards the answer is one of: id -> colour, number, shape. */
    private static final Map<String, String[]> ANSWERS = new HashMap<>();

    static {
        ANSWERS.put("r1t", new String[]{"red", "1", "triangle"});
        ANSWERS.put("g2s", new String[]{"green", "2", "star"});
        ANSWERS.put("y3c", new String[]{"yellow", "3", "cross"});
        ANSWERS.put("b4p", new String[]{"blue", "4", "point"});
    }

    private final List<JSONObject> rounds = new ArrayList<>();
    private int nextRound = 1;

    WskxHandler(State state) {
        super("Wskx", state);
        action("SaveBaseInfo", this::saveBaseInfo);
        action("wskxList", this::wskxList);
        action("wskxDetail", this::wskxDetail);
    }

    private static boolean matches(JSONObject card, String rule) {
        String[] answer = ANSWERS.get(card.getString("exciteId"));
        if (answer == null) {
            return false;
        }
        switch (rule) {
            case "color":
                return answer[0].equals(card.getString("cardColor"));
            case "num":
                return answer[1].equals(card.getString("cardNum"));
            case "shape":
                return answer[2].equals(card.getString("cardShape"));
            default:
                return false;
        }
    }

    /** The result text of a round's cards. */
    static String score(JSONArray cards) {
        int right = 0, categories = 0, perseverative = 0;
        Map<Integer, String> rules = new HashMap<>();
        for (Object o : cards) {
            JSONObject card = (JSONObject) o;
            rules.put(card.getIntValue("step"), card.getString("rule"));
        }
        for (Object o : cards) {
            JSONObject card = (JSONObject) o;
            if ("true".equals(card.getString("result"))) {
                right++;
                categories += card.getIntValue("stepPoint") == RUN ? 1 : 0;
            } else {
                String before = rules.get(card.getIntValue("step") - 1);
                perseverative += before != null && matches(card, before) ? 1 : 0;
            }
        }
        int wrong = cards.size() - right;
        String verdict = categories >= 6 ? "完成了全部分类，认知灵活性良好。" : categories >= 3
                ? "完成了部分分类，认知灵活性一般，可适当进行思维训练。" : "完成的分类较少，建议咨询医生进一步评估。";
        return "共作答" + cards.size() + "张卡片，正确" + right + "次，错误" + wrong + "次。\n完成分类" + categories + "个，持续性错误" + perseverative + "次。\n" + verdict;
    }

    /** Wskx/SaveBaseInfo (type, totalStartTime, totalEndTime, cardDatas, realname, sex, birthday, edu): saves the round, answers its result text. */
    private Reply saveBaseInfo(Request req) {
        State.User user = user(req);
        JSONArray cards = req.jsonArray("cardDatas", Reply.MESSAGE, "测试数据有误");
        if (cards == null || cards.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "没有测试数据");
        }
        String text = score(cards);
        synchronized (this) {
            rounds.add(Reply.obj("roundid", String.valueOf(nextRound++), "userid", user.userid, "starttime", req.get("totalStartTime"),
                    "endtime", req.get("totalEndTime"), "realname", req.get("realname"), "sex", req.get("sex"), "birthday", req.get("birthday"),
                    "edu", req.get("edu"), "progress", cards, "text", text));
        }
        return Reply.ok("保存成功", text);
    }

    /** Wskx/wskxList (page): the user's rounds, newest first, as WskxHistoryModel. */
    private Reply wskxList(Request req) {
        State.User user = user(req);
        List<JSONObject> lists = new ArrayList<>();
        synchronized (this) {
            for (JSONObject r : rounds) {
                if (r.getString("userid").equals(user.userid)) {
                    lists.add(0, Reply.obj("roundid", r.getString("roundid"), "starttime", r.getString("starttime"), "endtime", r.getString("endtime"),
                            "realname", r.getString("realname"), "sex", r.getString("sex"), "birthday", r.getString("birthday"), "edu", r.getString("edu")));
                }
            }
        }
        int page = req.get("page") == null || req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
        List<JSONObject> shown = lists.subList(Math.min(lists.size(), (page - 1) * 10), Math.min(lists.size(), page * 10));
        return Reply.ok(shown.isEmpty() ? "暂无记录" : "测试记录", shown);
    }

    /** Wskx/wskxDetail (roundid): one of the user's rounds: its cards and result text. */
    private Reply wskxDetail(Request req) {
        State.User user = user(req);
        String id = req.need("roundid");
        synchronized (this) {
            for (JSONObject r : rounds) {
                if (r.getString("roundid").equals(id) && r.getString("userid").equals(user.userid)) {
                    return Reply.ok("测试结果", Reply.obj("progress", r.getJSONArray("progress"), "text", r.getString("text")));
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "记录不存在");
    }
}
