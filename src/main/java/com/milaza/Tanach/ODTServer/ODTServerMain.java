/*
 * Runs the same pipeline as the servlet from the command line. A ParameterStub supplies the query,
 * the response is null, and the result is written to ODTServerOutputExample.odt in
 * ResultsDirectory. TanachBase, ReferenceHost and ResultsDirectory come from system properties of
 * those names, each with a default.
 */
package com.milaza.Tanach.ODTServer;

import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.Server.ParameterInterface;
import com.milaza.Utilities.Server.ParameterStub;
import com.milaza.Utilities.Server.ServerDef;

import java.io.FileOutputStream;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

public class ODTServerMain {
	String TanachBase = System.getProperty("TanachBase", "/Users/someuser/Projects/Tanach/Tanach/");
	String ReferenceHost = System.getProperty("ReferenceHost", "/Users/someuser/Projects/Tanach/Tanach");
	String ResultsDirectory = System.getProperty("ResultsDirectory", "/Users/someuser/Desktop/");
	Fmt F = new Fmt();
	FileOutputStream out;
	StreamResult serverStreamResult;
	ODTInputCheck SW;

	public ODTServerMain() {
		ParameterInterface Parameters = new ParameterStub ();
		try {
		// If the file cannot be opened, the exception is printed and the constructor returns
		// before any output is written.
		out = new FileOutputStream (ResultsDirectory + "ODTServerOutputExample.odt");
		serverStreamResult = new StreamResult (out);
		} catch (Exception e) {System.out.println("ODTServer: "
				+ "Exception in opening output FileOutputStream.\n" + e);
			return;}
		HttpServletResponse response = null;
		ServerDef ServerDef = new ODTServerDef ("file://", ReferenceHost, TanachBase,
				Parameters, response, serverStreamResult);
		F.bar ("=", 80);
		System.out.println ("\n" + ServerDef.Name + "["+ServerDef.ProgramDate+" | "+ServerDef.Build+"]: " +
				      ServerDef.Name+" application.\n");
	      System.out.println("This application starts in ServerMain and has a query string of "
	    		  + Parameters.getQueryString().length() + " characters: \n\n"
	    		  + Parameters.getQueryString() +" \n");
	      System.out.println("Output is to " + ResultsDirectory + "ODTServerOutputExample.odt" + " .\n");
	      ODTInputCheck SW = new ODTInputCheck (ServerDef);
	      // write() sends either the ODT document or an error into the file stream.
	      SW.write();
		try {
			// Flushing and closing after write() completes the file; a failure here is only
			// printed.
			out.flush();
			out.close();
		} catch (Exception e) {System.out.println("ODTServer"
				+ ": Exception in closing output stream.\n" + e);
			}
		System.out.println("ODTServer: Normal end.");
		F.bar ("=", 80);
	}

	//--------------------------------------------------------------MAIN BEGINS

	 public static void main(String[] args) {
		 new ODTServerMain ();
	 }

	//----------------------------------------------------------MAIN FINISHES

}
