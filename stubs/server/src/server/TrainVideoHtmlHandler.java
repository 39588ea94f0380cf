package server;

import com.alibaba.fastjson.JSONObject;

/** The TrainVideoHtml controller: the CBT-I description page (data.json "cbti"); a guest is asked to log in through the app's bridge. */
class TrainVideoHtmlHandler extends Controller {

    TrainVideoHtmlHandler(State state) {
        super("TrainVideoHtml", state);
        page("cbtiDescription", this::cbtiDescription);
    }

    /** TrainVideoHtml/cbtiDescription: what CBT-I is. */
    private Reply cbtiDescription(Request req) {
        State.User user = user(req);
        JSONObject cbti = state.data.getJSONObject("cbti");
        StringBuilder html = new StringBuilder("<h3>" + Reply.esc(cbti.getString("title")) + "</h3>");
        for (Object line : cbti.getJSONArray("content")) {
            html.append("<p>").append(Reply.esc(line)).append("</p>");
        }
        if (!"Y".equals(user.islogin())) {
            html.append("<button onclick=\"android.login('40')\">登录后开始训练</button>");
        }
        return Reply.page(cbti.getString("title"), html.toString());
    }
}
