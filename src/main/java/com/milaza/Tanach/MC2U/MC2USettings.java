/*
 * Holds the program settings, built in three steps: defaults are put without touching any file,
 * toDefault(false) is called, and load lays the saved file over them. Version is written again
 * after loading, so a value stored in the file never replaces the running one. Each window gets a
 * <Name>Size and a <Name>Point entry, centred on a fixed nominal screen. Paths come from
 * user.home; when a security manager is present, read access is checked first.
 */
package com.milaza.Tanach.MC2U;

import com.milaza.Utilities.Settings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.util.PropertyPermission;

	public class MC2USettings extends Settings {
		
		/**
		 * This is a nominal screen used only to centre default window positions; the real screen
		 * size is never queried.
		 */
		Dimension 
		StandardScreen = new Dimension(1024, 768);
		
		public MC2USettings(MC2U mc2u) {

			toDefault(true);  // Set the defaults WITHOUT overwriting any file.

			putD("Version", mc2u.Version);
			
			putI("HorizontalSpacer", 7);
			putI("VerticalSpacer", 7);

			put("TitleFont", new Font("Courier", (Font.BOLD), 14));
			put("TextFont", new Font("Courier", (Font.PLAIN), 12));
			put("ButtonFont", new Font("Courier", (Font.BOLD), 12));
			put("SmallTextFont", new Font("Courier", (Font.PLAIN), 11));

			setWindow("FileChooser", new Dimension(400, 600));
			// Example: 700x250 gives MC2UPoint ((1024-700)/2, (768-250)/2) = (162, 259).
			setWindow("MC2U", new Dimension(700, 250));
			
	        PropertyPermission pphome = new
	        PropertyPermission("user.home", "read");
	        Object context = null;

	        SecurityManager sm = System.getSecurityManager();
	        if (sm != null) context = sm.getSecurityContext();
	
	        // With a security manager, user.home is read only after the permission check succeeds;
	        // if it is denied, placeholder strings are stored instead of paths.
	        if(sm != null) {
	        	try {
	        		sm.checkPermission(pphome, context);
		        	// The file name carries the version, e.g. MC2U.1.12.ini for Version 1.12.
		        	put("SettingsFile", System.getProperty("user.home") + 
		        		File.separator + "MC2U." + mc2u.Version + ".ini");
		    		put("Directory", System.getProperty("user.home") + 
					File.separator + "Desktop" + File.separator);
		    		put("ClassDirectory", System.getProperty("user.home"));
	        	} catch(SecurityException s) {
		    		put("Directory", "Access blocked by security manager!");
		    		put("ClassDirectory", "");
		    		put("SettingsFile", "Not set!");
	        	}
	        } else {
	        	put("SettingsFile", System.getProperty("user.home") + 
	        		File.separator + "MC2U." + mc2u.Version + ".ini");
	    		put("Directory", System.getProperty("user.home") + 
				File.separator + "Desktop" + File.separator);
	    		put("ClassDirectory", System.getProperty("user.home"));
	        }
			
	        // Message gets only a point, the screen centre (512, 384), and no size.
	        setWindow("Message");

			toDefault(false);  // Set the defaults overwriting any file
			load();            // Then load any file over the defaults
			
    		// This is put again after load so that a Version read from an older file is
    		// overwritten.
    		putD("Version", mc2u.Version);
		}
		
		/**
		 * Integer division is used, so a window larger than the nominal screen gets a negative
		 * coordinate.
		 */
		void setWindow(String Name, Dimension Size) {
			put(Name + "Size", Size);
			int SizeX = (int) Size.getWidth();
			int SizeY = (int) Size.getHeight();
			
			int ScreenX = (int) StandardScreen.getWidth();
			int ScreenY = (int) StandardScreen.getHeight();
			
			Point p = new Point((ScreenX - SizeX)/2, (ScreenY - SizeY)/2);
			put(Name + "Point", p);
		}

		void setWindow(String Name) {
			int ScreenX = (int) StandardScreen.getWidth();
			int ScreenY = (int) StandardScreen.getHeight();
			Point p = new Point(ScreenX/2, ScreenY/2);
			put(Name + "Point", p);
		}
	}
