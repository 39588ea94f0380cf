/*
 * One environment entry: icon, label and unit resource ids plus a range string.
 */
package com.talrovia.patient.bean;

/**
 * 环境值bean
 *
 * @File: EnvironBean.java
 */
public class EnvironBean extends BaseBean {

    @Override
    public String toString() {
        // Lists the four fields; resource ids print as raw ints.
        return "EnvironBean [resId=" + resId + ", labelId=" + labelId + ", range=" + range + ", unitId=" + unitId + "]";
    }

    // 左侧资源id
    public int resId;

    // 左侧标签资源id
    public int labelId;

    // 值范围
    public String range;

    // 单位id
    public int unitId;


}
