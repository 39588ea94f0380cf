package server;

/** The Challenge controller: the revisit (复诊续方) service agreement page (data.json "revisitXieyi"), opened by a plain GET. */
class ChallengeHandler extends Controller {

    ChallengeHandler(State state) {
        super("Challenge", state);
        page("revisitXieyi", this::revisitXieyi);
    }

    private Reply revisitXieyi(Request req) {
        StringBuilder html = new StringBuilder("<h3>" + Reply.esc(state.data.getJSONObject("revisitXieyi").getString("title")) + "</h3><ol>");
        for (Object section : state.data.getJSONObject("revisitXieyi").getJSONArray("sections")) {
            html.append("<li>").append(Reply.esc(section)).append("</li>");
        }
        return Reply.page(state.data.getJSONObject("revisitXieyi").getString("title"), html.append("</ol>").toString());
    }
}
