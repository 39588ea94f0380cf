/*
 * Extends the player library's class of the same simple name, written fully qualified to avoid a
 * name clash, and adds course URL, type and cover fields.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

/**
 * 视频课程 model
 */

public class VideoClassModel extends fm.jiecao.jcvideoplayer_lib.VideoClassModel implements Serializable{
    public boolean isHave = false;
    public String url;//训练地址链接
    public String major_type;//类型

    public String course_cover;//课程封面
}
