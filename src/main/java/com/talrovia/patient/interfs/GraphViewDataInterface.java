/*
 * Read-only view of a graph point: x and y coordinates plus an integer level.
 */
package com.talrovia.patient.interfs;

public interface GraphViewDataInterface {

	public double getX();

	public double getY();

	public int getLevel();
}
