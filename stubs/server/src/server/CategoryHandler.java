package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The category controller: category/lists, the science-article categories of data.json "articleTypes" (asked without a token). */
class CategoryHandler extends Controller {

    CategoryHandler(State state) {
        super("category", state);
        action("lists", this::lists);
    }

    private Reply lists(Request req) {
        List<JSONObject> data = new ArrayList<>();
        for (Object t : state.data.getJSONArray("articleTypes")) {
            JSONObject kind = (JSONObject) t;
            data.add(Reply.obj("category_id", kind.getIntValue("category_id"), "category_name", kind.getString("title")));
        }
        return Reply.ok("文章分类", data);
    }
}
