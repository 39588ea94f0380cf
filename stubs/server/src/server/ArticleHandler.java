package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The article controller: the science articles of data.json "articles" by category ("articleTypes", numeric
 * category_id), for the older article screens (Article_More / Article_Detail).
 */
class ArticleHandler extends Controller {

    ArticleHandler(State state) {
        super("article", state);
        action("lists", this::lists);
        action("detail", this::detail);
    }

    private JSONObject type(int categoryId) {
        for (Object t : state.data.getJSONArray("articleTypes")) {
            if (((JSONObject) t).getIntValue("category_id") == categoryId) {
                return (JSONObject) t;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "分类不存在");
    }

    /** article/lists (category_id): the category's articles, as ArticleCommonBean.DataBean. */
    private Reply lists(Request req) {
        JSONObject kind = type(Integer.parseInt(req.need("category_id")));
        List<JSONObject> data = new ArrayList<>();
        for (Object a : state.data.getJSONArray("articles")) {
            JSONObject article = (JSONObject) a;
            if (article.getString("knowledgetype").equals(kind.getString("name"))) {
                data.add(Reply.obj("id", article.getIntValue("knowledgeid"), "types", "1", "pic_id", article.getString("pic"),
                        "knowledge_type", kind.getString("name"), "title", article.getString("title"), "ordertitle", article.getString("title"),
                        "subtitle", article.getString("subtitle"), "open_type", "0", "open_resourse_id", 0, "open_resourse_url", article.getString("openurl"),
                        "sharenum", article.getIntValue("sharenum"), "sort", data.size() + 1, "istop", "N",
                        "edit_time", article.getString("edit_time"), "category_name", kind.getString("title")));
            }
        }
        return Reply.ok(data.isEmpty() ? "暂无文章" : kind.getString("title"), data);
    }

    /** article/detail (article_id): ArticleDetail.DataBean; reading it counts as a view. */
    private Reply detail(Request req) {
        String id = req.need("article_id");
        for (Object a : state.data.getJSONArray("articles")) {
            JSONObject article = (JSONObject) a;
            if (article.getString("knowledgeid").equals(id)) {
                StringBuilder html = new StringBuilder();
                for (Object line : article.getJSONArray("content")) {
                    html.append("<p>").append(Reply.esc(line)).append("</p>");
                }
                synchronized (state) {
                    article.put("viewnum", article.getIntValue("viewnum") + 1);
                }
                return Reply.ok(article.getString("title"), Reply.obj("title", article.getString("title"), "edit_time", article.getString("edit_time"),
                        "review", article.getString("review"), "helpful_count", article.getIntValue("helpful"), "content", html.toString()));
            }
        }
        throw Reply.fail(Reply.MESSAGE, "文章不存在");
    }
}
