package server;

import com.alibaba.fastjson.JSONObject;

/** The Loading controller: the device's anonymous account at start, and the launch advert. */
class LoadingHandler extends Controller {

    LoadingHandler(State state) {
        super("Loading", state);
        action("index", this::index);
        action("leadAdvert", this::leadAdvert);
    }

    /** Loading/index (deviceid = MD5 of the device id, versions): the device's anonymous account with a new token, as UserData. */
    private Reply index(Request req) {
        State.User user = state.deviceUser(req.need("deviceid"));
        state.newToken(user);
        return Reply.ok("欢迎使用", Reply.obj("userid", user.userid, "utoken", user.utoken, "rongkey", user.rongkey,
                "rongtoken", user.rongtoken, "islogin", user.islogin(), "nickname", user.nickname, "remarkName", user.remarkName));
    }

    /** Loading/leadAdvert (needs a valid token): the guide pages and the advert showing today, as LoadAdvertModel. */
    private Reply leadAdvert(Request req) {
        user(req);
        JSONObject advert = state.currentAdvert();
        if (advert == null) {
            return Reply.ok("暂无广告", Reply.obj("leader", state.leader, "hasadv", "N"));
        }
        JSONObject advertModel = Reply.obj("title", advert.getString("title"), "activeid", advert.getString("activeid"),
                "gourl", advert.getString("gourl"), "imgurl", advert.getString("imgurl"), "sharedata", advert.getJSONObject("sharedata"));
        return Reply.ok(advert.getString("title"), Reply.obj("leader", state.leader, "hasadv", "Y", "advert", advertModel));
    }
}
