package server;

import java.util.Map;
import java.util.TreeMap;

/** Base of the handlers: one subclass per backend controller, which maps its action names to methods. */
abstract class Controller {
    interface Action {
        Reply run(Request req);
    }

    final String name;
    protected final State state;
    private final Map<String, Action> actions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Controller(String name, State state) {
        this.name = name;
        this.state = state;
    }

    protected void action(String name, Action action) {
        actions.put(name, action);
    }

    /** An action that answers a web page: a failure is shown as a page too. */
    protected void page(String name, Action action) {
        actions.put(name, req -> {
            try {
                return action.run(req);
            } catch (Reply failure) {
                return Reply.page("提示", "<p>" + Reply.esc(failure.msg) + "</p>");
            }
        });
    }

    Action action(String name) {
        return actions.get(name);
    }

    /** The user whose valid token the request carries (userid + utoken); code 420 otherwise. */
    protected State.User user(Request req) {
        State.User user = state.userByToken(req.get("userid"), req.get("utoken"));
        if (user == null) {
            throw Reply.fail(Reply.LOGOUT, "登录已失效，请重新登录");
        }
        return user;
    }
}
