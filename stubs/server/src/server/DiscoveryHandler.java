package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The Discovery controller: the community (posts in the shared list "trends", seeded from data.json "trends"; their
 * comments and replies, likes, photos, topics from "discovery.topics") and the event list (data.json "events").
 * A post keeps its author's userid, its likers ("goods") and its comment count; names and pictures are read from
 * the author's account when shown, and a post's topics are the #topic# words of its text.
 */
class DiscoveryHandler extends Controller {
    private static final int PAGE = 10;
    private static final Pattern TOPIC = Pattern.compile("#([^#\\s]{1,20})#");
    /** Comments and replies (parentid "0" = a comment on the post), oldest first. */
    private final List<JSONObject> comments = new ArrayList<>();
    /** Uploaded photos by fileid: {userid, url, width, height}. */
    private final Map<String, JSONObject> photos = new HashMap<>();
    private long nextTrendid, nextDid = 1, nextFileid = 1;
    /** Events, knowledge and challenges (the home part's actions). */
    private final DiscoveryContent content;

    DiscoveryHandler(State state) {
        super("Discovery", state);
        action("trend", this::trend);
        action("searchTopicType", this::searchTopicType);
        action("topicType", this::topicType);
        action("getTrendInfo", this::getTrendInfo);
        action("getTrendComments", this::getTrendComments);
        action("clickGood", this::clickGood);
        action("addCommentGood", this::addCommentGood);
        action("addCommentsByTake", this::addCommentsByTake);
        action("deleteCommentsByTake", this::deleteCommentsByTake);
        action("deleteTrend", this::deleteTrend);
        action("uploadImageFile", this::uploadImageFile);
        action("addTrendTopic", this::addTrendTopic);
        action("active", this::active);
        content = new DiscoveryContent(state);
        content.addTo(this);
        synchronized (state) {
            for (JSONObject t : state.list("trends")) {
                nextTrendid = Math.max(nextTrendid, t.getLongValue("trendid"));
            }
        }
        nextTrendid++;
        JSONArray seed = state.data.getJSONObject("discovery").getJSONArray("comments");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject c = seed.getJSONObject(i).clone();
            c.put("did", String.valueOf(nextDid++));
            comments.add(c);
        }
    }

    /** The name and picture an account shows in the community; an account that is gone keeps what the post saved. */
    private static JSONObject author(State state, String userid, JSONObject saved) {
        State.User user = state.user(userid);
        if (user == null) {
            return Reply.obj("othername", saved.getString("othername"), "pic", saved.getString("pic"));
        }
        return Reply.obj("othername", user.othername.isEmpty() ? user.nickname : user.othername, "pic", user.headpic);
    }

    /** A post as the viewer sees it (DiscoverCommunityModel). Personal/mytopic shows the user's posts with it. */
    static JSONObject view(State state, JSONObject t, State.User viewer) {
        JSONArray goods = t.getJSONArray("goods");
        JSONObject v = Reply.obj("trendid", t.getString("trendid"), "userid", t.getString("userid"), "type", t.getString("type"),
                "time", t.getString("time"), "content", t.getString("content"), "pics", t.getJSONArray("pics"),
                "keywordlists", t.getJSONArray("keywordlists"), "videourl", t.getString("videourl"), "videoname", t.getString("videoname"),
                "goodnum", String.valueOf(goods.size()), "isgood", goods.contains(viewer.userid) ? "Y" : "N",
                "commentnum", t.getString("commentnum"));
        v.putAll(author(state, t.getString("userid"), t));
        return v;
    }

    /** Posts that pass the filter, newest first, 10 a page below trendid maxid: {trendlists, maxid}. */
    private Reply page(Request req, Predicate<JSONObject> filter) {
        return trendPage(state, user(req), req.get("maxid"), filter, "话题");
    }

    /** The posts (list "trends") that pass the filter as the user sees them, 10 a page below trendid maxid. */
    static Reply trendPage(State state, State.User user, String maxid, Predicate<JSONObject> filter, String title) {
        List<JSONObject> page = new ArrayList<>();
        synchronized (state) {
            List<JSONObject> trends = new ArrayList<>(state.list("trends"));
            trends.sort((a, b) -> Long.compare(b.getLongValue("trendid"), a.getLongValue("trendid")));
            for (JSONObject t : trends) {
                boolean after = maxid == null || maxid.isEmpty() || t.getLongValue("trendid") < Long.parseLong(maxid);
                if (after && filter.test(t) && page.size() < PAGE) {
                    page.add(view(state, t, user));
                }
            }
        }
        String next = page.isEmpty() ? (maxid == null ? "" : maxid) : page.get(page.size() - 1).getString("trendid");
        return Reply.ok(page.isEmpty() ? "没有更多了" : title, Reply.obj("trendlists", page, "maxid", next));
    }

    /** Discovery/trend (maxid): every post; a look at the feed is the task centre's daily community visit. */
    private Reply trend(Request req) {
        TaskManageHandler.done(state, user(req), "0005");
        return page(req, t -> true);
    }

    /** Discovery/searchTopicType (keyword, maxid): the posts of one topic. */
    private Reply searchTopicType(Request req) {
        String keyword = req.need("keyword");
        return page(req, t -> t.getJSONArray("keywordlists").contains(keyword));
    }

    /** Discovery/topicType: the topics ("#name#", TopicsModel) with the number of people who posted in each. */
    private Reply topicType(Request req) {
        user(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : state.data.getJSONObject("discovery").getJSONArray("topics")) {
            JSONObject topic = (JSONObject) o;
            String word = topic.getString("name").replace("#", "");
            Set<String> people = new LinkedHashSet<>();
            synchronized (state) {
                for (JSONObject t : state.list("trends")) {
                    if (t.getJSONArray("keywordlists").contains(word)) {
                        people.add(t.getString("userid"));
                    }
                }
            }
            list.add(Reply.obj("name", topic.getString("name"), "thumb", topic.getString("thumb"), "attendnum", String.valueOf(people.size())));
        }
        return Reply.ok("话题列表", list);
    }

    private JSONObject trendOf(String trendid) {
        synchronized (state) {
            for (JSONObject t : state.list("trends")) {
                if (t.getString("trendid").equals(trendid)) {
                    return t;
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "该话题已删除");
    }

    private JSONObject commentOf(String did) {
        for (JSONObject c : comments) {
            if (c.getString("did").equals(did) && !c.containsKey("deleted")) {
                return c;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "该评论已删除");
    }

    private String nameOf(String userid) {
        return author(state, userid, new JSONObject()).getString("othername");
    }

    /** A comment with its replies (CommentModel). */
    private JSONObject commentView(JSONObject c, State.User viewer) {
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject r : comments) {
            if (r.getString("parentid").equals(c.getString("did")) && !r.containsKey("deleted")) {
                replies.add(0, replyView(r));
            }
        }
        JSONObject who = author(state, c.getString("userid"), c);
        JSONArray goods = c.getJSONArray("goods");
        return Reply.obj("trendid", c.getString("trendid"), "did", c.getString("did"), "userid", c.getString("userid"),
                "headpic", who.getString("pic"), "othername", who.getString("othername"), "postitle", "", "hospital", "",
                "releasetime", c.getString("releasetime"), "content", c.getString("content"), "goodnum", String.valueOf(goods.size()),
                "isgood", goods.contains(viewer.userid) ? "Y" : "N", "childcomments", replies, "type", "P", "isbest", "N",
                "allow", "Y", "look", "Y", "price", "0", "videoid", "");
    }

    /** A reply (ChildCommentModel). */
    private JSONObject replyView(JSONObject r) {
        return Reply.obj("trendid", r.getString("trendid"), "fromuserid", r.getString("userid"), "fromuser", nameOf(r.getString("userid")),
                "touser", nameOf(r.getString("touserid")), "content", r.getString("content"), "did", r.getString("did"),
                "parentid", r.getString("parentid"), "tcode", "", "videoid", "");
    }

    /** The post's comments, newest first, 10 a page (page "" = 1): {lists, page = the next page}. */
    private JSONObject commentPage(String trendid, String pageText, State.User viewer) {
        int page = pageText == null || pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
        List<JSONObject> top = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.getString("trendid").equals(trendid) && "0".equals(c.getString("parentid")) && !c.containsKey("deleted")) {
                top.add(0, c);
            }
        }
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject c : top.subList(Math.min(top.size(), (page - 1) * PAGE), Math.min(top.size(), page * PAGE))) {
            lists.add(commentView(c, viewer));
        }
        return Reply.obj("lists", lists, "page", String.valueOf(page + 1));
    }

    /** Who took part in a post's talk: {takenum, takelists = their pictures}. */
    private JSONObject takers(String trendid) {
        Set<String> people = new LinkedHashSet<>();
        for (JSONObject c : comments) {
            if (c.getString("trendid").equals(trendid) && !c.containsKey("deleted")) {
                people.add(c.getString("userid"));
            }
        }
        List<String> pics = new ArrayList<>();
        for (String userid : people) {
            pics.add(author(state, userid, new JSONObject()).getString("pic"));
        }
        return Reply.obj("takenum", String.valueOf(people.size()), "takelists", pics);
    }

    /** Discovery/getTrendInfo (trendid): {info, goodnum, isgood, takenum, takelists, commentlists}. */
    private synchronized Reply getTrendInfo(Request req) {
        State.User user = user(req);
        JSONObject info = view(state, trendOf(req.need("trendid")), user);
        JSONObject data = Reply.obj("info", info, "goodnum", info.getString("goodnum"), "isgood", info.getString("isgood"));
        data.putAll(takers(info.getString("trendid")));
        data.put("commentlists", commentPage(info.getString("trendid"), "", user));
        return Reply.ok("话题详情", data);
    }

    /** Discovery/getTrendComments (trendid, page). */
    private synchronized Reply getTrendComments(Request req) {
        State.User user = user(req);
        JSONObject page = commentPage(trendOf(req.need("trendid")).getString("trendid"), req.get("page"), user);
        return Reply.ok(page.getJSONArray("lists").isEmpty() ? "没有更多了" : "评论", page);
    }

    /** Discovery/clickGood (trendid): likes the post (once per user): {goodnum}. */
    private Reply clickGood(Request req) {
        State.User user = user(req);
        JSONObject t = trendOf(req.need("trendid"));
        synchronized (state) {
            if (!t.getJSONArray("goods").contains(user.userid)) {
                t.getJSONArray("goods").add(user.userid);
            }
            return Reply.ok("点赞成功", Reply.obj("goodnum", String.valueOf(t.getJSONArray("goods").size())));
        }
    }

    /** Discovery/addCommentGood (commentid): likes a comment; data is the new count. */
    private synchronized Reply addCommentGood(Request req) {
        State.User user = user(req);
        JSONArray goods = commentOf(req.need("commentid")).getJSONArray("goods");
        if (!goods.contains(user.userid)) {
            goods.add(user.userid);
        }
        return Reply.ok("点赞成功", String.valueOf(goods.size()));
    }

    private void countComments(String trendid) {
        int n = 0;
        for (JSONObject c : comments) {
            n += c.getString("trendid").equals(trendid) && !c.containsKey("deleted") ? 1 : 0;
        }
        synchronized (state) {
            trendOf(trendid).put("commentnum", String.valueOf(n));
        }
    }

    /**
     * Discovery/addCommentsByTake (commentdata: {trendid, parentid "0" or the comment replied to, touserid, content}):
     * {comment (CommentModel, or ChildCommentModel for a reply), takenum, takelists}.
     */
    private synchronized Reply addCommentsByTake(Request req) {
        State.User user = user(req);
        JSONObject data = req.jsonObject("commentdata", Reply.FAILED, "评论格式不正确");
        String content = data.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入评论内容");
        }
        String trendid = trendOf(data.getString("trendid")).getString("trendid");
        String parentid = data.getString("parentid") == null ? "0" : data.getString("parentid");
        String touserid = "0";
        if (!"0".equals(parentid)) {
            JSONObject parent = commentOf(parentid);
            if (!"0".equals(parent.getString("parentid")) || !parent.getString("trendid").equals(trendid)) {
                throw Reply.fail(Reply.MESSAGE, "该评论已删除");
            }
            touserid = data.getString("touserid") == null || data.getString("touserid").equals("0") ? parent.getString("userid") : data.getString("touserid");
        }
        JSONObject c = Reply.obj("did", String.valueOf(nextDid++), "trendid", trendid, "parentid", parentid, "userid", user.userid,
                "touserid", touserid, "content", content.trim(), "releasetime", State.now(), "goods", new JSONArray());
        comments.add(c);
        countComments(trendid);
        JSONObject reply = Reply.obj("comment", "0".equals(parentid) ? commentView(c, user) : replyView(c));
        reply.putAll(takers(trendid));
        return Reply.ok("评论成功", reply);
    }

    /** Discovery/deleteCommentsByTake (id): deletes the user's own comment (with its replies) or reply; a reply gives back its comment as lists. */
    private synchronized Reply deleteCommentsByTake(Request req) {
        State.User user = user(req);
        JSONObject c = commentOf(req.need("id"));
        if (!c.getString("userid").equals(user.userid)) {
            throw Reply.fail(Reply.MESSAGE, "只能删除自己的评论");
        }
        c.put("deleted", "Y");
        for (JSONObject r : comments) {
            if (r.getString("parentid").equals(c.getString("did"))) {
                r.put("deleted", "Y");
            }
        }
        countComments(c.getString("trendid"));
        JSONObject reply = takers(c.getString("trendid"));
        if (!"0".equals(c.getString("parentid"))) {
            reply.put("lists", commentView(commentOf(c.getString("parentid")), user));
        }
        return Reply.ok("删除成功", reply);
    }

    /** Discovery/deleteTrend (trendid): deletes the user's own post. */
    private Reply deleteTrend(Request req) {
        State.User user = user(req);
        JSONObject t = trendOf(req.need("trendid"));
        if (!t.getString("userid").equals(user.userid)) {
            throw Reply.fail(Reply.MESSAGE, "只能删除自己的话题");
        }
        synchronized (state) {
            state.list("trends").remove(t);
        }
        return Reply.ok("删除成功", "");
    }

    /** Discovery/uploadImageFile (files image[]): keeps each picture: [{fileid}]. */
    private Reply uploadImageFile(Request req) {
        State.User user = user(req);
        if (req.fileList.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请选择图片");
        }
        List<JSONObject> ids = new ArrayList<>();
        for (Request.FilePart file : req.fileList) {
            BufferedImage image;
            try {
                image = ImageIO.read(new ByteArrayInputStream(file.bytes));
            } catch (Exception e) {
                image = null;
            }
            if (image == null) {
                throw Reply.fail(Reply.MESSAGE, "图片格式不正确");
            }
            String url = state.saveUpload(file);
            synchronized (this) {
                String fileid = String.valueOf(nextFileid++);
                photos.put(fileid, Reply.obj("userid", user.userid, "url", url, "width", image.getWidth(), "height", image.getHeight()));
                ids.add(Reply.obj("fileid", fileid));
            }
        }
        return Reply.ok("上传成功", ids);
    }

    /** Discovery/addTrendTopic (content, pics: "" or a JSON array of the user's fileids): a new post. */
    private Reply addTrendTopic(Request req) {
        State.User user = user(req);
        String content = req.get("content") == null ? "" : req.get("content").trim();
        if (content.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入话题内容");
        }
        JSONArray pics = new JSONArray();
        String fileids = req.get("pics");
        if (fileids != null && !fileids.isEmpty()) {
            synchronized (this) {
                for (Object id : JSON.parseArray(fileids)) {
                    JSONObject photo = photos.get(String.valueOf(id));
                    if (photo == null || !photo.getString("userid").equals(user.userid)) {
                        throw Reply.fail(Reply.MESSAGE, "图片不存在，请重新上传");
                    }
                    pics.add(Reply.obj("originaurl", photo.getString("url"), "thumburl", photo.getString("url"),
                            "thumbwidth", photo.getString("width"), "thumbheight", photo.getString("height")));
                }
            }
        }
        JSONArray keywords = new JSONArray();
        Matcher m = TOPIC.matcher(content);
        while (m.find()) {
            if (!keywords.contains(m.group(1))) {
                keywords.add(m.group(1));
            }
        }
        synchronized (state) {
            JSONObject t = Reply.obj("trendid", String.valueOf(nextTrendid++), "userid", user.userid, "type", "P", "time", State.now(),
                    "content", content, "pics", pics, "keywordlists", keywords, "videourl", "", "videoname", "",
                    "goods", new JSONArray(), "commentnum", "0");
            state.list("trends").add(t);
            TaskManageHandler.done(state, user, "0004"); // the task centre's daily post task
            return Reply.ok("发布成功", Reply.obj("trendid", t.getString("trendid")));
        }
    }

    /**
     * Discovery/active (page, "" = 1): the events (data.json "events") and then the card-sorting test entry
     * ("discovery.activeTests", with a datatype) as ActivityListModel, 10 a page: {activelists, page}.
     */
    private Reply active(Request req) {
        user(req);
        int page = req.get("page") == null || req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
        List<JSONObject> all = new ArrayList<>();
        for (Object o : state.data.getJSONArray("events")) {
            JSONObject event = ((JSONObject) o).clone();
            event.put("sname", "1".equals(event.getString("status")) ? "进行中" : "已结束");
            event.put("takenum", String.valueOf(content.count("active", event.getString("activeid"))));
            event.put("datatype", ""); // an event opens its page; only the card-sorting test entry has a datatype
            all.add(event);
        }
        all.addAll(state.data.getJSONObject("discovery").getJSONArray("activeTests").toJavaList(JSONObject.class));
        List<JSONObject> lists = all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE));
        return Reply.ok(lists.isEmpty() ? "没有更多了" : "活动", Reply.obj("activelists", lists, "page", String.valueOf(page + 1)));
    }
}
