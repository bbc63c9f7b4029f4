/*
 * Configures an ODT-serving server definition by filling the inherited ServerDef fields in the
 * constructor: its identity strings, the accepted request parameter names beside the XSL parameter
 * names, the stylesheet and error files, the two content types, and absolute paths built from
 * TanachBase. Everything runs in this one constructor after the superclass constructor, so nothing
 * beyond the superclass constructor can see these values until construction ends.
 */
package com.milaza.Tanach.ODTServer;

import com.milaza.Utilities.Server.ParameterInterface;
import com.milaza.Utilities.Server.ServerDef;

import java.io.File;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

public class ODTServerDef extends ServerDef {
    static final long serialVersionUID = 20101013L;

    public ODTServerDef(String Protocol,  String ReferenceHost,
            String TanachBase, ParameterInterface Parameters, HttpServletResponse response, StreamResult serverStreamResult) {
        super(Protocol, ReferenceHost, TanachBase, Parameters, response, serverStreamResult);

        this.Name = "Server.odt";
        this.WLCVersion = "4.20";
        this.ProgramDate = "14 Nov 2010";
        this.Build = "25.1";

        this.RelativeServerInputDirectory = "Books";

        this.UseDHFiles = false;

        // Both arrays hold twelve names in matching order, so each request name sits at the same
        // index as its XSL name, as columns beside columncount and layout beside format.
        this.ValidParameterNames = new String[] {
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
            "width",
        };
        this.ValidXSLNames = new String[] {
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
            "chapterwidth",
        };

        this.RelativeServerXSLDirectory = "XSL";
        this.ServerXSLFilename = "XML2ODT.xsl.xml";

        // Successful output is an OpenDocument text file, while errors are rendered as HTML.
        this.ServedContentType = "application/vnd.oasis.opendocument.text";

        this.ServerErrorXMLFilename = "ServerError.xml";
        this.ServerErrorXSLFilename = "ServerError.xsl.xml";
        this.ErrorContentType = "text/html";

        // Finish setting up directories and file names
        this.ServerInput =  TanachBase + File.separator + this.RelativeServerInputDirectory + File.separator;

        // Each path ends with a separator, so ServerXSL is only the directory, without
        // ServerXSLFilename; with TanachBase "/data" on Unix, ServerErrorXML becomes
        // "/data/XSL/ServerError.xml".
        String XSLDirectory = TanachBase + File.separator + this.RelativeServerXSLDirectory +
            File.separator;
        this.ServerXSL = XSLDirectory;
        this.ServerErrorXML = XSLDirectory + this.ServerErrorXMLFilename;
        this.ServerErrorXSL = XSLDirectory + this.ServerErrorXSLFilename;
    }

}
