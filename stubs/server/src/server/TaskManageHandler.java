/*
 * Runs the task centre: each init first checks the user in for the day, then reports the streak
 * calendar, the daily tasks from the seed "tasks" section and the balances. Check-in dates and
 * streaks live only in this handler's own maps, locked on the handler. Task completions, draws and
 * coin records go to the shared State lists under the State's lock. Other handlers call the static
 * done() when a user finishes a task, which records it at most once a day and pays the reward
 * through State.coins.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TaskManage controller: the task centre. Opening it checks in for the day (a 7-day streak; the 7th day earns a
 * lucky draw, list "checkinDraws", drawn on the active/checkin page); the daily tasks of data.json "tasks" are done by
 * the controllers where the user does them ({@link #done}), each once a day, paying its coins and counting in taskfinish.
 */
class TaskManageHandler extends Controller {
    private final Map<String, LocalDate> lastCheckin = new HashMap<>();
    private final Map<String, Integer> streak = new HashMap<>();

    TaskManageHandler(State state) {
        super("TaskManage", state);
        action("init", this::init);
    }

    private static JSONObject tasks(State state) {
        return state.data.getJSONObject("tasks");
    }

    /** Marks a daily task of this type done today (once a day) and pays its reward. */
    static void done(State state, State.User user, String type) {
        String today = LocalDate.now().toString();
        for (Object t : tasks(state).getJSONArray("daily")) {
            JSONObject task = (JSONObject) t;
            if (!task.getString("type").equals(type)) {
                continue;
            }
            synchronized (state) {
                if (isDone(state, user, type)) {
                    return;
                }
                state.list("taskDone").add(Reply.obj("userid", user.userid, "type", type, "date", today));
                user.taskfinish++;
                state.coins(user, task.getIntValue("reward"), task.getString("title"));
            }
        }
    }

    private static boolean isDone(State state, State.User user, String type) {
        synchronized (state) {
            for (JSONObject d : state.list("taskDone")) {
                if (user.userid.equals(d.getString("userid")) && type.equals(d.getString("type"))
                        && LocalDate.now().toString().equals(d.getString("date"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Today's check-in, once: continues yesterday's streak (up to 7 days) or starts a new one; returns the popup or "". */
    private String checkin(State.User user, boolean vip) {
        JSONArray days = tasks(state).getJSONArray("checkin");
        int day;
        synchronized (this) {
            LocalDate last = lastCheckin.get(user.userid);
            if (LocalDate.now().equals(last)) {
                return "";
            }
            boolean goesOn = LocalDate.now().minusDays(1).equals(last) && streak.get(user.userid) < days.size();
            day = goesOn ? streak.get(user.userid) + 1 : 1;
            streak.put(user.userid, day);
            lastCheckin.put(user.userid, LocalDate.now());
        }
        String reward = days.getString(day - 1);
        if ("dzp".equals(reward)) {
            synchronized (state) {
                state.list("checkinDraws").add(Reply.obj("userid", user.userid, "used", "N"));
            }
            return JSON.toJSONString(Reply.obj("type", "dzp", "content", ""));
        }
        int coins = Integer.parseInt(reward) * (vip ? 2 : 1);
        state.coins(user, coins, "第" + day + "天签到");
        return JSON.toJSONString(Reply.obj("type", "smb", "content", String.valueOf(coins)));
    }

    /** TaskManage/init: TaskModel — checks in, then the 7 days of the streak, the daily tasks and the balance. */
    private Reply init(Request req) {
        State.User user = user(req);
        boolean vip = state.vipUntil(user) != null;
        String popdown = checkin(user, vip);
        JSONArray days = tasks(state).getJSONArray("checkin");
        int day;
        synchronized (this) {
            day = streak.get(user.userid);
        }
        List<JSONObject> calendar = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            boolean checked = i < day, draw = "dzp".equals(days.getString(i));
            calendar.add(Reply.obj("title", checked ? "已签到" : "第" + (i + 1) + "天", "coin", draw ? "" : String.valueOf(days.getIntValue(i) * (vip ? 2 : 1)),
                    "goods", checked ? "" : draw ? "抽奖" : days.getString(i) + "豆", "url", ""));
        }
        List<JSONObject> lists = new ArrayList<>();
        boolean all = true;
        for (Object t : tasks(state).getJSONArray("daily")) {
            JSONObject task = (JSONObject) t;
            boolean done = isDone(state, user, task.getString("type"));
            all &= done;
            lists.add(Reply.obj("title", task.getString("title"), "type", task.getString("type"), "content", "", "isclick", "Y",
                    "extra", task.getJSONObject("extra").toJSONString(), "status", done ? "Y" : "N", "word", "", "icon", task.getString("icon"),
                    "reward", List.of(Reply.obj("type", "smb", "num", task.getString("reward")))));
        }
        String next = day < days.size() ? days.getString(day) : days.getString(0);
        return Reply.ok("任务中心", Reply.obj("isvip", vip ? "1" : "2", "popdown", popdown, "smb", user.smb,
                "tomorrow", "dzp".equals(next) ? "明天签到可参与抽奖" : "明天签到可得" + next + "晚安豆", "calendar", calendar,
                "reward", "1", "rewardinfo", tasks(state).getString("rewardinfo"), "lists", lists,
                "userinfo", Reply.obj("tips", tasks(state).getString("tips"), "wallet", State.yuan(user.wallet), "headpic", user.headpic,
                        "othername", user.othername.isEmpty() ? user.nickname : user.othername, "viptype", vip ? "1" : "0"),
                "nowfinish", String.valueOf(user.taskfinish), "nextfinish", "0", "product", List.of(), "seckill", List.of(),
                "openviptips", tasks(state).getString("openviptips"), "isfinish", all ? "Y" : "N"));
    }
}
