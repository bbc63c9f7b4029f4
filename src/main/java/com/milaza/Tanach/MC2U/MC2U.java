/*
 * Builds and runs the converter window around the given container: it wraps the container in a
 * SuperContainer, creates the settings, adds an MCPanel, then sizes, titles, places and shows the
 * window. The settings must exist before the panel is made, because the panel reads its output
 * directory and window data from them. On shutdown, done stores the window location and saves the
 * settings. It exits the JVM only for a stand-alone, non-applet run.
 */
package com.milaza.Tanach.MC2U;

import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.Stoppable;
import com.milaza.Utilities.SuperContainer;
import com.milaza.Utilities.WindowEventHandler;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;

public class MC2U implements Stoppable {
	
	/**
	 * MC2USettings reads this for its "Version" entry and for the settings file name, so changing
	 * it makes the program use a different settings file.
	 */
	public double Version = 1.12;
	
	//String for testing.
	String MCString = "B.:/R\")$I73YT B.FRF74) ):ELOHI92YM )\"71T HA/$.FMA73YIM W:/)\"71T HF/)F75REC00";
    static String ProgramDate = "14 May 2014";
    static String Build = "24.2";
    /**
     * MCPanel.doIt increments this before each conversion, so the first result is MC2U.1.xml.
     */
    int Case = 0;
	SuperContainer SC;
    Container InputContainer;
	Frame SuperFrame;
	Container OverallContainer;
	MC2USettings settings;
	boolean 
	StandAlone = true;
	
	Fmt fmt = new Fmt();


	public MC2U(Container InputContainer) {
		
		this.InputContainer = InputContainer;
		SC = new SuperContainer(InputContainer);
	    OverallContainer = SC.getContentPane();
		SuperFrame = SC.superFrame();

		StandAlone = true;
		
		//program settings.
		settings = new MC2USettings(this);
	
		//Announce the program at the console.
		fmt.bar("=", 80);
		System.out.println("\nMC2U (" + ProgramDate + " | " + Build + 
			"): Conversion from Michigan-Claremont format to Unicode.");
	
	    MCPanel MP = new MCPanel(this, MCString);
	    OverallContainer.add(MP);
	    OverallContainer.setSize(MP.getPreferredSize());
		// setPanel reads "Directory" from the settings and creates the Test that conversions use,
		// so it must run before any conversion.
		MP.setPanel();
	    SC.setSize(MP.getPreferredSize());   
	    
	    SC.pack();

		SC.setTitle("MC2U (" + settings.get("Version") + " | " + Build + ")");

		SC.addWindowListener(
			new WindowEventHandler(this)
		);

		// This is the location saved by done on the last run, or the centred default.
		SC.setLocation((Point) settings.get("MC2UPoint"));
	    SC.setVisible(true);

	}


	public void stop() {
		done();
	}

	public void done() {
		if (!SC.isApplet()) settings.put("MC2UPoint", SC.getLocation());
		settings.save();
		System.out.println("\nMC2U: Normal end.");
		fmt.bar("=",80);
		// An applet, or an MC2U that is not stand-alone, keeps the JVM running.
		if (!SC.isApplet() && StandAlone) System.exit(0);
	}
	
}
