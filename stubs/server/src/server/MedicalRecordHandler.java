package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The MedicalRecord controller: the user's record books (病历本) — symptoms from the data.json "medicalRecord" list, a
 * description, pictures of the records and of paper reports. Opening "添加" makes a book; it is listed once saved.
 */
class MedicalRecordHandler extends Controller {
    private static final int PAGE = 10;
    private final List<JSONObject> books = new ArrayList<>();
    private int nextId = 1;

    MedicalRecordHandler(State state) {
        super("MedicalRecord", state);
        action("index", this::index);
        action("addMedicalRecord", this::addMedicalRecord);
        action("queryMedicalRecord", this::queryMedicalRecord);
        action("saveMedicalRecord", this::saveMedicalRecord);
        action("uploadMedicalRedcordFile", req -> upload(req, "records"));
        action("uploadPaperFile", req -> upload(req, "papers"));
        action("deleteFile", this::deleteFile);
    }

    private JSONObject own(State.User user, String recordid) {
        for (JSONObject book : books) {
            if (book.getString("recordid").equals(recordid) && book.getString("userid").equals(user.userid)) {
                return book;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "病历本不存在");
    }

    /** EnterMedicalBookData: the book, every symptom of the list with status "current" where chosen. */
    private Reply book(JSONObject book, String operatetype) {
        List<JSONObject> symptoms = new ArrayList<>();
        for (Object name : state.data.getJSONObject("medicalRecord").getJSONArray("symptoms")) {
            symptoms.add(Reply.obj("name", name, "status", book.getJSONArray("symptom").contains(name) ? "current" : ""));
        }
        return Reply.ok("病历本", Reply.obj("recordid", book.getString("recordid"), "desc", book.getString("desc"), "operatetype", operatetype,
                "symptom", symptoms, "records", book.getJSONObject("records"), "papers", book.getJSONObject("papers")));
    }

    /** MedicalRecord/index (page): {list: [MyMedicalBook], page} — the saved books, newest first; page is the cursor. */
    private Reply index(Request req) {
        State.User user = user(req);
        int from = req.get("page") == null || !req.get("page").matches("\\d+") ? 0 : Integer.parseInt(req.get("page"));
        List<JSONObject> list = new ArrayList<>();
        synchronized (this) {
            int seen = 0;
            for (int i = books.size() - 1; i >= 0 && list.size() < PAGE; i--) {
                JSONObject book = books.get(i);
                if (book.getString("userid").equals(user.userid) && book.getBooleanValue("saved") && seen++ >= from) {
                    String desc = book.getString("desc");
                    list.add(Reply.obj("recordid", book.getString("recordid"), "createtime", book.getString("createtime"),
                            "desc", desc.isEmpty() ? String.join("、", book.getJSONArray("symptom").toJavaList(String.class)) : desc));
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无病历本" : "病历本", Reply.obj("list", list, "page", String.valueOf(from + list.size())));
    }

    /** MedicalRecord/addMedicalRecord: a new, empty book. */
    private Reply addMedicalRecord(Request req) {
        State.User user = user(req);
        synchronized (this) {
            JSONObject book = Reply.obj("recordid", String.valueOf(nextId++), "userid", user.userid, "createtime", State.now().substring(0, 10),
                    "desc", "", "symptom", new JSONArray(), "saved", false,
                    "records", Reply.obj("picid", new JSONArray(), "picurl", new JSONArray()), "papers", Reply.obj("picid", new JSONArray(), "picurl", new JSONArray()));
            books.add(book);
            return book(book, "add");
        }
    }

    /** MedicalRecord/queryMedicalRecord (recordid). */
    private Reply queryMedicalRecord(Request req) {
        State.User user = user(req);
        synchronized (this) {
            return book(own(user, req.need("recordid")), "edit");
        }
    }

    /** MedicalRecord/saveMedicalRecord (recordid, desc, symptom = JSON array of the chosen names): a book needs a symptom or a description. */
    private Reply saveMedicalRecord(Request req) {
        State.User user = user(req);
        String desc = req.get("desc") == null ? "" : req.get("desc").trim();
        JSONArray chosen = req.get("symptom") == null || req.get("symptom").isEmpty() ? new JSONArray() : JSON.parseArray(req.get("symptom"));
        chosen.retainAll(state.data.getJSONObject("medicalRecord").getJSONArray("symptoms"));
        if (desc.isEmpty() && chosen.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请选择症状或填写病情描述");
        }
        synchronized (this) {
            JSONObject book = own(user, req.need("recordid"));
            book.put("desc", desc);
            book.put("symptom", chosen);
            book.put("saved", true);
        }
        return Reply.ok("保存成功", "");
    }

    /** uploadMedicalRedcordFile / uploadPaperFile (recordid, file parts "pic[]"): one MyRecordImageModel per picture. */
    private Reply upload(Request req, String kind) {
        State.User user = user(req);
        if (req.fileList.isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请选择图片");
        }
        List<JSONObject> pics = new ArrayList<>();
        synchronized (this) {
            JSONObject images = own(user, req.need("recordid")).getJSONObject(kind);
            for (Request.FilePart file : req.fileList) {
                String url = state.saveUpload(file);
                String picid = url.substring(url.lastIndexOf('/') + 1);
                images.getJSONArray("picid").add(picid);
                images.getJSONArray("picurl").add(url);
                pics.add(Reply.obj("picid", picid, "picurl", url));
            }
        }
        return Reply.ok("上传成功", pics);
    }

    /** MedicalRecord/deleteFile (recordid, picid). */
    private Reply deleteFile(Request req) {
        State.User user = user(req);
        String picid = req.need("picid");
        synchronized (this) {
            JSONObject book = own(user, req.need("recordid"));
            for (String kind : new String[]{"records", "papers"}) {
                JSONArray ids = book.getJSONObject(kind).getJSONArray("picid");
                int at = ids.indexOf(picid);
                if (at >= 0) {
                    ids.remove(at);
                    book.getJSONObject(kind).getJSONArray("picurl").remove(at);
                    return Reply.ok("已删除", "");
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "图片不存在");
    }
}
