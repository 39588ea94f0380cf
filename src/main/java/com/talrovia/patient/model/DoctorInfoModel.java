/*
 * Describes one doctor for a list entry: identity and display strings, plus text flags that mark
 * which consultation kinds are offered. Two lazy getters turn those flags into lists. getGoods
 * builds text labels. getHospitalizeGoods builds drawable resource ids followed by an optional
 * free-text entry. Each list is built on its first call and then cached. The flag setters must
 * therefore run before either getter is first used, and later flag changes are not reflected in an
 * already built list.
 */
package com.talrovia.patient.model;

import android.text.TextUtils;

import com.talrovia.patient.R;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoModel {

    private String       doctorid;
    private String       pic;
    private String       name;
    private String       postitle;
    private String       hospital;
    private String       isimgtext;
    private String       isappoint;
    private String       isvisit;
    private String       ismain;
    private String       isclinic;
    private String       lineclinic;
    private List<String> goods;
    private List         hospitalizeGoods;
    private String       imgtextpocket;
    private String       appointpocket;
    private String       visitpocket;

    public DoctorInfoModel() {
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostitle() {
        return postitle;
    }

    public void setPostitle(String postitle) {
        this.postitle = postitle;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getIsimgtext() {
        return isimgtext;
    }

    public void setIsimgtext(String isimgtext) {
        this.isimgtext = isimgtext;
    }

    public String getIsappoint() {
        return isappoint;
    }

    public void setIsappoint(String isappoint) {
        this.isappoint = isappoint;
    }

    public String getIsvisit() {
        return isvisit;
    }

    public void setIsvisit(String isvisit) {
        this.isvisit = isvisit;
    }

    public String getIsmain() {
        return ismain;
    }

    public void setIsmain(String ismain) {
        this.ismain = ismain;
    }

    /**
     * Held independently of doctorid; no code here links the two values.
     */
    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getIsclinic() {
        return isclinic;
    }

    public void setIsclinic(String isclinic) {
        this.isclinic = isclinic;
    }

    public String getLineclinic() {
        return lineclinic;
    }

    public String getImgtextpocket() {
        return imgtextpocket;
    }

    public void setImgtextpocket(String imgtextpocket) {
        this.imgtextpocket = imgtextpocket;
    }

    public String getAppointpocket() {
        return appointpocket;
    }

    public void setAppointpocket(String appointpocket) {
        this.appointpocket = appointpocket;
    }

    public String getVisitpocket() {
        return visitpocket;
    }

    public void setVisitpocket(String visitpocket) {
        this.visitpocket = visitpocket;
    }

    public void setLineclinic(String lineclinic) {
        this.lineclinic = lineclinic;
    }

    /**
     * Builds the label list once, checking flags in a fixed order: image-text, phone, then offline
     * consultation. Only the exact value "Y" counts, so "y", "1" or null add nothing. Example:
     * isimgtext "Y", isappoint "N", isvisit "Y" gives two labels, image-text and then offline.
     */
    public List<String> getGoods() {
        if (goods == null) {
            goods = new ArrayList<>();

            if ("Y".equals(isimgtext)) {
                goods.add("图文咨询");
            }
            if ("Y".equals(isappoint)) {
                goods.add("电话咨询");
            }
            if ("Y".equals(isvisit)) {
                goods.add("线下咨询");
            }
        }
        // Returns the cached list itself, so a caller that modifies it changes what later calls
        // see.
        return goods;
    }

    /**
     * Raw List because it mixes element types. It holds an Integer drawable id for each "Y" flag,
     * in the order image-text, phone, offline, video, followed last by the lineclinic String when
     * that is non-empty. Readers must check each element's type. Example: isappoint "Y", isclinic
     * "Y", lineclinic "A" gives [phone id, video id, "A"].
     */
    public List getHospitalizeGoods() {
        if (hospitalizeGoods == null) {
            hospitalizeGoods = new ArrayList<>();

            if ("Y".equals(isimgtext)) {
                hospitalizeGoods.add(R.drawable.hospitalize_fragment_tuwen_small);
            }
            if ("Y".equals(isappoint)) {
                hospitalizeGoods.add(R.drawable.hospitalize_fragment_phone_small);
            }
            if ("Y".equals(isvisit)) {
                hospitalizeGoods.add(R.drawable.hospitalize_fragment_xianxia_small);
            }
            if ("Y".equals(isclinic)) {
                hospitalizeGoods.add(R.drawable.hospitalize_fragment_video_small);
            }
            // TextUtils.isEmpty treats both null and "" as empty, so only real text is appended.
            if (!TextUtils.isEmpty(lineclinic)) {
                hospitalizeGoods.add(lineclinic);
            }

        }
        return hospitalizeGoods;
    }

    @Override
    public String toString() {
        // goods prints as null until getGoods has been called once, since the list is only built
        // there.
        return "DoctorInfoModel{" + "doctorid='" + doctorid + '\'' + ", pic='" + pic + '\''
                + ", name='" + name + '\'' + ", postitle='" + postitle + '\'' + ", hospital='"
                + hospital + '\'' + ", isimgtext='" + isimgtext + '\'' + ", isappoint='" + isappoint
                + '\'' + ", isvisit='" + isvisit + '\'' + ", ismain='" + ismain + '\''
                + ", goods=" + goods + ", did='" + did + '\'' + '}';
    }
}
