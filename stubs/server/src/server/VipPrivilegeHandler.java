package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The VipPrivilege controller: the wallet top-up page (VipPrivilege/wallet); a top-up is paid as a RECHARGE order. */
class VipPrivilegeHandler extends Controller {

    VipPrivilegeHandler(State state) {
        super("VipPrivilege", state);
        page("wallet", this::wallet);
    }

    /** VipPrivilege/wallet: the balance and the top-up amounts (with their bonus); a button pays through android.pay. */
    private Reply wallet(Request req) {
        State.User user = user(req);
        StringBuilder html = new StringBuilder("<h3>钱包充值</h3><p>当前余额：¥").append(State.yuan(user.wallet)).append("</p><ul>");
        for (Object t : state.data.getJSONObject("vip").getJSONArray("recharge")) {
            JSONObject tier = (JSONObject) t;
            String pay = JSON.toJSONString(Reply.obj("payType", "recharge", "amount", tier.getString("amount"), "favour", "0",
                    "buytype1", "RECHARGE", "buytype2", tier.getString("id"), "couponid", "0", "extra", "{}"));
            html.append("<li>充值 ¥").append(tier.getString("amount"))
                    .append(State.money(tier.getString("bonus")).signum() > 0 ? " <span class=\"tip\">返 ¥" + tier.getString("bonus") + "</span>" : "")
                    .append(" <button data-pay=\"").append(Reply.esc(pay)).append("\" onclick=\"android.pay(this.dataset.pay)\">充值</button></li>");
        }
        return Reply.page("钱包充值", html.append("</ul>").toString());
    }
}
