/*
 * Servlet entry point. For each GET or POST it builds an ODTServerDef from the request's host, the
 * web application's root path, the parsed parameters and the response stream. It then lets
 * ODTInputCheck write either the ODT document or an error page.
 */
package com.milaza.Tanach.ODTServer;

import com.milaza.Utilities.Server.ParameterCheck;
import com.milaza.Utilities.Server.ServerDef;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

public class ODTServer extends HttpServlet {

	static final long serialVersionUID = 20061031L;
	static String TanachBase = ""; // is set below
	boolean TanachBaseSet = false;

    public void doGet(HttpServletRequest  request,
                      HttpServletResponse response)
        throws IOException, ServletException
    {
    	    // The first request on this instance stores the application's real root path in the
    	    // static TanachBase, and later requests reuse it.
    	    if (!TanachBaseSet) {
    	    	ServletContext Context = getServletContext();
    	    	TanachBase = Context.getRealPath("/");
    	    	TanachBaseSet = true;
    	    }
		    String Host = request.getServerName();
		    String Port = new Integer(request.getServerPort()).toString();
		    String ReferenceHost;
		    // For localhost the port is kept, as in "localhost:8080", so help-text links reach the
		    // running server; other hosts use only the name.
		    if (Host.compareTo("localhost") == 0) ReferenceHost = Host + ":" + Port;
		    else ReferenceHost = Host;
		// Both the ODT writer and the error writer write through this stream, which they get via
		// the server definition.
		StreamResult serverStreamResult = new StreamResult (response.getOutputStream());
		ParameterCheck Parameters = new ParameterCheck(request);
		ServerDef ServerDef = new ODTServerDef ("http://", ReferenceHost, TanachBase,
				Parameters, response, serverStreamResult);
		ODTInputCheck SW = new ODTInputCheck (ServerDef);
		SW.write();
    }

    public void doPost(HttpServletRequest  request,
                       HttpServletResponse response)
         throws IOException, ServletException
     {
         doGet (request, response);
     }
}
