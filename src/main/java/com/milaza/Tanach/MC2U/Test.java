/*
 * Converts one input line per call: the line is split into words, each word is translated with a
 * new Translate, and the results are written to MC2U.<Case>.xml in the output directory. The file
 * holds the directory, case number, word count, error count, the input, the joined Unicode text
 * and the Unicode names. getOutputFilename returns that path without ".xml" and is only meaningful
 * after test has run.
 */
package com.milaza.Tanach.MC2U;

import com.milaza.Tanach.WLC2XML.Translate.Translate;
import com.milaza.Utilities.XMLWriter;

public class Test {
	XMLWriter writer;
	Translate translator;
	String OutputDirectory;
	String XSLDirectory;

	String Unicode;
	String UnicodeNames;
	String unicodeText;
	String unicodeNamesText;
	String MCWords0[];
	String MCWords[];
	String OutputFilename = "";
	int 
	Words,
	Errors;
	
	public Test(String OutputDirectory, String XSLDirectory) {
		this.OutputDirectory = OutputDirectory;
		this.XSLDirectory = XSLDirectory;
	}
	
    public void test(int Case, String MC) {
   		translator = new Translate();
   		// Translate's error count runs over all words since the translator was made, once per case.
   		Errors = 0;
   		String Filename = "MC2U." + Case;
   		// Limit -1 keeps empty pieces: "a  b " gives ["a","","b",""]. The two loops below count
   		// the non-empty pieces and then copy them, giving ["a","b"] with a local Words of 2.
   		MCWords0 = MC.split("\\s",-1);
   		int Words = 0;
   		for(int i=0;i<MCWords0.length;i++) if(MCWords0[i].length() != 0) Words++;
   		MCWords = new String[Words];
   		int k = 0;
   		for(int i=0;i<MCWords0.length;i++) {
   			if(MCWords0[i].length() != 0) {
   				MCWords[k] = MCWords0[i];
   				k++;
   			}
   		}
   		
   		unicodeText = "";
   		unicodeNamesText = "";
   		for(int i=0;i<MCWords.length;i++) {
	   		if(MCWords[i].length() != 0) {
	   			
	   			Unicode = translator.translate(MCWords[i]);
	   			
	   			//Collect the Unicode names of the translated word.
	   			UnicodeNames = translator.UnicodeNames();
	   			// Only the value after the last word is kept; input with no words leaves 0.
	   			Errors = translator.getErrors();
	   			unicodeText = unicodeText + Unicode;
	   			unicodeNamesText = unicodeNamesText + UnicodeNames;
	   			// Separators go between words, never after the last one: two words give "U1 U2"
	   			// and "N1 -/- N2".
	   			if(i < MCWords.length - 1) {
	   				unicodeText = unicodeText + " ";
		   			unicodeNamesText = unicodeNamesText + " -/- ";
	   			}
	   		}
   		}

   		MC = MC.replaceAll("\\u0026","&amp;");

   		//Strip any remaining <x> </x> items.
   		unicodeText = unicodeText.replaceAll("(<x>\\S*</x>)","");
   		
 		writer = new XMLWriter(OutputDirectory, Filename, "MC2U", "MC2U", 
 				XSLDirectory);
		// The extension is left off; MCPanel appends ".xml" to this value.
		OutputFilename = OutputDirectory + Filename;

		writer.writeString("outputdirectory", 1, OutputDirectory);
		
		writer.writeInt("case", 1, Case);
		writer.writeInt("words", 1, Words);
		writer.writeInt("errors", 1, Errors);
   		
		writer.writeString("mc", 1, MC);
		writer.writeString("u", 1, unicodeText);
		writer.writeString("unames", 1, unicodeNamesText);
		
		writer.close();
	}

	public String getOutputFilename() {
		return OutputFilename;
	}
}
