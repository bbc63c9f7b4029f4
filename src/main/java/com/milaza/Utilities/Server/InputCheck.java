/*
 * Validates one servlet request and sends either the requested passage or an error page through
 * two OneTransformWriter instances: OTW for text and ErrorWriter for messages. write() first
 * checks the parameter shape held in ServerDef.Parameters: one singleton (the citation) plus any
 * name=value pairs whose names appear in ServerDef.ValidParameterNames. The citation then goes
 * through CitationCheck.parse, and check() compares the parsed range with chapter and verse counts
 * read from the book's XML file. The single CitationCheck P is reused across calls, and check()
 * reads the fields parse has just set, so parse must run first.
 */
package com.milaza.Utilities.Server;

import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;

/*	============================================================
	InputCheck.java
	This class checks the servlet input and writes either the
	requested text or an error message.
	============================================================*/

public class InputCheck {
	String ValidParameter;
	String MultipleSingletons;
	ServerDef ServerDef;
	OneTransformWriter ErrorWriter;
	OneTransformWriter OTW;
	CitationCheck      P;
	/**
	 * The DH-file choice is pushed into P here, once, so every later parse resolves names against
	 * the same file table. The two usage messages depend only on ServerDef, so they are built up
	 * front.
	 */
	public InputCheck(ServerDef ServerDef) {
		this.ServerDef = ServerDef;
		OTW = new OneTransformWriter(this.ServerDef);
		ErrorWriter = new OneTransformWriter(this.ServerDef);
		P = new CitationCheck();
		P.setDHFiles(this.ServerDef.UseDHFiles);
		ValidParameter=
				  "The Tanach " + ServerDef.Name + " requires a URL parameter specifying a text citation "
				+ "and, optionally, pairs of URL parameter names and values separated by an '&' sign. "
				+ "The citation parameter must have either the form Book Chapter:Verse - LastVerse, as in "
				+ "    \"http://" + ServerDef.ReferenceHost + "/" + ServerDef.Name + "?Gen2:3-5 or "
				+ " the form Book Chapter:Verse - LastChapter:LastVerse, as in "
				+ "    \"http://" + ServerDef.ReferenceHost + "/" + ServerDef.Name + "?Gen2:3-2:5. "
				+ "Note the '?' after the word " + ServerDef.Name + ". "
				+ "Book abbreviations are accepted and are case-insensitive. Blanks are ignored.";
		MultipleSingletons =
				"The Tanach " + ServerDef.Name + " requires a single URL parameter specifying a text citation "
				+ " All other parameters are of the form \"name=value\" separated by '&' signs i.e "
				+ " \"http://" + ServerDef.ReferenceHost + "/" + ServerDef.Name + "?Gen2:3-5&font=20\" .";
	}
/*	============================================================
	InputCheck.write()
	============================================================*/
	public void write() {
		// Requests fall into three shapes: one singleton with no pairs, one singleton with pairs,
		// or anything else. The last shape, no singleton or two or more, gets the
		// MultipleSingletons message. For "?Gen2:3-5&font=20" there is one singleton and one pair.
		if (ServerDef.Parameters.getParameters()>0) {
			if ( (ServerDef.Parameters.getSingleParameters()==1)&
				(ServerDef.Parameters.getPairedParameters()==0)) {
				String[] Singletons = ServerDef.Parameters.getSingletons();
				// Singletons[0] is the citation because this branch has exactly one singleton.
				// Text is written only when both parse and check() succeed, and check() writes its
				// own error when it fails.
				boolean ParseError = P.parse(Singletons[0]);
				if (!ParseError) {
					if (check()) OTW.output(P);
				} else {
					ErrorWriter.outputError(
						"Error in the " + ServerDef.Name + " request. ", P.ErrorReport);
				}
			} else if ( (ServerDef.Parameters.getSingleParameters()==1)
					   && (ServerDef.Parameters.getPairedParameters()>0)) {
				// Only the pair names are validated; their values are not examined here.
				String[] Pairs = ServerDef.Parameters.getPairs();
				for (int i=0; i<Pairs.length; i++) {
					boolean BadPair = true;
					for (int j=0; j< ServerDef.ValidParameterNames.length; j++) {
						if (Pairs[i].compareTo(ServerDef.ValidParameterNames[j])==0)
							BadPair = false;
					}
					if (BadPair) {
						String BadParameterName = "";
						if (ServerDef.ValidParameterNames.length>0) {
							BadParameterName = "The parameter name \"" + Pairs[i] + "\" is invalid. "
												+ "The only valid parameter names are: ";
							// Joins every name but the last with ", " and ends with the last name
							// and a period, so {"font","size"} yields "font, size.".
							for (int k=0; k < ServerDef.ValidParameterNames.length - 1; k++) {
								BadParameterName = BadParameterName + ServerDef.ValidParameterNames[k] + ", ";
							}
							BadParameterName = BadParameterName 
								+ ServerDef.ValidParameterNames[ServerDef.ValidParameterNames.length - 1] + ".";
						}
						else {
							BadParameterName = "The parameter name \"" + Pairs[i] + "\" is invalid. "
								+ " There are no valid parameters for this server.";
						}
						ErrorWriter.outputError(
								"Incorrect " +ServerDef.Name + " parameters: \"" + ServerDef.Parameters.getQueryString() + "\" .",
								BadParameterName);
						// Stops at the first unknown name, so the citation is never parsed and
						// only one error page is written.
						return;
					}
				}
				String[] Singletons = ServerDef.Parameters.getSingletons();
				boolean ParseError = P.parse(Singletons[0]);
				if (!ParseError) {
					if (check()) OTW.output(P);
				} else {
					ErrorWriter.outputError(
						"Error in the " + ServerDef.Name + " request. ", P.ErrorReport);
				}
			} else {
				ErrorWriter.outputError("Incorrect " + ServerDef.Name + " parameters: \"" 
						+ ServerDef.Parameters.getQueryString() + "\" .", MultipleSingletons);
			}
		} else {
			ErrorWriter.outputError("Error in call to " + ServerDef.Name + ": No parameters were given.", ValidParameter);
		}
	}
/*	============================================================
	check()
	Checks the validity of the citation field by checking the
	validity of the book chapter and verse. Generates an error
	message appropriate to the text citation requested.
	============================================================*/
	boolean check() {
		// Result stays false throughout; every failure writes an error and returns it, and only
		// the final line returns true.
		boolean Result = false;
		// The two parts are joined without a separator, so ServerDef.ServerInput has to end with
		// whatever separator the path needs.
		String Input = ServerDef.ServerInput + P.BookFilename;
		// split takes a regular expression in which "." matches any character. "Genesis.DH.xml"
		// gives "Genesis.DH", and "Samuel_1.xml" gives "Samuel_1".
		String[] BookArray = P.BookFilename.split(".xml");
		String Book = BookArray[0];
		String Citation = Book + " " + P.Chapter + ":" + P.Verse
						+ "-" + P.LastChapter + ":" + P.LastVerse;
		String CitationError = "Error in the " + ServerDef.Name + " requested text citation: \"" + Citation + "\" .";
		try {
			// Whole-book citation ("*") needs no further checks
			if ((P.Chapter==1)&(P.Verse==1)&(P.LastChapter==1000)&(P.LastVerse==1000))
				return true;
			// Do the simple error checks
			if ((P.Chapter<1)|(P.Verse<1)|(P.LastChapter<1)|(P.LastVerse<1)) {
				ErrorWriter.outputError(
						CitationError,
						"The chapter, verse, last chapter, and  last verse values must be greater than 0.");
				return Result;
			}
			// Chapter order is checked before the file is opened, so these errors need no XML
			// parsing.
			if (P.LastChapter<P.Chapter) {
				ErrorWriter.outputError(
						CitationError,
						"The chapters are out of order.");
				return Result;
			}
			// Check the chapters
			FileInputStream         fis = new FileInputStream(Input);
			DocumentBuilderFactory  dfactory = DocumentBuilderFactory.newInstance();
			dfactory.setNamespaceAware(true);
			DocumentBuilder         docBuilder;
			docBuilder = dfactory.newDocumentBuilder();
			Document                doc;
			// The stream is closed whether or not parsing succeeds; a missing file or bad XML
			// falls through to the catch below.
			try { doc = docBuilder.parse(fis); } finally { fis.close(); }
			CachedXPathAPI          cxp = new CachedXPathAPI();
			// Reads the book's chapter count from its cs element; if that is 50, a citation of
			// chapter 51 fails here.
			int chaptersmax = getXPathInteger(cxp, doc,
					"/Tanach/tanach/book/cs");
			if (P.Chapter>chaptersmax) {
				ErrorWriter.outputError(
						CitationError,
						"The chapter, " + (P.Chapter) + ", is not in specified book,  "
						+ Book + ", which has only " + chaptersmax + " chapters.");
				return Result;
			}
			if (P.LastChapter>chaptersmax) {
				ErrorWriter.outputError(
						CitationError,
						"The last chapter, " + (P.LastChapter) + ", is not in specified book,  "
						+ Book + ", which has only " + chaptersmax + " chapters.");
				return Result;
			}
			// Check the verses
			if ((P.Chapter==P.LastChapter)&(P.LastVerse<P.Verse)) {
				ErrorWriter.outputError(
						CitationError,
						"The verses are out of order.");
				return Result;
			}
			// XPath positions are 1-based, so c[3] is the third chapter element, matching the
			// citation's numbering; its vs element gives that chapter's verse count.
			String VersePath = "/Tanach/tanach/book/c[" + P.Chapter + "]/vs";
			int versesmax = getXPathInteger(cxp, doc, VersePath);
			if (P.Verse>versesmax) {
				ErrorWriter.outputError(
						CitationError,
						"The verse, " + P.Verse + ", is not in specified book, "
						+ Book + ", chapter " + P.Chapter + ", which has only " + versesmax + " verses.");
				return Result;
			}
			String LastVersePath = "/Tanach/tanach/book/c[" + P.LastChapter + "]/vs";
			int lastversesmax = getXPathInteger(cxp, doc, LastVersePath);
			if (P.LastVerse>lastversesmax) {
				ErrorWriter.outputError(
						CitationError,
						"The last verse, " + P.LastVerse + ", is not in specified book, "
						+ Book + ", chapter " + P.LastChapter + ", which has only " + lastversesmax + " verses.");
				return Result;
			}
		} catch (Exception e) {
			System.out.println("Text.output: Error in checking parameters.\n" + e);
			ErrorWriter.outputError(CitationError, "Error in checking parameters.");
			return Result;
		}
		return true;
	}
/*	============================================================
	getXPathInteger(CachedXPathAPI cxp, Document doc, String Path)
	Utility to make the code more readable.
	============================================================*/
	int getXPathInteger(CachedXPathAPI cxp, Document doc, String Path) {
		// Evaluates Path against doc and converts the string form of the result to an int, so a cs
		// value of "50" becomes 50. An evaluation exception is printed to standard output.
		Object          Obj     = null;
		try {
			Obj = cxp.eval(doc, Path);
		} catch (Exception e) {
			System.out.println("Text.getXPathInteger: Exception in cxp.eval.\n" + e);
		}
		return new Integer(Obj.toString()).intValue();
		}
}
