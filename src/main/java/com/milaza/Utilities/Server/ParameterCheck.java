/*
 * Reads the servlet request's parameters and sorts them into two kinds. Singletons are names given
 * with an empty value, such as the citation in "?Gen2:3-5"; pairs have a non-empty value, such as
 * "font=20". The constructor walks the parameter names twice: first to count each kind, then to
 * fill arrays allocated at exactly those sizes. The getters implement ParameterInterface, and
 * show() renders the results as an HTML page with each name and value escaped.
 */
package com.milaza.Utilities.Server;

import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/*	============================================================
	ParameterCheck.java
	Checks and separates singleton parameters from paired parameters.
	============================================================*/
public class ParameterCheck implements ParameterInterface {
	public String QueryString;
	public int Parameters;
	public int PairedParameters;
	public int SingleParameters;
	public String[] Pairs;
	public String[] PairValues;
	public String[] Singletons;
	
	public ParameterCheck(HttpServletRequest request) {
		// The servlet API returns null here when the request has no query string.
		QueryString = request.getQueryString();
		Parameters = 0;
		PairedParameters = 0;
		SingleParameters = 0;
		Enumeration<String> names;
        String name, value;
        names = request.getParameterNames();
        if ( names.hasMoreElements() ) {
			while (names.hasMoreElements()) {
	            name = names.nextElement();
	            value = request.getParameter(name);
	            // getParameter returns the first value given for a name. An empty first value
	            // counts the name as a singleton; anything else counts it as a pair.
	            if (value.length()!=0) PairedParameters += 1; 
	            else SingleParameters += 1;
	            Parameters += 1;
			}
        }
        // The arrays are allocated only when at least one parameter exists and otherwise stay
        // null, so callers test getParameters() first, as InputCheck.write() does.
        if (Parameters>0) {
        	Pairs = new String[PairedParameters];
        	PairValues = new String[PairedParameters];
        	Singletons = new String[SingleParameters];
        	// A fresh enumeration is needed because the first one is exhausted. Filling relies on
        	// it yielding the same names as the counting pass, which keeps p and s within the
        	// array bounds.
        	names = request.getParameterNames();
            int p=0,s=0;
	        if ( names.hasMoreElements() ) {
				while (names.hasMoreElements()) {
		            name = names.nextElement();
		            value = request.getParameter(name);
		            if (value.length()!=0) {
		            	Pairs[p] = name;
		            	PairValues[p] = request.getParameter(name);
		            	p += 1;
		            }
		            else {
		            	Singletons[s] = name;
		            	s += 1;
		            }
				}
	        }
        }
	}
	public int getParameters() { return Parameters; }
	public int getPairedParameters() { return PairedParameters; }
	public int getSingleParameters() { return SingleParameters; }
	public String[] getPairs() { return Pairs; }
	public String[] getPairValues() { return PairValues; }
	public String[] getSingletons() { return Singletons; }
	public String getQueryString() { return QueryString; }
	public void show(PrintWriter out) {
		 out.println("<html>");
		 out.println("<head>");
		 out.println("<title>ParameterCheck - Displays the parameters to the servlet call</title>");
		 out.println("</head>");
		 out.println("<body bgcolor=\"FFFFF0\">");
		 out.println("<h2>ParameterCheck - Displays the parameters to the servlet call</h2>");
		 out.println("<p/>");
		 out.println("<b>" + Parameters + " parameters were provided. "
				 + PairedParameters + " pairs and " + SingleParameters + " single parameters.</b>");
		 out.println("<p/>");
		 if (Parameters>0) {
			 if (SingleParameters>0) {
				 out.println("<h4>Single parameters</h4>");
				 out.println("<table align=\"center\" cellpadding=\"10\" width=\"40%\" border=\"1\">");
				 for (int k=0; k<SingleParameters; k++) {
					 out.println("<tr><td><b>" + escapeHtml(Singletons[k]) + "</b></td></tr>");
				 }
				 out.println("</table>");
				 out.println("<p/>");
			 }
			 if (PairedParameters>0) {
				 out.println("<h4>Parameter pairs</h4>");
				 out.println("<table align=\"center\" cellpadding=\"10\" width=\"40%\" border=\"0\">");
				 for (int k=0; k<PairedParameters; k++) {
					 out.println("<tr><td><b>" + escapeHtml(Pairs[k])
					             + "</b></td><td><b> = </b></td><td><b>"
					             + escapeHtml(PairValues[k]) + "</b></td></tr>");
				 }
				 out.println("</table>");
				 out.println("<p/>");
			 }
		 }
		 out.println("<hr/>");
		 out.println("</body>");
		 out.println("</html>");
	}
	/**
	 * Replaces the five HTML-special characters with entities so parameter text shows literally;
	 * for example, "<b>" becomes "&lt;b&gt;". A null input is returned unchanged.
	 */
	private static String escapeHtml(String text) {
		if (text == null) return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
