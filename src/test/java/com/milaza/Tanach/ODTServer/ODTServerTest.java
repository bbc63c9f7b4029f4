/*
 * Serves the web application folder through Jetty and checks Server.odt over HTTP. One server
 * starts before all tests on a system-chosen port, which is read back from the connector into
 * base. A ParameterCheck servlet is added beside the folder's web.xml mappings. request opens a
 * connection with a given method, and page reads an HTML reply. parts checks an ODT reply's
 * content type and its leading stored mimetype entry, then returns the other entries as text by
 * name.
 */
package com.milaza.Tanach.ODTServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Utilities.Server.ParameterCheck;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the web application folder, with its web.xml, in Jetty on a free port of this machine.
 */
class ODTServerTest {

	static Server server;
	static String base;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system pick a free port, so the real port is only known after start.
		server = new Server(0);
		WebAppContext app = new WebAppContext(System.getProperty("webapp.dir"), "/");
		// Parent loader priority makes classes on the test classpath load from there before the
		// web application's own folders.
		app.setParentLoaderPriority(true);
		// This servlet, mapped at /ParameterCheck, writes ParameterCheck's HTML view of whatever
		// request it receives.
		app.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest q, HttpServletResponse r) throws IOException {
				r.setContentType("text/html");
				new ParameterCheck(q).show(r.getWriter());
			}
		}), "/ParameterCheck");
		server.setHandler(app);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	static HttpURLConnection request(String Method, String Query) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + Query).openConnection();
		c.setRequestMethod(Method);
		return c;
	}

	static String page(String Query) throws IOException {
		HttpURLConnection c = request("GET", Query);
		// Error pages arrive as text/html, so a reply that is a package instead fails here with
		// the query as the message.
		assertTrue(c.getContentType().startsWith("text/html"), Query);
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The package's parts by name, as text; the first must be the stored mimetype. */
	static Map<String, String> parts(HttpURLConnection c) throws IOException {
		assertEquals("application/vnd.oasis.opendocument.text", c.getContentType());
		Map<String, String> parts = new HashMap<>();
		// Reading the reply as a stream checks entries in the order they were sent. The mimetype
		// entry is consumed first and left out of the map, so the map holds parts such as
		// content.xml and styles.xml.
		try (ZipInputStream z = new ZipInputStream(c.getInputStream())) {
			ZipEntry first = z.getNextEntry();
			assertEquals("mimetype", first.getName());
			assertEquals(ZipEntry.STORED, first.getMethod());
			assertEquals("application/vnd.oasis.opendocument.text", new String(z.readAllBytes()));
			for (ZipEntry e; (e = z.getNextEntry()) != null;) parts.put(e.getName(), new String(z.readAllBytes(), "UTF-8"));
		}
		return parts;
	}

	@Test
	void aCitationWithPairsReturnsTheVersesAsOdt() throws Exception {
		// GET and POST must both give the same four verses. content=Consonants gives bare letters,
		// each behind its "chapter:verse " label.
		for (String Method : new String[] {"GET", "POST"}) {
			List<String> verses = ODTMainsTest.verses(parts(request(Method, "Server.odt?Gen1:30-2:2&content=Consonants&font=20")).get("content.xml"));
			assertEquals(List.of("1:30 \u05d5\u05dc\u05db\u05dc\u05be\u05d7\u05d9\u05ea", "1:31 \u05d5\u05d9\u05e8\u05d0",
					"2:1 \u05d5\u05d9\u05db\u05dc\u05d5", "2:2 \u05d5\u05d9\u05db\u05dc"), verses);
		}
	}

	@Test
	void eachLayoutParameterReachesItsPart() throws Exception {
		// ODTServerDef pairs each parameter with an XSL name. width=15 becomes page-width 15cm,
		// gutter becomes column-gap, and margin sets all four margins, all in styles.xml. Line
		// height, both alignments and the label size go to content.xml.
		Map<String, String> parts = parts(request("GET", "Server.odt?Gen1:30-2:2&content=Consonants&align=center&gutter=2"
				+ "&labelsize=9&layout=paragraph&lineheight=150&margin=3&textalign=justify&width=15"));
		String styles = parts.get("styles.xml"), content = parts.get("content.xml");
		for (String s : new String[] {"page-width=\"15cm", "column-gap=\"2cm", "margin-top=\"3cm", "margin-bottom=\"3cm",
				"margin-left=\"3cm", "margin-right=\"3cm"})
			assertTrue(styles.contains("fo:" + s + "\""), s);
		// The verse paragraphs' style, the heading's and the label's.
		for (String s : new String[] {"line-height=\"150%", "text-align=\"justify", "text-align=\"center", "font-size=\"9pt"})
			assertTrue(content.contains("fo:" + s + "\""), s);
		assertTrue(content.contains("<text:span text:style-name=\"Label\">2:1 </text:span>"));
		// A paragraph a chapter, each verse behind its label.
		assertEquals(List.of("1:30 \u05d5\u05dc\u05db\u05dc\u05be\u05d7\u05d9\u05ea 1:31 \u05d5\u05d9\u05e8\u05d0",
				"2:1 \u05d5\u05d9\u05db\u05dc\u05d5 2:2 \u05d5\u05d9\u05db\u05dc"), ODTMainsTest.verses(content));
	}

	@Test
	void eachErrorPathReturnsItsErrorPage() throws Exception {
		// Each query is paired with a phrase its error page must contain. The cases cover no
		// parameters, an unknown name, two singletons, a malformed citation, an unknown book
		// (shown in lower case), out-of-range chapters and verses, and ranges out of order.
		Map<String, String> errors = Map.of(
			"Server.odt", "No parameters were given.",
			"Server.odt?Gen2:3-5&size=20", "The parameter name \"size\" is invalid.",
			"Server.odt?Gen2:3-5&Ex2:3-5", "requires a single URL parameter",
			"Server.odt?Gen2", "The text citation, \"Gen2\", has an incorrect format.",
			"Server.odt?Matt2:3-5", "The given book name, \"matt\", isn't in the Tanach.",
			"Server.odt?Gen51:1-3", "The chapter, 51, is not in specified book,  Genesis, which has only 50 chapters.",
			"Server.odt?Gen1:40-1:45", "The verse, 40, is not in specified book, Genesis, chapter 1, which has only 31 verses.",
			"Server.odt?Gen1:5-1:3", "The verses are out of order.",
			"Server.odt?Gen2:3-1:5", "The chapters are out of order.");
		for (Map.Entry<String, String> e : errors.entrySet())
			assertTrue(page(e.getKey()).contains(e.getValue()), e.getKey());
	}

	@Test
	void parameterCheckShowsTheRequestsParameters() throws Exception {
		// %3C20%3E decodes to <20>, which must come back escaped as &lt;20&gt;. The citation
		// counts as the single parameter and font as the pair.
		String shown = page("ParameterCheck?Gen2:3-5&font=%3C20%3E");
		assertTrue(shown.contains("2 parameters were provided. 1 pairs and 1 single parameters."));
		assertTrue(shown.contains("<tr><td><b>Gen2:3-5</b></td></tr>"));
		assertTrue(shown.contains("<td><b>font</b></td><td><b> = </b></td><td><b>&lt;20&gt;</b></td>"));
	}
}
