/*
 * Passes citations through InputCheck using a plain ServerDef, a parameter stub and a stylesheet
 * from the test resources, with the output collected in memory. A valid citation is rendered by
 * that stylesheet, and an invalid one becomes the server's HTML error page.
 */
package com.milaza.Utilities.Server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Paths;

import javax.xml.transform.stream.StreamResult;

import org.junit.jupiter.api.Test;

class InputCheckTest {

	/** Writes the stub's request, with Citation as its one singleton, through a one-transform server. */
	String write(String Citation) throws Exception {
		String Base = System.getProperty("webapp.dir") + File.separator;
		ParameterStub Parameters = new ParameterStub();
		Parameters.Singletons[0] = Citation;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The response is null, so everything goes to the StreamResult over the byte buffer.
		ServerDef S = new ServerDef("http://", "localhost", Base, Parameters, null, new StreamResult(out));
		S.Name = "Text";
		S.ValidParameterNames = new String[] {"font", "content", "fontfamily", "columns"};
		S.ValidXSLNames = new String[] {"fontsize", "content", "fontfamily", "columncount"};
		S.ServerInput = Base + "Books" + File.separator;
		// Here ServerXSL is the full path of one stylesheet file found beside the test class, not
		// a directory.
		S.ServerXSL = Paths.get(getClass().getResource("OneTransform.xsl.xml").toURI()).toString();
		S.ServerErrorXML = Base + "XSL" + File.separator + "ServerError.xml";
		S.ServerErrorXSL = Base + "XSL" + File.separator + "ServerError.xsl.xml";
		new InputCheck(S).write();
		return out.toString("UTF-8");
	}

	@Test
	void aValidCitationIsWrittenByTheServersStylesheet() throws Exception {
		// The output starts with the Name set above, followed by the verse numbers 3 to 5.
		assertEquals("Text 24: 3 4 5", write("Gen2:3-5"));
	}

	@Test
	void anInvalidCitationGetsTheErrorPage() throws Exception {
		String page = write("Gen1:40-1:45");
		assertTrue(page.contains("<h2>Error in the Text requested text citation: \"Genesis 1:40-1:45\" .</h2>"), page);
		assertTrue(page.contains("The verse, 40, is not in specified book, Genesis, chapter 1, which has only 31 verses."));
	}
}
