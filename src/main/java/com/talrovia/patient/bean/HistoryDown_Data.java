/*
 * One page of history records parsed from JSON: paging counters plus a list of entries, each
 * holding analysis, detail and summary.
 */
package com.talrovia.patient.bean;

import com.google.gson.Gson;

import java.util.List;

public class HistoryDown_Data {

	private int pageSize;

	private int recordCount;

	private List<HistoryDwon_Data_bean> recordList;

	private int targetPage;

	private int totalPages;

	/**
	 * Static factory that parses with a fresh Gson; any exception is printed and null is returned,
	 * so callers must check for null.
	 */
	public static HistoryDown_Data parseResult(String jsonString) {

		Gson gson = new Gson();
		HistoryDown_Data down_Data = null;
		try {
			down_Data = gson.fromJson(jsonString, HistoryDown_Data.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return down_Data;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * May be null when the JSON has no record list; returns the parsed list itself.
	 */
	public List<HistoryDwon_Data_bean> getRecordList() {
		return recordList;
	}

	public int getTargetPage() {
		return targetPage;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public void setRecordList(List<HistoryDwon_Data_bean> recordList) {
		this.recordList = recordList;
	}

	public void setTargetPage(int targetPage) {
		this.targetPage = targetPage;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

}
