/*
 * Builds an OpenDocument text package as a zip stream. Each constructor writes the mimetype entry
 * first, then the static files, either read from disk under InputBase or taken from byte arrays
 * loaded earlier by getStaticBytes. More entries can follow through addByteArray or addFile, and
 * close() finishes the zip. Failures are printed with stack traces rather than thrown.
 */
package com.milaza.Tanach.ODTServer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.transform.stream.StreamResult;

public class ODTZip {
	/**
	 * addFile reads each file into this shared buffer with a single read call of at most
	 * BufferLength bytes.
	 */
	final int BufferLength = 1000000;
	String InputBase;
	String OutFile;
	byte[] buf = new byte [BufferLength];
    CRC32 crc;
    ZipEntry entry;
    ZipOutputStream s;
    FileInputStream fis;
    StreamResult Out;
    //  the mimetype entry is written uncompressed.
    String MimeType = "application/vnd.oasis.opendocument.text";
    byte [] MimeTypeBytes = MimeType.getBytes();
    byte [][] staticbytes;

    public ODTZip (String InputBase, String[] Filenames, OutputStream Out) {
    	this.InputBase = InputBase;
	    crc = new CRC32 ();
		try {
		s = new ZipOutputStream (Out);
		} catch (Exception e) {System.out.println("ODTZip: "
				+ "Unable to create ZipOutputStream.");
			e.printStackTrace();}
		// Level 6 applies only to DEFLATED entries. The stored mimetype entry is written next so
		// it comes first in the package.
		s.setLevel (6);
// preload mimetype
        addByteArray("mimetype",MimeTypeBytes,MimeTypeBytes.length,false);
// read in and add other static files
		if (Filenames.length > 0) {
			// Each name is both the path read under InputBase and the entry name;
			// "META-INF/manifest.xml" is read from InputBase + "META-INF/manifest.xml".
			for (int i=0; i<Filenames.length; i++) {
				addFile (Filenames[i], true);
			}  //end for	
		}
    }

    /**
     * This constructor leaves InputBase unset, so it relies on prepared bytes; staticbytes[i]
     * becomes the entry named StaticFilenames[i].
     */
    public ODTZip (String [] StaticFilenames, byte[][] staticbytes, OutputStream Out) {
	    crc = new CRC32 ();
		try {
		s = new ZipOutputStream (Out);
		} catch (Exception e) {System.out.println("ODTZip: "
				+ "Unable to create ZipOutputStream.");
			e.printStackTrace();}
		s.setLevel (6);
// preload mimetype
        addByteArray("mimetype",MimeTypeBytes,MimeTypeBytes.length,false);
// add other static files
		if (StaticFilenames.length > 0) {
			for (int i=0; i<StaticFilenames.length; i++) {
				addByteArray (StaticFilenames[i], staticbytes[i], 
						staticbytes[i].length, true);
			}  //end for	
		}
    }

    
	/**
	 * Reads each named file into its own exact-length array, in the same order as the names, for
	 * use with the byte-array constructor.
	 */
	public static byte [][] getStaticBytes (String InputBase, String[] StaticFilenames) {
		byte [][] staticbytes = new byte [StaticFilenames.length][];
		if (StaticFilenames.length > 0) {
			for (int i=0; i<StaticFilenames.length; i++) {
				staticbytes[i] = read (InputBase, StaticFilenames[i]);
			}  //end for	
		}
		return staticbytes;
	}
	
    /**
     * length lets the caller write only a prefix of Bytes; the size and CRC cover just those
     * bytes.
     */
    public void addByteArray (String Filename, byte[] Bytes, int length, boolean Compressed) {
		try {
			entry = new ZipEntry (Filename);
			if (Compressed) entry.setMethod (ZipEntry.DEFLATED);
			else entry.setMethod (ZipEntry.STORED);
			// Size and CRC are set before putNextEntry because ZipOutputStream requires them for
			// STORED entries. putNextEntry also closes the previous entry.
			entry.setSize(length);
	        crc.reset();    // Reset to compute CRC for this entry
	        crc.update(Bytes, 0, length);     // Add bytes to the CRC
            entry.setCrc(crc.getValue());
		    s.putNextEntry (entry);
		    s.write(Bytes,0,length);
		} catch( Exception e ) {
			System.out.println("ODTZip: "
					+ "Error in adding file " + Filename + " to ZipOutputStream"
					+ " by deflation from a byte[] of " + length + " bytes.");
			e.printStackTrace();
		}
    }

	public void addFile (String Filename, boolean Compressed) {
		// The shared buffer is refilled on each call, so the entry is written at once, before any
		// later addFile can overwrite it.
		int length = read (Filename, buf);
		try {
			entry = new ZipEntry (Filename);
			if (Compressed) entry.setMethod (ZipEntry.DEFLATED);
			else entry.setMethod (ZipEntry.STORED);
			entry.setSize(length);
	        crc.reset();    // Reset to compute CRC for this entry
	        crc.update(buf, 0, length);     // Add bytes to the CRC
            entry.setCrc(crc.getValue());
		    s.putNextEntry (entry);
		    s.write(buf,0,length);
		} catch( Exception e ) {
			System.out.println("ODTZip: "
					+ "Error in adding file " + Filename + " to ZipOutputStream."
					+ " Compressed: " +  Compressed + " .");
			e.printStackTrace();
		}
	}

    public void close() {
		try { 
	        // finish() writes the zip directory; without it the output is not a readable package.
	        s.finish();
			s.close(); 
		} catch( Exception e ) {
			System.out.println("ODTZip: Error in closing Zip output file: "
					+ OutFile + " .");
			e.printStackTrace();
		}
    }

    /**
     * One read call fills up to 20000 bytes, and the result is copied into an array of exactly
     * that length. A 1200-byte file, for example, yields a 1200-byte array, so the entry size
     * matches its content.
     */
    static byte [] read (String InputBase, String Filename) {
    	String filename = InputBase + Filename;
		int length = 0;
		byte [] buf = new byte [20000];
		try  {
			FileInputStream fis = new FileInputStream(filename);
			length = fis.read (buf, 0, buf.length);
			fis.close();
		}  catch( Exception e ) {
			System.out.println("ODTZip: Error in static read of file: "
					+ Filename
					+ " in area "
					+ InputBase
					+ " .");
				e.printStackTrace();  
		}
		   byte [] shortbuf = new byte [length];
		   for (int i=0; i<length; i++) shortbuf [i] = buf[i];
		   return shortbuf;
	}
  
	/**
	 * Reads InputBase plus Filename into the caller's buffer and returns the count from one read
	 * call, or 0 if opening fails.
	 */
	int read (String Filename, byte [] buf) {
    	String filename = InputBase + Filename;
		int length = 0;
		try {
			fis = new FileInputStream(filename);
			length = fis.read (buf, 0, buf.length);
			fis.close();
		} catch( Exception e ) {
			System.out.println("ODTZip: Error in read of file: "
					+ Filename
					+ " in area "
					+ InputBase
					+ " .");
				e.printStackTrace();  
		}
		return length;
	}
	
//----------------------------------------------------------MAIN BEGINS

	 public static void main(String[] args) {
		 // Test run: packages the three static files from InputBase, adds a stored 10-byte entry
		 // of zeros, and writes the result to OutFile.
		 System.out.println("\nODTZip.main: "+ "Test of ODTZip class.\n");
		 String InputBase = System.getProperty("InputBase", "/Users/someuser/Projects/Tanach/Tanach/ODTFiles/static/");
		 String OutFile = System.getProperty("OutFile", "/Users/someuser/Desktop/ODTZip.odt");
		 String [] Filenames = {
				 "META-INF/manifest.xml",
				"meta.xml",
				"settings.xml"};
		 OutputStream out = null;
		try {
			out = new FileOutputStream (OutFile);
		} catch (Exception e) { System.out.println("ODTZip.main: "+
				"Couldn't get output file."); }
		 byte [][] staticbytes = ODTZip.getStaticBytes (InputBase, Filenames);
		 ODTZip z = new ODTZip (Filenames, staticbytes, out);
		 String Filename="junk.xml";
		 byte [] Bytes = new byte [10];
		 z.addByteArray(Filename, Bytes, 10, false);
		 z.close();
		 System.out.println("ODTZip.main: "+ "Normal end.");
	}
	 
//----------------------------------------------------------MAIN FINISHES
}  //end of ODTZip class
