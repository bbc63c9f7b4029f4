package com.milaza.Utilities.Server;

/*	============================================================
	ParameterPair.java
	Stores a parameter pair as a name and value string pair.
	============================================================*/

public class ParameterPair {
	public String Name = "";
	public String Value = "";
	public ParameterPair(String Name, String Value) {
		this.Name = Name;
		this.Value = Value;
	}
}
