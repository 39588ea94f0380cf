/*
 * Serves the Mine tab from the shared State and from its own map of answers, which lives only in
 * this handler's memory, is keyed by userid and is created empty on first read. savebasic accepts
 * only keys of the two fixed lists, BASIC and MED, checks a birthday as yyyy-MM-dd, and copies a
 * first non-empty realname into an empty othername. index and basicinfo report a list as complete
 * only when every one of its keys holds a non-empty string. index also counts usable coupons under
 * the State lock and picks the motto by day of year modulo the number of mottos. savePhone
 * consumes the SMS code first; then, under the State lock, it refuses a number that another user
 * owns and issues a new token. The problem actions search the "problems" array of State data by
 * typeid or problemid and fail when nothing matches, and video-doctor orders expire one year after
 * their pay date.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Personal controller: the Mine tab summary, account info (avatar, nickname, phone), basic info and medical
 * history, my community posts (list "trends", written by Discovery), common problems, the refer-a-friend page,
 * and the video-doctor orders (paid HHVD orders).
 */
class PersonalHandler extends Controller {
    private static final List<String> BASIC = Arrays.asList("realname", "sex", "birthday", "idcard", "height", "weight", "ismarry",
            "education", "profession", "hypertension", "necksize");
    private static final List<String> MED = Arrays.asList("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9", "t10");
    private final Map<String, JSONObject> info = new HashMap<>(); // userid -> basic info and medical-history answers

    PersonalHandler(State state) {
        super("Personal", state);
        action("index", this::index);
        action("accountInfo", this::accountInfo);
        action("saveHeadpic", this::saveHeadpic);
        action("saveOthername", this::saveOthername);
        action("savePhone", this::savePhone);
        action("basicinfo", this::basicinfo);
        action("savebasic", this::savebasic);
        action("mytopic", this::mytopic);
        action("commonProblemType", this::commonProblemType);
        action("commonProblem", this::commonProblem);
        action("problemDetail", this::problemDetail);
        action("commonProblemKefu", this::commonProblemKefu);
        action("commendshare", this::commendshare);
        page("commendH5", this::commendH5);
        action("videoDoctorOrderList", this::videoDoctorOrderList);
    }

    private static String name(State.User user) {
        return user.othername.isEmpty() ? user.nickname : user.othername;
    }

    private synchronized JSONObject info(State.User user) {
        return info.computeIfAbsent(user.userid, id -> new JSONObject());
    }

    private synchronized boolean complete(State.User user, List<String> keys) {
        JSONObject answers = info(user);
        return keys.stream().allMatch(k -> answers.getString(k) != null && !answers.getString(k).isEmpty());
    }

    /** Personal/index: the Mine tab (MyPersonalBean / MySettingIndexModel): name, VIP line, balances, coupons, evaluation ids. */
    private Reply index(Request req) {
        State.User user = user(req);
        String vip = state.vipUntil(user);
        int coupons = 0;
        synchronized (state) {
            for (JSONObject c : state.list("coupons")) {
                coupons += IndexHandler.usable(c, user) ? 1 : 0;
            }
        }
        List<Object> mottos = state.data.getJSONArray("mottos");
        boolean isfree = vip != null && state.paidOrders(user, "KFB").isEmpty();
        return Reply.ok("我的", Reply.obj("othername", name(user), "headpic", user.headpic,
                "content", mottos.get(LocalDate.now().getDayOfYear() % mottos.size()), "isfree", isfree ? "Y" : "N",
                "basic", complete(user, BASIC) ? "Y" : "N", "evaluate", user.isevaluate, "evaids", user.ids,
                "vipdate", vip == null ? "" : (isfree ? "免费试用至 " : "会员有效期至 ") + vip,
                "tag", "Y".equals(user.islogin()) ? "普通用户" : "登录后享受更多服务",
                "viptips", vip == null ? "开通会员" : "会员有效期至 " + vip, "doctorid", Integer.parseInt(user.doctorid),
                "wallet", State.yuan(user.wallet), "smb", String.valueOf(user.smb), "coupon", String.valueOf(coupons)));
    }

    /** Personal/accountInfo: MyInfoModel, the phone number masked. */
    private Reply accountInfo(Request req) {
        State.User user = user(req);
        String phone = user.phone == null ? "" : user.phone.length() == 11 ? user.phone.substring(0, 3) + "****" + user.phone.substring(7) : user.phone;
        return Reply.ok("账号信息", Reply.obj("headpic", user.headpic, "othername", name(user), "username", phone));
    }

    /** Personal/saveHeadpic (file part "pic"): the new avatar's address. */
    private Reply saveHeadpic(Request req) {
        State.User user = user(req);
        Request.FilePart pic = req.files.get("pic");
        if (pic == null || pic.bytes.length == 0) {
            throw Reply.fail(Reply.MESSAGE, "请选择头像图片");
        }
        user.headpic = state.saveUpload(pic);
        return Reply.ok("头像已更新", user.headpic);
    }

    /** Personal/saveOthername (content): the nickname, 1-12 characters. */
    private Reply saveOthername(Request req) {
        State.User user = user(req);
        String name = req.get("content") == null ? "" : req.get("content").trim();
        if (name.isEmpty() || name.length() > 12) {
            throw Reply.fail(Reply.MESSAGE, name.isEmpty() ? "昵称不能为空" : "昵称不能超过12个字");
        }
        user.othername = name;
        return Reply.ok("修改成功", "");
    }

    /** Personal/savePhone (deviceid, smscode): moves the account to the number the code was sent to; data is the new token. */
    private Reply savePhone(Request req) {
        State.User user = user(req);
        String phone = state.useSmsCode(req.need("deviceid"), req.need("smscode"));
        if (phone == null) {
            throw Reply.fail(Reply.MESSAGE, "验证码错误或已过期");
        }
        synchronized (state) {
            State.User owner = state.phoneOwner(phone);
            if (owner != null && owner != user) {
                throw Reply.fail(Reply.MESSAGE, "该手机号已注册");
            }
            user.phone = phone;
            state.newToken(user);
        }
        return Reply.ok("手机号修改成功", user.utoken);
    }

    /** Personal/basicinfo: MyBaseInfoModel — basic info, medical history, and whether each is complete ("Y"/"N"). */
    private Reply basicinfo(Request req) {
        State.User user = user(req);
        JSONObject answers = info(user);
        JSONObject basic = new JSONObject(true), med = new JSONObject(true);
        synchronized (this) {
            BASIC.forEach(k -> basic.put(k, answers.getString(k)));
            MED.forEach(k -> med.put(k, answers.getString(k)));
        }
        return Reply.ok("基本信息", Reply.obj("basicstatus", complete(user, BASIC) ? "Y" : "N", "basic", basic,
                "medstatus", complete(user, MED) ? "Y" : "N", "med", med));
    }

    /** Personal/savebasic (key, val): one basic-info field (realname, sex, birthday, …) or history answer (t1-t10). */
    private Reply savebasic(Request req) {
        State.User user = user(req);
        String key = req.need("key");
        String val = req.get("val") == null ? "" : req.get("val").trim();
        if (!BASIC.contains(key) && !MED.contains(key)) {
            throw Reply.fail(Reply.FAILED, "没有这一项: " + key);
        }
        if (key.equals("birthday") && !val.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw Reply.fail(Reply.MESSAGE, "请选择正确的日期");
        }
        JSONObject answers = info(user);
        synchronized (this) {
            answers.put(key, val);
        }
        if (key.equals("realname") && !val.isEmpty() && user.othername.isEmpty()) {
            user.othername = val;
        }
        return Reply.ok("保存成功", "");
    }

    /** Personal/mytopic (maxid): the user's community posts (list "trends"), 10 a page from trendid maxid down. */
    private Reply mytopic(Request req) {
        State.User user = user(req);
        return DiscoveryHandler.trendPage(state, user, req.get("maxid"), t -> user.userid.equals(t.getString("userid")), "我的话题");
    }

    private List<Object> problemTypes() {
        return state.data.getJSONArray("problems");
    }

    /** Personal/commonProblemType: the problem types (CommonProblemTypeModel). */
    private Reply commonProblemType(Request req) {
        user(req);
        List<JSONObject> types = new ArrayList<>();
        for (Object t : problemTypes()) {
            JSONObject type = (JSONObject) t;
            types.add(Reply.obj("typeid", type.getString("typeid"), "title", type.getString("title"), "thumb", type.getString("thumb")));
        }
        return Reply.ok("常见问题", types);
    }

    /** Personal/commonProblem (typeid): the problems of a type (MatterModel). */
    private Reply commonProblem(Request req) {
        user(req);
        String typeid = req.need("typeid");
        for (Object t : problemTypes()) {
            if (((JSONObject) t).getString("typeid").equals(typeid)) {
                List<JSONObject> list = new ArrayList<>();
                for (Object p : ((JSONObject) t).getJSONArray("lists")) {
                    list.add(Reply.obj("problemid", ((JSONObject) p).getString("problemid"), "title", ((JSONObject) p).getString("title")));
                }
                return Reply.ok(((JSONObject) t).getString("title"), list);
            }
        }
        throw Reply.fail(Reply.MESSAGE, "没有这类问题");
    }

    /** Personal/problemDetail (problemid): {title, content}. */
    private Reply problemDetail(Request req) {
        user(req);
        String problemid = req.need("problemid");
        for (Object t : problemTypes()) {
            for (Object p : ((JSONObject) t).getJSONArray("lists")) {
                JSONObject problem = (JSONObject) p;
                if (problem.getString("problemid").equals(problemid)) {
                    return Reply.ok(problem.getString("title"), Reply.obj("title", problem.getString("title"), "content", problem.getString("content")));
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "问题不存在");
    }

    /** Personal/commonProblemKefu: the customer-service phone number. */
    private Reply commonProblemKefu(Request req) {
        user(req);
        return Reply.ok("客服电话", state.data.getJSONObject("customService").getString("phone"));
    }

    /** Personal/commendshare: what the refer-a-friend page shares, a link with the user's invite code (the task centre's referral task). */
    private Reply commendshare(Request req) {
        State.User user = user(req);
        TaskManageHandler.done(state, user, "0017");
        JSONObject r = state.data.getJSONObject("recommend");
        return Reply.ok("分享有礼", Reply.obj("title", r.getString("title"), "desc", r.getString("desc"), "pic", r.getString("pic"),
                "url", "https://www.app.example:8080/index/index/share?code=" + user.userid));
    }

    /** Personal/commendH5: the refer-a-friend page; its button asks the app to share (android.share). */
    private Reply commendH5(Request req) {
        State.User user = user(req);
        JSONObject r = state.data.getJSONObject("recommend");
        return Reply.page("分享有礼", "<h3>" + Reply.esc(r.getString("title")) + "</h3><p>" + Reply.esc(r.getString("desc")) + "</p>"
                + "<p>好友注册成功，你可获得 " + r.getIntValue("coins") + " 睡眠币</p><p>我的邀请码：<b>" + user.userid + "</b></p>"
                + "<button onclick=\"android.share()\">立即分享</button>");
    }

    /** Personal/videoDoctorOrderList: the paid video-doctor orders (HHVD) as VideoDoctorOrderBean; a phone in extra means a gift. */
    private Reply videoDoctorOrderList(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (State.Order order : state.paidOrders(user, "HHVD")) {
            String expires = LocalDate.parse(order.paytime.substring(0, 10)).plusYears(1).toString();
            list.add(Reply.obj("phone", order.extra.getString("phone") == null ? "" : order.extra.getString("phone"),
                    "amount_fee", State.yuan(order.pocket), "buyer_time", order.paytime, "bus_name", order.ordername,
                    "bus_type1", order.buytype1, "bus_type2", order.buytype2, "disable_time", expires, "expiration_time", expires));
        }
        return Reply.ok(list.isEmpty() ? "暂无订单" : "视频医生订单", list);
    }
}
