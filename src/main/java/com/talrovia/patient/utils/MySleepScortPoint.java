/*
 * Holds three integer sleep-scoring values as plain fields with getters and setters: a body
 * movement level and two low-score limits. Each starts at 0 and is stored without any checks.
 */
package com.talrovia.patient.utils;

public class MySleepScortPoint {
	/**
	 * 体动水平
	 */
	private int bodyMoveLevel;
	/**
	 * 良性睡眠低分限值
	 */
	private int benignSleepLow;
	/**
	 * 睡眠效率低分限值
	 */
	private int pelrerexEfficientLow;
	/**
	 * 获取体动水平
	 */
	public int getBodyMoveLevel() {
		return bodyMoveLevel;
	}
	/**
	 * 设置体动水平
	 */
	public void setBodyMoveLevel(int bodyMoveLevel) {
		this.bodyMoveLevel = bodyMoveLevel;
	}
	/**
	 * 获取良性睡眠低分限值
	 */
	public int getBenignSleepLow() {
		return benignSleepLow;
	}
	/**
	 * 设置良性睡眠低分限值
	 */
	public void setBenignSleepLow(int benignSleepLow) {
		this.benignSleepLow = benignSleepLow;
	}
	/**
	 * 获取睡眠效率低分限值
	 */
	public int getPelrerexEfficientLow() {
		return pelrerexEfficientLow;
	}
	/**
	 * 设置睡眠效率低分限值
	 */
	public void setPelrerexEfficientLow(int pelrerexEfficientLow) {
		this.pelrerexEfficientLow = pelrerexEfficientLow;
	}


}
