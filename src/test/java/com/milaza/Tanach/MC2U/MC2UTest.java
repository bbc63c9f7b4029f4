/*
 * Drives MC2U's Swing window and checks what it writes. Before each test, user.home points at a
 * fresh temporary folder with a Desktop subfolder, and MC2UMain.main runs on the event thread; the
 * panel is the first child of its container. After each test, every window is disposed. press
 * clicks a button and dismisses any dialog the click opens, while find and hasLabel search
 * component trees.
 */
package com.milaza.Tanach.MC2U;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Utilities.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives real MC2U windows; needs a display (xvfb-run in .ci/run).
 */
class MC2UTest {

	@TempDir
	Path home;
	File desktop;
	MCPanel panel;

	@BeforeEach
	void start() throws Exception {
		// This is set before MC2U starts, so its settings file MC2U.1.12.ini and its Desktop
		// output both land inside the temporary folder.
		System.setProperty("user.home", home.toString());
		desktop = new File(home.toFile(), "Desktop");
		desktop.mkdir();
		panel = startMC2U();
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposing every window also removes dialogs and file choosers a test left open, so
			// later find calls see only new windows.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	static MCPanel startMC2U() throws Exception {
		SwingUtilities.invokeAndWait(() -> MC2UMain.main(new String[0]));
		return (MCPanel) MC2UMain.mc2u.OverallContainer.getComponent(0);
	}

	/** Clicks, then closes the dialog that the click leaves open, such as the browser's failure. */
	static void press(AbstractButton b) throws Exception {
		// The click goes through invokeLater because it may block in a modal dialog. The
		// invokeAndWait task then runs inside that dialog's event loop, disposes the dialog and
		// lets the click return.
		SwingUtilities.invokeLater(b::doClick);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isVisible()) w.dispose();
		});
	}

	static String read(File f) throws Exception {
		return Files.readString(f.toPath());
	}

	@Test
	void convertWritesTheCaseWithItsViewBesideIt() throws Exception {
		// Each press numbers its output, MC2U.1.xml and then MC2U.2.xml, and writes the stylesheet
		// and background image beside it.
		press(panel.Set);
		String xml = read(new File(desktop, "MC2U.1.xml"));
		assertTrue(xml.contains("<?xml-stylesheet type=\"text/xsl\" href=\"MC2U.xsl.xml\"?>"));
		assertTrue(xml.contains("<words>7</words>"));
		assertTrue(xml.contains("<errors>0</errors>"));
		assertTrue(xml.contains("<u>\u05d1\u05bc\u05b0/\u05e8"));
		assertTrue(new File(desktop, "MC2U.xsl.xml").length() > 0);
		assertTrue(new File(desktop, "MC2UBackground.gif").length() > 0);

		// One unknown character, wherever it stands, is one error of the case.
		SwingUtilities.invokeAndWait(() -> panel.MCField.setText("B~ )F W:/)\"71T"));
		press(panel.Set);
		xml = read(new File(desktop, "MC2U.2.xml"));
		assertTrue(xml.contains("<words>3</words>"));
		assertTrue(xml.contains("<errors>1</errors>"));
	}

	@Test
	void blankInputEndsTheProgramAndSavesItsPlace() throws Exception {
		SecurityManager sm = System.getSecurityManager();
		// Turning System.exit into a SecurityException keeps the JVM alive. The exception arrives
		// wrapped in InvocationTargetException, and its cause's message carries the exit status.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) { }
			public void checkPermission(Permission p, Object context) { }
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			SwingUtilities.invokeAndWait(() -> {
				panel.MCField.setText("");
				panel.Set.doClick();
			});
		} catch (InvocationTargetException e) {
			assertEquals("exit 0", e.getCause().getMessage());
		} finally {
			System.setSecurityManager(sm);
		}
		assertFalse(new File(desktop, "MC2U.1.xml").exists());
		// No MC2U.1.xml shows that blank input converted nothing. A Point under MC2UPoint in the
		// settings file shows that the window position was saved before the exit.
		Settings saved = new Settings();
		saved.put("SettingsFile", home + File.separator + "MC2U.1.12.ini");
		saved.load();
		assertInstanceOf(Point.class, saved.get("MC2UPoint"));
	}

	@Test
	void theChosenOutputDirectoryIsShownSavedAndReloaded() throws Exception {
		File chosen = Files.createDirectory(home.resolve("out")).toFile();
		// This uses invokeLater because the chooser is modal; the next task runs inside the
		// chooser's event loop, finds it and approves the folder.
		SwingUtilities.invokeLater(panel.DirectorySet::doClick);
		SwingUtilities.invokeAndWait(() -> {
			JFileChooser chooser = find(Window.getWindows(), JFileChooser.class);
			chooser.setSelectedFile(chosen);
			chooser.approveSelection();
		});
		// An empty task waits for the events queued by the approval, so the label is final when it
		// is read.
		SwingUtilities.invokeAndWait(() -> { });
		String shown = "Output directory: " + chosen.getPath() + File.separator;
		assertEquals(shown, panel.DirectoryLabel.getText());

		// Closing and starting again checks that the chosen folder comes back from the saved
		// settings, not from the live panel.
		close();
		assertEquals(shown, startMC2U().DirectoryLabel.getText());
	}

	@Test
	void popupMenuPastesAndClears() throws Exception {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("B.FRF74)"), null);
		SwingUtilities.invokeAndWait(() -> {
			// A right-button press flagged as a popup trigger opens the menu. Every step runs in
			// one task, so the popup is still showing when it is checked.
			panel.MCField.dispatchEvent(new MouseEvent(panel.MCField, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			assertTrue(panel.Popup.isVisible());
			// Clearing first means the later text can only come from Paste, which takes the
			// clipboard string set above.
			panel.PopupClear.doClick();
			assertEquals("", panel.MCField.getText());
			panel.PopupPaste.doClick();
			assertEquals("B.FRF74)", panel.MCField.getText());
		});
	}

	@Test
	void theAppletHostShowsThePanelAndStopSavesTheSettings() throws Exception {
		close();
		File ini = new File(home.toFile(), "MC2U.1.12.ini");
		SwingUtilities.invokeAndWait(() -> MC2UAppletHost.main(new String[0]));
		// The host frame holds MC2UMain, whose content pane holds the panel without the
		// blank-input label. The settings file appears only once stop runs.
		MC2UMain applet = find(Window.getWindows(), MC2UMain.class);
		MCPanel applied = assertInstanceOf(MCPanel.class, applet.getContentPane().getComponent(0));
		assertFalse(hasLabel(applied, "Exit with blank input."));
		assertFalse(ini.exists());
		SwingUtilities.invokeAndWait(applet::stop);
		assertTrue(ini.exists());
	}

	static boolean hasLabel(Container c, String Text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel && Text.equals(((JLabel) k).getText())) return true;
			if (k instanceof Container && hasLabel((Container) k, Text)) return true;
		}
		return false;
	}

	/**
	 * Returns the first component that is both showing and an instance of type, searching
	 * depth-first, or null if none is found. The isShowing check skips disposed or hidden windows.
	 */
	static <T> T find(Component[] components, Class<T> type) {
		for (Component k : components) {
			if (type.isInstance(k) && k.isShowing()) return type.cast(k);
			if (k instanceof Container) {
				T found = find(((Container) k).getComponents(), type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
