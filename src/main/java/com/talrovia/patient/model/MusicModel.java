/*
 * Serializable public-field record for one music or audio item; its only logic is the
 * recommendation check below.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

public class MusicModel implements Serializable {

    public String did;
    public String commend;//是否推荐（Y是/N否）
    public String title;
    public String subtitle;
    public String thumb_url;
    public String video_url;
    public String music_path;//音频地址
    public String major_type;
    public String type;
    public String price;
    public String play_time;
    public String buytype;//购买类型（金额/币种）
    public String buystatus;//购买状态（Y已购卖/N未购买）
    public String status;
    public String actionurl;
    public String origin_url;//源地址
    public RelaxMusicGuidance guidance;
    public int playnum;//播放数量
    /**
     * Calling "Y".equals means a null commend yields false instead of throwing; a lowercase y also
     * yields false.
     */
    public boolean isRecommendMusic() {
        return "Y".equals(commend);
    }

}
