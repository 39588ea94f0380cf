package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The TrainVideo controller: buying the CBT-I training course (data.json training.buy; buytype1 "TRAIN" at a plan's amount). */
class TrainVideoHandler extends Controller {

    TrainVideoHandler(State state) {
        super("TrainVideo", state);
        action("buyTrainVideo", this::buyTrainVideo);
        state.onPaid("TRAIN", this::paid);
    }

    /** TrainVideo/buyTrainVideo: the price plans (VipModel) and the lessons bought with them (BuyVideoModel). */
    private Reply buyTrainVideo(Request req) {
        user(req);
        List<JSONObject> lists = new ArrayList<>();
        for (Object o : state.data.getJSONObject("yizhu").getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            lists.add(Reply.obj("title", c.getString("class") + " " + c.getString("title")));
        }
        return Reply.ok("购买训练视频", Reply.obj("buy", state.data.getJSONObject("training").getJSONArray("buy"), "lists", lists));
    }

    /** A paid TRAIN order counts only at its plan's price (extra.types = the plan's bustype2). */
    private void paid(State.Order order) {
        for (Object o : state.data.getJSONObject("training").getJSONArray("buy")) {
            JSONObject plan = (JSONObject) o;
            if (plan.getString("bustype2").equals(order.extra.getString("types")) && State.money(plan.getString("amount")).compareTo(order.amount) == 0) {
                return;
            }
        }
        order.result.put("error", "价格不符");
    }
}
