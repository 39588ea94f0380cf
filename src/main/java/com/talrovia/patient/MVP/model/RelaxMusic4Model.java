/*
 * Wraps a list of NewMusic4Model entries with one ShareModel and a popup string; the constructor
 * stores the given references as they are.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

/**
 * 放松诊疗-音乐数据结构(新版)
 *
 */

public class RelaxMusic4Model {
    public List<NewMusic4Model> musicdata;
    public ShareModel sharedata;
    public String popup;

    public RelaxMusic4Model() {
    }

    public RelaxMusic4Model(List<NewMusic4Model> musicdata, ShareModel sharedata, String popup) {
        this.musicdata = musicdata;
        this.sharedata = sharedata;
        this.popup = popup;
    }
}
