/*
 * One history record bundling an Analysis, a Detail and a Summary; any of the three may be null if
 * not set.
 */
package com.talrovia.patient.bean;

public class HistoryDwon_Data_bean {

	private Analysis analysis;

	private Detail detail;

	private Summary summary;

	public Analysis getAnalysis() {
		return analysis;
	}

	public Detail getDetail() {
		return detail;
	}

	public Summary getSummary() {
		return summary;
	}

	public void setAnalysis(Analysis analysis) {
		this.analysis = analysis;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
	}

}
