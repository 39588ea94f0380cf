package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The Login controller: SMS codes and logging in with one; the switch for the consultation entries; the user agreement. */
class LoginHandler extends Controller {

    LoginHandler(State state) {
        super("Login", state);
        action("sms", this::sms);
        action("login", this::login);
        action("getAccording", this::getAccording);
        page("agreedoc", this::agreedoc);
    }

    /** Login/getAccording: "1" shows the consultation and order entries, "0" hides them (data.json "according"). */
    private Reply getAccording(Request req) {
        return Reply.ok("显示设置", state.data.getString("according"));
    }

    /** Login/agreedoc: the user agreement page (data.json "agreement"). */
    private Reply agreedoc(Request req) {
        JSONObject agreement = state.data.getJSONObject("agreement");
        StringBuilder html = new StringBuilder("<h3>").append(Reply.esc(agreement.getString("title"))).append("</h3>");
        for (Object s : agreement.getJSONArray("sections")) {
            JSONArray section = (JSONArray) s;
            html.append("<h4>").append(Reply.esc(section.get(0))).append("</h4><p>").append(Reply.esc(section.get(1))).append("</p>");
        }
        return Reply.page(agreement.getString("title"), html.toString());
    }

    /** Login/sms (deviceid, username = phone): issues a code for this device; the SMS gateway is a stand-in that writes it to the log. */
    private Reply sms(Request req) {
        String phone = req.need("username");
        if (!phone.matches("1\\d{10}|[5689]\\d{7}")) {
            throw Reply.fail(Reply.FAILED, "手机号不正确");
        }
        String code = state.newSmsCode(req.need("deviceid"), phone);
        System.out.println("SMS to " + phone + ": code " + code);
        return Reply.ok("验证码已发送，请注意查收", "");
    }

    /** Login/login (deviceid, smscode, …): checks the code sent for this device, then the phone's account with a new token, as LoginDataModel. */
    private Reply login(Request req) {
        String deviceid = req.need("deviceid");
        String phone = state.useSmsCode(deviceid, req.need("smscode"));
        if (phone == null) {
            throw Reply.fail(Reply.FAILED, "验证码错误或已过期");
        }
        State.User user = state.phoneUser(phone, deviceid);
        state.newToken(user);
        return Reply.ok("登录成功", Reply.obj("userid", user.userid, "utoken", user.utoken, "nickname", user.nickname,
                "othername", user.othername, "headpic", user.headpic, "rongkey", user.rongkey, "rongtoken", user.rongtoken,
                "islogin", user.islogin(), "isdoctor", user.isdoctor, "isevaluate", user.isevaluate, "ids", user.ids,
                "evaluateversion", user.evaluateversion, "remarkName", user.remarkName));
    }
}
