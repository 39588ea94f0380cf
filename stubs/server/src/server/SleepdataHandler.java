package server;

/** The Sleepdata controller: the sleep report's chart data computed from the user's sleep diary. */
class SleepdataHandler extends Controller {
    SleepdataHandler(State state, SleepdiaryHandler diary) {
        super("Sleepdata", state);
        action("diaryesDataForAPP", req -> Reply.ok("近7天睡眠日记", diary.graph(user(req))));
        action("sleepEva", req -> EvaCountHandler.sleepEva(state, user(req), req.get("time")));
        action("evaluats", req -> EvaCountHandler.evaluats(state, user(req), req.get("evaids")));
        action("evagraph", req -> EvaCountHandler.evagraph(state, user(req), req.need("evaid")));
        page("evagraphdata", req -> Reply.page("分析报告", EvaCountHandler.analysis(state, EvaCountHandler.result(state, user(req), req.need("evaid"), req.get("evatime")))));
    }
}
