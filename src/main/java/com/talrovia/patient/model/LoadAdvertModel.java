/*
 * Advertisement payload with a list of leader strings, a hasadv flag and an AdvertModel. The
 * constructor stores the list reference without copying it.
 */
package com.talrovia.patient.model;

import java.util.ArrayList;

public class LoadAdvertModel {
    public ArrayList<String> leader;
    public String hasadv;
    public AdvertModel advert;
    public LoadAdvertModel(){}
    public LoadAdvertModel(ArrayList<String> leader, String hasadv, AdvertModel advert) {
        this.leader = leader;
        this.hasadv = hasadv;
        this.advert = advert;
    }

}
