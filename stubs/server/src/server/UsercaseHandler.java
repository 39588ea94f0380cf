package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The Usercase controller: the user's health-profile records (medical cases with pictures), seeded from data.json "usercases". */
class UsercaseHandler extends Controller {
    private final List<JSONObject> cases = new ArrayList<>();
    private int nextId = 1;

    UsercaseHandler(State state) {
        super("Usercase", state);
        for (Object c : state.data.getJSONArray("usercases")) {
            cases.add(((JSONObject) c).clone());
            nextId = Math.max(nextId, ((JSONObject) c).getIntValue("id") + 1);
        }
        action("getUserCaseList", this::getUserCaseList);
        action("getUserCase", this::getUserCase);
        action("saveUserCase", this::saveUserCase);
        action("uploadImageFile", this::uploadImageFile);
    }

    /** Usercase/getUserCaseList: the user's records, newest first, as MyRecordModel. */
    private Reply getUserCaseList(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        synchronized (this) {
            for (int i = cases.size() - 1; i >= 0; i--) {
                JSONObject c = cases.get(i);
                if (c.getString("userid").equals(user.userid)) {
                    list.add(Reply.obj("id", c.getIntValue("id"), "createtime", c.getString("createtime"), "hospital", c.getString("hospital")));
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无病历" : "我的病历", list);
    }

    private JSONObject own(State.User user, String id) {
        for (JSONObject c : cases) {
            if (String.valueOf(c.getIntValue("id")).equals(id) && c.getString("userid").equals(user.userid)) {
                return c;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "病历不存在");
    }

    /** Usercase/getUserCase (id): MyRecordDetailModel. */
    private Reply getUserCase(Request req) {
        State.User user = user(req);
        synchronized (this) {
            JSONObject c = own(user, req.need("id"));
            return Reply.ok("病历详情", Reply.obj("inspect_time", c.getString("inspect_time"), "hospital", c.getString("hospital"),
                    "remark", c.getString("remark"), "img", c.getJSONArray("img")));
        }
    }

    /**
     * Usercase/saveUserCase (id to update, else a new record; inspect_time yyyy-MM-dd, hospital, remark, img).
     * img arrives as the app's list text "[url1, url2]" (or a JSON array).
     */
    private Reply saveUserCase(Request req) {
        State.User user = user(req);
        String time = req.get("inspect_time");
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw Reply.fail(Reply.MESSAGE, "请选择检查日期");
        }
        String img = req.get("img") == null ? "" : req.get("img").trim();
        List<String> pics = new ArrayList<>();
        if (img.startsWith("[\"")) {
            pics.addAll(JSON.parseArray(img, String.class));
        } else {
            for (String url : img.replaceAll("^\\[|]$", "").split(",\\s*")) {
                if (!url.trim().isEmpty()) {
                    pics.add(url.trim());
                }
            }
        }
        synchronized (this) {
            JSONObject c = req.get("id") == null ? null : own(user, req.get("id"));
            if (c == null) {
                c = Reply.obj("id", nextId++, "userid", user.userid, "createtime", State.now());
                cases.add(c);
            }
            c.put("inspect_time", time);
            c.put("hospital", req.get("hospital") == null ? "" : req.get("hospital"));
            c.put("remark", req.get("remark") == null ? "" : req.get("remark"));
            c.put("img", pics);
            return Reply.ok("保存成功", Reply.obj("id", c.getIntValue("id")));
        }
    }

    /** Usercase/uploadImageFile (file parts "pic[]"): one MyRecordImageModel {picid, picurl} per picture. */
    private Reply uploadImageFile(Request req) {
        user(req);
        if (req.fileList.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请选择图片");
        }
        List<JSONObject> pics = new ArrayList<>();
        for (Request.FilePart file : req.fileList) {
            String url = state.saveUpload(file);
            pics.add(Reply.obj("picid", url.substring(url.lastIndexOf('/') + 1), "picurl", url));
        }
        return Reply.ok("上传成功", pics);
    }
}
