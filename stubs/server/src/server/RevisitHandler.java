package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Revisit controller (also reached as "revisit"): online revisits of the patient's own doctor and their
 * prescription orders (list "revisits": revisitid, userid, doctorid, stage step1..step4, createtime, total, status).
 * A revisit is open only with the doctor the patient has bound (Advicemain/scan or saveDoctorFourOne) and who offers
 * revisits. Its course: step1 the patient's record (infoFourOne, uploadImageFile, saveInfoFourOne) and the fee paid
 * through Vip/payment (buytype1 REVISIT, buytype2 REVISIT_FEE); step2 waiting for the doctor's call, which comes
 * data.json revisitPharmacy.callMinutes after the payment: the doctor renews the medicines of the record found in the
 * pharmacy's list (step3, to pay), or refuses with a remark when none is; the medicines paid (REVISIT_MEDICINE, after
 * saveAddress) go out with the delivery (step4), shipped shipMinutes after payment.
 * List status: 1 等待来电, 2 等待配药, 3 等待支付, 4 完成, 5 已失效.
 */
class RevisitHandler extends Controller {
    /** Per user: the files uploaded for a record and not cancelled, the patient's details and the last address. */
    private final Map<String, Set<String>> uploads = new HashMap<>();
    private final Map<String, JSONObject> patients = new HashMap<>();
    private final Map<String, JSONObject> addresses = new HashMap<>();

    RevisitHandler(State state) {
        super("Revisit", state);
        action("indexFourOne", this::indexFourOne);
        action("listPrescribeFourOne", req -> prescriptions(req, "patient"));
        action("doctorPescribeOrderList", req -> prescriptions(req, "doctor"));
        action("getDoctorList", this::getDoctorList);
        action("saveDoctorFourOne", this::saveDoctorFourOne);
        action("initFourOne", this::initFourOne);
        action("infoFourOne", this::infoFourOne);
        action("uploadImageFile", this::uploadImageFile);
        action("cancelFile", this::cancelFile);
        action("saveInfoFourOne", this::saveInfoFourOne);
        action("waitDoctorRing", this::waitDoctorRing);
        action("revisitSendImageText", this::revisitSendImageText);
        action("costPrescribeFourOne", this::costPrescribeFourOne);
        action("getAddress", this::getAddress);
        action("saveAddress", this::saveAddress);
        action("sendPrescribeDetail", this::sendPrescribeDetail);
        state.onPaid("REVISIT", this::paid);
    }

    private JSONObject pharmacy() {
        return state.data.getJSONObject("revisitPharmacy");
    }

    /**
     * Revisit/indexFourOne: MedicalRevisitDoctorModel — the patient's open revisit with the bound doctor (a new one at
     * step1), or tips saying why there is none.
     */
    private Reply indexFourOne(Request req) {
        State.User user = user(req);
        JSONObject d = AdvicemainHandler.doctor(state, user.doctorid);
        if (d == null || !"Y".equals(d.getString("revisit"))) {
            String tips = d == null ? "在线复诊需要先扫码绑定您的主诊医生" : d.getString("name") + "医生暂未开通在线复诊";
            return Reply.ok(tips, Reply.obj("hasdoctor", d == null ? "0" : "1", "tips", tips, "stage", "", "revisitid", ""));
        }
        JSONObject open = null;
        synchronized (state) {
            for (JSONObject r : state.list("revisits")) {
                advance(r);
                open = r.getString("userid").equals(user.userid) && r.getString("doctorid").equals(d.getString("doctorid"))
                        && !"step4".equals(r.getString("stage")) && !"5".equals(r.getString("status")) ? r : open;
            }
            if (open == null) {
                open = Reply.obj("revisitid", "V" + System.nanoTime(), "userid", user.userid, "doctorid", d.getString("doctorid"),
                        "stage", "step1", "createtime", State.now(), "total", "0", "status", "0", "kind", "patient");
                state.list("revisits").add(open);
            }
        }
        return Reply.ok("在线复诊", Reply.obj("hasdoctor", "1", "tips", "", "stage", open.getString("stage"), "revisitid", open.getString("revisitid"),
                "doctorinfo", Reply.obj("avatar", d.getString("pic"), "name", d.getString("name"), "postitle", d.getString("postitle"),
                        "content", "复诊开药，送药到家"), "remark", "", "reminder", new ArrayList<>()));
    }

    /** revisit/listPrescribeFourOne and Revisit/doctorPescribeOrderList: the user's prescription orders of either kind. */
    private Reply prescriptions(Request req, String kind) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject r : state.list("revisits")) {
                if (r.getString("userid").equals(user.userid) && kind.equals(r.getString("kind")) && !"step1".equals(r.getString("stage"))) {
                    advance(r);
                    JSONObject d = AdvicemainHandler.need(state, r.getString("doctorid"));
                    list.add(0, Reply.obj("revisitid", r.getString("revisitid"), "time", r.getString("createtime"), "doctor", d.getString("name"),
                            "total", r.getString("total"), "doctorpic", d.getString("pic"), "status", r.getString("status"),
                            "postitle", d.getString("postitle"), "hospital", d.getString("hospital")));
                }
            }
        }
        return Reply.ok(list.isEmpty() ? "暂无处方订单" : "处方订单", list);
    }

    /** Revisit/getDoctorList: DoctorInfoModel rows of the doctors who offer revisits (did = doctorid, ismain = the bound one). */
    private Reply getDoctorList(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject d : state.list("doctors")) {
                if ("Y".equals(d.getString("revisit"))) {
                    list.add(Reply.obj("did", d.getString("doctorid"), "doctorid", d.getString("doctorid"), "pic", d.getString("pic"),
                            "name", d.getString("name"), "postitle", d.getString("postitle"), "hospital", d.getString("hospital"),
                            "ismain", d.getString("doctorid").equals(user.doctorid) ? "Y" : "N"));
                }
            }
        }
        return Reply.ok("复诊医生", list);
    }

    /** Revisit/saveDoctorFourOne (doctorid): the chosen doctor becomes the patient's own doctor. */
    private Reply saveDoctorFourOne(Request req) {
        State.User user = user(req);
        JSONObject d = AdvicemainHandler.need(state, req.need("doctorid"));
        if (!"Y".equals(d.getString("revisit"))) {
            throw Reply.fail(Reply.MESSAGE, d.getString("name") + "医生暂未开通在线复诊");
        }
        synchronized (state) {
            user.doctorid = d.getString("doctorid");
        }
        return Reply.ok("已选择" + d.getString("name") + "医生", "");
    }

    /** The user's revisit with this id; 201 (the app closes the flow with the message) when there is none. */
    private JSONObject revisit(State.User user, String revisitid) {
        synchronized (state) {
            for (JSONObject r : state.list("revisits")) {
                if (r.getString("revisitid").equals(revisitid) && r.getString("userid").equals(user.userid)) {
                    advance(r);
                    return r;
                }
            }
        }
        throw Reply.fail("201", "没有找到这次复诊，请重新发起在线复诊");
    }

    /** The user's open revisit still at step1 (the one indexFourOne opened), or a message. */
    private JSONObject openRevisit(State.User user) {
        synchronized (state) {
            for (JSONObject r : state.list("revisits")) {
                if (r.getString("userid").equals(user.userid) && "step1".equals(r.getString("stage")) && r.getString("doctorid").equals(user.doctorid)) {
                    return r;
                }
            }
        }
        throw Reply.fail(Reply.MESSAGE, "请先从医生主页发起在线复诊");
    }

    /** Revisit/initFourOne (revisitid): MedicalStepModel — the stage, and the doctor's remark when the revisit was refused. */
    private Reply initFourOne(Request req) {
        JSONObject r = revisit(user(req), req.need("revisitid"));
        String remark = r.getString("remark") == null ? "" : r.getString("remark");
        return Reply.ok("复诊进度", Reply.obj("stage", r.getString("stage"), "revisitid", r.getString("revisitid"), "remark", remark));
    }

    /** Revisit/infoFourOne: MedicalRevisitStep1Model — the details the patient gave last time, the tips and isfirst (Y: no record yet). */
    private Reply infoFourOne(Request req) {
        State.User user = user(req);
        JSONObject r = openRevisit(user);
        JSONObject d = AdvicemainHandler.need(state, r.getString("doctorid"));
        JSONObject last;
        synchronized (state) {
            last = patients.get(user.userid);
        }
        JSONObject info = Reply.obj("realname", "", "sex", "", "birthday", "", "idcard", "");
        if (last != null) {
            info.putAll(last);
        }
        info.put("doctorname", d.getString("name"));
        info.put("doctorid", d.getString("doctorid"));
        return Reply.ok("复诊信息", Reply.obj("info", info, "tips", pharmacy().getString("tips"), "isfirst", last == null ? "Y" : "N"));
    }

    /** Revisit/uploadImageFile (file part "pic"): the picture's address. */
    private Reply uploadImageFile(Request req) {
        State.User user = user(req);
        Request.FilePart pic = req.files.get("pic");
        if (pic == null || pic.bytes.length == 0) {
            throw Reply.fail(Reply.MESSAGE, "请选择图片");
        }
        String url = state.saveUpload(pic);
        synchronized (state) {
            uploads.computeIfAbsent(user.userid, k -> new HashSet<>()).add(url);
        }
        return Reply.ok("上传成功", url);
    }

    /** Revisit/cancelFile (file = the address uploadImageFile gave): the picture is taken off the record. */
    private Reply cancelFile(Request req) {
        State.User user = user(req);
        synchronized (state) {
            Set<String> mine = uploads.get(user.userid);
            if (mine == null || !mine.remove(req.need("file"))) {
                throw Reply.fail(Reply.MESSAGE, "图片不存在");
            }
        }
        return Reply.ok("已删除", "");
    }

    /** A JSON array field (the app sends "" for none); each picture must be one of the user's uploads. */
    private JSONArray pictures(State.User user, Request req, String name) {
        String text = req.get(name);
        JSONArray list = text == null || text.isEmpty() ? new JSONArray() : JSON.parseArray(text);
        Set<String> mine = uploads.getOrDefault(user.userid, new HashSet<>());
        for (Object url : list) {
            if (!mine.contains(String.valueOf(url))) {
                throw Reply.fail(Reply.MESSAGE, "图片已失效，请重新上传");
            }
        }
        return list;
    }

    /**
     * Revisit/saveInfoFourOne (basicdata, clinicpic, hospitalpic, inspectpic, medicaldata): the record of the open
     * revisit; SaveInfoResponseModel with the fee to pay (orderdata, a PaymentData).
     */
    private Reply saveInfoFourOne(Request req) {
        State.User user = user(req);
        JSONObject r = openRevisit(user);
        JSONObject basic = JSON.parseObject(req.need("basicdata"));
        if (basic.getString("realname") == null || basic.getString("realname").trim().isEmpty()
                || basic.getString("idcard") == null || basic.getString("idcard").trim().isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请填写姓名和身份证号");
        }
        String medical = req.get("medicaldata");
        JSONObject paid = Reply.obj("payType", "revisit", "amount", pharmacy().getString("fee"), "favour", "0", "buytype1", "REVISIT",
                "buytype2", "REVISIT_FEE", "couponid", "0",
                "extra", JSON.toJSONString(Reply.obj("busid", r.getString("revisitid"), "title", "在线复诊挂号费")));
        synchronized (state) {
            JSONArray clinic = pictures(user, req, "clinicpic");
            if (!patients.containsKey(user.userid) && clinic.isEmpty()) {
                throw Reply.fail(Reply.MESSAGE, "请上传门诊病历");
            }
            r.put("record", Reply.obj("clinicpic", clinic, "hospitalpic", pictures(user, req, "hospitalpic"),
                    "inspectpic", pictures(user, req, "inspectpic"),
                    "medicaldata", medical == null || medical.isEmpty() ? new JSONArray() : JSON.parseArray(medical)));
            r.put("fee", pharmacy().getString("fee"));
            patients.put(user.userid, Reply.obj("realname", basic.getString("realname"), "sex", basic.getString("sex"),
                    "birthday", basic.getString("birthday"), "idcard", basic.getString("idcard")));
        }
        return Reply.ok("病历已保存", Reply.obj("revisitid", r.getString("revisitid"), "hasdoctor", "1", "orderdata", paid));
    }

    /** A paid revisit order: the fee moves the revisit to the doctor's call, the medicines to the delivery. */
    private void paid(State.Order order) {
        synchronized (state) {
            for (JSONObject r : state.list("revisits")) {
                if (!r.getString("revisitid").equals(order.extra.getString("busid")) || !r.getString("userid").equals(order.userid)) {
                    continue;
                }
                if ("REVISIT_FEE".equals(order.buytype2) && "step1".equals(r.getString("stage")) && r.containsKey("record")
                        && order.amount.compareTo(State.money(r.getString("fee"))) == 0) {
                    r.put("stage", "step2");
                    r.put("status", "1");
                    r.put("paidAt", System.currentTimeMillis());
                } else if ("REVISIT_MEDICINE".equals(order.buytype2) && "3".equals(r.getString("status")) && r.containsKey("address")
                        && order.amount.compareTo(State.money(r.getString("total"))) == 0) {
                    r.put("stage", "step4");
                    r.put("status", "2");
                    r.put("medicinePaidAt", System.currentTimeMillis());
                    r.put("number", "SF" + order.orderid);
                }
                advance(r);
            }
        }
    }

    /** What the other side has done by now: the doctor's call callMinutes after the fee, the parcel shipMinutes after the medicines. */
    private void advance(JSONObject r) {
        long now = System.currentTimeMillis();
        if ("1".equals(r.getString("status")) && now >= r.getLongValue("paidAt") + pharmacy().getLongValue("callMinutes") * 60_000) {
            prescribe(r);
        } else if ("2".equals(r.getString("status")) && now >= r.getLongValue("medicinePaidAt") + pharmacy().getLongValue("shipMinutes") * 60_000) {
            r.put("status", "4");
        }
    }

    /**
     * The doctor's call: the medicines the patient takes (this record's, else the last prescription's) that the pharmacy
     * has are renewed, one box each; with none of them the doctor can't prescribe online and says so in the remark.
     */
    private void prescribe(JSONObject r) {
        JSONArray taken = r.getJSONObject("record").getJSONArray("medicaldata");
        JSONArray previous = null;
        for (JSONObject other : state.list("revisits")) {
            previous = other != r && other.getString("userid").equals(r.getString("userid")) && other.containsKey("medicines")
                    ? other.getJSONArray("medicines") : previous;
        }
        List<JSONObject> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : taken.isEmpty() && previous != null ? previous : taken) {
            JSONObject m = (JSONObject) o;
            String name = m.containsKey("medicalname") ? m.getString("medicalname") : m.getString("title");
            for (Object p : pharmacy().getJSONArray("medicines")) {
                JSONObject drug = (JSONObject) p;
                if (name != null && !name.trim().isEmpty() && (drug.getString("name").contains(name.trim()) || name.contains(drug.getString("name")))) {
                    String usage = m.containsKey("medicalrate") ? "，" + m.getString("medicalrate") + "，每次" + m.getString("medicaldose") : "";
                    lines.add(Reply.obj("title", drug.getString("name"), "content", drug.getString("spec") + usage, "money", drug.getString("price")));
                    total = total.add(State.money(drug.getString("price")));
                    break;
                }
            }
        }
        if (lines.isEmpty()) {
            r.put("stage", "step3");
            r.put("status", "5");
            r.put("remark", pharmacy().getString("refuse"));
            return;
        }
        r.put("stage", "step3");
        r.put("status", "3");
        r.put("diagnose", pharmacy().getString("diagnose"));
        r.put("medicines", lines);
        r.put("total", State.yuan(total));
    }

    /** Revisit/waitDoctorRing (revisitid): MedicalStep2Model — the doctor who will call, and what to expect. */
    private Reply waitDoctorRing(Request req) {
        JSONObject r = revisit(user(req), req.need("revisitid"));
        JSONObject d = AdvicemainHandler.need(state, r.getString("doctorid"));
        String content = "1".equals(r.getString("status")) ? d.getString("name") + "医生已收到您的复诊申请，将尽快给您来电，请保持电话畅通"
                : d.getString("name") + "医生已完成问诊";
        return Reply.ok("等待医生来电", Reply.obj("avatar", d.getString("pic"), "name", d.getString("name"), "content", content,
                "remind", pharmacy().getString("remind")));
    }

    /** Revisit/revisitSendImageText (revisitid, none after the fee): the notice shown once a payment went through. */
    private Reply revisitSendImageText(Request req) {
        State.User user = user(req);
        JSONObject last = null;
        synchronized (state) {
            for (JSONObject r : state.list("revisits")) {
                last = r.getString("userid").equals(user.userid) && (req.get("revisitid") == null || r.getString("revisitid").equals(req.get("revisitid")))
                        && !"step1".equals(r.getString("stage")) ? r : last;
            }
        }
        if (last == null) {
            throw Reply.fail(Reply.FAILED, "没有已支付的复诊");
        }
        String notice = "step4".equals(last.getString("stage")) ? "药房将尽快为您配药发货，可在处方订单中查看配送进度。"
                : AdvicemainHandler.need(state, last.getString("doctorid")).getString("name") + "医生将尽快与您电话联系，请保持电话畅通。";
        return Reply.ok("支付成功", notice);
    }

    /** The prescription lines as TextData, paid or not. */
    private List<JSONObject> lines(JSONObject r) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : r.getJSONArray("medicines")) {
            JSONObject line = ((JSONObject) o).clone();
            line.put("money", line.getString("money") + "元");
            line.put("ispay", "step4".equals(r.getString("stage")) ? "2" : "0");
            lines.add(line);
        }
        return lines;
    }

    /** The revisit, which must hold a prescription. */
    private JSONObject prescribed(Request req) {
        JSONObject r = revisit(user(req), req.need("revisitid"));
        if (!r.containsKey("medicines")) {
            throw Reply.fail(Reply.MESSAGE, "5".equals(r.getString("status")) ? r.getString("remark") : "医生尚未开具处方");
        }
        return r;
    }

    /** Revisit/costPrescribeFourOne (revisitid): MedicalStep3Model — the prescription and what is left to pay. */
    private Reply costPrescribeFourOne(Request req) {
        JSONObject r = prescribed(req);
        boolean paid = "step4".equals(r.getString("stage"));
        JSONObject d = AdvicemainHandler.need(state, r.getString("doctorid"));
        String total = r.getString("total") + "元";
        return Reply.ok("处方", Reply.obj("diagnose", r.getString("diagnose"), "autograph", d.getString("pic"), "notice", pharmacy().getString("notice"),
                "status", paid ? "2" : "1", "total", total, "pay", paid ? total : "0元", "nopay", paid ? "0元" : total, "first", lines(r)));
    }

    /** Revisit/getAddress: MedicalPatientAddressModel — the address the patient gave last, else just the phone number. */
    private Reply getAddress(Request req) {
        State.User user = user(req);
        JSONObject last;
        synchronized (state) {
            last = addresses.get(user.userid);
        }
        return Reply.ok("收货地址", last != null ? last : Reply.obj("nickname", "", "mobile", user.phone == null ? "" : user.phone,
                "province", "", "city", "", "area", "", "address", "", "station", ""));
    }

    /** Revisit/saveAddress (revisitid, addressdata): the delivery address; SaveAddressResponseModel with the medicines to pay. */
    private Reply saveAddress(Request req) {
        State.User user = user(req);
        JSONObject r = prescribed(req);
        if (!"3".equals(r.getString("status"))) {
            throw Reply.fail(Reply.MESSAGE, "该处方无需支付");
        }
        JSONObject a = JSON.parseObject(req.need("addressdata"));
        for (String key : new String[]{"nickname", "mobile", "province", "city", "address"}) {
            if (a.getString(key) == null || a.getString(key).trim().isEmpty()) {
                throw Reply.fail(Reply.MESSAGE, "请填写完整的收货地址");
            }
        }
        synchronized (state) {
            r.put("address", a);
            addresses.put(user.userid, a);
        }
        JSONObject order = Reply.obj("payType", "revisit", "amount", r.getString("total"), "favour", "0", "buytype1", "REVISIT",
                "buytype2", "REVISIT_MEDICINE", "couponid", "0",
                "extra", JSON.toJSONString(Reply.obj("busid", r.getString("revisitid"), "title", "复诊处方药品")));
        return Reply.ok("地址已保存", Reply.obj("lists", lines(r), "order", order));
    }

    /** Revisit/sendPrescribeDetail (revisitid): the parcels of a paid prescription (MedicalStep4Model). */
    private Reply sendPrescribeDetail(Request req) {
        JSONObject r = prescribed(req);
        if (!"step4".equals(r.getString("stage"))) {
            throw Reply.fail(Reply.MESSAGE, "处方尚未支付");
        }
        JSONObject a = r.getJSONObject("address");
        boolean shipped = "4".equals(r.getString("status"));
        String where = a.getString("province") + a.getString("city") + (a.getString("area") == null ? "" : a.getString("area")) + a.getString("address");
        List<JSONObject> parcels = new ArrayList<>();
        parcels.add(Reply.obj("status", shipped ? "1" : "0", "express", shipped ? pharmacy().getString("express") : "",
                "number", shipped ? r.getString("number") : "", "nickname", a.getString("nickname"), "mobile", a.getString("mobile"),
                "address", where, "total", r.getString("total") + "元", "lists", lines(r)));
        return Reply.ok(shipped ? "已发货" : "待发货", parcels);
    }
}
