/*
 * Groups the VIP page data: VIP plans, VIP activities, the current user's VIP info and a peck
 * string. All fields start null and are set only through setters, so each getter returns null
 * until its field is filled.
 */
package com.talrovia.patient.model;

import java.util.List;

public class VipData {

    private List<VipModel> vip;
    private List<VipActiveModel> active;
    private VipUserInfo userInfo;
    private String peck;

    public VipData(){

    }

    public List<VipModel> getVip() {
        return vip;
    }

    public void setVip(List<VipModel> vip) {
        this.vip = vip;
    }

    public List<VipActiveModel> getActive() {
        return active;
    }

    public void setActive(List<VipActiveModel> active) {
        this.active = active;
    }

    public String getPeck() {
        return peck;
    }

    public void setPeck(String peck) {
        this.peck = peck;
    }

    public VipUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(VipUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The lists print their elements' toString output, so printing a VipData also prints every
     * VipModel and VipActiveModel entry along with the user info.
     */
    @Override
    public String toString() {
        return "VipData{" +
                "vip=" + vip +
                ", active=" + active +
                ", userInfo=" + userInfo +
                ", peck='" + peck + '\'' +
                '}';
    }
}
