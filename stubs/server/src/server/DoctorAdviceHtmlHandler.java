package server;

import com.alibaba.fastjson.JSONArray;

/** The DoctorAdviceHtml controller: the page that explains the doctor-advice tab (data.json "yizhu".intro). */
class DoctorAdviceHtmlHandler extends Controller {

    DoctorAdviceHtmlHandler(State state) {
        super("DoctorAdviceHtml", state);
        page("yizhu", this::yizhu);
    }

    private Reply yizhu(Request req) {
        JSONArray intro = state.data.getJSONObject("yizhu").getJSONArray("intro");
        StringBuilder html = new StringBuilder("<ul>");
        for (int i = 0; i < intro.size(); i++) {
            html.append("<li><b>").append(Reply.esc(intro.getJSONArray(i).getString(0))).append("</b>：")
                    .append(Reply.esc(intro.getJSONArray(i).getString(1))).append("</li>");
        }
        return Reply.page("医嘱说明", html.append("</ul>").toString());
    }
}
