/*
 * Generic callback delivering an int code with an untyped payload object.
 */
package com.talrovia.patient.interfs;

public interface SleepCallBack {

	public void sleepCallBack(int what, Object obj);
	
}
