/*
 * Reads the diaries SleepmedicineHandler keeps: queryMedList lists each brandid once, in diary
 * order, and medCharts walks the last 30 days oldest first. For each day that a diary of the
 * brandid covers, it counts the record ("2" taken, "1" missed, "0" unrecorded) and renders an HTML
 * page with a whole-number percentage.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The MedicineCount controller: the medicine statistics (the medicines in the diary, and a page per medicine of the last 30 days). */
class MedicineCountHandler extends Controller {
    private final SleepmedicineHandler medicine;

    MedicineCountHandler(State state, SleepmedicineHandler medicine) {
        super("MedicineCount", state);
        this.medicine = medicine;
        action("queryMedList", this::queryMedList);
        page("medCharts", this::medCharts);
    }

    /** MedicineCount/queryMedList: each medicine of the user's diary once, as MedicineModel {name, brandid}. */
    private Reply queryMedList(Request req) {
        List<JSONObject> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JSONObject d : medicine.diaries(user(req))) {
            if (!seen.contains(d.getString("brandid"))) {
                seen.add(d.getString("brandid"));
                list.add(Reply.obj("name", d.getString("brand"), "brandid", d.getString("brandid")));
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无服药记录" : "服药统计", list);
    }

    /** MedicineCount/medCharts (brandid): the last 30 days of that medicine: days taken, not taken, not recorded. */
    private Reply medCharts(Request req) {
        State.User user = user(req);
        String brandid = req.need("brandid");
        int taken = 0, missed = 0, open = 0;
        StringBuilder rows = new StringBuilder();
        for (int i = 29; i >= 0; i--) {
            String day = LocalDate.now().minusDays(i).toString();
            for (JSONObject d : medicine.diaries(user)) {
                if (d.getString("brandid").equals(brandid) && d.getString("start").compareTo(day) <= 0
                        && (d.getString("stop") == null || day.compareTo(d.getString("stop")) < 0)) {
                    String r = medicine.record(d.getString("diaryid"), day);
                    taken += "2".equals(r) ? 1 : 0;
                    missed += "1".equals(r) ? 1 : 0;
                    open += "0".equals(r) ? 1 : 0;
                    rows.append("<li>").append(day.substring(5)).append(' ')
                            .append("2".equals(r) ? "已服药" : "1".equals(r) ? "未服药" : "<span class=\"tip\">未记录</span>").append("</li>");
                }
            }
        }
        int days = taken + missed + open;
        String summary = days == 0 ? "近30天没有服用这种药物" : "近30天应服药" + days + "天：已服药" + taken + "天，未服药" + missed
                + "天，未记录" + open + "天，按时服药率" + taken * 100 / days + "%";
        return Reply.page("服药统计", "<p>" + summary + "</p><ul>" + rows + "</ul>");
    }
}
