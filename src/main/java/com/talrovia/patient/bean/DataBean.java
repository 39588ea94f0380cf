/*
 * Groups one report's summary, detail, analysis, deduction and advice data and a list of
 * environment entries, each settable separately.
 */
package com.talrovia.patient.bean;

import java.util.ArrayList;

/**
 * 报告部分bean类
 *
 * @File: DataBean.java
 * @Package com.talrovia.patient.bean
 */
public class DataBean extends BaseBean{
	
	// 环境bean集合
	private ArrayList<EnvironBean> envirs = new ArrayList<EnvironBean>();

	// 报告综述部分Bean
	private Summary summ;

	// 报告呼吸心率图表部分bean
	private Detail detail;

	// 报告分析部分Bean
	private Analysis analy;
	
	// 扣分和建议数据bean
	private DeductScoreItemAndAdvice commAdvice;
	

	public DeductScoreItemAndAdvice getCommAdvice() {
		return commAdvice;
	}

	public void setCommAdvice(DeductScoreItemAndAdvice commAdvice) {
		this.commAdvice = commAdvice;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public Analysis getAnaly() {
		return analy;
	}

	public void setAnaly(Analysis analy) {
		this.analy = analy;
	}

	public Summary getSumm() {
		return summ;
	}

	public void setSumm(Summary summ) {
		this.summ = summ;
	}

	/**
	 * Returns the live list, which is never null since it is created at construction and has no
	 * setter.
	 */
	public ArrayList<EnvironBean> getEnvirs() {
		return envirs;
	}

	/**
	 * Appends without checks, so duplicates and null are kept in order.
	 */
	public void addEnvironBean(EnvironBean e) {
		envirs.add(e);
	}

	/**
	 * Concatenates each part's toString; a null part prints as null.
	 */
	@Override
	public String toString() {
		return "DataBean{" +
				"analy=" + analy +
				", detail=" + detail +
				", summ=" + summ +
				", envirs=" + envirs +
				", commAdvice=" + commAdvice +
				'}';
	}
}
