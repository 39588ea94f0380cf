package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Sleepdiary controller: the daily sleep / breathing diary (questions from data.json "diary", answers kept per user
 * and day), the diary report graphs computed from the answers, and the smart mattress (a device stand-in: binding, and
 * nightly data made up from the serial and the date).
 */
class SleepdiaryHandler extends Controller {
    private final JSONObject diary;
    private final Map<String, TreeMap<String, Map<String, String>>> answers = new HashMap<>(); // userid -> date -> key -> answer
    private final Map<String, String> modes = new HashMap<>();       // userid -> "sm" / "hx"
    private final Map<String, String> ventilator = new HashMap<>();  // userid -> "yes" / "no"
    private final Map<String, String> mattress = new HashMap<>();    // equipmentid -> userid

    SleepdiaryHandler(State state) {
        super("Sleepdiary", state);
        diary = state.data.getJSONObject("diary");
        action("indexNew", this::indexNew);
        action("saveDiaryes", this::saveDiaryes);
        action("choiceDiarytype", this::choiceDiarytype);
        action("recordDiaryMore", this::recordDiaryMore);
        action("index", this::index);
        action("save", this::save);
        action("diaryGraph", this::diaryGraph);
        action("bind", this::bind);
        action("cancelbind", this::cancelbind);
        action("deviceDiary", this::deviceDiary);
        action("devicedata", this::devicedata);
        action("device00001Date", this::deviceDates);
        action("device00001Graph", this::deviceGraph);
        action("deviceData00001", this::deviceStatistics);
        action("deviceAlarmData", this::deviceAlarmData);
    }

    // ---- questions and answers ----

    private List<JSONObject> questions(String type) {
        List<JSONObject> list = new ArrayList<>();
        for (Object q : diary.getJSONArray("questions")) {
            if (type == null || type.equals(((JSONObject) q).getString("type"))) {
                list.add((JSONObject) q);
            }
        }
        return list;
    }

    private JSONObject question(String key) {
        for (JSONObject q : questions(null)) {
            if (("t" + q.getString("diaryid")).equals(key)) {
                return q;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "没有这个问题");
    }

    /** The user's answers of one day (a live map). */
    synchronized Map<String, String> day(String userid, String date) {
        return answers.computeIfAbsent(userid, u -> new TreeMap<>()).computeIfAbsent(date, d -> new LinkedHashMap<>());
    }

    /** The answer to the question with this name on that day, or null. */
    synchronized String answer(String userid, String date, String name) {
        for (JSONObject q : questions(null)) {
            if (q.getString("name").equals(name)) {
                return day(userid, date).get("t" + q.getString("diaryid"));
            }
        }
        return null;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException | NullPointerException e) {
            throw Reply.fail(Reply.FAILED, "日期格式不正确");
        }
    }

    /**
     * An answer as the app sends it, with the question's units ("07时30分", "30分钟", "7小时0分钟"), checked against the
     * question's choices and stored in the form the app reads back: "07|30", "30", "7|0", "好".
     */
    private static String normalize(JSONObject q, String answer) {
        String a = answer == null ? "" : answer.trim();
        if (a.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请填写“" + q.getString("title") + "”");
        }
        String unit = q.getString("unit");
        if (!"无".equals(unit)) {
            String[] u = unit.split("\\|");
            if (u.length == 2) {
                a = a.endsWith(u[1]) ? a.substring(0, a.length() - u[1].length()) : a;
                int at = a.indexOf(u[0]);
                a = at >= 0 ? a.substring(0, at) + "|" + a.substring(at + u[0].length()) : a;
            } else if (a.endsWith(unit)) {
                a = a.substring(0, a.length() - unit.length());
            }
        }
        String[] parts = a.split("\\|", -1);
        boolean ok;
        switch (q.getString("stype")) {
            case "time":
                ok = parts.length == 2 && parts[0].matches("\\d{2}") && parts[1].matches("\\d{2}")
                        && Integer.parseInt(parts[0]) < 24 && Integer.parseInt(parts[1]) < 60;
                break;
            case "number":
                ok = a.matches("\\d{1,4}") && Integer.parseInt(a) >= q.getIntValue("sdata1") && Integer.parseInt(a) <= q.getIntValue("sdata2");
                break;
            case "custom":
                ok = ("|" + q.getString("sdata1") + "|").contains("|" + parts[0] + "|")
                        && (q.getString("sdata2").isEmpty() ? parts.length == 1 : parts.length == 2 && ("|" + q.getString("sdata2") + "|").contains("|" + parts[1] + "|"));
                break;
            default:
                ok = ("|" + q.getString("sdata1") + "|").contains("|" + a + "|") && !a.contains("|");
        }
        if (!ok) {
            throw Reply.fail(Reply.MESSAGE, "“" + q.getString("title") + "”的回答不在可选范围内");
        }
        return a;
    }

    /** The questions of a type the user answers: the ventilator hours only for one who wears one. */
    private List<JSONObject> asked(State.User user, String type) {
        List<JSONObject> list = questions(type);
        if (!"yes".equals(ventilator.get(user.userid))) {
            list.removeIf(q -> "ventilator".equals(q.getString("name")));
        }
        return list;
    }

    private String bound(State.User user) {
        for (Map.Entry<String, String> e : mattress.entrySet()) {
            if (e.getValue().equals(user.userid)) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * Sleepdiary/indexNew (diarydate, choice yes/no or "", type sm/hx): RecordIndexModel — the day's questions with the
     * answers given, the number still open; a breathing diary first asks (needpop) whether a ventilator is worn.
     */
    private Reply indexNew(Request req) {
        State.User user = user(req);
        String date = date(req.need("diarydate")).toString();
        synchronized (this) {
            String type = modes.getOrDefault(user.userid, "hx".equals(req.get("type")) ? "hx" : "sm");
            String choice = req.get("choice");
            if ("yes".equals(choice) || "no".equals(choice)) {
                ventilator.put(user.userid, choice);
            }
            Map<String, String> given = day(user.userid, date);
            List<JSONObject> list = new ArrayList<>();
            int open = 0;
            for (JSONObject q : asked(user, type)) {
                JSONObject row = q.clone();
                row.remove("type");
                row.remove("name");
                row.put("answer", given.getOrDefault("t" + q.getString("diaryid"), ""));
                open += row.getString("answer").isEmpty() ? 1 : 0;
                list.add(row);
            }
            String needpop = "hx".equals(type) && !ventilator.containsKey(user.userid) ? "Y" : "N";
            return Reply.ok(date + " 的日记", Reply.obj("num", String.valueOf(open), "type", type,
                    "tips", diary.getJSONObject("tips").getString(type), "needpop", needpop,
                    "isbind", bound(user) != null ? "Y" : "N", "mallproduct", diary.getString("mallproduct"), "titleary", list));
        }
    }

    /** Sleepdiary/saveDiaryes (date, key "t<diaryid>", answer): one answer; no day after today. */
    private Reply saveDiaryes(Request req) {
        State.User user = user(req);
        LocalDate date = date(req.need("date"));
        if (date.isAfter(LocalDate.now())) {
            throw Reply.fail(Reply.MESSAGE, "未来日期不能记录");
        }
        JSONObject q = question(req.need("key"));
        String answer = normalize(q, req.get("answer"));
        synchronized (this) {
            day(user.userid, date.toString()).put("t" + q.getString("diaryid"), answer);
        }
        if (date.equals(LocalDate.now())) {
            TaskManageHandler.done(state, user, "0012"); // the task centre's daily diary task
        }
        return Reply.ok("已保存", "");
    }

    /** Sleepdiary/choiceDiarytype (mode): the diary modes with the user's marked "1"; a mode given becomes the user's. */
    private Reply choiceDiarytype(Request req) {
        State.User user = user(req);
        String mode = req.get("mode");
        List<JSONObject> list = new ArrayList<>();
        synchronized (this) {
            for (Object m : diary.getJSONArray("modes")) {
                if (((JSONObject) m).getString("mark").equals(mode)) {
                    modes.put(user.userid, mode);
                }
            }
            for (Object m : diary.getJSONArray("modes")) {
                String mark = ((JSONObject) m).getString("mark");
                list.add(Reply.obj("title", ((JSONObject) m).getString("title"), "mark", mark,
                        "isuse", mark.equals(modes.getOrDefault(user.userid, "sm")) ? "1" : "0"));
            }
        }
        return Reply.ok(mode == null || mode.isEmpty() ? "记录模式" : "已切换记录模式", list);
    }

    /**
     * Sleepdiary/recordDiaryMore (diarydate, chanagetype): RecordMoreModel — the two diaries of the day, the one asked
     * for (chanagetype sm/hx, else the user's mode) as titleone.
     */
    private Reply recordDiaryMore(Request req) {
        State.User user = user(req);
        String date = date(req.need("diarydate")).toString();
        synchronized (this) {
            String first = "hx".equals(req.get("chanagetype")) || "sm".equals(req.get("chanagetype"))
                    ? req.get("chanagetype") : modes.getOrDefault(user.userid, "sm");
            String second = "sm".equals(first) ? "hx" : "sm";
            return Reply.ok("更多记录", Reply.obj("chanageary", Reply.obj("mark", second, "title", "hx".equals(second) ? "呼吸日记" : "睡眠日记"),
                    "titleone", rows(user, first, date), "titletwo", rows(user, second, date)));
        }
    }

    private List<JSONObject> rows(State.User user, String type, String date) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : asked(user, type)) {
            JSONObject row = q.clone();
            row.put("answer", day(user.userid, date).getOrDefault("t" + q.getString("diaryid"), ""));
            list.add(row);
        }
        return list;
    }

    /**
     * Sleepdiary/index (vnumber, diarydate): the older one-page diary, SleepDiaryModel — the question set only when the
     * app's cached version differs, the day's answers and how many are open, the bound mattress.
     */
    private Reply index(Request req) {
        State.User user = user(req);
        String date = date(req.need("diarydate")).toString();
        synchronized (this) {
            List<JSONObject> sm = questions("sm");
            List<JSONObject> result = new ArrayList<>();
            for (Map.Entry<String, String> e : day(user.userid, date).entrySet()) {
                result.add(Reply.obj("key", e.getKey(), "val", e.getValue()));
            }
            int open = 0;
            for (JSONObject q : sm) {
                open += day(user.userid, date).containsKey("t" + q.getString("diaryid")) ? 0 : 1;
            }
            String version = diary.getString("version");
            String equipment = bound(user);
            List<JSONObject> devices = new ArrayList<>();
            if (equipment != null) {
                devices.add(Reply.obj("devicename", "智能床垫", "bindid", equipment, "equipmentid", equipment, "divicetype", "00001"));
            }
            return Reply.ok(date + " 的日记", Reply.obj("titleary", version.equals(req.get("vnumber")) ? new ArrayList<>() : sm,
                    "deviceary", devices, "diaryary", Reply.obj("num", open, "result", result), "vnumber", version,
                    "isbind", equipment != null ? "Y" : "N", "mallproduct", diary.getString("mallproduct")));
        }
    }

    /**
     * Sleepdiary/save (diarydata = [{date, data:[{key, val}]}]): the older diary and the app's offline cache. Days after
     * today are refused; every answer is checked before any is kept.
     */
    private Reply save(Request req) {
        State.User user = user(req);
        JSONArray days = req.jsonArray("diarydata", Reply.FAILED, "diarydata 格式不正确");
        Map<String, Map<String, String>> checked = new LinkedHashMap<>();
        for (Object o : days) {
            JSONObject d = (JSONObject) o;
            LocalDate date = date(d.getString("date"));
            if (date.isAfter(LocalDate.now())) {
                throw Reply.fail(Reply.MESSAGE, "未来日期不能记录");
            }
            Map<String, String> values = checked.computeIfAbsent(date.toString(), k -> new LinkedHashMap<>());
            for (Object a : d.getJSONArray("data") == null ? new JSONArray() : d.getJSONArray("data")) {
                JSONObject q = question(((JSONObject) a).getString("key"));
                values.put("t" + q.getString("diaryid"), normalize(q, ((JSONObject) a).getString("val")));
            }
        }
        synchronized (this) {
            for (Map.Entry<String, Map<String, String>> e : checked.entrySet()) {
                day(user.userid, e.getKey()).putAll(e.getValue());
            }
        }
        return Reply.ok("日记已保存", Reply.obj("days", checked.size()));
    }

    // ---- the diary report ----

    /** Minutes of the day of a "hh|mm" answer, or -1. */
    static int clock(String answer) {
        return answer != null && answer.matches("\\d{2}\\|\\d{2}") ? Integer.parseInt(answer.substring(0, 2)) * 60 + Integer.parseInt(answer.substring(3)) : -1;
    }

    /** Minutes of a "h|m" duration or of a plain number, or -1. */
    static int minutes(String answer) {
        if (answer == null) {
            return -1;
        }
        if (answer.matches("\\d+\\|\\d+")) {
            return Integer.parseInt(answer.split("\\|")[0]) * 60 + Integer.parseInt(answer.split("\\|")[1]);
        }
        return answer.matches("\\d+") ? Integer.parseInt(answer) : -1;
    }

    /**
     * The figures of one day computed from its answers (absent when not answered): efficiency (sleep / time in bed, %),
     * sleep hours, latency, early waking and nap minutes, night wakings, quality 0 good / 1 fair / 2 poor, pill Y/N.
     */
    synchronized Map<String, Double> figures(String userid, String date) {
        Map<String, Double> f = new HashMap<>();
        int bed = clock(answer(userid, date, "bed")), wake = clock(answer(userid, date, "wake")), total = minutes(answer(userid, date, "total"));
        if (bed >= 0 && wake >= 0 && total >= 0 && bed != wake) {
            f.put("efficiency", Math.min(100.0, Math.round(total * 1000.0 / ((wake - bed + 1440) % 1440)) / 10.0));
        }
        if (total >= 0) {
            f.put("hours", Math.round(total / 6.0) / 10.0);
        }
        String[][] plain = {{"latency", "latency"}, {"early", "early"}, {"nap", "nap"}, {"wakes", "wakes"}, {"choke", "choke"}};
        for (String[] p : plain) {
            if (minutes(answer(userid, date, p[1])) >= 0) {
                f.put(p[0], (double) minutes(answer(userid, date, p[1])));
            }
        }
        int quality = "好|一般|差".indexOf(String.valueOf(answer(userid, date, "quality")));
        if (quality >= 0) {
            f.put("quality", quality == 0 ? 0.0 : quality == 2 ? 1.0 : 2.0);
        }
        if (answer(userid, date, "pill") != null) {
            f.put("pill", "是".equals(answer(userid, date, "pill")) ? 1.0 : 0.0);
        }
        return f;
    }

    /** The last seven days up to today. */
    static List<String> week() {
        List<String> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            days.add(LocalDate.now().minusDays(i).toString());
        }
        return days;
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /**
     * Sleepdiary/diaryGraph: SleepReport4Model of the last seven days — x the days, charts d efficiency, c sleep hours,
     * b latency with h early waking, e night wakings, a quality; a day taken with a sleeping pill is marked
     * (diary_icon_01), an unanswered figure is 0 and marked (diary_icon_03). No charts before the first answer; disorder
     * counts the breathing diary's answers.
     */
    private Reply diaryGraph(Request req) {
        JSONObject graph = graph(user(req));
        return Reply.ok(graph.containsKey("charts") ? "近7天睡眠日记" : "近7天还没有日记", graph);
    }

    /** The report graphs of the last seven days (Sleepdiary/diaryGraph, Sleepdata/diaryesDataForAPP). */
    JSONObject graph(State.User user) {
        List<String> days = week();
        Map<String, List<JSONObject>> charts = new LinkedHashMap<>();
        String[][] series = {{"d", "efficiency"}, {"c", "hours"}, {"b", "latency"}, {"h", "early"}, {"e", "wakes"}, {"a", "quality"}};
        boolean any = false;
        List<String> x = new ArrayList<>();
        for (String day : days) {
            Map<String, Double> f = figures(user.userid, day);
            any |= !f.isEmpty();
            x.add(day.substring(5));
            for (String[] s : series) {
                Double v = f.get(s[1]);
                String symbol = v == null ? "diary_icon_03" : "d".equals(s[0]) && Double.valueOf(1.0).equals(f.get("pill")) ? "diary_icon_01" : "";
                charts.computeIfAbsent(s[0], k -> new ArrayList<>()).add(Reply.obj("symbol", symbol, "value", number(v == null ? 0 : v)));
            }
        }
        if (!any) {
            return Reply.obj("x", x);
        }
        List<JSONObject> pies = new ArrayList<>();
        for (JSONObject q : questions("hx")) {
            if (!"radio".equals(q.getString("stype"))) {
                continue;
            }
            String[] options = q.getString("sdata1").split("\\|");
            int[] count = new int[options.length];
            int total = 0;
            for (String day : days) {
                String a = answer(user.userid, day, q.getString("name"));
                for (int i = 0; i < options.length; i++) {
                    if (options[i].equals(a)) {
                        count[i]++;
                        total++;
                    }
                }
            }
            List<JSONObject> slices = new ArrayList<>();
            String[] colors = {"#8989FE", "#FFB74D", "#EF5350"};
            for (int i = 0; i < options.length && total > 0; i++) {
                slices.add(Reply.obj("tag", String.valueOf(i), "title", options[i], "color", colors[i % colors.length],
                        "percent", String.valueOf(count[i] * 100 / total)));
            }
            pies.add(Reply.obj("title", q.getString("title"), "desc", q.getString("desc"), "total", String.valueOf(total), "option", slices));
        }
        return Reply.obj("x", x, "charts", charts, "disorder", Reply.obj("subtitle", "近7天呼吸日记", "lists", pies));
    }

    // ---- the smart mattress (device stand-in) ----

    /** The mattress of this user with this serial; a failure otherwise. */
    private String own(State.User user, String equipmentid) {
        synchronized (this) {
            if (equipmentid == null || !user.userid.equals(mattress.get(equipmentid))) {
                throw Reply.fail(Reply.MESSAGE, "设备未绑定");
            }
        }
        return equipmentid;
    }

    /** Sleepdiary/bind (devicetype 00001, equipmentid = the code scanned on the mattress): one mattress per user. */
    private Reply bind(Request req) {
        State.User user = user(req);
        String id = req.need("equipmentid").trim();
        if (!"00001".equals(req.get("devicetype")) || !state.data.getJSONObject("mattress").getJSONArray("serials").contains(id)) {
            throw Reply.fail(Reply.MESSAGE, "无法识别的设备");
        }
        synchronized (this) {
            String owner = mattress.get(id);
            if (owner != null && !owner.equals(user.userid)) {
                throw Reply.fail(Reply.MESSAGE, "该床垫已被其他用户绑定");
            }
            if (bound(user) != null && !id.equals(bound(user))) {
                throw Reply.fail(Reply.MESSAGE, "您已绑定了一个床垫，请先解绑");
            }
            mattress.put(id, user.userid);
        }
        return Reply.ok("绑定成功", "");
    }

    /** Sleepdiary/cancelbind (devicetype, equipmentid). */
    private Reply cancelbind(Request req) {
        State.User user = user(req);
        synchronized (this) {
            mattress.remove(own(user, req.get("equipmentid")));
        }
        return Reply.ok("已解除绑定", "");
    }

    /** Sleepdiary/deviceDiary: DeviceDiaryModel. */
    private Reply deviceDiary(Request req) {
        State.User user = user(req);
        String id;
        synchronized (this) {
            id = bound(user);
        }
        List<JSONObject> devices = new ArrayList<>();
        if (id != null) {
            devices.add(Reply.obj("devicename", "智能床垫", "bindid", id, "equipmentid", id, "divicetype", "00001"));
        }
        return Reply.ok("我的设备", Reply.obj("isbind", id != null ? "Y" : "N", "mallproduct", diary.getString("mallproduct"), "deviceary", devices));
    }

    /** One night the mattress recorded: minutes and counts drawn from the serial and the date. */
    private static JSONObject night(String id, String date) {
        java.util.Random r = new java.util.Random((id + date).hashCode());
        int tobed = 22 * 60 + 15 + r.nextInt(100), latency = 10 + r.nextInt(30), sleep = 360 + r.nextInt(120);
        int wake = 10 + r.nextInt(40), deep = sleep * (20 + r.nextInt(10)) / 100;
        List<String> hours = new ArrayList<>(), rates = new ArrayList<>();
        for (int h = 0; h < 8; h++) {
            hours.add(String.format("%02d:00", (tobed / 60 + h) % 24));
            rates.add(String.valueOf(54 + r.nextInt(22)));
        }
        return Reply.obj("tobed", tobed, "latency", latency, "sleep", sleep, "deep", deep, "light", sleep - deep, "wake", wake,
                "turns", 8 + r.nextInt(25), "leave", r.nextInt(4), "hours", hours, "rates", rates);
    }

    private static String hm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    /** The nights the mattress holds: the seven before today. */
    private static List<String> nights() {
        List<String> days = week();
        days.remove(days.size() - 1);
        days.add(0, LocalDate.now().minusDays(7).toString());
        return days;
    }

    /** Sleepdiary/device00001Date (devicetype, equipmentid): the dates with data, oldest first. */
    private Reply deviceDates(Request req) {
        own(user(req), req.get("equipmentid"));
        return Reply.ok("床垫数据日期", nights());
    }

    /** Sleepdiary/device00001Graph (devicetype, equipmentid, date): SleepChartModel of that night. */
    private Reply deviceGraph(Request req) {
        String id = own(user(req), req.get("equipmentid"));
        String date = date(req.need("date")).toString();
        if (!nights().contains(date)) {
            throw Reply.fail(Reply.MESSAGE, "当天没有床垫数据");
        }
        JSONObject n = night(id, date);
        int start = n.getIntValue("tobed") + n.getIntValue("latency");
        return Reply.ok(date + " 床垫数据", Reply.obj("graph", Reply.obj("sleepminutes", n.getString("sleep"),
                "sleeptimespan", hm(start) + "-" + hm(start + n.getIntValue("sleep") + n.getIntValue("wake")), "truntimes", n.getString("turns"),
                "deepminutes", n.getString("deep"), "lightminutes", n.getString("light"),
                "onbedminutes", String.valueOf(n.getIntValue("latency") + n.getIntValue("sleep") + n.getIntValue("wake")),
                "leavebedtimes", n.getString("leave")), "hrdata", Reply.obj("xAxis", n.get("hours"), "data", n.get("rates"))));
    }

    /** Sleepdiary/deviceData00001 (devicetype, equipmentid): SleepStatisticsModel of the last night. */
    private Reply deviceStatistics(Request req) {
        String id = own(user(req), req.get("equipmentid"));
        List<String> nights = nights();
        JSONObject n = night(id, nights.get(nights.size() - 1));
        int start = n.getIntValue("tobed") + n.getIntValue("latency");
        return Reply.ok("昨晚睡眠", Reply.obj("tobed", hm(n.getIntValue("tobed")), "toup", hm(start + n.getIntValue("sleep") + n.getIntValue("wake")),
                "sleephideminutes", span(n.getIntValue("sleep")), "deepminutes", span(n.getIntValue("deep")),
                "lightminutes", span(n.getIntValue("light")), "wakeminutes", span(n.getIntValue("wake"))));
    }

    private static JSONObject span(int minutes) {
        return Reply.obj("hour", String.valueOf(minutes / 60), "min", String.format("%02d", minutes % 60));
    }

    /** Sleepdiary/devicedata (equipmentid): the live state, status 1 in bed / 2 out of bed and the heart rate. */
    private Reply devicedata(Request req) {
        String id = own(user(req), req.get("equipmentid"));
        List<String> nights = nights();
        JSONObject n = night(id, nights.get(nights.size() - 1));
        int now = java.time.LocalTime.now().getHour() * 60 + java.time.LocalTime.now().getMinute();
        int inBedFor = (now - n.getIntValue("tobed") + 1440) % 1440;
        boolean inBed = inBedFor < n.getIntValue("latency") + n.getIntValue("sleep") + n.getIntValue("wake");
        int hr = inBed ? 54 + new java.util.Random(id.hashCode() + now).nextInt(22) : 0;
        return Reply.ok(inBed ? "在床" : "离床", Reply.obj("status", inBed ? 1 : 2, "hr", hr));
    }

    /** Sleepdiary/deviceAlarmData (equipmentid): the alarms of the recorded nights, newest first. */
    private Reply deviceAlarmData(Request req) {
        String id = own(user(req), req.get("equipmentid"));
        List<JSONObject> alarms = new ArrayList<>();
        List<String> nights = nights();
        for (int i = nights.size() - 1; i >= 0; i--) {
            JSONObject n = night(id, nights.get(i));
            List<String> rates = n.getJSONArray("rates").toJavaList(String.class);
            for (int h = rates.size() - 1; h >= 0; h--) {
                if (Integer.parseInt(rates.get(h)) >= 74) {
                    alarms.add(Reply.obj("alarmtype", 1, "alarmcontent", "心率偏高：" + rates.get(h) + "次/分",
                            "alarmtime", nights.get(i) + " " + n.getJSONArray("hours").getString(h)));
                }
            }
            if (n.getIntValue("leave") >= 3) {
                alarms.add(Reply.obj("alarmtype", 2, "alarmcontent", "夜间离床" + n.getIntValue("leave") + "次",
                        "alarmtime", nights.get(i) + " " + hm(n.getIntValue("tobed") + n.getIntValue("sleep") / 2)));
            }
        }
        return Reply.ok(alarms.isEmpty() ? "暂无报警记录" : "报警记录", alarms);
    }
}
