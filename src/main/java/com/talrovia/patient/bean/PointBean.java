/*
 * One report problem: an icon resource id, a point value, a map of detail strings and a
 * SleepAdviceVo holding its measures.
 */
package com.talrovia.patient.bean;

import java.util.Map;

/**
 * 问题和措施bean
 *
 * @File: PointBean.java
 */
public class PointBean extends BaseBean{
	
	// 问题icon
    public int icon;
    
    // 问题值
    public int point;
    
    // 问题的详情集合
    public Map<String, String> map;

    // 问题的解决措施
    public SleepAdviceVo advice;

	@Override
	public String toString() {
		return "PointsBean [icon=" + icon + ", point=" + point + ", map=" + map + ", advice=" + advice + "]";
	}
    
}
