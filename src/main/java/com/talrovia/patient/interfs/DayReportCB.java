/*
 * Callback contract: implementers receive an int index, or a switch-to-analysis request carrying a
 * back-to-fragment flag.
 */
package com.talrovia.patient.interfs;

public interface DayReportCB {

	public void callBack(int index);

	public void change2Analysis(boolean backToFrag);

}
