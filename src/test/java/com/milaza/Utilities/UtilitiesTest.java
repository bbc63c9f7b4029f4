/*
 * Exercises the shared utilities: Settings persistence and defaults, the Message dialog,
 * XMLWriter, Fmt, FileCopy, Beep, ExtractFromJar and BrowserLauncher. Dialog tests run the
 * blocking call on a worker thread while this thread polls Window.getWindows for the button to
 * click. All files are written in a temporary folder for each test.
 */
package com.milaza.Utilities;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UtilitiesTest {

	@TempDir
	Path dir;

	Settings settings(String Filename) {
		// Values put between toDefault(true) and toDefault(false) become the defaults that
		// restoreDefaults returns to. The SettingsFile key chooses the file in the temporary
		// folder.
		Settings s = new Settings();
		s.toDefault(true);
		s.put("SettingsFile", dir.resolve(Filename).toString());
		s.put("Place", new Point(1, 1));
		s.putI("HorizontalSpacer", 7);
		s.putI("VerticalSpacer", 7);
		s.put("TextFont", new Font("Courier", Font.PLAIN, 12));
		s.put("MessagePoint", new Point(512, 384));
		s.toDefault(false);
		return s;
	}

	@Test
	void settingsSaveLoadAndDefaults() throws Exception {
		Settings s = settings("a.ini");
		// Only Place changes before the save, so the second instance, pointed at the same file,
		// must read (5, 6) back.
		s.put("Place", new Point(5, 6));
		s.save();
		Settings loaded = settings("a.ini");
		loaded.load();
		assertEquals(new Point(5, 6), loaded.get("Place"));
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		loaded.print(new PrintStream(printed, true));
		assertTrue(printed.toString().contains("Current value: java.awt.Point[x=5,y=6]"));
		loaded.restoreDefaults();
		assertEquals(new Point(1, 1), loaded.get("Place"));

		// A missing file leaves the defaults in place. An unreadable file resets even a value set
		// afterwards, turning (9, 9) back into the default (1, 1).
		Settings missing = settings("none.ini");
		missing.load();
		assertEquals(new Point(1, 1), missing.get("Place"));
		Files.writeString(dir.resolve("bad.ini"), "not a settings file");
		Settings unreadable = settings("bad.ini");
		unreadable.put("Place", new Point(9, 9));
		unreadable.load();
		assertEquals(new Point(1, 1), unreadable.get("Place"));
	}

	/** Shows a modal message on its own thread, clicks the named button and returns its answer. */
	int answer(Settings C, int Type, String Button) throws Exception {
		Message[] m = new Message[1];
		// The modal Message blocks its constructor until a button is pressed, so it runs on its
		// own thread while this one clicks. The one-element array carries the Message out of the
		// lambda.
		Thread t = new Thread(() -> m[0] = new Message(null, C, "Question", "Go on?", Type));
		t.start();
		click(Button);
		t.join();
		return m[0].getAnswer();
	}

	/** Waits for a shown dialog with the named button and clicks it. */
	static void click(String Button) throws Exception {
		JButton b = null;
		// Polls every 50 ms, with no time limit, until a showing JDialog holds the button; the
		// click itself runs on the event thread.
		while (b == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog) b = button((Container) w, Button);
		}
		SwingUtilities.invokeAndWait(b::doClick);
	}

	static JButton button(Container c, String Text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && Text.equals(((JButton) k).getText())) return (JButton) k;
			JButton found = k instanceof Container ? button((Container) k, Text) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Test
	void messageAnswersAndKeepsItsPlace() throws Exception {
		Settings C = settings("message.ini");
		// For YES_NO, Yes answers 0 and No answers 1; for OK, OK answers 0.
		assertEquals(1, answer(C, Message.YES_NO, "No"));
		assertEquals(0, answer(C, Message.YES_NO, "Yes"));
		assertEquals(0, answer(C, Message.OK, "OK"));

		// A non-modal message returns at once, so its window is found and closed from this thread.
		new Message(null, C, "Note", "Working.", Message.NON_MODAL);
		JDialog[] d = new JDialog[1];
		Point[] centre = new Point[1];
		// Without a window manager the X toolkit may still move a new window after setLocation,
		// so the place is set again until the dialog reports it, and it is closed in that same step.
		for (long end = System.currentTimeMillis() + 10000; centre[0] == null && System.currentTimeMillis() < end;) {
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog) d[0] = (JDialog) w;
				if (d[0] == null) return;
				if (!d[0].getLocation().equals(new Point(100, 200))) {
					d[0].setLocation(100, 200);
					return;
				}
				// The expected centre comes from the top-left corner (100, 200) and the dialog's
				// size. For example, a 300 by 100 dialog gives (250, 250), and closing it must
				// save that point as MessagePoint.
				centre[0] = new Point(100 + d[0].getWidth() / 2, 200 + d[0].getHeight() / 2);
				d[0].dispatchEvent(new WindowEvent(d[0], WindowEvent.WINDOW_CLOSING));
			});
			Thread.sleep(100);
		}
		Settings saved = settings("message.ini");
		saved.load();
		assertEquals(centre[0], saved.get("MessagePoint"));
	}

	@Test
	void xmlWriterFmtAndFileCopies() throws Exception {
		Document input = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<r><b>x</b><b>y</b></r>")));
		// With these arguments the file is w.xml, the root tag is root, and the stylesheet link
		// becomes "../view.xsl.xml".
		XMLWriter w = new XMLWriter(dir.toString(), "w", "root", "view", "../");
		w.openAttributedTag("e", 1, "k", "v");
		// The int argument is the depth, indented two spaces a level, so <e> at level 1 sits two
		// spaces in and <n> at level 2 sits four.
		w.writeInt("n", 2, 5);
		w.closeTag("e", 1);
		// Each matching node is copied as it is. With text() the two texts run together as "xy".
		// getXPath returns only the first match's text, "x".
		w.writeXPath(input, "/r/b", 1);
		w.writeXPath(input, "/r/b/text()", 1);
		assertEquals("x", w.getXPath(input, "/r/b"));
		w.close();
		String written = Files.readString(dir.resolve("w.xml"));
		assertTrue(written.contains("href=\"../view.xsl.xml\""));
		assertTrue(written.contains("<e k=\"v\">\n    <n>5</n>\n  </e>\n  <b>x</b><b>y</b>\n  xy\n</root>"));
		// Naming a schema adds a noNamespaceSchemaLocation pointing to ../schema.xsd, while the
		// four-argument form takes a full schema URL as it is.
		new XMLWriter(dir.toString(), "s", "root", "view", "schema", "../").close();
		assertTrue(Files.readString(dir.resolve("s.xml")).contains("xsi:noNamespaceSchemaLocation =\"../schema.xsd\""));
		new XMLWriter(dir.toString(), "u", "root", "http://host/schema.xsd").close();
		assertTrue(Files.readString(dir.resolve("u.xml")).contains("=\"http://host/schema.xsd\">"));

		Fmt F = new Fmt();
		// f right-aligns the value in the given width with the given number of decimals, so
		// 3.14159 becomes "  3.142". A value too wide, such as 12345.6 in six places, becomes six
		// asterisks.
		assertEquals("  3.142", F.f(3.14159, 7, 3));
		assertEquals("******", F.f(12345.6, 6, 1));
		assertEquals("txt", F.getExtension("a.TXT"));
		assertEquals("", F.removeExtension(".."));
		// With 4 bytes a group and 2 groups a line, 9 bytes give two groups of four, each followed
		// by a space, then a line break, then 09.
		assertEquals("01020304 05060708 \n09", F.hexPrint(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9}, 4, 2));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Fmt.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("XYX.txt.spa\nXYX.txt\nXYX\n", printed.toString().replace("\r", ""));

		byte[] bytes = {71, 73, 70, 0, 1, 2};
		File in = dir.resolve("in.gif").toFile();
		Files.write(in.toPath(), bytes);
		// The copy must match the bytes exactly, and a missing source makes copy return false
		// instead of throwing.
		assertTrue(new FileCopy().copy(in.getPath(), dir.resolve("copy.gif").toString()));
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("copy.gif")));
		assertFalse(new FileCopy().copy(dir.resolve("none").toString(), dir.resolve("x").toString()));

		Beep b = new Beep(3, 10);
		while (b.Tmr.isRunning()) Thread.sleep(10);
		assertEquals(0, b.Count);

		File jar = dir.resolve("a.jar").toFile();
		// A one-entry jar is built so that a jar: URL can name Images/in.gif inside it.
		try (JarOutputStream j = new JarOutputStream(new FileOutputStream(jar))) {
			j.putNextEntry(new JarEntry("Images/in.gif"));
			j.write(bytes);
		}
		ExtractFromJar e = new ExtractFromJar(new URL("jar:" + jar.toURI() + "!/Images/in.gif"),
				dir.resolve("extracted.gif").toString());
		assertTrue(e.extractionDone());
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("extracted.gif")));
		// A URL that is not a jar's, or an output folder that is missing, is a failed copy.
		assertFalse(new ExtractFromJar(in.toURI().toURL(), dir.resolve("x.gif").toString()).extractionDone());
		assertFalse(new ExtractFromJar(new URL("jar:" + jar.toURI() + "!/Images/in.gif"),
				dir.resolve("none/x.gif").toString()).extractionDone());
	}

	@Test
	void browserLauncherOnlyWarnsWhereTheDesktopCannotBrowse() throws Exception {
		// The test is skipped unless a desktop exists but cannot browse. In that case
		// BrowserLauncher shows a message with an OK button, which click closes, and no exception
		// may escape its thread.
		assumeTrue(Desktop.isDesktopSupported() && !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		Throwable[] thrown = new Throwable[1];
		Thread t = new Thread(() -> new BrowserLauncher(null, dir.resolve("a.xml").toString()));
		t.setUncaughtExceptionHandler((th, e) -> thrown[0] = e);
		t.start();
		click("OK");
		t.join();
		assertNull(thrown[0]);
	}
}
