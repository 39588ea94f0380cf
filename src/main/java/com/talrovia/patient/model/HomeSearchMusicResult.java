/*
 * Audio search hit with a title, a subtitle and a nested Extra carrying did and major_type
 * strings.
 */
package com.talrovia.patient.model;

/**
 * 搜索 音频
 */
public class HomeSearchMusicResult {

    public String title;
    public String subtitle;
    public Extra extra;

    public static class Extra {
        public String did;
        public String major_type;
    }
}
