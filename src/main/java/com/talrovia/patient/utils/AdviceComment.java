/*
 * Turns the server's sleep evaluation JSON into per-language lookup tables plus a version number.
 * parseJson reads the "data" object and stores its "version". It then fills the zh maps from
 * "zh_cnAdvices" and the en maps from "en_usAdvices": each block is read by parseComment1 once per
 * Comment_* key and by parseAdvice once as a whole. Both parsers turn JSON arrays into string
 * lists through jsonArray2List. The other language maps are filled only through their setters, and
 * every map is null until set.
 */
package com.talrovia.patient.utils;

import android.text.TextUtils;

import com.talrovia.patient.App.App;
import com.talrovia.patient.bean.SleepAdviceVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment maps are keyed by the four AnalysisServer Comment_* names; advice maps are keyed by each
 * advice entry's JSON key, which is also stored as that advice's name.
 */
public class AdviceComment {
    static String TAG = AdviceComment.class.getSimpleName();
    private Map<String, SleepCommentVo> zh_twComments;
    private Map<String, SleepAdviceVo> zh_twAdvices;
    private Map<String, SleepCommentVo> zhComments;
    private Map<String, SleepCommentVo> enComments;
    private Map<String, SleepCommentVo> jaComments;
    private Map<String, SleepCommentVo> frComments;
    private Map<String, SleepCommentVo> deComments;
    private Map<String, SleepCommentVo> itComments;
    private Map<String, SleepCommentVo> csComments;
    private Map<String, SleepCommentVo> esComments;
    private Map<String, SleepCommentVo> nlComments;
    private Map<String, SleepCommentVo> ruComments;
    private Map<String, SleepAdviceVo> zhAdvices;
    private Map<String, SleepAdviceVo> enAdvices;
    private Map<String, SleepAdviceVo> jaAdvices;
    private Map<String, SleepAdviceVo> frAdvices;
    private Map<String, SleepAdviceVo> deAdvices;
    private Map<String, SleepAdviceVo> itAdvices;
    private Map<String, SleepAdviceVo> csAdvices;
    private Map<String, SleepAdviceVo> esAdvices;
    private Map<String, SleepAdviceVo> nlAdvices;
    private Map<String, SleepAdviceVo> ruAdvices;
    /**
     * Taken from data.version by optInt, so it is 0 when that key is absent or when parsing stops
     * before reaching it.
     */
    private int Verson;
    /**
     * Copies the elements as strings in array order. A null array gives an empty list, never null,
     * so callers can pass optJSONArray results for absent keys directly. An element whose
     * getString throws is logged and left out, so the list can be shorter than the array.
     */
    public static List<String> jsonArray2List(JSONArray advices) {
        List<String> list = new ArrayList();
        if (advices != null) {
            for (int i = 0; i < advices.length(); i++) {
                try {
                    list.add(advices.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
    /**
     * Builds one SleepAdviceVo per key whose object holds an "advices" field; other keys, such as
     * comment sections in the same language block, are passed over. The entry is put only after
     * every field is read. A missing advicesTitle, factor, factorTitle, risksTitle, title, what,
     * whatTitle or iconUrl throws, is logged and drops that entry alone while the loop goes on.
     * Example: {"a":{"advices":[], plus all eight strings},"b":{"advices":[]}} gives a map holding
     * only "a".
     */
    public static Map<String, SleepAdviceVo> parseAdvice(JSONObject jsonObject) {
        Map<String, SleepAdviceVo> adviceMap = new HashMap<>();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                JSONObject json = jsonObject.optJSONObject(key);
                if (json.has("advices")) {
                    SleepAdviceVo adviceVo = new SleepAdviceVo();
                    adviceVo.setName(key);
                    // advices and risks are optional: a missing or non-array value becomes an
                    // empty list, not a failure.
                    adviceVo.setAdvices(jsonArray2List(json.optJSONArray("advices")));
                    adviceVo.setAdvicesTitle(json.getString("advicesTitle"));
                    adviceVo.setFactor(json.getString("factor"));
                    adviceVo.setFactorTitle(json.getString("factorTitle"));
                    adviceVo.setRisks(jsonArray2List(json.optJSONArray("risks")));
                    adviceVo.setRisksTitle(json.getString("risksTitle"));
                    adviceVo.setTitle(json.getString("title"));
                    adviceVo.setWhat(json.getString("what"));
                    adviceVo.setWhatTitle(json.getString("whatTitle"));
                    adviceVo.setIconUrl(json.getString("iconUrl"));
                    adviceMap.put(key, adviceVo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return adviceMap;
    }
    /**
     * Reads one comment section leniently: a missing name becomes the empty string and missing
     * arrays become empty lists. When the section itself is null, the first call throws, the broad
     * catch logs it and the object comes back with nothing set, so callers always get a non-null
     * SleepCommentVo.
     */
    public static SleepCommentVo parseComment1(JSONObject json) {
        SleepCommentVo commentVo = new SleepCommentVo();
        try {
            commentVo.setName(json.optString("name"));
            commentVo.setGood(jsonArray2List(json.optJSONArray("good")));
            commentVo.setNormal(jsonArray2List(json.optJSONArray("normal")));
            commentVo.setPoor(jsonArray2List(json.optJSONArray("poor")));
            commentVo.setWonderful(jsonArray2List(json.optJSONArray("wonderful")));
            commentVo.setRisks(jsonArray2List(json.optJSONArray("risks")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentVo;
    }
    /**
     * Never returns null: empty input, a parse failure or a missing language block each end early
     * with whatever was filled so far. Example: {"data":{"version":3,"zh_cnAdvices":{...}}} yields
     * version 3, both zh maps set and both en maps null.
     */
    public static AdviceComment parseJson(String data) {
        AdviceComment comment = new AdviceComment();
        // Null and zero-length input both end here, leaving version 0 and every map null.
        if (TextUtils.isEmpty(data)) {
            LogUtil.logTemp(TAG + "   parseJson   " + "传入字符串为空");
            return comment;
        }
        JSONObject json;
        try {
            json = new JSONObject(data);
            // From here json is the inner "data" object; the version, the zh block and the en
            // block below all read from it, so this step must come first.
            json = json.getJSONObject("data");
            comment.setVerson(json.optInt("version"));
            LanguageUtil.getLanguageFromAssign(App.getInstance());
            LogUtil.logTemp(TAG + "   当前语言：zh-cn");
        // Each language block holds the four comment sections under the AnalysisServer keys. The
        // same block is then scanned again for advice entries.
        // A missing block leaves the zh maps null, as for empty input.
        JSONObject object = json.optJSONObject("zh_cnAdvices");
        if (object != null) {
            // This map always gets exactly these four keys, because parseComment1 returns an
            // object even for an absent section.
            Map<String, SleepCommentVo> comments = new HashMap<>();
            comments.put(AnalysisServer.Comment_day, parseComment1(object.optJSONObject(AnalysisServer.Comment_day)));
            comments.put(AnalysisServer.Comment_night, parseComment1(object.optJSONObject(AnalysisServer.Comment_night)));
            comments.put(AnalysisServer.Comment_month, parseComment1(object.optJSONObject(AnalysisServer.Comment_month)));
            comments.put(AnalysisServer.Comment_week, parseComment1(object.optJSONObject(AnalysisServer.Comment_week)));
            comment.setZhComments(comments);
            comment.setZhAdvices(parseAdvice(object));
        }
        } catch (JSONException e) {
            // The section parsers catch their own JSONExceptions, so failures reaching here come
            // from the steps before them, such as a malformed string or a missing "data" object.
            LogUtil.logTemp(TAG + "  解析出错：" + e.toString());
            e.printStackTrace();
            return comment;
        }
        // json is surely assigned here because the catch above returns. The en block is read the
        // same way as the zh block; if it is absent, the result keeps the zh maps and leaves both
        // en maps null.
        JSONObject object = json.optJSONObject("en_usAdvices");
        if (object == null) return comment;
        Map<String, SleepCommentVo> comments = new HashMap<>();
        comments.put(AnalysisServer.Comment_day, parseComment1(object.optJSONObject(AnalysisServer.Comment_day)));
        comments.put(AnalysisServer.Comment_night, parseComment1(object.optJSONObject(AnalysisServer.Comment_night)));
        comments.put(AnalysisServer.Comment_month, parseComment1(object.optJSONObject(AnalysisServer.Comment_month)));
        comments.put(AnalysisServer.Comment_week, parseComment1(object.optJSONObject(AnalysisServer.Comment_week)));
        comment.setEnComments(comments);
        comment.setEnAdvices(parseAdvice(object));
        return comment;
    }
    /**
     * Each getter hands back the stored map itself, not a copy, so changes made by a caller are
     * seen by every other holder of this object; a map that was never set comes back null.
     */
    public Map<String, SleepAdviceVo> getCsAdvices() {
        return this.csAdvices;
    }
    public Map<String, SleepCommentVo> getCsComments() {
        return this.csComments;
    }
    public Map<String, SleepAdviceVo> getDeAdvices() {
        return this.deAdvices;
    }
    public Map<String, SleepCommentVo> getDeComments() {
        return this.deComments;
    }
    public Map<String, SleepAdviceVo> getEnAdvices() {
        return this.enAdvices;
    }
    public Map<String, SleepCommentVo> getEnComments() {
        return this.enComments;
    }
    public Map<String, SleepAdviceVo> getEsAdvices() {
        return this.esAdvices;
    }
    public Map<String, SleepCommentVo> getEsComments() {
        return this.esComments;
    }
    public Map<String, SleepAdviceVo> getFrAdvices() {
        return this.frAdvices;
    }
    public Map<String, SleepCommentVo> getFrComments() {
        return this.frComments;
    }
    public Map<String, SleepAdviceVo> getItAdvices() {
        return this.itAdvices;
    }
    public Map<String, SleepCommentVo> getItComments() {
        return this.itComments;
    }
    public Map<String, SleepAdviceVo> getJaAdvices() {
        return this.jaAdvices;
    }
    public Map<String, SleepCommentVo> getJaComments() {
        return this.jaComments;
    }
    public Map<String, SleepAdviceVo> getNlAdvices() {
        return this.nlAdvices;
    }
    public Map<String, SleepCommentVo> getNlComments() {
        return this.nlComments;
    }
    public Map<String, SleepAdviceVo> getRuAdvices() {
        return this.ruAdvices;
    }
    public Map<String, SleepCommentVo> getRuComments() {
        return this.ruComments;
    }
    public int getVerson() {
        return this.Verson;
    }
    public Map<String, SleepAdviceVo> getZhAdvices() {
        return this.zhAdvices;
    }
    public Map<String, SleepCommentVo> getZhComments() {
        return this.zhComments;
    }
    public Map<String, SleepAdviceVo> getZh_twAdvices() {
        return this.zh_twAdvices;
    }
    public Map<String, SleepCommentVo> getZh_twComments() {
        return this.zh_twComments;
    }
    /**
     * Treats every key of jsonObject as a comment section, unlike parseComment1, which reads one
     * section. It is stricter: a value that is not an object, or one with no "name" string,
     * throws, is logged and that key is skipped, so the map can hold fewer entries than jsonObject
     * has keys.
     */
    public Map<String, SleepCommentVo> parseComment(JSONObject jsonObject) {
        Map<String, SleepCommentVo> commentMap = new HashMap();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                JSONObject json = jsonObject.getJSONObject(key);
                SleepCommentVo commentVo = new SleepCommentVo();
                commentVo.setName(json.getString("name"));
                commentVo.setGood(jsonArray2List(json.optJSONArray("good")));
                commentVo.setNormal(jsonArray2List(json.optJSONArray("normal")));
                commentVo.setPoor(jsonArray2List(json.optJSONArray("poor")));
                commentVo.setWonderful(jsonArray2List(json.optJSONArray("wonderful")));
                commentVo.setRisks(jsonArray2List(json.optJSONArray("risks")));
                commentMap.put(key, commentVo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return commentMap;
    }
    /**
     * Setters store the given map as is, replacing any earlier one; null is accepted and makes the
     * matching getter return null.
     */
    public void setCsAdvices(Map<String, SleepAdviceVo> csAdvices) {
        this.csAdvices = csAdvices;
    }
    public void setCsComments(Map<String, SleepCommentVo> csComments) {
        this.csComments = csComments;
    }
    public void setDeAdvices(Map<String, SleepAdviceVo> deAdvices) {
        this.deAdvices = deAdvices;
    }
    public void setDeComments(Map<String, SleepCommentVo> deComments) {
        this.deComments = deComments;
    }
    public void setEnAdvices(Map<String, SleepAdviceVo> enAdvices) {
        this.enAdvices = enAdvices;
    }
    public void setEnComments(Map<String, SleepCommentVo> enComments) {
        this.enComments = enComments;
    }
    public void setEsAdvices(Map<String, SleepAdviceVo> esAdvices) {
        this.esAdvices = esAdvices;
    }
    public void setEsComments(Map<String, SleepCommentVo> esComments) {
        this.esComments = esComments;
    }
    public void setFrAdvices(Map<String, SleepAdviceVo> frAdvices) {
        this.frAdvices = frAdvices;
    }
    public void setFrComments(Map<String, SleepCommentVo> frComments) {
        this.frComments = frComments;
    }
    public void setItAdvices(Map<String, SleepAdviceVo> itAdvices) {
        this.itAdvices = itAdvices;
    }
    public void setItComments(Map<String, SleepCommentVo> itComments) {
        this.itComments = itComments;
    }
    public void setJaAdvices(Map<String, SleepAdviceVo> jaAdvices) {
        this.jaAdvices = jaAdvices;
    }
    public void setJaComments(Map<String, SleepCommentVo> jaComments) {
        this.jaComments = jaComments;
    }
    public void setNlAdvices(Map<String, SleepAdviceVo> nlAdvices) {
        this.nlAdvices = nlAdvices;
    }
    public void setNlComments(Map<String, SleepCommentVo> nlComments) {
        this.nlComments = nlComments;
    }
    public void setRuAdvices(Map<String, SleepAdviceVo> ruAdvices) {
        this.ruAdvices = ruAdvices;
    }
    public void setRuComments(Map<String, SleepCommentVo> ruComments) {
        this.ruComments = ruComments;
    }
    public void setVerson(int verson) {
        this.Verson = verson;
    }
    public void setZhAdvices(Map<String, SleepAdviceVo> zhAdvices) {
        this.zhAdvices = zhAdvices;
    }
    public void setZhComments(Map<String, SleepCommentVo> zhComments) {
        this.zhComments = zhComments;
    }
    public void setZh_twAdvices(Map<String, SleepAdviceVo> zh_twAdvices) {
        this.zh_twAdvices = zh_twAdvices;
    }
    public void setZh_twComments(Map<String, SleepCommentVo> zh_twComments) {
        this.zh_twComments = zh_twComments;
    }
}
