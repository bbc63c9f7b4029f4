/*
 * Parses a text citation such as "Exodus 8:2-8:15", "Gen2:3-5" or "Gen *" into a book file name
 * plus a start and end chapter and verse. These are held in public fields that callers read after
 * parse returns. parse resets every field, matches the input against book-plus-number patterns,
 * splits off the book part and hands it to checkBook. checkBook resolves a full name or an
 * abbreviation to a file name through index-aligned arrays. useDHFiles chooses between the two
 * file-name tables and must be set before parse, because checkBook reads it during parsing; errors
 * come back through Error and ErrorReport, not exceptions.
 */
package com.milaza.Utilities.Server;

public class CitationCheck {
	public String BookFilename      = "";
	public int Chapter               = 0;
	public int Verse                 = 0;
	public int LastChapter           = 0;
	public int LastVerse             = 0;
	public boolean Error = false;
	public String ErrorReport = "";
	/**
	 * Read by checkBook: when true, the first five books map to their ".DH.xml" files, while every
	 * other book gets the same file name either way.
	 */
	public boolean useDHFiles = true;
	/**
	 * The books, bookabbrevs, bookfilesDH and bookfiles arrays are matched by index, so entry k of
	 * each describes the same book. checkBook walks bookabbrevs with books.length as the bound, so
	 * all four must keep the same length and order.
	 */
	static String[] books
	= {"genesis","exodus","leviticus","numbers","deuteronomy","joshua",
		"judges","1samuel","2samuel","1kings","2kings","isaiah","jeremiah",
		"ezekiel","hosea","joel","amos","obadiah","jonah","micah","nahum",
		"habakkuk","zephaniah","haggai","zechariah","malachi","psalms",
		"proverbs","job","songofsongs","ruth","lamentations","ecclesiastes",
		"esther","daniel","ezra","nehemiah","1chronicles","2chronicles"};
	static String[] bookabbrevs
	= {"gen","ex","lev","num","deut","josh","judg","1sam","2sam","1kings","2kings","isa",
		"jer","ezek","hos","joel","am","ob","jon","mic","nah","hab","zeph","hag",
		"zech","mal","ps","prov","job","song","ruth","lam","eccl","esth","dan",
		"ezra","neh","1chr","2chr"};
	static String[] bookfilesDH
	= {"Genesis.DH.xml","Exodus.DH.xml","Leviticus.DH.xml","Numbers.DH.xml","Deuteronomy.DH.xml",
		"Joshua.xml","Judges.xml","Samuel_1.xml","Samuel_2.xml",
		"Kings_1.xml","Kings_2.xml","Isaiah.xml","Jeremiah.xml","Ezekiel.xml",
		"Hosea.xml","Joel.xml","Amos.xml","Obadiah.xml","Jonah.xml","Micah.xml",
		"Nahum.xml","Habakkuk.xml","Zephaniah.xml","Haggai.xml","Zechariah.xml",
		"Malachi.xml","Psalms.xml","Proverbs.xml","Job.xml","Song_of_Songs.xml",
		"Ruth.xml","Lamentations.xml","Ecclesiastes.xml",
		"Esther.xml","Daniel.xml","Ezra.xml","Nehemiah.xml",
		"Chronicles_1.xml","Chronicles_2.xml"};
	static String[] bookfiles
	= {"Genesis.xml","Exodus.xml","Leviticus.xml","Numbers.xml","Deuteronomy.xml",
		"Joshua.xml","Judges.xml","Samuel_1.xml","Samuel_2.xml",
		"Kings_1.xml","Kings_2.xml","Isaiah.xml","Jeremiah.xml","Ezekiel.xml",
		"Hosea.xml","Joel.xml","Amos.xml","Obadiah.xml","Jonah.xml","Micah.xml",
		"Nahum.xml","Habakkuk.xml","Zephaniah.xml","Haggai.xml","Zechariah.xml",
		"Malachi.xml","Psalms.xml","Proverbs.xml","Job.xml","Song_of_Songs.xml",
		"Ruth.xml","Lamentations.xml","Ecclesiastes.xml",
		"Esther.xml","Daniel.xml","Ezra.xml","Nehemiah.xml",
		"Chronicles_1.xml","Chronicles_2.xml"};
	/**
	 * Book-name prefixes are a single word, a word with optional leading digits such as "1samuel",
	 * or exactly three words such as "Song of Songs". Whitespace inside the name is stripped
	 * later, giving "songofsongs".
	 */
	static String BookFieldSimple    = "^\\s*([a-zA-Z]+\\s*){1}";
	static String BookFieldNumbered  = "^\\s*(\\d*)\\s*([a-zA-Z]+\\s*){1}";
	static String BookFieldSOS       = "^\\s*([a-zA-Z]+\\s*){3}";
	/**
	 * Number parts are chapter:verse-chapter:verse, chapter:verse-verse, or a lone "*" for the
	 * whole book. Each number has one to three digits, so 999 is the largest value a citation can
	 * carry.
	 */
	static String NumberField        = "\\s*\\d{1,3}\\s*:\\s*\\d{1,3}\\s*-\\s*\\d{1,3}\\s*:\\s*\\d{1,3}\\s*";
	static String NumberField2       = "\\s*\\d{1,3}\\s*:\\s*\\d{1,3}\\s*-\\s*\\d{1,3}\\s*";
	static String AsteriskField      = "\\s*\\*\\s*";
	/**
	 * Book name as typed, lower-cased with all whitespace removed; it is kept after parse returns
	 * and is used in the unknown-book message.
	 */
	String InputBookName;
/*	------------------------------------------------------------------------
	parse
	This utility parses an extended citation of the form "Exodus 8:2-8:15",
	and stores the file and numeric values for later use. Returns true if
	the input parameter has an error.
	------------------------------------------------------------------------*/
	public boolean parse(String Input) { 
		BookFilename = "";
		Chapter = 0;
		Verse = 0;
		LastChapter = 0;
		LastVerse = 0;
		Error  = false;
		ErrorReport = "";
		// Each flag is true when the whole input, not just a prefix, fits one of the three book
		// forms followed by that number form.
		boolean GoodInput1 = Input.matches(BookFieldSimple+NumberField)
							|Input.matches(BookFieldNumbered+NumberField)
							|Input.matches(BookFieldSOS+NumberField);
		boolean GoodInput2 = Input.matches(BookFieldSimple+NumberField2)
							|Input.matches(BookFieldNumbered+NumberField2)
							|Input.matches(BookFieldSOS+NumberField2);
		boolean GoodInput3 = Input.matches(BookFieldSimple+AsteriskField)
							|Input.matches(BookFieldNumbered+AsteriskField)
							|Input.matches(BookFieldSOS+AsteriskField);
		String[] s = {"",""};
		if (GoodInput1|GoodInput2|GoodInput3) {
			// Splitting on the number pattern leaves the book text in s[0]. For "Exodus 8:2-8:15"
			// the first match is " 8:2-8:15", leading space included, so s[0] is "Exodus".
			if (GoodInput1) s = Input.split( NumberField);
			else if (GoodInput2) s = Input.split( NumberField2);
			else if (GoodInput3) s = Input.split( AsteriskField);
			else {
				Error = true;
				ErrorReport = "Failed to parse the input field.";
				return Error;
			}
			InputBookName = s[0].replaceAll("\\s*","").toLowerCase();
			boolean Found = checkBook(InputBookName);
			if (!Found) {
				Error = true;
				ErrorReport = "The given book name, \"" + InputBookName + "\", isn't in the Tanach.";
				return Error;
			}
			// The rest of the input after the book text holds the numbers, here " 8:2-8:15".
			String Remainder = Input.substring(s[0].length());
			String RemainderDeblanked = Remainder.replaceAll(" ","");
			if (RemainderDeblanked.compareTo("*")==0) {
				Chapter = 1;
				Verse = 1;
				// 1000 cannot come from a typed citation, whose numbers have at most three digits.
				// InputCheck.check() therefore treats 1:1-1000:1000 as the whole-book marker and
				// skips its range checks.
				LastChapter = 1000;
				LastVerse= 1000;
			}
			else {
				// " 8:2-8:15" splits on "-" into " 8:2" and "8:15", then on ":" into chapter 8 and
				// verse 2. The earlier pattern match guarantees both halves exist.
				String[] StartLast = Remainder.split("-");
				String Start = StartLast[0];
				String[] StartNs = Start.split(":");
				Chapter = new Integer(StartNs[0].replaceAll("\\s*",""));
				Verse = new Integer(StartNs[1].replaceAll("\\s*",""));
				String Last = StartLast[1];
				// With a colon, the end part gives its own chapter, here 8:15. Without one, as in
				// "Gen2:3-5", the range stays in the start chapter, giving 2:3-2:5.
				if (Last.indexOf(":") > 0) {
					String[] LastNs = Last.split(":");
					LastChapter = new Integer(LastNs[0].replaceAll("\\s*",""));
					LastVerse = new Integer(LastNs[1].replaceAll("\\s*",""));
				}
				else {
					LastChapter = Chapter;
					LastVerse = new Integer(Last.replaceAll("\\s*",""));
				}
			}
		}
		else {
			// Reached when no pattern matched. Error stays false on success, so the returned value
			// is true only on failure.
			Error = true;
			ErrorReport = "The text citation, \"" + Input + "\", has an incorrect format.";
		}
		return Error;
	}
	/**
	 * Prints either the parsed citation or the error report to standard output; the file name is
	 * printed where a book name would appear.
	 */
	public void write() {
		if (!Error)
			System.out.println("\nCitation: " + BookFilename + " " + Chapter + ":" + Verse
							  + "-" + LastChapter + ":" + LastVerse + "\n");
		else System.out.println("\nError report:\n" + ErrorReport + "\n");
	}
	public void setDHFiles(boolean useDHFiles) {
		this.useDHFiles = useDHFiles;
	}
/*	------------------------------------------------------------------------
	checkBook
	Looks up the book by full name, then by abbreviation, and sets the
	matching file name.
	------------------------------------------------------------------------*/
	boolean checkBook(String bookname) {
		// Full names are tried before abbreviations; names such as "job" or "ezra", which appear
		// in both lists, resolve at the same index either way. When nothing matches it returns
		// false, and BookFilename keeps the empty value that parse set.
		for (int k=0; k< books.length; k++) {
			if (bookname.compareTo(books[k])==0) {
				if (useDHFiles) BookFilename = bookfilesDH[k];
				else BookFilename = bookfiles[k];
				return true;
			}
		}
		for (int k=0; k< books.length; k++) {
			if (bookname.compareTo(bookabbrevs[k])==0) {
				if (useDHFiles) BookFilename = bookfilesDH[k];
				else BookFilename = bookfiles[k];
				return true;
			}
		}
		return false;
	}
}
