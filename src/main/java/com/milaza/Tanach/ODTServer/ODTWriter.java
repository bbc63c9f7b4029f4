/*
 * Holds one XML2ODT converter, built from the server's input and stylesheet paths plus three
 * static package files. output() passes it the book file and the XSL parameter names and values,
 * writing to the server's output stream.
 */
package com.milaza.Tanach.ODTServer;

import com.milaza.Utilities.Server.CitationCheck;
import com.milaza.Utilities.Server.ServerDef;
import com.milaza.Utilities.Server.SetXSLParameters;

public class ODTWriter {
	ServerDef ServerDef;
	XML2ODT x;
	byte [] Bytes = new byte [10];

	public ODTWriter (ServerDef ServerDef) {
		this.ServerDef = ServerDef;
		// The static files are read from ODTFiles/static/ under TanachBase.
		String StaticFilePath = ServerDef.TanachBase + "/ODTFiles/static/";
		String [] StaticFilenames = {
			"META-INF/manifest.xml",
			"settings.xml",
			"meta.xml"
		};
		x = new XML2ODT (ServerDef.ServerInput, ServerDef.ServerXSL, 
				StaticFilePath, StaticFilenames);
	}

    public void output (CitationCheck P) {
    	SetXSLParameters Pairs = new SetXSLParameters (ServerDef, P);
//		Now we're ready to output.
		if (ServerDef.response != null) ServerDef.response.setContentType(ServerDef.ServedContentType);
		// Names and values are parallel arrays; index i of each forms one stylesheet parameter.
		String [] XSLParameters = Pairs.getNames();
		String [] XSLValues = Pairs.getValues();
		x.output(P.BookFilename, XSLParameters, XSLValues,
				ServerDef.serverStreamResult.getOutputStream());
    }

}
