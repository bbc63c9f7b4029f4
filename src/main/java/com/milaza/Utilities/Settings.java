package com.milaza.Utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

/*

  Holds application settings in two hashtables: Default values, and Current
  values that override them.  The Current values can be saved to and loaded
  from the file named by the "SettingsFile" setting.

*/

public class Settings {

	/**
	 * Starting capacity of both tables; they grow past this as keys are added.
	 */
	static final int InitialSize = 100;

	static final float LoadFactor = 0.75F;

	private Hashtable<String, Object> Current;

	private Hashtable<String, Object> Default;

	/**
	 * While true, put() writes to Default instead of Current.
	 */
	private boolean ToDefault = false;

	public Settings() {

		Current = new Hashtable<String, Object>(InitialSize, LoadFactor);
		Default = new Hashtable<String, Object>(InitialSize, LoadFactor);

		// Set all of the fundamental Default values in a group

		toDefault(true);

		// A default, so load() and save() always have a file name; a relative name resolves
		// against the working directory.
		put("SettingsFile", "Settings.ini");

		// Must be switched back, or later puts would land in Default, which save() never writes.
		toDefault(false);

	} // end of constructor Settings()

	/**
	 * Defaults are untouched; the next save() writes an empty Current.
	 */
	public void restoreDefaults() {

		// Get a new, empty Current hashtable
		Current = new Hashtable<String, Object>(InitialSize, LoadFactor);

		// All the Default values are still there, but the overrides are forgotten.

	}

	public boolean isPresent(String Key) {
		boolean IsPresent = true;
		if (!Current.containsKey(Key)) {
			if (!Default.containsKey(Key)) {
				IsPresent = false;
			}
		}
		return (IsPresent);
	}

	/**
	 * Current overrides Default. A Hashtable cannot hold null values, so null here always means
	 * the key is in neither table.
	 */
	public Object get(String Key) {

		// First check Current

		if (Current.containsKey(Key)) {
			return (Current.get(Key));
		}

		// Not in Current, try Default

		if (Default.containsKey(Key)) {
			return (Default.get(Key));
		}

		// If here, this is an error, return null to show so.

		System.out.println("Key " + Key + " not found in Settings, null returned.");

		return (null);

	} // end of get Object

	public void toDefault(boolean Flag) {
		ToDefault = Flag;
	}

	public void putB(String Key, boolean Value) {
		// Unlike the other typed getters, getB throws NullPointerException for a missing key and
		// ClassCastException for a non-Boolean value.
		put(Key, new Boolean(Value));
	}

	public boolean getB(String Key) {
		return ((Boolean) get(Key)).booleanValue();
	}

	public void putI(String Key, int Value) {
		put(Key, new Integer(Value));
	}

	/**
	 * getI throws NullPointerException for a missing key and ClassCastException for a stored type
	 * other than Integer; a value put with putD cannot be read with getI.
	 */
	public int getI(String Key) {
		return ((Integer) get(Key)).intValue();
	}

	public void putD(String Key, double Value) {
		put(Key, new Double(Value));
	}

	public double getD(String Key) {
		return ((Double) get(Key)).doubleValue();
	}

	/**
	 * A null Value makes Hashtable.put throw NullPointerException.
	 */
	public void put(String Key, Object Value) {

		// Check if we are setting defaults

		if (ToDefault) {

			// Setting defaults. Just do it.

			Default.put(Key, Value);

		} else {

			// Setting current. Warn if key not found in Default.

			if (!Default.containsKey(Key)) {
				System.out.println("Warning: Key " + Key + " not found in the Settings Default hashtable!");
				System.out.println("         The value will be placed in the Current Hashtable only.");
			}

			Current.put(Key, Value);

		} // end of if - else testing for default value of this key
	} // end of put Object

	// Serialize the Current hashtable to the SettingsFile.

	public void save() {

		// If a security manager is installed, check for write permission
		// on the SettingsFile first.

		FilePermission fp = new FilePermission((String) get("SettingsFile"), "write");

		Object context = null;

		SecurityManager sm = System.getSecurityManager();

		if (sm != null) {
			context = sm.getSecurityContext();
		}

		if (sm != null) {
			try {
				sm.checkPermission(fp, context);
			} catch (SecurityException e) {
				System.out.println("Settings: The SettingsFile was not written due to lack of write permission.");
				return;
			}
		}
		boolean Error = false;

		// Serialize the hashtable

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		// Serializing into memory first means a failure here never touches the existing
		// SettingsFile. Every value in Current must be Serializable, or writeObject throws an
		// IOException.
		try {
			ObjectOutputStream oos = new ObjectOutputStream(buffer);
			oos.writeObject(Current);
			oos.flush();
		} catch (IOException e) {
			System.out.println("Settings: IO Exception during output serialization: " + e);
			Error = true;
		}

		if (!Error) {

			byte bytes[] = buffer.toByteArray();

			// Save to the file the SettingsFile points to

			String Filename = (String) get("SettingsFile");
			File OutFile = new File(Filename);

			// Opening the stream truncates the file before the bytes are written.
			try (FileOutputStream FOS = new FileOutputStream(OutFile)) {
				FOS.write(bytes);
			} catch (IOException e) {
				System.out.println("Settings: Output IO error: " + e);
				Error = true;
			}

		}

		if (Error) {

			System.out.println("Settings: The SettingsFile was not written due to error.");

		}

	}

	public void load() {

		boolean Error = false;

		// Bytes read from the SettingsFile, to be converted into a hashtable
		// which replaces Current

		byte[] InBytes = {};

		// Get the bytes from the SettingsFile

		String Filename = (String) get("SettingsFile");

		File InFile = new File(Filename);

		// A missing file throws here and takes the error path, leaving Current empty.
		try (FileInputStream FIS = new FileInputStream(InFile)) {
			int FileLength = (int) InFile.length();
			InBytes = new byte[FileLength];
			FIS.read(InBytes);

		} catch (Exception e) {

			System.out.println("Settings: Couldn't find the initialization (.ini) file.");
			Error = true;

		}

		// Now build the hashtable from the bytes

		if (!Error) {

			ByteArrayInputStream bais = new ByteArrayInputStream(InBytes);

			try {
				ObjectInputStream sin = new ObjectInputStream(bais);
				// The filter must be set before readObject. It accepts classes in java packages
				// and com.milaza packages; any other class is rejected and the read throws.
				sin.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.**;com.cvkimball.**;!*"));
				Object obj = sin.readObject();
				// Any object that is not a Hashtable throws ClassCastException here and takes the
				// error path.
				Current = (Hashtable<String, Object>) obj;
			} catch (Exception e) {
				System.out.println("\nSettings: IO Exception during input serialization:(HERE) " + e);
				System.out.println("\nLocalizedMessage:" + e.getLocalizedMessage());
				System.out.println("\n\n\n");
				Error = true;
			}

		} // end of if( !Error)

		// On error, fall back to an empty Current hashtable

		if (Error) {

			System.out.println("Settings: SettingsFile was not loaded due to error.");
			System.out.println("          A new file will be generated from defaults.");

			// Defaults remain, so get() still answers; the next save() writes a fresh file.
			Current = new Hashtable<String, Object>(InitialSize, LoadFactor);

		} // end of if (Error)

	}

	public void print(PrintStream out) {

		bar(out, "-");
		out.println("\nContents of the Settings class.");

		// Show all the defaults and the Current value if an override

		Enumeration<String> DefaultKeys = Default.keys();

		// Keys come in Hashtable enumeration order, which is not sorted.
		while (DefaultKeys.hasMoreElements()) {

			String Key = DefaultKeys.nextElement();

			out.println("\nKey: " + Key);

			Object Value = Default.get(Key);

			out.println("Default value: " + Value);

			// If the key is found in current, show it as well.

			if (Current.containsKey(Key)) {
				Value = Current.get(Key);
				out.println("Current value: " + Value);
			}

		} // end of while

		// Then, check if keys show up in Current that are not in Default.

		boolean NonDefaultKey = false;

		// The first pass only decides whether the header is needed, so it is printed once and only
		// when some key is in Current alone.
		Enumeration<String> CurrentKeys = Current.keys();
		
		while (CurrentKeys.hasMoreElements()) {

			String CurrentKey = CurrentKeys.nextElement();
			
			if (!Default.containsKey(CurrentKey)) {
				NonDefaultKey = true;
			}
		}

		if (NonDefaultKey) {

			out.println("\nKeys not available in Default hashtable:");
			
			CurrentKeys = Current.keys();
			while (CurrentKeys.hasMoreElements()) {

				String CurrentKey = CurrentKeys.nextElement();
				
				if (!Default.containsKey(CurrentKey)) {

					out.println("\nKey in Current only: " + CurrentKey);
					Object Value = Current.get(CurrentKey);
					out.println("              Value: " + Value);

				}

			} // end of while

		} // end of if(NonDefaultKey)

		bar(out, "-");

	} // end of method print

	// Prints a line made of 79 copies of symbol

	void bar(PrintStream out, String symbol) {

		String line = symbol;
		// The line is 79 copies of symbol: bar(out, "-") prints 79 dashes, and a two-character
		// symbol gives 158 characters.
		for (int i = 1; i < 79; i++) {
			line = line + symbol;
		}

		out.println("\n" + line);

	} // end of method bar()

} // end of class Settings
