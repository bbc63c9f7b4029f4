package com.milaza.Tanach.ODTServer;

import com.milaza.Utilities.Server.ParameterInterface;
import com.milaza.Utilities.Server.ServerDef;

import java.io.File;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/**
 * Fixed settings for the ODT server: its name, accepted URL parameters, stylesheet location and
 * content types.
 */
public class ODTServerDef extends ServerDef {
	static final long serialVersionUID = 20101013L;
	public ODTServerDef(String Protocol, String ReferenceHost, String TanachBase, ParameterInterface Parameters, HttpServletResponse response, StreamResult serverStreamResult) {
		// These assignments run after the ServerDef constructor, so nothing computed there can use
		// them.
		super(Protocol, ReferenceHost, TanachBase, Parameters, response, serverStreamResult);
		Name = "Server.odt";
		WLCVersion = "4.18";
		ProgramDate = "14 Nov 2010";
		Build = "24.2";
		RelativeServerInputDirectory = "Books";
		UseDHFiles = false;
		// Twelve URL names in the same order as the twelve XSL names below (font/fontsize,
		// layout/format). Add or remove names in both lists at the same index.
		String [] VParameterNames = {
				"align",
				"columns",
				"content",
				"font",
				"fontfamily",
				"gutter",
				"labelsize",
				"layout",
				"lineheight",
				"margin",
				"textalign",
				"width" };
		ValidParameterNames = VParameterNames;
		String [] VXSLNames = {
				"alignment",
				"columncount",
				"content",
				"fontsize",
				"fontfamily",
				"gutter",
				"labelsize",
				"format",
				"lineheight",
				"margin",
				"textalign",
				"chapterwidth" };
		ValidXSLNames = VXSLNames;
		RelativeServerXSLDirectory = "XSL";
		ServerXSLFilename = "XML2ODT.xsl.xml";
		// Same MIME type that ODTZip stores as the package's mimetype entry.
		ServedContentType =  "application/vnd.oasis.opendocument.text";
		ServerErrorXMLFilename = "ServerError.xml";
		ServerErrorXSLFilename = "ServerError.xsl.xml";
		ErrorContentType = "text/html";
		ServerInput = TanachBase +File.separator+ RelativeServerInputDirectory +File.separator;
		String XSLDirectory = TanachBase +File.separator+ RelativeServerXSLDirectory +File.separator;
		// Only the directory; the stylesheet name is kept in ServerXSLFilename.
		ServerXSL = XSLDirectory;
		ServerErrorXML = XSLDirectory + ServerErrorXMLFilename;
		ServerErrorXSL = XSLDirectory + ServerErrorXSLFilename;
	}
}
