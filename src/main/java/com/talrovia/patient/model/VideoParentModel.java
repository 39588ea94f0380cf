/*
 * Pairs one VideoInfoModel header with its list of VideoClassModel entries; both constructors only
 * assign the two fields.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * 视频课main model
 */

public class VideoParentModel {
    public VideoInfoModel info;
    public List<VideoClassModel> lists;

    public VideoParentModel() {
    }

    public VideoParentModel(VideoInfoModel info, List<VideoClassModel> lists) {
        this.info = info;
        this.lists = lists;
    }
}
