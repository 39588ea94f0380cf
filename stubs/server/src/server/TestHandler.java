package server;

/** Test-only controller (not part of the app's backend): lets tests read what the stand-in SMS gateway sent. */
class TestHandler extends Controller {

    TestHandler(State state) {
        super("Test", state);
        action("sms", this::sms);
        action("coins", this::coins);
    }

    /** Test/sms?username=<phone>: the unused code last sent to that number. */
    private Reply sms(Request req) {
        String phone = req.need("username");
        String code = state.pendingSmsCode(phone);
        if (code == null) {
            throw Reply.fail(Reply.FAILED, "没有发给 " + phone + " 的验证码");
        }
        return Reply.ok("验证码", Reply.obj("username", phone, "smscode", code));
    }

    /** Test/coins?userid=&num=: gives the account sleep coins, as a finished task would (test setup only). */
    private Reply coins(Request req) {
        State.User user = state.user(req.need("userid"));
        if (user == null) {
            throw Reply.fail(Reply.FAILED, "没有这个用户");
        }
        state.coins(user, Integer.parseInt(req.need("num")), "测试赠送");
        return Reply.ok("晚安豆", Reply.obj("smb", user.smb));
    }
}
