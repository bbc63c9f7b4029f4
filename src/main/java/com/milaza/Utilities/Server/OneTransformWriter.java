/*
 * Renders a page by running one XSLT stylesheet over one XML file and writing the result to the
 * shared ServerDef.serverStreamResult. output(CitationCheck) takes its input path from ServerInput
 * plus the citation's book file and copies the SetXSLParameters name/value pairs into the
 * transformer. outputError instead uses the error stylesheet and error XML, with fixed server
 * fields plus a header and text. Both set the response content type first, when a response exists,
 * and then call output(String, Transformer). Exceptions are printed to standard output and not
 * rethrown.
 */
package com.milaza.Utilities.Server;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/*	============================================================
	============================================================
	OneTransformWriter
	Generic class for writing to ServerDef.serverStreamResult. One transform only.
	============================================================
	============================================================*/

public class OneTransformWriter {
	/**
	 * Minute resolution; passed to the stylesheet as "conversiondate".
	 */
	SimpleDateFormat         DateFormat
						= new SimpleDateFormat ("yyyy.MM.dd-HH.mm");
	/**
	 * Kept by reference, so field changes the caller makes to this ServerDef after construction
	 * are seen on the next output call.
	 */
	ServerDef ServerDef;
/*	============================================================
	OneTransformWriter(ServerDef ServerDef)
	Constructor.
	============================================================*/
	public OneTransformWriter(ServerDef ServerDef) {
		this.ServerDef = ServerDef;
	}
/*	============================================================
	OneTransformWriter.output(CitationCheck P)
	============================================================*/
	public void output(CitationCheck P) {
		String          DateTime = DateFormat.format(new Date());
		String InputFilename = ServerDef.ServerInput + P.BookFilename;
		SetXSLParameters Pairs = new SetXSLParameters(ServerDef, P);
		// Set before the transform writes anything, since a servlet response ignores content type
		// changes once it is committed; a null response skips this, and the transform output still
		// goes to serverStreamResult.
		if (ServerDef.response != null) ServerDef.response.setContentType(ServerDef.ServedContentType);
		try {
			StreamSource XSLSource = new StreamSource(ServerDef.ServerXSL);
			TransformerFactory tFactory = TransformerFactory.newInstance();
			// A new factory and compiled stylesheet are made on every call; nothing is cached
			// between requests.
			Transformer transformer = tFactory.newTransformer(XSLSource);
			String[] ParameterNames = Pairs.getNames();
			String[] ParameterValues = Pairs.getValues();
			// Names and values are parallel arrays read at the same index k.
			for (int k=0; k<ParameterNames.length; k++) {
				transformer.setParameter(ParameterNames[k], ParameterValues[k]);
			}
			// Set after the loop, so it replaces any pair that is also named conversiondate.
			transformer.setParameter("conversiondate", DateTime);
			output(InputFilename, transformer);
		} catch (Exception e) {
			System.out.println("OneTransformWriter.output(InputFilename, XSLFilename): "
				+ "Exception during transform:\n"
				+ "        of file " + InputFilename + " by " + ServerDef.ServerXSL + ".\n"
				+ e);
		}
	}
/*	============================================================
	OneTransformWriter.outputError(String ErrorHeader, String ErrorText)
	============================================================*/
	public void outputError(String ErrorHeader, String ErrorText) {
		// Uses ErrorContentType, which may differ from ServedContentType used for normal text
		// pages.
		if (ServerDef.response != null) ServerDef.response.setContentType(ServerDef.ErrorContentType);
		try {
	        StreamSource XSLSource = new StreamSource(ServerDef.ServerErrorXSL);
	        TransformerFactory tFactory = TransformerFactory.newInstance();
	        Transformer transformer = tFactory.newTransformer(XSLSource);
    		transformer.setParameter("servername", ServerDef.Name);
    		transformer.setParameter("serverdate", ServerDef.ProgramDate);
    		transformer.setParameter("wlcversion", ServerDef.WLCVersion);
    		transformer.setParameter("build", ServerDef.Build);
    		transformer.setParameter("baseURL", ServerDef.baseURL);
    		transformer.setParameter("stylesheet", ServerDef.Stylesheet);
    		transformer.setParameter("errorheader", ErrorHeader);
    		transformer.setParameter("errortext", ErrorText);
			// The error XML file is the transform input; the message reaches the page only through
			// the errorheader and errortext parameters.
			output(ServerDef.ServerErrorXML, transformer);
		} catch (Exception e) {
			System.out.println("OneTransformWriter.outputError(InputFilename, XSLFilename, ErrorMessage): "
				+ "Exception during transform:\n"
				+ "        of file " + ServerDef.ServerErrorXML + " by " + ServerDef.ServerErrorXSL + " .\n"
				+ e);
	    }
	}
/*	============================================================
	OneTransformWriter.output(String InputFilename, Transformer transformer)
	============================================================*/
	public void output(String InputFilename, Transformer transformer) {
        StreamSource    InputSource     = new StreamSource(InputFilename);
		try {
			// Any transform exception is caught here, so the catch blocks in output(CitationCheck)
			// and outputError only see failures raised while building the transformer.
			transformer.transform(InputSource, ServerDef.serverStreamResult);
		} catch (Exception e) {
			System.out.println("OneTransformWriter.output(InputFilename, transformer): Exception during transform:\n        of file " + InputFilename + ".\n" + e);
		}
	}
}
