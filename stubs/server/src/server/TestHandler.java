package server;

/** Test-only controller (not part of the app's backend): lets tests read what the stand-in SMS gateway sent. */
class TestHandler extends Controller {

    TestHandler(State state) {
        super("Test", state);
        action("sms", this::sms);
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
}
