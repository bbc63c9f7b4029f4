/*
 * Checks a request's parameters and its text citation, then either hands the parsed citation to
 * the ODT writer or writes one error response through the error writer. The constructor builds the
 * writer, the error writer, the citation parser and two help texts from the server definition.
 * write() picks a branch by how many single and paired parameters arrived, parses the one
 * singleton as the citation, and calls check(). check() opens the book's XML file and compares the
 * chapter and verse numbers with counts read by XPath. Each failing path writes its error and
 * stops.
 */
package com.milaza.Tanach.ODTServer;

import com.milaza.Utilities.Server.CitationCheck;
import com.milaza.Utilities.Server.OneTransformWriter;
import com.milaza.Utilities.Server.ServerDef;

import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;

public class ODTInputCheck {
	String ValidParameter;
	String MultipleSingletons;
	ServerDef ServerDef;
	OneTransformWriter ErrorWriter;
	ODTWriter ODTW;
	CitationCheck P;

	public ODTInputCheck (ServerDef ServerDef) {
		this.ServerDef = ServerDef;
		ODTW = new ODTWriter(ServerDef);
		ErrorWriter = new OneTransformWriter (ServerDef);
		P = new CitationCheck ();
		P.setDHFiles(ServerDef.UseDHFiles);
		// Help text sent when the request has no parameters at all; it shows both accepted
		// citation forms, built from the server's host and name.
		ValidParameter = "The Tanach " +ServerDef.Name+ " requires a URL parameter specifying a text citation " +
		"and, optionally, pairs of URL parameter names and values separated by an '&' sign. " +
			  "The citation parameter must have either the form " +
			   "Book Chapter:Verse - LastVerse, as in " +
			   "    \"http://" +ServerDef.ReferenceHost+ "/" +ServerDef.Name +
			   "?Gen2:3-5 or " + " the form " +
			   "Book Chapter:Verse - LastChapter:LastVerse, as in " +
			   "    \"http://" +ServerDef.ReferenceHost+ "/" +ServerDef.Name +
			   "?Gen2:3-2:5. " +
			   "Note the '?' after the word " +ServerDef.Name+ ". " +
			  "Book abbreviations are accepted and are case-insensitive. " +
			   "Blanks are ignored.  ";
		// Help text sent when parameters exist but there is not exactly one singleton, for example
		// two citations or none.
		MultipleSingletons = "The Tanach " +ServerDef.Name+ " requires a single URL parameter specifying a text citation " +
							" All other parameters are of the form \"name=value\" separated by '&' signs i.e " +
							" \"http://" +ServerDef.ReferenceHost+ "/" +ServerDef.Name +
							"?Gen2:3-5&font=20\" .";
	}

	public void write () {
		// The branch is chosen by counts. One singleton and no pairs means parse directly. One
		// singleton plus pairs means validate the pair names first. Any other non-empty mix gets
		// the MultipleSingletons message.
		if (ServerDef.Parameters.getParameters() > 0) {
			// On booleans, & evaluates both sides but gives the same result as &&.
			if (ServerDef.Parameters.getSingleParameters() == 1 &
					ServerDef.Parameters.getPairedParameters() == 0) {
				String [] Singletons = ServerDef.Parameters.getSingletons();
				// A true result means parsing failed; the else branch then reports the parser's
				// ErrorReport.
				boolean ParseError = P.parse(Singletons[0]);
				if (!ParseError) {
					// A false result from check() means it has already written its own error
					// response, so nothing more is written here.
					if (check()) ODTW.output(P);
				} else { // ParseError true
					ErrorWriter.outputError(
						"Error in the " +ServerDef.Name+ " requested text citation. ", P.ErrorReport);
				}
			} else {
			if (ServerDef.Parameters.getSingleParameters() == 1 &
				ServerDef.Parameters.getPairedParameters() > 0) {
				String [] Pairs = ServerDef.Parameters.getPairs();
				// Every pair name must equal one of ValidParameterNames exactly, and compareTo is
				// case-sensitive. The first unmatched name writes an error and returns, so the
				// citation is never parsed.
				for (int i = 0; i < Pairs.length; i++) {
					boolean BadPair = true;
					for (int j = 0; j < ServerDef.ValidParameterNames.length; j++)
						if (Pairs[i].compareTo(ServerDef.ValidParameterNames[j]) == 0)
							BadPair = false;
					if (BadPair) {
						String BadParameterName = "";
						// This guard keeps the length-1 index below from becoming -1 when no names
						// are valid.
						if (ServerDef.ValidParameterNames.length > 0) {
						BadParameterName = "The parameter name \"" +Pairs[i]+ "\" is invalid. " +
							"The only valid parameter names are: ";
						// Builds a comma list with a period after the last name. For {font, size},
						// the loop adds "font, " and the next line adds "size.".
						for (int k = 0; k < ServerDef.ValidParameterNames.length-1; k++)
							BadParameterName = BadParameterName +ServerDef.ValidParameterNames[k]+ ", ";
						BadParameterName = BadParameterName +ServerDef.ValidParameterNames[ServerDef.ValidParameterNames.length-1]+ ".";
						} else {
						BadParameterName = "The parameter name \"" +Pairs[i]+ "\" is invalid. " +
							" There are no valid parameters for this server.";
						}
						ErrorWriter.outputError(
							"Incorrect " +ServerDef.Name+ " parameters: \"" +ServerDef.Parameters.getQueryString()+ "\" .", BadParameterName);
						return;
					} // end if BadPair
				} // end for i
				String [] Singletons = ServerDef.Parameters.getSingletons();
				boolean ParseError = P.parse(Singletons[0]);
				if (!ParseError) {
					if (check()) ODTW.output(P);
				} else { // ParseError true
					ErrorWriter.outputError(
						"Error in the " +ServerDef.Name+ " requested text citation. ", P.ErrorReport);
				}
			} else {
				ErrorWriter.outputError(
					"Incorrect " +ServerDef.Name+ " parameters: \"" +ServerDef.Parameters.getQueryString()+ "\" .", MultipleSingletons);
			}// end else - there is not exactly one singleton parameter
			} // end if else
		} else { // no parameters
			ErrorWriter.outputError(
				"Error in call to " +ServerDef.Name+ ": No parameters were given.", ValidParameter );
		} // end if else
	} // end write

	/**
	 * Returns true only when the citation fits inside the book. Before every false return, one
	 * error response has already been written.
	 */
	boolean check() {
		boolean Result = false;
		// ServerInput is joined directly to the book filename; no separator is added.
		String Input = ServerDef.ServerInput + P.BookFilename;
		// split takes a regex in which '.' matches any character; "Genesis.xml" gives "Genesis",
		// which is used only in messages.
		String [] BookArray = P.BookFilename.split(".xml");
		String Book = BookArray[0];
		String Citation = Book + " " + P.Chapter
				+ ":" + P.Verse + "-" + P.LastChapter + ":" + P.LastVerse;
		String CitationError = "Error in the " + ServerDef.Name + " requested text citation: \""
			+ Citation + "\" .";
		try{
			// The citation 1:1-1000:1000 passes at once, without opening the book file or checking
			// any bounds.
			if (P.Chapter == 1 & P.Verse == 1 & P.LastChapter == 1000 & P.LastVerse == 1000)
				return true;
			// Lower bounds and chapter order are checked before the file is read, because they
			// need no book data.
			if (P.Chapter < 1 | P.Verse < 1 | P.LastChapter < 1 | P.LastVerse < 1) {
				ErrorWriter.outputError(CitationError, 
					"The chapter, verse, last chapter, and  last verse values must be greater than 0.");
				return Result;
			}
			if (P.LastChapter < P.Chapter) {
				ErrorWriter.outputError(CitationError,
					"The chapters are out of order.");
				return Result;
			}
	        FileInputStream fis = new FileInputStream(Input);
	        DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
	        dfactory.setNamespaceAware(true);
	        Document doc;
	        // The finally block closes the stream even when parsing throws; the exception then
	        // reaches the outer catch.
	        try { doc = dfactory.newDocumentBuilder().parse(fis); } finally { fis.close(); }
	        CachedXPathAPI cxp = new CachedXPathAPI();
	        int chaptersmax = getXPathInteger(cxp, doc, "/Tanach/tanach/book/cs");
	        // The start chapter is compared with the book's chapter count read from cs; the last
	        // chapter gets the same test next.
	        if (P.Chapter > chaptersmax) {
				ErrorWriter.outputError( CitationError, "The chapter, " + P.Chapter
					+ ", is not in specified book,  " + Book +
					", which has only " + chaptersmax + " chapters.");
	        	return Result;
	        }
	        if (P.LastChapter > chaptersmax) {
				ErrorWriter.outputError( CitationError, "The last chapter, " + P.LastChapter
						+ ", is not in specified book,  " + Book +
						", which has only " + chaptersmax + " chapters.");
	        	return Result;			
	        }				
	        // Verse order only matters when both ends are in the same chapter; a later chapter may
	        // end on a lower verse.
	        if (P.Chapter == P.LastChapter &
	        		P.LastVerse < P.Verse) {
				ErrorWriter.outputError( CitationError, "The verses are out of order.");
	        	return Result;
	        }
	        // XPath positions start at 1, so Chapter 3 reads /Tanach/tanach/book/c[3]/vs, the
	        // verse count of the third c element.
	        String VersePath = "/Tanach/tanach/book/c[" + P.Chapter + "]/vs";
	        int versesmax = getXPathInteger(cxp, doc, VersePath);
	        if (P.Verse > versesmax) {
				ErrorWriter.outputError( CitationError, "The verse, " + P.Verse
					+ ", is not in specified book, " + Book +
					", chapter " + P.Chapter + ", which has only "
					+ versesmax + " verses.");
	        	return Result;			
	        }
	        String LastVersePath = "/Tanach/tanach/book/c[" + P.LastChapter + "]/vs";
	        int lastversesmax = getXPathInteger(cxp, doc, LastVersePath);
	        if (P.LastVerse > lastversesmax) {
				ErrorWriter.outputError( CitationError, "The last verse, " + P.LastVerse
					+ ", is not in specified book, " + Book +
					", chapter " + P.LastChapter + ", which has only "
					+ lastversesmax + " verses.");
	        	return Result;			
	        }
		return true;
		} catch (Exception e) {
			// Any exception ends here, such as a missing book file or a count that is not an
			// integer. It is printed to stdout and answered with one generic citation error.
			System.out.println("ODTInputCheck.check: "
					+"Error in checking parameters." + "\n" + e);
			ErrorWriter.outputError(CitationError, "Error in checking parameters.");
			return Result;
		}
	}

	int getXPathInteger (CachedXPathAPI cxp, Document doc, String Path) {
		Object Obj = null;
		try{
			Obj = cxp.eval(doc, Path);
		} catch (Exception e) {System.out.println("ODTInputCheck.getXPathInteger: "
					+ "Exception in cxp.eval." + "\n" + e);}
		// new Integer(String) parses decimal text and throws NumberFormatException otherwise; the
		// Integer is then unboxed to int.
		return new Integer(Obj.toString());
	}

}
