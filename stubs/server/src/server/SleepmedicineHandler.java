package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Sleepmedicine controller: the medicine catalogue (data.json "medicine"), medicines added by photo, the user's
 * medication diary (a medicine with a dose per slot from a start day until stopped), the reminder times per medicine,
 * and the daily records of medicine taken or not.
 */
class SleepmedicineHandler extends Controller {
    private final JSONObject medicine;
    private final List<JSONObject> diaries = new ArrayList<>();             // {diaryid, userid, brandid, picid, doses{param: "1|片"}, start, stop}
    private final Map<String, JSONObject> photoBrands = new HashMap<>();    // brandid -> {brandid, name, userid, picid, thumb}
    private final Map<String, JSONObject> reminders = new HashMap<>();      // userid/brandid -> {status "0" on / "1" off, times{param: "HH:mm"}}
    private final Map<String, String> records = new HashMap<>();            // diaryid/date -> "2" taken / "1" not taken
    private final Map<String, String> remind = new HashMap<>();             // userid -> Y/N
    private int nextId = 1;

    SleepmedicineHandler(State state) {
        super("Sleepmedicine", state);
        medicine = state.data.getJSONObject("medicine");
        action("chemicals", this::chemicals);
        action("brands", this::brands);
        action("searchbrand", this::searchbrand);
        action("uploadpic", this::uploadpic);
        action("edit", this::edit);
        action("save", this::save);
        action("drug", this::drug);
        action("medicineConfigList", this::configList);
        action("medicineConfigSave", this::configSave);
        action("medicineConfigStatus", this::configStatus);
        action("indexNewByFourone", this::indexNewByFourone);
        action("confirmByFourone", this::confirmByFourone);
        action("saveRemind", this::saveRemind);
        action("indexNew", this::indexNew);
        action("confirm", this::confirm);
    }

    // ---- the catalogue ----

    /** The brand with this id: from the catalogue, or a photo brand of this user; null if neither. */
    private JSONObject brand(State.User user, String brandid) {
        for (Object c : medicine.getJSONArray("chemicals")) {
            for (Object b : ((JSONObject) c).getJSONArray("brands")) {
                if (((JSONObject) b).getString("brandid").equals(brandid)) {
                    return (JSONObject) b;
                }
            }
        }
        JSONObject photo = photoBrands.get(brandid);
        return photo != null && photo.getString("userid").equals(user.userid) ? photo : null;
    }

    private static JSONObject model(JSONObject brand) {
        return Reply.obj("name", brand.getString("name"), "brandid", brand.getString("brandid"));
    }

    /** Sleepmedicine/chemicals: MedicineData — the medicines the user has taken (mybrand) and the chemicals. */
    private synchronized Reply chemicals(Request req) {
        State.User user = user(req);
        List<JSONObject> mine = new ArrayList<>(), chemicals = new ArrayList<>();
        for (JSONObject d : diaries) {
            JSONObject b = brand(user, d.getString("brandid"));
            if (d.getString("userid").equals(user.userid) && b != null && !mine.contains(model(b))) {
                mine.add(model(b));
            }
        }
        for (Object c : medicine.getJSONArray("chemicals")) {
            chemicals.add(Reply.obj("chemicalid", ((JSONObject) c).getString("chemicalid"), "name", ((JSONObject) c).getString("name")));
        }
        return Reply.ok("药物列表", Reply.obj("mybrand", mine, "chemicals", chemicals));
    }

    /** Sleepmedicine/brands (chemicalid): the brands of a chemical. */
    private Reply brands(Request req) {
        user(req);
        String id = req.need("chemicalid");
        for (Object c : medicine.getJSONArray("chemicals")) {
            if (((JSONObject) c).getString("chemicalid").equals(id)) {
                List<JSONObject> list = new ArrayList<>();
                for (Object b : ((JSONObject) c).getJSONArray("brands")) {
                    list.add(model((JSONObject) b));
                }
                return Reply.ok(((JSONObject) c).getString("name"), list);
            }
        }
        throw Reply.fail(Reply.MESSAGE, "没有这种药物");
    }

    /** Sleepmedicine/searchbrand (content): brands whose name or chemical name contains the words. */
    private Reply searchbrand(Request req) {
        user(req);
        String words = req.need("content").trim();
        List<JSONObject> list = new ArrayList<>();
        for (Object c : medicine.getJSONArray("chemicals")) {
            for (Object b : ((JSONObject) c).getJSONArray("brands")) {
                if (((JSONObject) b).getString("name").contains(words) || ((JSONObject) c).getString("name").contains(words)) {
                    list.add(model((JSONObject) b));
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "没有找到相关药物" : "搜索结果", list);
    }

    /** Sleepmedicine/uploadpic (file pic): a medicine of the user's own, named by its photo: MedicineUploadResult. */
    private Reply uploadpic(Request req) {
        State.User user = user(req);
        Request.FilePart pic = req.files.get("pic");
        if (pic == null || pic.bytes.length == 0) {
            throw Reply.fail(Reply.MESSAGE, "请选择图片");
        }
        String url = state.saveUpload(pic);
        synchronized (this) {
            String id = "p" + nextId++;
            JSONObject b = Reply.obj("brandid", id, "name", "拍照药物" + id.substring(1), "userid", user.userid,
                    "picid", url.substring(url.lastIndexOf('/') + 1), "thumb", url);
            photoBrands.put(id, b);
            return Reply.ok("上传成功", Reply.obj("brandid", id, "name", b.getString("name"), "picid", b.getString("picid"), "thumb", url));
        }
    }

    // ---- the medication diary ----

    private static String date(String text) {
        try {
            return LocalDate.parse(text).toString();
        } catch (DateTimeParseException | NullPointerException e) {
            throw Reply.fail(Reply.FAILED, "日期格式不正确");
        }
    }

    private JSONObject diary(State.User user, String diaryid) {
        for (JSONObject d : diaries) {
            if (d.getString("diaryid").equals(diaryid) && d.getString("userid").equals(user.userid)) {
                return d;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "没有这条用药记录");
    }

    /** The user's medicines taken on that day: started by then and not stopped before. */
    private List<JSONObject> onDay(State.User user, String date) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : diaries) {
            if (d.getString("userid").equals(user.userid) && d.getString("start").compareTo(date) <= 0
                    && (d.getString("stop") == null || date.compareTo(d.getString("stop")) < 0)) {
                list.add(d);
            }
        }
        return list;
    }

    /** Sleepmedicine/edit (diaryid, diarydate): MedicineAddData. */
    private synchronized Reply edit(Request req) {
        State.User user = user(req);
        JSONObject d = diary(user, req.need("diaryid"));
        JSONObject b = brand(user, d.getString("brandid"));
        JSONObject data = Reply.obj("diarydate", req.get("diarydate"), "diaryid", d.getString("diaryid"), "brandid", d.getString("brandid"),
                "brand", b.getString("name"), "thumburl", b.getString("thumb"), "picid", d.getString("picid"));
        String[] names = {"take_dose_one", "take_dose_two", "take_dose_three", "take_dose_four"};
        for (int i = 0; i < 4; i++) {
            String dose = d.getJSONObject("doses").getString(slot(i).getString("param"));
            if (dose != null) {
                data.put(names[i], Reply.obj("val", dose.split("\\|")[0], "unit", dose.split("\\|")[1]));
            }
        }
        return Reply.ok("用药详情", data);
    }

    private JSONObject slot(int i) {
        return medicine.getJSONArray("slots").getJSONObject(i);
    }

    /**
     * Sleepmedicine/save (diaryid "0" for a new one, diarydate, brandid, picid, takeone..takefour = "value|unit" or ""):
     * a new medicine starts on diarydate; at least one dose.
     */
    private Reply save(Request req) {
        State.User user = user(req);
        String date = date(req.need("diarydate"));
        Map<String, String> doses = new LinkedHashMap<>();
        for (int i = 0; i < 4; i++) {
            String param = slot(i).getString("param"), dose = req.get(param);
            if (dose != null && !dose.isEmpty()) {
                if (!dose.matches("[0-9./]+\\|(片|颗)")) {
                    throw Reply.fail(Reply.MESSAGE, slot(i).getString("title") + "的剂量不正确");
                }
                doses.put(param, dose);
            }
        }
        if (doses.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "至少选个服药剂量");
        }
        synchronized (this) {
            if (brand(user, req.need("brandid")) == null) {
                throw Reply.fail(Reply.MESSAGE, "请选择药物");
            }
            String id = req.get("diaryid");
            JSONObject d;
            if (id == null || id.isEmpty() || "0".equals(id)) {
                d = Reply.obj("diaryid", String.valueOf(nextId++), "userid", user.userid, "start", date);
                diaries.add(d);
            } else {
                d = diary(user, id);
            }
            d.put("brandid", req.get("brandid"));
            d.put("picid", req.get("picid"));
            d.put("doses", new JSONObject(new LinkedHashMap<>(doses)));
            JSONObject r = reminders.computeIfAbsent(user.userid + "/" + req.get("brandid"), k -> Reply.obj("status", "0", "times", new JSONObject()));
            for (int i = 0; i < 4; i++) {
                r.getJSONObject("times").putIfAbsent(slot(i).getString("param"), slot(i).getString("time"));
            }
            return Reply.ok("保存成功", Reply.obj("diaryid", d.getString("diaryid")));
        }
    }

    /** Sleepmedicine/drug (diaryid): stops the medicine from today on. */
    private synchronized Reply drug(Request req) {
        JSONObject d = diary(user(req), req.need("diaryid"));
        if (d.getString("stop") != null) {
            throw Reply.fail(Reply.MESSAGE, "该药物已停用");
        }
        String today = LocalDate.now().toString();
        d.put("stop", today.compareTo(d.getString("start")) < 0 ? d.getString("start") : today);
        return Reply.ok("已停药", "");
    }

    // ---- reminders ----

    /** Sleepmedicine/medicineConfigList: MedicineSettingModel of each medicine taken today, its slots' reminder times. */
    private synchronized Reply configList(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : onDay(user, LocalDate.now().toString())) {
            JSONObject r = reminders.get(user.userid + "/" + d.getString("brandid"));
            List<String> times = new ArrayList<>();
            List<JSONObject> info = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                String param = slot(i).getString("param");
                if (d.getJSONObject("doses").containsKey(param)) {
                    String time = r.getJSONObject("times").getString(param);
                    times.add(time);
                    info.add(Reply.obj("title", slot(i).getString("title"), "param", param, "value", time));
                }
            }
            list.add(Reply.obj("brandid", d.getString("brandid"), "brandname", brand(user, d.getString("brandid")).getString("name"),
                    "time", times, "status", r.getString("status"), "info", info));
        }
        return Reply.ok(list.isEmpty() ? "暂无服药" : "提醒设置", list);
    }

    private JSONObject reminder(State.User user, String brandid) {
        JSONObject r = reminders.get(user.userid + "/" + brandid);
        if (r == null) {
            throw Reply.fail(Reply.MESSAGE, "没有这种药物的提醒");
        }
        return r;
    }

    /** Sleepmedicine/medicineConfigSave (brandid, setdata = {"takeone": "08:00", …}). */
    private synchronized Reply configSave(Request req) {
        JSONObject r = reminder(user(req), req.need("brandid"));
        JSONObject set;
        try {
            set = JSONObject.parseObject(req.need("setdata"));
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.FAILED, "setdata 格式不正确");
        }
        for (String param : set.keySet()) {
            String time = set.getString(param);
            if (!r.getJSONObject("times").containsKey(param) || time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                throw Reply.fail(Reply.MESSAGE, "提醒时间不正确");
            }
        }
        r.getJSONObject("times").putAll(set);
        return Reply.ok("已保存提醒时间", "");
    }

    /** Sleepmedicine/medicineConfigStatus (brandid, status "0" on / "1" off). */
    private synchronized Reply configStatus(Request req) {
        JSONObject r = reminder(user(req), req.need("brandid"));
        String status = req.need("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw Reply.fail(Reply.FAILED, "status 不正确");
        }
        r.put("status", status);
        return Reply.ok("0".equals(status) ? "已开启提醒" : "已关闭提醒", "");
    }

    /** Sleepmedicine/saveRemind (isremind Y/N): whether the app reminds of medicine at all. */
    private synchronized Reply saveRemind(Request req) {
        State.User user = user(req);
        String value = req.need("isremind");
        remind.put(user.userid, "Y".equals(value) ? "Y" : "N");
        return Reply.ok("Y".equals(value) ? "已开启服药提醒" : "已关闭服药提醒", "");
    }

    // ---- records ----

    /** The reminder times of the slots a diary takes, as text: "08:00 21:30". */
    private String times(State.User user, JSONObject d) {
        JSONObject r = reminders.get(user.userid + "/" + d.getString("brandid"));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (d.getJSONObject("doses").containsKey(slot(i).getString("param"))) {
                text.append(text.length() > 0 ? " " : "").append(r.getJSONObject("times").getString(slot(i).getString("param")));
            }
        }
        return text.toString();
    }

    /** The last reminder time of the day of a medicine, "HH:mm". */
    private String lastTime(State.User user, JSONObject d) {
        JSONObject r = reminders.get(user.userid + "/" + d.getString("brandid"));
        String last = "00:00";
        for (String param : d.getJSONObject("doses").keySet()) {
            String t = r.getJSONObject("times").getString(param);
            last = t.compareTo(last) > 0 ? t : last;
        }
        return last;
    }

    /** What a user recorded for a medicine on a day: "2" taken, "1" not taken, else "0". */
    synchronized String record(String diaryid, String date) {
        return records.getOrDefault(diaryid + "/" + date, "0");
    }

    /** The user's medicine diary entries (for the statistics). */
    synchronized List<JSONObject> diaries(State.User user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : diaries) {
            if (d.getString("userid").equals(user.userid)) {
                JSONObject copy = d.clone();
                copy.put("brand", brand(user, d.getString("brandid")).getString("name"));
                list.add(copy);
            }
        }
        return list;
    }

    /**
     * Sleepmedicine/indexNewByFourone (diarydate): RecordMedicineModel — one row per medicine taken that day with what
     * was recorded; tag 1 today before its last time, 3 today after it (recorded late), 2 another day.
     */
    private synchronized Reply indexNewByFourone(Request req) {
        State.User user = user(req);
        String date = date(req.need("diarydate"));
        List<JSONObject> list = new ArrayList<>();
        String now = LocalTime.now().toString().substring(0, 5);
        for (JSONObject d : onDay(user, date)) {
            JSONObject b = brand(user, d.getString("brandid"));
            String tag = !date.equals(LocalDate.now().toString()) ? "2" : now.compareTo(lastTime(user, d)) <= 0 ? "1" : "3";
            String status = record(d.getString("diaryid"), date);
            list.add(Reply.obj("tag", tag, "time", times(user, d), "diaryid", d.getString("diaryid"), "brandid", d.getString("brandid"),
                    "brand", b.getString("name"), "thumburl", b.getString("thumb") == null ? "" : b.getString("thumb"),
                    "take", "1", "status", status, "btn", "0".equals(status) ? "0" : "1"));
        }
        return Reply.ok(date + " 服药", Reply.obj("isremind", remind.getOrDefault(user.userid, "Y"), "leader", "0", "list", list));
    }

    /** Sleepmedicine/indexNew (diarydate): the older medicine diary — each medicine of the day with its doses, taken Y/N. */
    private synchronized Reply indexNew(Request req) {
        State.User user = user(req);
        String date = date(req.need("diarydate"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : onDay(user, date)) {
            JSONObject b = brand(user, d.getString("brandid"));
            List<String> take = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                String dose = d.getJSONObject("doses").getString(slot(i).getString("param"));
                if (dose != null) {
                    take.add(slot(i).getString("title") + " " + dose.replace("|", ""));
                }
            }
            list.add(Reply.obj("diaryid", d.getString("diaryid"), "brandid", d.getString("brandid"), "brand", b.getString("name"),
                    "thumburl", b.getString("thumb") == null ? "" : b.getString("thumb"), "take", take, "isdurg", "Y",
                    "btn", "2".equals(record(d.getString("diaryid"), date)) ? "Y" : "N", "isremind", remind.getOrDefault(user.userid, "Y")));
        }
        return Reply.ok(date + " 服药日记", Reply.obj("isremind", remind.getOrDefault(user.userid, "Y"), "list", list));
    }

    /** Sleepmedicine/confirm (diaryid, diarydate, status Y taken / N not): the older diary's record. */
    private synchronized Reply confirm(Request req) {
        State.User user = user(req);
        JSONObject d = diary(user, req.need("diaryid"));
        String date = date(req.need("diarydate"));
        if (date.compareTo(LocalDate.now().toString()) > 0 || !onDay(user, date).contains(d)) {
            throw Reply.fail(Reply.MESSAGE, "当天不能记录这种药物");
        }
        records.put(d.getString("diaryid") + "/" + date, "Y".equals(req.get("status")) ? "2" : "1");
        return Reply.ok("已记录", "");
    }

    /** Sleepmedicine/confirmByFourone (diaryid, diarydate, tag, type finish / stop / cancel). */
    private synchronized Reply confirmByFourone(Request req) {
        State.User user = user(req);
        JSONObject d = diary(user, req.need("diaryid"));
        String date = date(req.need("diarydate"));
        if (date.compareTo(LocalDate.now().toString()) > 0) {
            throw Reply.fail(Reply.MESSAGE, "未来日期不能记录");
        }
        if (!onDay(user, date).contains(d)) {
            throw Reply.fail(Reply.MESSAGE, "当天没有服用这种药物");
        }
        String key = d.getString("diaryid") + "/" + date;
        switch (req.need("type")) {
            case "finish":
                records.put(key, "2");
                return Reply.ok("已记录服药", "");
            case "stop":
                records.put(key, "1");
                return Reply.ok("已记录未服药", "");
            case "cancel":
                records.remove(key);
                return Reply.ok("已撤销", "");
            default:
                throw Reply.fail(Reply.FAILED, "type 不正确");
        }
    }
}
