package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The video_docter and VideoDocter controllers: the video-doctor service (the calls themselves run in the video
 * SDK's stand-in). Its plans (data.json videoDoctor.plans, one person or a family) open for a year when bought
 * (Vip/payment "HHVD", buytype2 = the plan's) or activated with an invitation code (videoDoctor.codes, each used once);
 * a family plan lets the patient add members (list "videoUsers"). Activations are list "videoPlans".
 * One class for both names, registered once per name.
 */
class VideoDocterHandler extends Controller {

    VideoDocterHandler(State state, String name) {
        super(name, state);
        action("lists", this::lists);
        action("active", this::active);
        action("adduser", req -> saveUser(req, true));
        action("updateUser", req -> saveUser(req, false));
        action("getUserList", this::getUserList);
        if (name.equals("video_docter")) {
            state.onPaid("HHVD", order -> open(state, order.userid, order.buytype2));
        }
    }

    private static List<JSONObject> plans(State state) {
        return state.data.getJSONObject("videoDoctor").getJSONArray("plans").toJavaList(JSONObject.class);
    }

    /** Opens the plan (by its buytype2) for the user for its days from today, or from the end of the same plan still open. */
    private static void open(State state, String userid, String buytype2) {
        synchronized (state) {
            for (JSONObject plan : plans(state)) {
                if (plan.getString("buytype2").equals(buytype2)) {
                    String until = LocalDate.now().plusDays(plan.getIntValue("days")).toString();
                    state.list("videoPlans").removeIf(p -> p.getString("userid").equals(userid) && p.getString("plan").equals(buytype2));
                    state.list("videoPlans").add(Reply.obj("userid", userid, "plan", buytype2, "until", until));
                }
            }
        }
    }

    private boolean isOpen(State.User user, String buytype2) {
        synchronized (state) {
            for (JSONObject p : state.list("videoPlans")) {
                if (p.getString("userid").equals(user.userid) && p.getString("plan").equals(buytype2)
                        && p.getString("until").compareTo(LocalDate.now().toString()) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** video_docter/lists: the plans (VideoDoctorListBean.DataBean) — isactive 1 and the video SDK token while open. */
    private Reply lists(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        int i = 0;
        for (JSONObject plan : plans(state)) {
            boolean open = isOpen(user, plan.getString("buytype2"));
            list.add(Reply.obj("name", plan.getString("name"), "image", plan.getString("image"), "price", plan.getString("price"),
                    "equities", plan.getString("equities"), "sdkproductid", plan.getString("sdkproductid"),
                    "usertoken", open ? "hh-" + user.userid : "", "isactive", open ? 1 : 0, "current_type", ++i));
        }
        return Reply.ok("视频医生", list);
    }

    /** video_docter/active (invitecode): opens the code's plan; data is the code. A used or unknown code is refused. */
    private Reply active(Request req) {
        State.User user = user(req);
        String code = req.get("invitecode") == null ? "" : req.get("invitecode").trim();
        synchronized (state) {
            for (JSONObject c : state.list("videoCodes")) {
                if (c.getString("code").equalsIgnoreCase(code)) {
                    if (c.containsKey("usedBy")) {
                        throw Reply.fail(Reply.MESSAGE, "该激活码已被使用");
                    }
                    c.put("usedBy", user.userid);
                    open(state, user.userid, c.getString("plan"));
                    return Reply.ok("您已成功开通视频医生服务！", code);
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "激活码不正确");
    }

    /** The user's own entry first (is_my 1), then the family members. */
    private List<JSONObject> members(State.User user) {
        List<JSONObject> list = new ArrayList<>();
        list.add(Reply.obj("id", "0", "othername", user.othername.isEmpty() ? user.nickname : user.othername, "sex", "", "birthday", "",
                "user_rela", "本人", "username", user.phone == null ? "" : user.phone, "is_my", 1, "is_user_use", 1, "add", false));
        synchronized (state) {
            for (JSONObject m : state.list("videoUsers")) {
                if (m.getString("userid").equals(user.userid)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** VideoDocter/getUserList: VideoUserBean of the user and the family members. */
    private Reply getUserList(Request req) {
        return Reply.ok("家庭成员", members(user(req)));
    }

    /**
     * video_docter/adduser and updateUser (id): a family member (userName, userSex, userBirth, userRela, userMobile,
     * isUserUse) — only with the family plan open, and at most data.json videoDoctor.familySize members.
     */
    private Reply saveUser(Request req, boolean add) {
        State.User user = user(req);
        String name = req.get("userName") == null ? "" : req.get("userName").trim();
        if (name.isEmpty() || req.get("userSex") == null || req.get("userSex").isEmpty() || req.get("userBirth") == null || req.get("userBirth").isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请填写完整的成员信息");
        }
        JSONObject family = plans(state).get(plans(state).size() - 1);
        if (!isOpen(user, family.getString("buytype2"))) {
            throw Reply.fail(Reply.MESSAGE, "开通" + family.getString("name") + "后可添加家庭成员");
        }
        synchronized (state) {
            JSONObject member = null;
            if (add) {
                if (members(user).size() > state.data.getJSONObject("videoDoctor").getIntValue("familySize")) {
                    throw Reply.fail(Reply.MESSAGE, "家庭成员已满");
                }
                member = Reply.obj("id", String.valueOf(System.nanoTime()), "userid", user.userid, "is_my", 0, "add", false);
                state.list("videoUsers").add(member);
            } else {
                for (JSONObject m : state.list("videoUsers")) {
                    member = m.getString("userid").equals(user.userid) && m.getString("id").equals(req.need("id")) ? m : member;
                }
                if (member == null) {
                    throw Reply.fail(Reply.MESSAGE, "成员不存在");
                }
            }
            member.put("othername", name);
            member.put("sex", req.get("userSex"));
            member.put("birthday", req.get("userBirth"));
            member.put("user_rela", req.get("userRela") == null ? "" : req.get("userRela"));
            member.put("username", req.get("userMobile") == null ? "" : req.get("userMobile"));
            member.put("is_user_use", "true".equals(req.get("isUserUse")) ? 1 : 0);
            return Reply.ok(add ? "成员添加成功！" : "成员信息修改成功！", member.getString("id"));
        }
    }
}
