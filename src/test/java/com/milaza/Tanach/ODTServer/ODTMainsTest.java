/*
 * Runs the command-line ODT tools against the web application folder named by webapp.dir and opens
 * the packages they write. ODTServerMain, XML2ODT and ODTZip are configured through system
 * properties and write into a temporary folder for each test. The helpers list a package's zip
 * entries in order or pull each paragraph's text out of content.xml. The ranges U+0591–U+05AF
 * (cantillation accents) and U+05B0–U+05BC (vowel points) tell the content kinds apart.
 */
package com.milaza.Tanach.ODTServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ODTMainsTest {

	/**
	 * webapp.dir must be set before this class loads, because an unset property makes this prefix
	 * the text "null".
	 */
	static final String Webapp = System.getProperty("webapp.dir") + File.separator;

	@TempDir
	File out;

	/** The entry names of a package, in their order. */
	static List<String> entries(File odt) throws Exception {
		List<String> names = new ArrayList<>();
		try (ZipInputStream z = new ZipInputStream(new FileInputStream(odt))) {
			// Entries are collected in stored order, which the ODTZip test relies on to check that
			// mimetype comes first.
			for (ZipEntry e; (e = z.getNextEntry()) != null;) names.add(e.getName());
		}
		return names;
	}

	/** The verses of a package's content.xml, each "chapter:verse text", the label's tags dropped. */
	static List<String> verses(File odt) throws Exception {
		try (ZipFile z = new ZipFile(odt)) {
			return verses(new String(z.getInputStream(z.getEntry("content.xml")).readAllBytes(), "UTF-8"));
		}
	}

	/** The text of each paragraph of a content.xml, labels included; ODTServerTest reads its packages with it too. */
	static List<String> verses(String Content) {
		List<String> verses = new ArrayList<>();
		// The reluctant group stops at the first closing tag, so each paragraph is matched on its
		// own. Inner tags such as the label span are then stripped, which leaves text like "2:1 "
		// followed by the verse.
		Matcher m = Pattern.compile("<text:p[^>]*>(.*?)</text:p>").matcher(Content);
		while (m.find()) verses.add(m.group(1).replaceAll("<[^>]*>", ""));
		return verses;
	}

	static boolean has(String s, char From, char To) {
		return s.chars().anyMatch(c -> c >= From && c <= To);
	}

	@Test
	void odtServerMainWritesTheStubsCitation() throws Exception {
		// The main method takes its base and output folder from these properties. Its 36
		// paragraphs run from 6:2 to 7:7 and carry vowel points but no accents.
		System.setProperty("TanachBase", Webapp);
		System.setProperty("ResultsDirectory", out + File.separator);
		ODTServerMain.main(new String[0]);
		List<String> v = verses(new File(out, "ODTServerOutputExample.odt"));
		assertEquals(36, v.size());
		assertTrue(v.get(0).startsWith("6:2 "));
		assertTrue(v.get(35).startsWith("7:7 "));
		String text = String.join(" ", v);
		assertFalse(has(text, '\u0591', '\u05af'));
		assertTrue(has(text, '\u05b0', '\u05bc'));
	}

	@Test
	void xml2odtWritesEveryBookInFourContents() throws Exception {
		// Each book gets four packages, acc, con, vow and mor, so 156 files means 39 books.
		System.setProperty("XMLFilePath", Webapp + "Books" + File.separator);
		System.setProperty("XSLFilePath", Webapp + "XSL" + File.separator);
		System.setProperty("StaticFilePath", Webapp + "ODTFiles/static/");
		System.setProperty("OutFile", out + File.separator);
		XML2ODT.main(new String[0]);
		assertEquals(156, out.list().length);
		assertTrue(new File(out, "Chronicles_2.mor.odt").exists());
		String acc = verses(new File(out, "Genesis.acc.odt")).get(0);
		String con = verses(new File(out, "Genesis.con.odt")).get(0);
		String vow = verses(new File(out, "Genesis.vow.odt")).get(0);
		String mor = verses(new File(out, "Genesis.mor.odt")).get(0);
		// acc keeps accents and drops the '/' dividers and the broken bar. con is bare letters
		// ending in sof pasuq. vow has points but no accents. mor splits morphemes with a broken
		// bar and keeps accents.
		assertTrue(has(acc, '\u0591', '\u05af') && !acc.contains("/") && !acc.contains("\u00a6"));
		assertEquals("1:1 \u05d1\u05e8\u05d0\u05e9\u05d9\u05ea \u05d1\u05e8\u05d0 \u05d0\u05dc\u05d4\u05d9\u05dd"
				+ " \u05d0\u05ea \u05d4\u05e9\u05de\u05d9\u05dd \u05d5\u05d0\u05ea \u05d4\u05d0\u05e8\u05e5\u05c3", con);
		assertTrue(!has(vow, '\u0591', '\u05af') && has(vow, '\u05b0', '\u05bc'));
		assertTrue(mor.startsWith("1:1 \u05d1\u05bc\u05b0 \u00a6 \u05e8") && has(mor, '\u0591', '\u05af'));
	}

	@Test
	void aFailedTransformLeavesItsPartEmpty() throws Exception {
		// Each folder lacks one of the two stylesheets; no other bytes stand in for that part.
		String[] Parts = {"content", "styles"};
		for (int k = 0; k < 2; k++) {
			File xsl = new File(out, Parts[k]);
			xsl.mkdir();
			String Kept = "XML2ODT." + Parts[1 - k] + ".xsl.xml";
			Files.copy(Path.of(Webapp, "XSL", Kept), xsl.toPath().resolve(Kept));
			File odt = new File(out, Parts[k] + ".odt");
			try (FileOutputStream o = new FileOutputStream(odt)) {
				// The arguments are the book folder, the stylesheet folder, the static folder and
				// the static parts to add. output then writes Genesis with two empty arrays into
				// the open file stream.
				new XML2ODT(Webapp + "Books/", xsl + File.separator, Webapp + "ODTFiles/static/",
						new String[] {"META-INF/manifest.xml", "settings.xml", "meta.xml"})
						.output("Genesis.xml", new String[0], new String[0], o);
			}
			try (ZipFile z = new ZipFile(odt)) {
				assertEquals(0, z.getEntry(Parts[k] + ".xml").getSize());
				assertTrue(z.getEntry(Parts[1 - k] + ".xml").getSize() > 0);
			}
		}
	}

	@Test
	void odtZipPackagesTheStaticPartsAndJunk() throws Exception {
		// ODTZip packs the static folder into one file. The mimetype entry must come first and be
		// stored uncompressed, as OpenDocument readers expect, and junk.xml must come last.
		System.setProperty("InputBase", Webapp + "ODTFiles/static/");
		System.setProperty("OutFile", new File(out, "ODTZip.odt").getPath());
		ODTZip.main(new String[0]);
		File odt = new File(out, "ODTZip.odt");
		assertEquals(List.of("mimetype", "META-INF/manifest.xml", "meta.xml", "settings.xml", "junk.xml"), entries(odt));
		try (ZipFile z = new ZipFile(odt)) {
			assertEquals(ZipEntry.STORED, z.getEntry("mimetype").getMethod());
			assertEquals("application/vnd.oasis.opendocument.text", new String(z.getInputStream(z.getEntry("mimetype")).readAllBytes()));
			assertTrue(z.getEntry("meta.xml").getSize() > 0);
		}
	}
}
