/*
 * Holds a server reply's message and status code; isSuccess reports true only when status is 0 and
 * false for any other code.
 */
package com.talrovia.patient.bean;

public class ResultCommon extends BaseBean {
	private String msg;
	private int status;


	public String getMsg() {
		return msg;
	}
	// 接口访问成功：0
	public int getStatus() {
		return status;
	}
	public boolean isSuccess(){
		return status==0?true:false;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	@Override
	public String toString() {
		return "ResultCommon{msg='" + msg + "', status=" + status + "}";
	}
}
