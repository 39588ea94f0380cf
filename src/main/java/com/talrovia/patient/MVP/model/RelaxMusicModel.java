/*
 * Pairs one ShareModel with a list of NewMusicModel from the shared model package, storing both
 * references unchanged.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.NewMusicModel;

import java.util.List;

/**
 * 睡眠诊疗-放松诊疗-音乐数据结构
 *
 */

public class RelaxMusicModel {
    public ShareModel sharedata;
    public List<NewMusicModel> musicdata;

    public RelaxMusicModel() {
    }

    public RelaxMusicModel(ShareModel sharedata, List<NewMusicModel> musicdata) {
        this.sharedata = sharedata;
        this.musicdata = musicdata;
    }
}
