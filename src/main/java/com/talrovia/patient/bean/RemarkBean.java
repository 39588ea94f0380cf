/*
 * Maps one sleep remark to the ORMLite table named by TBNAME: each annotated field becomes a
 * column, and id is generated when the row is created. state carries the upload flag, while
 * sysRemarks is an in-memory array that is never stored.
 */
package com.talrovia.patient.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;

@DatabaseTable(tableName = RemarkBean.TBNAME)
public class RemarkBean extends BaseBean {
	public static final String TBNAME = "remark";
	/**
	 * Equal to the value 1 that the state comment gives for a record not yet uploaded.
	 */
	public static final byte NoUp2Server = 0x01;// (二进制001)
	@DatabaseField
	private int memberId;// 每位睡民成员一个 memberId
	/**
	 * With generatedId = true, ORMLite fills this in when the row is created, so a value set
	 * beforehand does not become the stored id.
	 */
	@DatabaseField(generatedId = true)
	private int id;// 每次睡眠id不同
	@DatabaseField
	private int startTime;// 此次睡眠的起始时间 精确到秒
	@DatabaseField
	private int level;// 质量
	@DatabaseField
	private int state;// 0：默认 ；1：未上传到服务器
	@DatabaseField
	private String remark;// 用户备注
	@DatabaseField
	private String systemRemark;	//系统评论
	private String[] sysRemarks;	//系统评论

	public int getId() {
		return id;
	}
	
	public int getLevel() {
		return level;
	}
	
	public int getMemberId() {
		return memberId;
	}
	public String getRemark() {
		return remark;
	}
	
	public int getStartTime() {
		return startTime;
	}

	public int getState() {
		return state;
	}

	public String[] getSysRemarks() {
		return sysRemarks;
	}

	public String getSystemRemark() {
		return systemRemark;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setSysRemarks(String[] sysRemarks) {
		this.sysRemarks = sysRemarks;
	}
	public void setSystemRemark(String systemRemark) {
		this.systemRemark = systemRemark;
	}
	@Override
	public String toString() {
		// Arrays.toString prints the array's items, or null when sysRemarks is unset.
		return "RemarkBean{memberId=" + memberId + ", id=" + id + ", startTime="
				+ startTime + ", level=" + level + ", state=" + state
				+ ", remark='" + remark + "', systemRemark='" + systemRemark
				+ "', sysRemarks=" + Arrays.toString(sysRemarks) + "}";
	}
}
