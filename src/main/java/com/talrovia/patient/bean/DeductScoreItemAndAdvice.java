/*
 * Pairs an overall comment string with its list of PointBean problem items.
 */
package com.talrovia.patient.bean;

import java.util.List;

public class DeductScoreItemAndAdvice extends BaseBean {

	// 综合评价的建议和原因
	public String commentStr;

	// 报告问题点以及措施
	public List<PointBean> adviceVos;

}
