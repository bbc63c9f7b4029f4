/*
 * Stores a note's Code, GCCode and text; Notes is one static Vector shared program-wide.
 */
package com.milaza.Tanach.WLC2XML.Translate;

import java.util.Vector;

public class Note
{
	String Code = null;
	String GCCode = null;
	String Note = null;
	public static Vector<Note> Notes = new Vector<Note>();
	public Note(String Code, String GCCode, String note)
	{
		this.Code = Code;
		this.GCCode = GCCode;
		Note = note;
	}
}
