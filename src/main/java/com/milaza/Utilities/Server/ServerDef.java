/*
 * Holds one server's configuration and its per-request context as public mutable fields, which
 * start as placeholder strings or empty arrays. The constructor stores the request-specific inputs
 * and derives baseURL from them. The other fields keep their defaults until a caller assigns them.
 */
package com.milaza.Utilities.Server;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

public class ServerDef {

	public String Name = "UnsetName";
	public String WLCVersion = "0.0";
	public String ProgramDate = "UnknownDate";
	public String Build = "UnsetBuild";
	public String RelativeServerInputDirectory = "UnsetRelativeServerInputDirectory";
	public boolean UseDHFiles = false;
	/**
	 * ValidParameterNames and ValidXSLNames are read as parallel arrays: a request pair whose name
	 * matches entry j becomes an XSL parameter named by ValidXSLNames[j]. ValidXSLNames therefore
	 * needs at least as many entries.
	 */
	public String [] ValidParameterNames = new String[0];
	public String [] ValidXSLNames = new String[0];
	public String RelativeServerXSLDirectory = "UnsetRelativeServerXSLDirectory";
	public String ServerXSLFilename = "UnsetServerXSLFilename";
	public String ServedContentType = "UnsetServedContentType";
	public String Stylesheet = "UnsetStylesheet";
	public String ServerErrorXMLFilename = "UnsetServerErrorXMLFilename";
	public String ServerErrorXSLFilename = "UnsetServerErrorXSLFilename";
	public String ErrorContentType = "UnsetErrorContentType";

	public String Protocol = "UnsetProtocol";
	public String ReferenceHost = "UnsetReferenceHost";
	public String TanachBase = "UnsetTanachBase";
	public String baseURL = "UnsetbaseURL";
	/**
	 * These fields are set only through the constructor and are null until then.
	 */
	public ParameterInterface Parameters = null;
	public HttpServletResponse response = null;
	public StreamResult serverStreamResult = null;
	public String ServerInput = "UnsetServerInput";
	public String ServerXSL = "UnsetServerXSL";
	public String ServerErrorXML = "UnsetServerErrorXML";
	public String ServerErrorXSL = "UnsetServerErrorXSL";
	
	public ServerDef (String Protocol, String ReferenceHost, String TanachBase, ParameterInterface Parameters, HttpServletResponse response,
			StreamResult serverStreamResult ) {
		this.Protocol = Protocol;
		this.ReferenceHost = ReferenceHost;
		this.TanachBase = TanachBase;
		this.Parameters = Parameters;
		this.response = response;
		this.serverStreamResult = serverStreamResult;
		this.baseURL = this.Protocol + this.ReferenceHost + "/";
	}
}
