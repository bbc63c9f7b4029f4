/*
 * Defines Hebrew characters as named char constants at their Unicode code points, then one-letter
 * String forms of the consonants and ready-made Hebrew strings for the Tanakh and its books. MC's
 * tables store the char constants as each symbol's output. The Strings are built by joining the
 * letter Strings with +. There are only static finals here, all fixed during class initialization.
 */
package com.milaza.Tanach.WLC2XML.Translate;

public class H
{
	/**
	 * Consonants follow the Unicode Hebrew block from 0x05d0 to 0x05ea, so a final form sits just
	 * before its ordinary form: finalkaf 0x05da comes before kaf 0x05db, and finalmem 0x05dd
	 * before mem 0x05de.
	 */
	public static final char alef = 0x05d0;		
	public static final char bet = 0x05d1;			
	public static final char gimel = 0x05d2;		
	public static final char dalet = 0x05d3;		
	public static final char he = 0x05d4;			
	public static final char vav = 0x05d5;			
	public static final char zayin = 0x05d6;		
	public static final char het = 0x05d7;		
	public static final char tet = 0x05d8;			
	public static final char yod = 0x05d9;			
	public static final char finalkaf = 0x05da;		
	public static final char kaf = 0x05db;			
	public static final char lamed = 0x05dc;		
	public static final char finalmem = 0x05dd;		
	public static final char mem = 0x05de;			
	public static final char finalnun = 0x05df;		
	public static final char nun = 0x05e0;			
	public static final char samekh = 0x05e1;		
	public static final char ayin = 0x05e2;		
	public static final char finalpe = 0x05e3;		
	public static final char pe = 0x05e4;			
	public static final char finaltsadi = 0x05e5;	
	public static final char tsadi = 0x05e6;		
	public static final char qof = 0x05e7;	
	public static final char resh = 0x05e8;		
	public static final char shin = 0x05e9;	
	public static final char tav = 0x05ea;	
	/**
	 * Vowel points start here at 0x05b0. The three hataf constants are the reduced vowels that MC
	 * stores as the FinalValue of patah, qamats and segol.
	 */
	public static final char sheva = 0x05b0;		
	public static final char hatafsegol = 0x05b1;	
	public static final char hatafpatah = 0x05b2;	
	public static final char hatafqamats = 0x05b3;	
	public static final char hiriq = 0x05b4;		
	public static final char tsere = 0x05b5;		
	public static final char segol = 0x05b6;		
	public static final char patah = 0x05b7;		
	public static final char qamats = 0x05b8;		
	public static final char holam = 0x05b9;		
	public static final char holamhaser = 0x05ba;	
	public static final char qubuts = 0x05bb;		
	/**
	 * Dagesh through reversednun (0x05bc to 0x05c6) form one contiguous run of points and
	 * punctuation. Shindot and sindot are the dots that MC attaches to shin as nested marks.
	 */
	public static final char dagesh = 0x05bc;		
	public static final char meteg = 0x05bd;		
	public static final char maqaf = 0x05be;		
	public static final char rafe = 0x05bf;		
	public static final char paseq = 0x05c0;		
	public static final char shindot = 0x05c1;		
	public static final char sindot = 0x05c2;		
	public static final char sofpasuq = 0x05c3;	
	public static final char upperdot = 0x05c4;	
	public static final char lowerdot = 0x05c5;	
	public static final char reversednun = 0x05c6;	
	/**
	 * Unlike every other char constant here, this one lies outside the Hebrew block, in Unicode's
	 * Combining Diacritical Marks range.
	 */
	public static final char masoranumberdot = 0x0307;
	/**
	 * Cantillation accents run contiguously from 0x0591 to 0x05af, and MC's Numbers table maps
	 * two-digit codes onto them.
	 */
	public static final char etnachta = 0x0591;	
	public static final char accentsegol = 0x0592;	
	public static final char shalshelet = 0x0593;	
	public static final char zaqefqatan = 0x0594;	
	public static final char zaqefgadol = 0x0595;	
	public static final char tipeha = 0x0596;		
	public static final char revia = 0x0597;		
	public static final char zarqa = 0x0598;		
	public static final char pashta = 0x0599;		
	public static final char yetiv = 0x059a;		
	public static final char tevir = 0x059b;		
	public static final char geresh = 0x059c;		
	public static final char gereshmuqdam = 0x059d;
	public static final char gershayim = 0x059e;	
	public static final char qarneypara = 0x059f;	
	public static final char telishagedola = 0x05a0;
	public static final char pazer = 0x05a1;		
	public static final char reserved2 = 0x05a2;	
	public static final char munah = 0x05a3;		
	public static final char mahapakh = 0x05a4;	
	public static final char merkha = 0x05a5;		
	public static final char merkhakefula = 0x05a6;
	public static final char darga = 0x05a7;		
	public static final char qadma = 0x05a8;		
	public static final char telishaqetana = 0x05a9;
	public static final char yerahbenyomo = 0x05aa;
	public static final char ole = 0x05ab;			
	public static final char iluy = 0x05ac;		
	public static final char dehi = 0x05ad;		
	public static final char zinor = 0x05ae;		
	public static final char masoracircle = 0x05af;
	/**
	 * Ligatures and punctuation sit at 0x05f0 to 0x05f4. Of these, only punctgershayim is used in
	 * this class, inside Tnk.
	 */
	public static final char doublevav = 0x05f0;	
	public static final char vavyod = 0x05f1;		
	public static final char doubleyod = 0x05f2;	
	public static final char punctgeresh = 0x05f3;	
	public static final char punctgershayim = 0x05f4;

	
	/**
	 * Character.toString wraps each char in a one-character String so the names below can be
	 * joined with +. These are not compile-time constants, so they are set in declaration order
	 * during class initialization.
	 */
	public static final String Alef = Character.toString(alef);
	public static final String Bet = Character.toString(bet);
	public static final String Gimel = Character.toString(gimel);
	public static final String Dalet = Character.toString(dalet);
	public static final String He = Character.toString(he);
	public static final String Vav = Character.toString(vav);
	public static final String Zayin = Character.toString(zayin);
	public static final String Het = Character.toString(het);
	public static final String Tet = Character.toString(tet);
	public static final String Yod = Character.toString(yod);
	public static final String Finalkaf = Character.toString(finalkaf);
	public static final String Kaf = Character.toString(kaf);
	public static final String Lamed = Character.toString(lamed);
	public static final String Finalmem = Character.toString(finalmem);
	public static final String Mem = Character.toString(mem);
	public static final String Finalnun = Character.toString(finalnun);
	public static final String Nun = Character.toString(nun);
	/**
	 * Built from 0xf300, a Private Use Area code point, rather than from the reversednun constant
	 * 0x05c6, so how it displays depends on a font that defines that point.
	 */
	public static final String Invertednun = Character.toString(0xf300);
	public static final String Samekh = Character.toString(samekh);
	public static final String Ayin = Character.toString(ayin);
	public static final String Finalpe = Character.toString(finalpe);
	public static final String Pe = Character.toString(pe);
	public static final String Finaltsadi = Character.toString(finaltsadi);
	public static final String Tsadi = Character.toString(tsadi);
	public static final String Qof = Character.toString(qof);
	public static final String Resh = Character.toString(resh);
	public static final String Shin = Character.toString(shin);
	public static final String Tav = Character.toString(tav);
	
	// Shortcuts for useful and not obvious common combinations
	public static final String Tnk = Tav + Nun + Character.toString(punctgershayim) + Finalkaf;
	/**
	 * Each book name below must stay after the letter Strings it joins. Java rejects a forward
	 * reference by simple name in a static initializer, so moving one above them will not compile.
	 */
	public static final String Gen = Bet+Resh+Alef+Shin+Yod+Tav; //Genesis
	public static final String Exod = Shin+Mem+Vav+Tav; //Exodus
	public static final String Lev = Vav+Yod+Qof+Resh+Alef; //Leviticus
	public static final String Num = Bet+Mem+Dalet+Bet+Resh; //Numbers
	public static final String Deut = Dalet+Bet+Resh+Yod+Finalmem; //Deuteronomy
	public static final String Josh = Yod+He+Vav+Shin+Ayin; //Joshua
	public static final String Judg = Shin+Vav+Pe+Tet+Yod+Finalmem; //Judges
	/**
	 * The two parts of a book share one base name and differ only by a trailing space and a
	 * letter: Alef for the first, Bet for the second. Kings and Chronicles follow the same
	 * pattern.
	 */
	public static final String Sam1 = Shin+Mem+Vav+Alef+Lamed+" "+Alef; //Samuel I
	public static final String Sam2 = Shin+Mem+Vav+Alef+Lamed+" "+Bet; //Samuel II
	public static final String Kgs1 = Mem+Lamed+Kaf+Yod+Finalmem+" "+Alef; // Kings I
	public static final String Kgs2 = Mem+Lamed+Kaf+Yod+Finalmem+" "+Bet; // Kings II
	public static final String Isa = Yod+Shin+Ayin+Yod+He; //Isaiah
	public static final String Jer = Yod+Resh+Mem+Yod+He; //Jeremiah
	public static final String Ezek = Yod+Het+Zayin+Qof+Alef+Lamed; //Ezekiel
	public static final String Hos = He+Vav+Shin+Ayin; //Hosea
	public static final String Joel = Yod+Vav+Alef+Lamed; //Joel
	public static final String Amos = Ayin+Mem+Vav+Samekh; //Amos
	public static final String Obad = Ayin+Bet+Dalet+Yod+He; //Obadiah
	public static final String Jonah = Yod+Vav+Nun+He; //Jonah
	public static final String Micah = Mem+Yod+Kaf+He; //Micah
	public static final String Nahum = Nun+Het+Vav+Finalmem; //Nahum
	public static final String Hab = Het+Bet+Qof+Vav+Qof; //Habakkuk
	public static final String Zeph = Tsadi+Pe+Nun+Yod+He; //Zephaniah
	public static final String Hag = Het+Gimel+Yod; //Haggai
	public static final String Zech = Zayin+Kaf+Resh+Yod+He; //Zechariah
	public static final String Mal = Mem+Lamed+Alef+Kaf+Yod; //Malachi
	public static final String Ps = Tav+He+Lamed+Yod+Finalmem; //Psalms
	public static final String Job = Alef+Yod+Vav+Bet; //Job
	public static final String Prov = Mem+Shin+Lamed+Yod; //Proverbs
	public static final String Ruth = Resh+Vav+Tav; //Ruth
	/**
	 * The two Hebrew words are separated by a plain ASCII space (U+0020), the same separator used
	 * in the numbered books above.
	 */
	public static final String Song = Shin+Yod+Resh+" "+He+Shin+Yod+Resh+Yod+Finalmem; //Song of Songs: Shir Ha Shirim
	public static final String Eccl = Qof+He+Lamed+Tav; //Ecclesiastes
	public static final String Lam = Alef+Yod+Kaf+He; //Lamentations
	public static final String Esth = Alef+Samekh+Tav+Resh; //Esther
	public static final String Dan = Dalet+Nun+Yod+Alef+Lamed; //Daniel
	public static final String Ezra = Ayin+Zayin+Resh+Alef; //Ezra
	public static final String Neh = Nun+Het+Mem+Yod+He; //Nehemiah
	/**
	 * Three words joined by ASCII spaces with the part letter last; Chr2 is Chr1 with its final
	 * Alef replaced by Bet.
	 */
	public static final String Chr1 = Dalet+Bet+Resh+Yod+" "+He+Yod+Mem+Yod+Finalmem+" "+Alef; //Chronicles I
	public static final String Chr2 = Dalet+Bet+Resh+Yod+" "+He+Yod+Mem+Yod+Finalmem+" "+Bet; //Chronicles II

}
