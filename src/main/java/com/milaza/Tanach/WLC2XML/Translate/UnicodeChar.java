/*
 * Builds a static table describing the Hebrew Unicode letters, points, accents and marks, links
 * each one to its Masoretic code and group taken from MCO tables, and writes the table out as XML.
 * setUnicodeChars builds the table in stages. It first fills every slot with a '?' placeholder. It
 * then enters the known characters at the index code point minus UnicodeStart, and copies codes
 * and groups from the Characters and Numbers arrays. Last, it patches the entries those matching
 * loops cannot produce. writeUnicodeChars then emits a coding element holding one char element per
 * filled slot and one specialchar element per special entry, both methods sharing the two static
 * arrays.
 */
package com.milaza.Tanach.WLC2XML.Translate;

import com.milaza.Utilities.XMLWriter;

public class UnicodeChar
{
    public static final int UnicodeStart = 0x0590; //  also used for relative value
    public static final int UnicodeEnd = 0x0600;   //  exclusive
    /**
     * Slot count for UnicodeChars; each entry sits at its code point minus UnicodeStart, e.g. Tav
     * 0x05EA lands at 0x5A = 90.
     */
    public static final int N = 113;

    public String Name = ""; 
    /**
     * "&#160;" is the character reference for a no-break space, used wherever a written field
     * would otherwise be empty.
     */
    public String Type = "&#160;"; 
    public char Value = ' ';
    public String Equivalents = ""; 
    public String Notes = "";  
    /**
     * MCCode may hold a comma-separated list when several numeric codes map to one character;
     * Group holds the matching group number(s) as text.
     */
    public String MCCode = "";  
    public String Group = ""; 
    public static UnicodeChar [] UnicodeChars = new UnicodeChar[N];

    public static final int Special = 3;
    /**
     * Characters outside the Hebrew block (space, slash, ZWJ) that are written as separate
     * specialchar elements.
     */
    public static UnicodeChar [] SpecialChars = new UnicodeChar[Special];
       
    /**
     * MCCode and Group stay empty here and are filled later by setUnicodeChars.
     */
    UnicodeChar (char Value, String Name, String Type, 
                 String Equivalents, String Notes)
    {   this.Value = Value;
        this.Name = Name;
        this.Type = Type;
        this.Equivalents = Equivalents;
        this.Notes = Notes;
    }

    /**
     * Reads Characters[0..127] and Numbers[0..99], so both arrays need at least that many entries,
     * and every entry not of type MCO.Unknown needs a nonempty Value (and, in Characters,
     * FinalValue) because charAt(0) is read. Both static arrays are refilled first, so a second
     * call rebuilds the table from scratch.
     */
    public static void setUnicodeChars(MCO [] Characters, MCO [] Numbers)
    {   for(char k = 0; k < N; k += 1)
        {   UnicodeChars[k] = new UnicodeChar('?', "Undefined", "Unspecified", 
                                              "&#160;", "&#160;");
        }
        // Placeholders with Value '?' mark unused slots; writeUnicodeChars skips them, so only
        // characters entered below appear in the output.
        for(char k = 0; k < Special; k += 1)
        {   SpecialChars[k] = new UnicodeChar('?', "Undefined", "Unspecified", 
                                              "&#160;", "&#160;");
        }

        // Each call passes both the code point and the literal glyph so enterChar can check that
        // they agree.
        enterChar(0x05D1, 'ב', "Bet", "Letter");
        enterChar(0x05D2, 'ג', "Gimel", "Letter");
        enterChar(0x05D3, 'ד', "Dalet", "Letter");
        enterChar(0x05D4, 'ה', "He", "Letter");
        enterChar(0x05D5, 'ו', "Vav", "Letter");
        enterChar(0x05D6, 'ז', "Zayin", "Letter");
        enterChar(0x05D7, 'ח', "Het", "Letter");
        enterChar(0x05D8, 'ט', "Tet", "Letter");
        enterChar(0x05D9, 'י', "Yod", "Letter");
        enterChar(0x05da, 'ך', "Final Kaf", "Letter");
        enterChar(0x05db, 'כ', "Kaf", "Letter");
        enterChar(0x05dc, 'ל', "Lamed", "Letter");
        enterChar(0x05dd, 'ם', "Final Mem", "Letter");
        enterChar(0x05de, 'מ', "Mem", "Letter");
        enterChar(0x05df, 'ן', "Final Nun", "Letter");
        enterChar(0x05e0, 'נ', "Nun", "Letter");
        enterChar(0x05e1, 'ס', "Samekh", "Letter");
        enterChar(0x05e2, 'ע', "Ayin", "Letter");
        enterChar(0x05e3, 'ף', "Final Pe", "Letter");
        enterChar(0x05e4, 'פ', "Pe", "Letter");
        enterChar(0x05e5, 'ץ', "Final Tsadi", "Letter");
        enterChar(0x05e6, 'צ', "Tsadi", "Letter");
        enterChar(0x05e7, 'ק', "Qof", "Letter");
        enterChar(0x05e8, 'ר', "Resh", "Letter");
        enterChar(0x05e9, 'ש', "Shin", "Letter");
        enterChar(0x05ea, 'ת', "Tav", "Letter");
        enterChar(0x05d0, 'א', "Alef", "Letter", "Aleph", "&#160;");

        enterChar(0x05B1, 'ֱ', "Hataf Segol", "Point");
        enterChar(0x05B2, 'ֲ', "Hataf Patah", "Point");
        enterChar(0x05B3, 'ֳ', "Hataf Qamats", "Point");
        enterChar(0x05B4, 'ִ', "Hiriq", "Point");
        enterChar(0x05B5, 'ֵ', "Tsere", "Point");
        enterChar(0x05B6, 'ֶ', "Segol", "Point");
        enterChar(0x05B7, 'ַ', "Patah", "Point", "&#160;", 
        		"Furtive patah is not a distinct character.");
        enterChar(0x05B8, 'ָ', "Qamats", "Point");
        enterChar(0x05B0, 'ְ', "Sheva", "Point");
        enterChar(0x05B9, 'ֹ', "Holam", "Point", "",
        		"OW is usually a holam vav with " +
        		"exceptions set by the Donnelly/Kirk algorithm.");
        enterChar(0x05BA, 'ֺ', "Holam haser after vav", "Point", "",
        		"WO is usually a vav holam-haser with " +
        		"exceptions set by the Donnelly/Kirk algorithm.");
        enterChar(0x05BB, 'ֻ', "Qubuts", "Point");
        enterChar(0x05BC, 'ּ', "Dagesh", "Point", "Mapiq, Shuriq", 
        		"Falls within base letter.");
        enterChar(0x05BF, 'ֿ', "Rafe", "Point");
        enterChar(0x05C1, 'ׁ', "Shin Dot", "Point");
        enterChar(0x05C2, 'ׂ', "Sin Dot", "Point");
        
        enterChar(0x0596, '֖', "Tipeha", "Accent", "Tarha", "&#160;");
        enterChar(0x0592, '֒', "Segol", "Accent");
        enterChar(0x0599, '֙', "Pashta", "Accent");
        enterChar(0x0591, '֑', "Etnachta", "Accent");
        enterChar(0x05A8, '֨', "Qadma", "Accent");
        enterChar(0x05AE, '֮', "Zinor", "Accent", "Tsinor, Zarqa", 
        		"This character is to be used when Zarqa or Tsinor are " +
        		"placed above left.");
        enterChar(0x0595, '֕', "Zaqef Gadol", "Accent");
        enterChar(0x0598, '֘', "Zarqa", "Accent", "Tsinorit, Zinorit, Tsinor, Zinor", 
        		"This character is to be used when Zarqa or Tsinor are " +
        		"placed above, and also for Tsinorit.");
        enterChar(0x05A0, '֠', "Telisha Gedola", "Accent");
        enterChar(0x059A, '֚', "Yetiv", "Accent");
        enterChar(0x0597, '֗', "Revia", "Accent");
        enterChar(0x05A3, '֣', "Munah", "Accent");
        enterChar(0x05AB, '֫', "Ole", "Accent");
        enterChar(0x05A7, '֧', "Darga", "Accent");
        enterChar(0x05AD, '֭', "Dehi", "Accent");
        enterChar(0x05A5, '֥', "Merkha", "Accent", "Yored", "&#160;");
        enterChar(0x0593, '֓', "Shalshelet", "Accent");
        enterChar(0x05A6, '֦', "Merkha Kefula", "Accent");
        enterChar(0x05AA, '֪', "Yerah Ben Yomo", "Accent", "Galgal", "&#160;");
        enterChar(0x05A4, '֤', "Mahapakh", "Accent");
        enterChar(0x059C, '֜', "Geresh", "Accent");
        enterChar(0x059D, '֝', "Geresh Muqdam", "Accent");
        enterChar(0x059E, '֞', "Gereshayim", "Accent");
        enterChar(0x059F, '֟', "Qarney Para", "Accent");
        enterChar(0x059B, '֛', "Tevir", "Accent");
        enterChar(0x0594, '֔', "Zaqef Qatan", "Accent");
        enterChar(0x05A9, '֩', "Telisha Qetana", "Accent");
        enterChar(0x05A1, '֡', "Pazer", "Accent");
        enterChar(0x05AC, '֬', "Iluy", "Accent");
        
        enterChar(0x05C4, 'ׄ', "Upper Dot", "Mark");
        enterChar(0x05C5, 'ׅ', "Lower Dot", "Mark");
        enterChar(0x05C0, '׀', "Paseq", "Punctuation", "Legarmeh",
        		"May be treated as spacing punctuation, not as a point. " +
        		"Each Paseq is preceded by a Space, \\u0020, for positioning.");
        enterChar(0x05BD, 'ֽ', "Meteg", "Point", "Siluq",
        		"Maybe used as a Hebrew accent sof pasuq." +
        		"Left (75), center (35), and right (95) metegs are " +
        		"separately grouped to produce correct positioning." + 
        		" The center meteg is preceded by a ZWJ, u200D, for positioning.");
        enterChar(0x05C3, '׃', "Sof Pasuq", "Point", "&#x00a0;", 
        		"An accent displayed in the Vowels content mode.");
        enterChar(0x05BE, '־', "Maqaf", "Point", "&#x00a0;", 
        		"An accent displayed in the Vowels content mode.");

        /*  Enter the Masoretic Code and Group assignments for each character */
        for(int k = 0; k < 128; k += 1)
        {	MCO m = Characters[k];
        	// k is the ASCII code of the MC character; the first slot whose Value equals the first
        	// char of m.Value receives k as its code. If several k map to the same character, the
        	// later k overwrites the earlier one, unlike the Numbers loop, which appends.
        	if(m.Type != MCO.Unknown)
        	{   //  Find MCCode of each MC character equivalent to each Unicode character
        		char test = m.Value.charAt(0);
        		boolean FoundValue = false;
        		int j = 0;
        		for(; j < N; j += 1)
        		{	if(test == UnicodeChars[j].Value)
        			{	FoundValue = true;
        				break;
        			}        			
        		}        		
        		// '&' is skipped here; Shin's code is written later as the escaped text "&amp;,
        		// $".
        		if(FoundValue && k != '&')
        		{   UnicodeChars[j].MCCode = new Character((char)k).toString();
        		    UnicodeChars[j].Group = new Integer(m.Group).toString();
        		}
        		
    				// A second lookup with the first char of FinalValue, so a second Unicode
    				// character can receive the same code k and group.
    				test = m.FinalValue.charAt(0);
    				FoundValue = false;
    				for(j = 0; j < N; j += 1)
    				{	if(test == UnicodeChars[j].Value)
    					{	FoundValue = true;
    						break;
    					}        					
    				}        		
    				if(FoundValue && k != '&')
    				{   UnicodeChars[j].MCCode = new Character((char)k).toString();
    				    UnicodeChars[j].Group = new Integer(m.Group).toString();
    				} 
        	}
        }
        // Numbers is indexed by numeric code 0..99, and the code is stored as decimal text. If 35
        // and then 75 map to the same character, MCCode becomes "35, 75", while Group keeps only
        // the group of the last match.
        for(int k = 0; k < 100; k += 1)
        {	MCO m = Numbers[k];
	    	if(m.Type != MCO.Unknown)
	    	{   //  Find MCCode of each MC character equivalent to each Unicode character
	    		char test = m.Value.charAt(0);
	    		boolean FoundValue = false;
	    		int j = 0;
	    		for(; j < N; j += 1)
	    		{	if(test == UnicodeChars[j].Value)
	    			{	FoundValue = true;
	    				break;
	    			}        			
	    		}        		
	    		if(FoundValue)
	    		{   if(UnicodeChars[j].MCCode.compareTo("") == 0)
		    			UnicodeChars[j].MCCode = new Integer(k).toString();
	    			else
	    				UnicodeChars[j].MCCode += ", " + new Integer(k).toString();
	    			UnicodeChars[j].Group = new Integer(m.Group).toString();
	    		}
	    	}
        }
                
        /*  Make miscellaneous corrections that the loop above made wrong */
        enterMCCodeAndGroup(0x05B9, "O", "5");
        enterMCCodeAndGroup(0x05BA, "O", "5");
        enterMCCodeAndGroup(0x05BD, "35, 75, 95", "8, 8, 6");

        enterMCCodeAndGroup(0x05C0, "5", "16");
        enterMCCodeAndGroup(0x05C1, "Not used", "1");
        enterMCCodeAndGroup(0x05C2, "Not used", "2");
        
        // The hataf codes are two-character sequences, which the loops cannot assign because they
        // only store a single char k, so they are set by hand.
        UnicodeChars[0x05B1 - UnicodeStart].MCCode = ":E";
        UnicodeChars[0x05B1 - UnicodeStart].Group = "7";
        UnicodeChars[0x05B2 - UnicodeStart].MCCode = ":A";
        UnicodeChars[0x05B2 - UnicodeStart].Group = "7";
        UnicodeChars[0x05B3 - UnicodeStart].MCCode = ":F";
        UnicodeChars[0x05B3 - UnicodeStart].Group = "7";        
        UnicodeChars[0x05E9 - UnicodeStart].MCCode = "&amp;, $";
        UnicodeChars[0x05E9 - UnicodeStart].Group = "0";

        // Replaces the placeholders; for each special entry, the Type passed to the constructor is
        // overwritten with "Special" just after.
        SpecialChars[0] = new UnicodeChar(' ', "Space", "Space", "&#160;", "Paseq is a Space + Paseq.");
        SpecialChars[0].Group = "&#160;";
        SpecialChars[0].MCCode = "&#160;";
        SpecialChars[0].Type = "Special";
        
        SpecialChars[1] = new UnicodeChar('/', "Slash", "Morphological divider.", "&#160;", 
        		"Morphological divider. Appears as ' \u00a6 ' in " +
        		"odt and pdf files.");
        SpecialChars[1].Group = "&#160;";
        SpecialChars[1].MCCode = "/";
        SpecialChars[1].Type = "Special";
        
        SpecialChars[2] = new UnicodeChar('\u200D', "Zero width joiner (ZWJ)", "General punct.", "&#160;", "Center meteg is a ZWJ + meteg.");
        SpecialChars[2].Group = "&#160;";
        SpecialChars[2].MCCode = "&#160;";
        SpecialChars[2].Type = "Special";
    }
    
    /**
     * A mismatch between the literal c and value only prints a warning, and the entry is still
     * stored under value, so the table keeps the code point. value must lie in
     * UnicodeStart..UnicodeStart+N-1, or the array index throws.
     */
    static void enterChar(int value, char c, String Name, String Type, 
    		                                String Equivalents, String Notes)
    {   if(c != (char)value)
        {   System.out.println("UnicodeChars:  Error in character table!");
        	System.out.println("Character: " + c + "   Value: " + value);
        }
        UnicodeChars[value - UnicodeStart] = new UnicodeChar((char)value,
                                      Name, Type, Equivalents, Notes);
    }

    /**
     * Same check as above, with Equivalents and Notes left empty.
     */
    static void enterChar(int value, char c, String Name, String Type)
    {   if(c != (char)value)
        {   System.out.println("UnicodeChars:  Error in character table!");
            System.out.println("Character: " + c + "   Value: " + value);
        }
        UnicodeChars[value - UnicodeStart] = new UnicodeChar((char)value,
                                                   Name, Type, "", "");
    }

    /**
     * k is a code point, not an index; both fields are overwritten outright.
     */
    static void enterMCCodeAndGroup(int k, String MCCode, String Group)
    {	UnicodeChars[k - UnicodeStart].MCCode = MCCode;
        UnicodeChars[k - UnicodeStart].Group = Group;
    }
    
    
    /**
     * Both loops read Value from every slot, so each array must already hold an object in every
     * position.
     */
    static public void writeUnicodeChars(XMLWriter w)
    {	int Question = '?';
    	int i;
    	String h;
    	MC.getMCO(0);  // loads class MC, whose static block fills the table
    	w.openTag("coding", 0);
    	for(int k = 0; k < N; k++)
    	{	i = UnicodeChars[k].Value;
    		// Placeholder slots still carry '?' and produce no element.
    		if(i == Question)
    			continue;
    		// Pads to four lowercase hex digits: Alef 0x5D0 gives "5d0", then "05d0"; ZWJ's "200d"
    		// needs no padding.
    		h = Integer.toHexString(i);
    		while(h.length() < 4)
    			h = "0" + h;
    		w.openTag("char", 1);
    		
    		// value carries the character itself, while hexvalue carries its code point.
    		w.writeString("value", 2, new Character(UnicodeChars[k].Value).toString());
    		w.writeString("hexvalue", 2, h);
    		w.writeString("name", 2, UnicodeChars[k].Name);
    		w.writeString("mccode", 2, UnicodeChars[k].MCCode);
    		w.writeString("type", 2, UnicodeChars[k].Type);
    		w.writeString("equivalents", 2, UnicodeChars[k].Equivalents);
    		w.writeString("notes", 2, UnicodeChars[k].Notes);
    		w.writeString("group", 2, UnicodeChars[k].Group);
    		
    		w.closeTag("char", 1);
    	}
    	// None of the three special values is '?', so once setUnicodeChars has run all three are
    	// written.
    	for(int k = 0; k < Special; k++)
    	{	i = SpecialChars[k].Value;
    		if(i == Question)
    			continue;
    		h = Integer.toHexString(i);
    		while(h.length() < 4)
    			h = "0" + h;
    		w.openTag("specialchar", 1);
    		
    		w.writeString("value", 2, new Character(SpecialChars[k].Value).toString());
    		w.writeString("hexvalue", 2, h);
    		w.writeString("name", 2, SpecialChars[k].Name);
    		w.writeString("mccode", 2, SpecialChars[k].MCCode);
    		w.writeString("type", 2, SpecialChars[k].Type);
    		w.writeString("equivalents", 2, SpecialChars[k].Equivalents);
    		w.writeString("notes", 2, SpecialChars[k].Notes);
    		w.writeString("group", 2, SpecialChars[k].Group);
    		
    		w.closeTag("specialchar", 1);
    	}
    	w.closeTag("coding", 0);
    }
 
    
}
