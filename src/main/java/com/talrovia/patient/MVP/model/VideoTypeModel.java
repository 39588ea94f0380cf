/*
 * Pairs a name string with a type string as plain public fields.
 */
package com.talrovia.patient.MVP.model;

/**
 * 健康诊疗-数据结构
 *
 *
 */
public class VideoTypeModel {
    public String name;
    public String type;

    public VideoTypeModel() {
    }

    public VideoTypeModel(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
