package com.milaza.Tanach.WLC2XML.Translate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Utilities.XMLWriter;

import java.io.File;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TranslateTest {

	static String translate(String Word) {
		return new Translate().translate(Word);
	}

	static int errors(String Word) {
		Translate t = new Translate();
		t.translate(Word);
		return t.getErrors();
	}

	@Test
	void theDefaultTextBecomesUnicodeWordByWord() {
		// As MC2U's Test class calls it: one Translate for the case, one call per word.
		Translate t = new Translate();
		StringBuilder u = new StringBuilder();
		for (String w : "B.:/R\")$I73YT B.FRF74) ):ELOHI92YM )\"71T HA/$.FMA73YIM W:/)\"71T HF/)F75REC00".split(" "))
			u.append(u.length() == 0 ? "" : " ").append(t.translate(w));
		// Final mem and tsadi at word ends, hataf segol from ":E", the '/' dividers, sof pasuq from "00".
		assertEquals("\u05d1\u05bc\u05b0/\u05e8\u05b5\u05d0\u05e9\u05c1\u05b4\u0596\u05d9\u05ea"
				+ " \u05d1\u05bc\u05b8\u05e8\u05b8\u05a3\u05d0 \u05d0\u05b1\u05dc\u05b9\u05d4\u05b4\u0591\u05d9\u05dd"
				+ " \u05d0\u05b5\u05a5\u05ea \u05d4\u05b7/\u05e9\u05c1\u05bc\u05b8\u05de\u05b7\u0596\u05d9\u05b4\u05dd"
				+ " \u05d5\u05b0/\u05d0\u05b5\u05a5\u05ea \u05d4\u05b8/\u05d0\u05b8\u05bd\u05e8\u05b6\u05e5\u05c3", u.toString());
		assertEquals(0, t.getErrors());
	}

	@Test
	void finalFormsAndTheNotesThatChangeThem() {
		assertEquals("מִן־הָ/אָרֶץ", translate("MIN-HF/)FREC"));
		// Note F makes the medial mem final; note M keeps the last mem medial.
		assertEquals("לם<x>F</x>רבה", translate("LM]FRBH"));
		assertEquals("שלמ<x>M</x>", translate("#LM]M"));
	}

	@Test
	void vowelRules() {
		assertEquals("אֲנִי", translate("):ANIY"));
		// Holam before vav moves after it; holam after vav becomes holam haser.
		assertEquals("לוֹ", translate("LOW"));
		assertEquals("מִצְוֺת", translate("MIC:WOT"));
		// A prepositive yetiv comes after its consonant, and is ordered after its vowel.
		assertEquals("מַ֚ר", translate("10MAR"));
	}

	@Test
	void itemsBeforeTheFirstConsonantAreKept() {
		assertEquals("\u05be\u05d1", translate("-B"));
	}

	@Test
	void aPrepositiveMarkBeforeShinOrSin() {
		// The shin with its dot is one consonant: no errors, and the holam after it stays U+05B9.
		assertEquals(0, errors("13$E-"));
		assertEquals("\u05d5\u05b0\u05e9\u05c1\u05b9\u059a\u05e8", translate("W:10$OR"));
	}

	@Test
	void notesWrapTheLastClusterOrInvertTheNun() {
		assertEquals("<s t='large'>בּ</s><x>5</x>ר", translate("B.]5R"));
		assertEquals("<s t='small'>ב</s><x>6</x>", translate("B]6"));
		assertEquals("<s t='suspended'>ב</s><x>7</x>", translate("B]7"));
		assertEquals("\uf300<x>8</x>", translate("N]8"));
	}

	@Test
	void unknownCharactersAndStrayPrepositiveMarksAreErrors() {
		assertEquals(1, errors("B~"));
		assertEquals(1, errors("B10A"));
		assertEquals(0, errors("B"));
	}

	@Test
	@Order(1)  // first in its own JVM: the coding table is complete before any word is translated
	void codingTableAndNotesLegend(@TempDir Path dir) throws Exception {
		XMLWriter w = new XMLWriter(dir.toString(), "coding");
		w.writeString("<legend>");
		UnicodeChar.writeUnicodeChars(w);
		new NoteTable().writeNotes(w);
		w.close("legend");
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(dir.toFile(), "coding.xml"));

		NodeList chars = doc.getElementsByTagName("char");
		assertEquals(78, chars.getLength());
		int last = 0;
		for (int k = 0; k < chars.getLength(); k++) {
			Element c = (Element) chars.item(k);
			int value = Integer.parseInt(text(c, "hexvalue"), 16);
			assertTrue(value > last);
			last = value;
			if (value == 0x05D1) assertEquals("B 0", text(c, "mccode") + " " + text(c, "group"));
			if (value == 0x05E9) assertEquals("&, $", text(c, "mccode"));
			if (value == 0x05BD) assertEquals("35, 75, 95 8, 8, 6", text(c, "mccode") + " " + text(c, "group"));
		}
		assertEquals(3, doc.getElementsByTagName("specialchar").getLength());

		NodeList codes = doc.getElementsByTagName("gccode");
		assertEquals(22, codes.getLength());
		assertEquals("1", codes.item(0).getTextContent());
		assertEquals("V", codes.item(21).getTextContent());
	}

	static String text(Element e, String Tag) {
		return e.getElementsByTagName(Tag).item(0).getTextContent();
	}
}
