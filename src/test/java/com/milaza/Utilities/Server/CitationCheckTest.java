/*
 * Checks how CitationCheck splits a text citation into a book file name and a chapter:verse range,
 * and what write prints. parse returns true on failure and leaves the message in ErrorReport.
 */
package com.milaza.Utilities.Server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CitationCheckTest {

	static String parsed(String Input) {
		CitationCheck P = new CitationCheck();
		// With DH files turned off the name is Book.xml; an untouched CitationCheck gives
		// Genesis.DH.xml instead.
		P.setDHFiles(false);
		assertFalse(P.parse(Input), Input);
		return P.BookFilename + " " + P.Chapter + ":" + P.Verse + "-" + P.LastChapter + ":" + P.LastVerse;
	}

	@Test
	void citationForms() {
		assertEquals("Genesis.xml 2:3-2:5", parsed("Genesis 2:3-5"));
		assertEquals("Exodus.xml 6:2-7:7", parsed("Ex 6:2-7:7"));
		assertEquals("Samuel_1.xml 3:1-3:5", parsed("1 Samuel 3:1-3:5"));
		assertEquals("Song_of_Songs.xml 2:3-2:5", parsed("Song of Songs 2:3-5"));
		// A bare book with '*' spans 1:1 to 1000:1000. A short range such as 2:3-5 keeps chapter 2
		// for the last verse. Spaces and letter case are ignored.
		assertEquals("Genesis.xml 1:1-1000:1000", parsed("Gen*"));
		assertEquals("Genesis.xml 2:3-3:5", parsed("  gEn 2 : 3 - 3 : 5 "));
		CitationCheck P = new CitationCheck();
		P.parse("Gen2:3-5");
		assertEquals("Genesis.DH.xml", P.BookFilename);
	}

	@Test
	void citationErrors() {
		CitationCheck P = new CitationCheck();
		assertTrue(P.parse("Gen2:3"));
		assertEquals("The text citation, \"Gen2:3\", has an incorrect format.", P.ErrorReport);
		assertTrue(P.parse("Matthew 1:1-2"));
		assertEquals("The given book name, \"matthew\", isn't in the Tanach.", P.ErrorReport);
		assertEquals("\nError report:\n" + P.ErrorReport + "\n\n", written(P));
		assertFalse(P.parse("Gen2:3-5"));
		// A successful parse clears the ErrorReport left by the earlier failure, so one object can
		// be reused.
		assertEquals("", P.ErrorReport);
		assertEquals("\nCitation: Genesis.DH.xml 2:3-2:5\n\n", written(P));
	}

	static String written(CitationCheck P) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// write prints to System.out, so its output is captured and the original stream is
		// restored in finally. Carriage returns are removed so Windows line ends match.
		System.setOut(new PrintStream(printed, true));
		try {
			P.write();
		} finally {
			System.setOut(out);
		}
		return printed.toString().replace("\r", "");
	}
}
