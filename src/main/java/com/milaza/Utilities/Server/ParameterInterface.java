/*
 * Declares the accessors ParameterCheck fills in: total, pair and singleton counts, pair names and
 * values, singleton names, and the raw query string.
 */
package com.milaza.Utilities.Server;

/*	============================================================
	ParameterInterface.java
	Interface to ParameterCheck.java
	============================================================*/
public interface ParameterInterface {
	public int getParameters();
	public int getPairedParameters();
	public int getSingleParameters();
	public String[] getPairs();
	public String[] getPairValues();
	public String[] getSingletons();
	public String getQueryString();
}
