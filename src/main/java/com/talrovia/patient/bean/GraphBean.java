package com.talrovia.patient.bean;

import com.talrovia.patient.view.reportview.GraphView;

/**
 * 画图bean
 *
 * @Description: 封装画图所需的基础信息
 * @File: GraphBean.java
 */
public class GraphBean {
    // 坐标数据
    public GraphView.GraphViewData[] datas;

    // 值范围
    public String rangeStr;

    // 显示值最小
    public int min;

    // 显示值最大
    public int max;

    // 图片id
    public int iconRes;

    // 名字标签id
    public int nameLabelRes;

    // 平均值标签id
    public int avgLabelRes;

    // 单位名称id
    public int unitNameRes;

    // 平均的值
    public String avgValue;

    // 比较图标id
    public int compareIconRes;

    // 绘图状态
    public byte graphState;

    /**
     * Points to another GraphBean, so beans can form a chain. It is null by default, and code that
     * walks the chain must stop at null.
     */
    public GraphBean secondeBean;
}
