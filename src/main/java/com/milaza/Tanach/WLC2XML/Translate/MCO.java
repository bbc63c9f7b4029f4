/*
 * Holds one transliteration symbol's data: its name, a Type from the int constants below, output
 * text as Value and FinalValue, a Group number, an optional nested MCO for an attached mark, and a
 * followingNote string. The char constructors wrap each char in a one-character String.
 */
package com.milaza.Tanach.WLC2XML.Translate;

public class MCO implements Cloneable
{
	public String Name = "";
	public int Type = 0;
	public String Value = "";
	public String FinalValue = "";
	public int Group = 0;
	public MCO MCO = null;
	public String followingNote = "";

	public MCO(String Name, int Type, String Value, String FinalValue, int Group)
	{
		this.Name = Name;
		this.Type = Type;
		this.Value = Value;
		this.FinalValue = FinalValue;
		this.Group = Group; 
	}
	public MCO(String Name, int Type, char Value, char FinalValue, int Group, MCO mark)
	{
		this.Name = Name;
		this.Type = Type;
		this.Value = Character.toString(Value);
		this.FinalValue = Character.toString(FinalValue);
		this.Group = Group; 
		this.MCO = mark; 
	}
	public MCO(String Name, int Type, char Value, char FinalValue, int Group)
	{
		this.Name = Name;
		this.Type = Type;
		this.Value = Character.toString(Value);
		this.FinalValue = Character.toString(FinalValue);
		this.Group = Group; 
		this.MCO = null; 
	}
	public void print()
	{
		System.out.print(Name + " + "); 
	}
	public static final int Unknown = 0x00;
	public static final int Consonant = 0x01;
	public static final int Vowel = 0x02;
	public static final int Mark = 0x03;
	public static final int MorphologicalDivision = 0x04;
	public static final int Punctuation = 0x05;
	public static final int PrepositiveMark = 0x06;
	public static final int ConsonantMark = 0x07;
	public static final int Number = 0x08;
	public static final int Sheva = 0x09;
	public static final int Note = 0x0A;
	/**
	 * Copies Name, Type, Value, FinalValue and Group into a new object, but shares the nested mark
	 * and leaves followingNote empty.
	 */
	public MCO clone()
	{
		MCO M = new MCO(Name, Type, Value, FinalValue, Group);
		M.MCO = MCO;
		return M;

	}
}
