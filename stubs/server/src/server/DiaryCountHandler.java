package server;

import java.util.List;
import java.util.Map;

/**
 * The DiaryCount controller: the four statistics pages of the sleep report (web pages the app shows), computed from the
 * last seven days of the user's sleep diary.
 */
class DiaryCountHandler extends Controller {
    private final SleepdiaryHandler diary;

    DiaryCountHandler(State state, SleepdiaryHandler diary) {
        super("DiaryCount", state);
        this.diary = diary;
        page("count01", req -> count(req, "睡眠效率与服药情况", "efficiency", "%", "pill"));
        page("count02", req -> count(req, "睡眠时间与白天精力", "hours", "小时", "energy"));
        page("count03", req -> count(req, "入睡时间与午睡", "latency", "分钟", "nap"));
        page("count04", req -> count(req, "早醒时间与夜醒次数", "early", "分钟", "wakes"));
    }

    /** One row per day: the figure (a bar) and the second measure; then the average of the days recorded. */
    private Reply count(Request req, String title, String figure, String unit, String second) {
        State.User user = user(req);
        List<String> days = SleepdiaryHandler.week();
        StringBuilder rows = new StringBuilder();
        double sum = 0;
        int n = 0;
        for (String day : days) {
            Map<String, Double> f = diary.figures(user.userid, day);
            Double v = f.get(figure);
            String other = f.containsKey(second) ? number(f.get(second)) : diary.answer(user.userid, day, second);
            if ("pill".equals(second) && f.containsKey("pill")) {
                other = f.get("pill") > 0 ? "服药" : "未服药";
            }
            if (v != null) {
                sum += v;
                n++;
            }
            int width = v == null ? 0 : (int) Math.min(100, "%".equals(unit) ? v : v * 100 / ("小时".equals(unit) ? 10 : 120));
            rows.append("<li>").append(day.substring(5)).append(' ')
                    .append(v == null ? "<span class=\"tip\">未记录</span>" : number(v) + unit)
                    .append("<div style=\"background:#8989FE;height:8px;width:").append(width).append("%\"></div>")
                    .append(other == null ? "" : "<span class=\"tip\">" + Reply.esc(other) + "</span>").append("</li>");
        }
        String average = n == 0 ? "近7天还没有记录" : "近7天平均：" + number(Math.round(sum * 10 / n) / 10.0) + unit;
        return Reply.page(title, "<h3>" + Reply.esc(title) + "</h3><p>" + average + "</p><ul>" + rows + "</ul>");
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
