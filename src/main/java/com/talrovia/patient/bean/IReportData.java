package com.talrovia.patient.bean;

/**
 * 此接口用于通用报告的实现
 * @File: IReportData.java
 */
public interface IReportData {
	/** 周报告 */
	public static final int REPORT_WEEK = 0x2;

	/** 日报告 */
	public static final int REPORT_DAY = 0x01;

	/** 月报告 */
	public static final int REPORT_MONTH = 0x03;

	/**
	 * 查找数据成功
	 */
	public static final byte FindDataSuccess = 0x1;

	/**
	 * 变更报告类型
	 */
	public void changeReport(int reportType);

	/**
	 * 获取当前的报告类型
	 * @return 报告类型
	 */
	public int getReportType();

	/**
	 * 设置报告开始时间
	 */
	public void setStarttime(int startTime);

	/**
	 * 设置报告日期，根据类型不同而赋值
	 */
	public void setReportDate(int labelId, float progerss);

}
