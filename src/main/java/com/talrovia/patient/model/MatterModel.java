/*
 * Pairs a problemid with a title; the explicit super() call only runs Object's constructor.
 */
package com.talrovia.patient.model;

public class MatterModel {
	public String problemid;
	public String title;
	
	public MatterModel(){}

	public MatterModel(String problemid, String title) {
		super();
		this.problemid = problemid;
		this.title = title;
	}
	
}
