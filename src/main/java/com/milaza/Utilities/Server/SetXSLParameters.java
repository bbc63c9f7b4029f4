package com.milaza.Utilities.Server;

import java.util.Vector;

/**
 * Collects the XSL transform parameters in order: the ten fixed ones first, then the matched
 * request pairs in request order.
 */
public class SetXSLParameters {
	
	Vector <ParameterPair> TransformPairs = new Vector <ParameterPair> ();
	
	public SetXSLParameters (ServerDef Server, CitationCheck Citation) {
		
		// The following are parameters that can be determined from the ServerDef and/or the result of the Citation Check
		TransformPairs.add (new ParameterPair ("servername", Server.Name));
		TransformPairs.add (new ParameterPair ("serverdate", Server.ProgramDate));
		TransformPairs.add (new ParameterPair ("wlcversion", Server.WLCVersion));
		TransformPairs.add (new ParameterPair ("build", Server.Build));
		TransformPairs.add (new ParameterPair ("baseURL", Server.baseURL));
		TransformPairs.add (new ParameterPair ("stylesheet", Server.Stylesheet));
		// The citation numbers become decimal strings, e.g. chapter 6 becomes "6".
		TransformPairs.add(new ParameterPair ("chapter", new Integer (Citation.Chapter).toString()));
		TransformPairs.add(new ParameterPair ("verse", new Integer (Citation.Verse).toString()));
		TransformPairs.add(new ParameterPair ("lastchapter", new Integer (Citation.LastChapter).toString()));
		TransformPairs.add(new ParameterPair ("lastverse", new Integer (Citation.LastVerse).toString()));


		// The following loop sets XSL Parameters for each paired parameter whose name is one of the
		// ServerDef's valid parameter names
		int numPar = Server.Parameters.getPairedParameters();
		// Server.Parameters must not be null, and Names and Values must each hold at least numPar
		// entries.
		String [] Names = Server.Parameters.getPairs();
		String [] Values = Server.Parameters.getPairValues();
		
		for (int i=0; i<numPar; i++) {      /* for each parameter that is present */
			for (int j=0; j<Server.ValidParameterNames.length; j++) {  /* find a match between valid input and output parameter names */
				// A null pair name throws here. A name listed twice in ValidParameterNames, or a
				// repeated request pair, adds one XSL parameter per match.
				if (Names[i].compareTo(Server.ValidParameterNames[j]) == 0) {
					/* set the corresponding output XSL parameter */
					TransformPairs.add(new ParameterPair (Server.ValidXSLNames[j], Values[i]));
				}
			}
		}
	}
	
	/**
	 * getNames and getValues return parallel arrays in the same order, so index i of one matches
	 * index i of the other.
	 */
	public String[] getNames () {
		String [] ParameterNames = new String[TransformPairs.size()];
		for (int i=0; i<TransformPairs.size(); i++)
			ParameterNames[i] = TransformPairs.elementAt(i).Name;
		return ParameterNames;
	}
	
	public String[] getValues () {
		String [] ParameterValues = new String[TransformPairs.size()];
		for (int i=0; i<TransformPairs.size(); i++)
			ParameterValues[i] = TransformPairs.elementAt(i).Value;
		return ParameterValues;
	}

    int nameInArray (String Name, String [] Names) {
            int result = -1;
            int i;
            for (i=0; i<Names.length; i++)
                if (Name.compareTo(Names[i])==0)
                    return i;
            return result;
        }


}
