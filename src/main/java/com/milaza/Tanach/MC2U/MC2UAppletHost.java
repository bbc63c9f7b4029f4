package com.milaza.Tanach.MC2U;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Stands in for the applet host (a browser plug-in or appletviewer), which Java 17 no longer has:
 * it puts MC2UMain into a frame, calls init() and start(), and calls stop() when the frame closes.
 */
public class MC2UAppletHost {

	public static void main(String[] args) {
		final MC2UMain applet = new MC2UMain();
		final JFrame HostFrame = new JFrame("MC2U applet");
		HostFrame.add(applet);
		applet.init();
		applet.start();
		HostFrame.pack();
		HostFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				System.exit(0);
			}
		});
		HostFrame.setVisible(true);
	}
}
