/*
 * Builds two lookup tables in a static initializer and exposes them through the two getMCO
 * overloads. Characters has one slot per 7-bit ASCII code and maps each transliteration symbol to
 * an MCO carrying its Hebrew output. Numbers maps codes 0 to 99 to accent and punctuation MCOs.
 * Every slot first gets its own Unknown placeholder, then known symbols overwrite theirs, and only
 * after that are both arrays handed to UnicodeChar.setUnicodeChars. Callers receive the table
 * entry itself, not a copy.
 */
package com.milaza.Tanach.WLC2XML.Translate;

public class MC
{
	static MCO[] Characters = new MCO[128];
	static MCO[] Numbers = new MCO[100];
	static
	{
		// set all characters as unknown
		for (int k = 0; k < 128; k++)
		{
			// Each slot gets a fresh placeholder whose Value and FinalValue are the literal text
			// "Unspecified" and whose Group is 0.
			Characters[k] = new MCO("Unknown", MCO.Unknown, "Unspecified", "Unspecified", 0);
		}
		
		// set all numbers as unknown
		for (int k = 0; k < 100; k++)
		{
			Numbers[k] = new MCO("Unknown", MCO.Unknown, "Unspecified", "Unspecified", 0);
		}

		// The chained ifs test distinct characters, so each slot is overwritten at most once, and
		// any ASCII code not listed keeps its placeholder.
		for (int k = 0; k < 128; k++)
		{
			// Consonants
			if (k == ')') Characters[k] = new MCO("alef", MCO.Consonant, H.alef, H.alef, 0);
			if (k == 'B') Characters[k] = new MCO("bet", MCO.Consonant, H.bet, H.bet, 0);
			if (k == 'G') Characters[k] = new MCO("gimel", MCO.Consonant, H.gimel, H.gimel, 0);
			if (k == 'D') Characters[k] = new MCO("dalet", MCO.Consonant, H.dalet, H.dalet, 0);
			if (k == 'H') Characters[k] = new MCO("he", MCO.Consonant, H.he, H.he, 0);
			if (k == 'W') Characters[k] = new MCO("vav", MCO.Consonant, H.vav, H.vav, 0);
			if (k == 'Z') Characters[k] = new MCO("zayin", MCO.Consonant, H.zayin, H.zayin, 0);
			if (k == 'X') Characters[k] = new MCO("het", MCO.Consonant, H.het, H.het, 0);
			if (k == '+') Characters[k] = new MCO("tet", MCO.Consonant, H.tet, H.tet, 0);
			if (k == 'Y') Characters[k] = new MCO("yod", MCO.Consonant, H.yod, H.yod, 0);
			// For the five letters with final forms, FinalValue differs from Value. For example,
			// 'K' gives kaf U+05DB as Value and finalkaf U+05DA as FinalValue. Letters without a
			// final form repeat the same char.
			if (k == 'K') Characters[k] = new MCO("kaf", MCO.Consonant, H.kaf, H.finalkaf, 0);
			if (k == 'L') Characters[k] = new MCO("lamed", MCO.Consonant, H.lamed, H.lamed, 0);
			if (k == 'M') Characters[k] = new MCO("mem", MCO.Consonant, H.mem, H.finalmem, 0);
			if (k == 'N') Characters[k] = new MCO("nun", MCO.Consonant, H.nun, H.finalnun, 0);
			if (k == 'S') Characters[k] = new MCO("samekh", MCO.Consonant, H.samekh, H.samekh, 0);
			if (k == 'P') Characters[k] = new MCO("pe", MCO.Consonant, H.pe, H.finalpe, 0);
			if (k == '(') Characters[k] = new MCO("ayin", MCO.Consonant, H.ayin, H.ayin, 0);
			if (k == 'C') Characters[k] = new MCO("tsadi", MCO.Consonant, H.tsadi, H.finaltsadi, 0);
			if (k == 'Q') Characters[k] = new MCO("qof", MCO.Consonant, H.qof, H.qof, 0);
			if (k == 'R') Characters[k] = new MCO("resh", MCO.Consonant, H.resh, H.resh, 0);
			// Shin has three symbols. '$' and '&' both produce the bare letter with Type
			// ConsonantMark and carry the dot as a nested MCO (shindot Group 1, sindot Group 2).
			// '#' yields a plain Consonant with no dot.
			if (k == '$')
			{
				MCO m = new MCO("shindot", MCO.Mark, H.shindot, H.shindot, 1);
				Characters[k] = new MCO("shin", MCO.ConsonantMark, H.shin, H.shin, 0, m);
			}
			if (k == '&')
			{
				MCO m = new MCO("sindot", MCO.Mark, H.sindot, H.sindot, 2);
				Characters[k] = new MCO("shin", MCO.ConsonantMark, H.shin, H.shin, 0, m);
			}
			if (k == '#') Characters[k] = new MCO("shin", MCO.Consonant, H.shin, H.shin, 0);
			if (k == 'T') Characters[k] = new MCO("tav", MCO.Consonant, H.tav, H.tav, 0);
			
			// Vowels and Marks
			if (k == '.') Characters[k] = new MCO("dagesh", MCO.Mark, H.dagesh, H.dagesh, 3);
			if (k == ',') Characters[k] = new MCO("rafe", MCO.Mark, H.rafe, H.rafe, 4);
			if (k == '-') Characters[k] = new MCO("maqef", MCO.Punctuation, H.maqaf, H.maqaf, 16);
			if (k == '/') Characters[k] = new MCO("m.divider", MCO.MorphologicalDivision,	' ', ' ', 15);
			// Sheva gets its own Type rather than Vowel, but it shares Group 7 with hiriq, qubuts,
			// tsere, patah, qamatz and segol.
			if (k == ':') Characters[k] = new MCO("sheva", MCO.Sheva, H.sheva, H.sheva, 7);
			if (k == 'O') Characters[k] = new MCO("holam", MCO.Vowel, H.holam, H.holam, 5);
			if (k == 'I') Characters[k] = new MCO("hiriq", MCO.Vowel, H.hiriq, H.hiriq, 7);
			if (k == 'U') Characters[k] = new MCO("qubuts", MCO.Vowel, H.qubuts, H.qubuts, 7);
			if (k == '"') Characters[k] = new MCO("tsere", MCO.Vowel, H.tsere, H.tsere, 7);
			// Here FinalValue holds the hataf vowel, not a final letter form. 'A' gives patah
			// U+05B7 as Value and hatafpatah U+05B2 as FinalValue, and 'F' and 'E' pair the same
			// way.
			if (k == 'A') Characters[k] = new MCO("patah", MCO.Vowel, H.patah, H.hatafpatah, 7);
			if (k == 'F') Characters[k] = new MCO("qamatz", MCO.Vowel, H.qamats, H.hatafqamats, 7);
			if (k == 'E') Characters[k] = new MCO("segol", MCO.Vowel, H.segol, H.hatafsegol, 7);
			
			// Numbers
			if (k == '0') Characters[k] = new MCO("0", MCO.Number, '0', '0', 0);
			if (k == '1') Characters[k] = new MCO("1", MCO.Number, '1', '1', 0);
			if (k == '2') Characters[k] = new MCO("2", MCO.Number, '2', '2', 0);
			if (k == '3') Characters[k] = new MCO("3", MCO.Number, '3', '3', 0);
			if (k == '4') Characters[k] = new MCO("4", MCO.Number, '4', '4', 0);
			if (k == '5') Characters[k] = new MCO("5", MCO.Number, '5', '5', 0);
			if (k == '6') Characters[k] = new MCO("6", MCO.Number, '6', '6', 0);
			if (k == '7') Characters[k] = new MCO("7", MCO.Number, '7', '7', 0);
			if (k == '8') Characters[k] = new MCO("8", MCO.Number, '8', '8', 0);
			if (k == '9') Characters[k] = new MCO("9", MCO.Number, '9', '9', 0);

			// Notes
			if (k == ']') Characters[k] = new MCO("Note", MCO.Note, ' ', ' ', 100);
		}

		// Numbers is indexed by the numeric code, so 0 selects sofpasuq. Slots not assigned below,
		// such as 6 to 9, keep the Unknown placeholder.
		Numbers[0] = new MCO("sofpasuq", MCO.Punctuation, H.sofpasuq, H.sofpasuq, 16);
		Numbers[1] = new MCO("accentsegol", MCO.Mark, H.accentsegol, H.accentsegol, 11);
		Numbers[2] = new MCO("zinor", MCO.Mark, H.zinor, H.zinor, 13);
		Numbers[3] = new MCO("pashta", MCO.Mark, H.pashta, H.pashta, 13);
		Numbers[4] = new MCO("telishaqetana", MCO.Mark, H.telishaqetana, H.telishaqetana, 13);
		// Value is two characters, a space then paseq, so this entry outputs more than one char.
		Numbers[5] = new MCO("blank+paseq", MCO.Punctuation, " "+H.paseq, " "+H.paseq, 16);
		// Codes 10, 11, 13 and 14 are typed PrepositiveMark. Codes 14 and 44 both give
		// telishagedola, but only 14 is prepositive. The pairs 3/33 and 4/24 are exact duplicates.
		Numbers[10] = new MCO("yetiv", MCO.PrepositiveMark, H.yetiv, H.yetiv, 10);
		Numbers[13] = new MCO("dehi", MCO.PrepositiveMark, H.dehi, H.dehi, 10);
		Numbers[11] = new MCO("gereshmuqdam", MCO.PrepositiveMark, H.gereshmuqdam, H.gereshmuqdam, 11);
		Numbers[14] = new MCO("telishagedola", MCO.PrepositiveMark, H.telishagedola,  H.telishagedola, 11);
		Numbers[24] = new MCO("telishaqetana", MCO.Mark, H.telishaqetana, H.telishaqetana, 13);
		Numbers[33] = new MCO("pashta", MCO.Mark, H.pashta, H.pashta, 13);
		Numbers[44] = new MCO("telishagedola", MCO.Mark, H.telishagedola, H.telishagedola, 11);
		Numbers[52] = new MCO("highpunctum", MCO.Mark, H.upperdot, H.upperdot, 9);
		Numbers[53] = new MCO("lowpunctum", MCO.Mark, H.lowerdot, H.lowerdot, 12);
		Numbers[60] = new MCO("ole", MCO.Mark, H.ole, H.ole, 11);
		Numbers[61] = new MCO("geresh", MCO.Mark, H.geresh, H.geresh, 11);
		Numbers[62] = new MCO("gershayim", MCO.Mark, H.gershayim, H.gershayim, 11);
		Numbers[63] = new MCO("qadma", MCO.Mark, H.qadma, H.qadma, 11);
		Numbers[64] = new MCO("iluy", MCO.Mark, H.iluy, H.iluy, 11);
		Numbers[65] = new MCO("shalshelet", MCO.Mark, H.shalshelet, H.shalshelet, 11);
		Numbers[80] = new MCO("zaqefqatan", MCO.Mark, H.zaqefqatan, H.zaqefqatan, 11);
		Numbers[81] = new MCO("revia", MCO.Mark, H.revia, H.revia, 11);
		Numbers[82] = new MCO("zarqa", MCO.Mark, H.zarqa, H.zarqa, 11);
		Numbers[83] = new MCO("pazer", MCO.Mark, H.pazer, H.pazer, 11);
		Numbers[84] = new MCO("qarneypara", MCO.Mark, H.qarneypara, H.qarneypara, 11);
		Numbers[85] = new MCO("zaqefgadol", MCO.Mark, H.zaqefgadol, H.zaqefgadol, 11);

		// zero width joiner followed by meteg
		String ZWJMeteg = Character.toString(0x200d)+Character.toString(H.meteg);
		// Center meteg is a zero width joiner (U+200D) followed by meteg. It shares Group 8 with
		// leftmeteg at 75, while rightmeteg at 95 outputs the same meteg char with Group 6.
		Numbers[35] = new MCO("centermeteg", MCO.Mark, ZWJMeteg, ZWJMeteg, 8);

		Numbers[70] = new MCO("mahapakh", MCO.Mark, H.mahapakh, H.mahapakh, 7);
		Numbers[71] = new MCO("merka", MCO.Mark, H.merkha, H.merkha, 7);
		Numbers[72] = new MCO("merkhakefula", MCO.Mark, H.merkhakefula, H.merkhakefula, 7);
		Numbers[73] = new MCO("tipeha", MCO.Mark, H.tipeha, H.tipeha, 7);
		Numbers[74] = new MCO("munah", MCO.Mark, H.munah, H.munah, 7);

		// Meteg 
		Numbers[75] = new MCO("leftmeteg", MCO.Mark, H.meteg, H.meteg, 8);

		Numbers[91] = new MCO("tevir", MCO.Mark, H.tevir, H.tevir, 7);

		Numbers[92] = new MCO("etnachta", MCO.Mark, H.etnachta, H.etnachta, 7);
		Numbers[93] = new MCO("yerahbenyomo", MCO.Mark, H.yerahbenyomo, H.yerahbenyomo, 7);
		Numbers[94] = new MCO("darga", MCO.Mark, H.darga, H.darga, 7);

		Numbers[95] = new MCO("rightmeteg", MCO.Mark, H.meteg, H.meteg, 6);
		
		// Runs last, so the call receives both tables fully populated.
		UnicodeChar.setUnicodeChars(Characters, Numbers);
	}

	/**
	 * The char is widened to its code and used directly as the index. An ASCII symbol without an
	 * entry returns its Unknown placeholder, and any char at or above 128 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static MCO getMCO(char c)
	{
		int k = c;
		return Characters[k];
	}
	/**
	 * Expects a code from 0 to 99. Outside that range the array access throws, and an unassigned
	 * code inside it returns the Unknown placeholder.
	 */
	public static MCO getMCO(int k)
	{
		return Numbers[k];
	}
}
