package com.milaza.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

// Class ExtractFromJar copies a single file, given by a jar URL, out of a jar
// into an output file.  JarEntry objects in JarFile objects are the "files" in jar files.


public class ExtractFromJar {
    
    // The URL is a "uniform resource locator" which is like a Web reference on the internet
    
    URL    DesiredFile;
    
    /**
     * Stays null if the URL does not open as a jar connection, in which case every later lookup
     * fails and prints, and the copy stops at the InputStream step.
     */
    JarURLConnection Connection = null;
    
    JarFile JF;
    
    // If JarFile JF was a book, a JarEntry would be its "files" -chapters, sections,
    // appendices, table of contents, index, etc., -the "files" in the book.  If
    // JarFile JF was a diskette, its JarEntries would be its files.  If JarFile JF
    // was a directory on a diskette, its JarEntries are its files.
    
    JarEntry JE;
    
    /**
     * Set true before the stream steps, and cleared by any failed step from the InputStream on.
     */
    boolean Copied;
    
    // Buffer to hold the entire file
    
    byte[] Bytes;
    
    InputStream IS;
    
    // Buffered InputStream
    
    BufferedInputStream BIS;
    
    File OutFile;
    
    FileOutputStream FOS;
    
    String OutFilename;
    
    /**
     * DesiredFile must be a jar URL naming one entry, such as jar:file:/app.jar!/doc/help.html.
     * The whole copy happens here; each failed step prints a message. A failed InputStream or
     * output file stops the copy. Read the outcome with extractionDone().
     */
    public ExtractFromJar( URL DesiredFile, String OutFilename) {
        
        this.DesiredFile = DesiredFile;
        this.OutFilename = OutFilename;
        
        // openConnection on this jar for this file can throw exceptions.  Handle them all here.
        
        try {    
            
            // A URL that is not a jar URL makes this cast throw, which is caught here.
            Connection = ( JarURLConnection) DesiredFile.openConnection();
            
        } catch( Exception e) {
            
            System.out.println(
                "ExtractFromJar: Unable to get the JarURLConnection.\n\nURL: " + DesiredFile +
                "\n\nException: " + e
            );
            
        }
        
        // getJarFile on this jar can throw exceptions.  Handle them all here.
        
        try {
            
            JF = Connection.getJarFile();
            
        } catch( Exception e) {
            
            System.out.println(
                "ExtractFromJar: Unable to get the JarFile from the JarConnection." +
                "\n\nJarURLConnection: " + Connection +
                "\n\nException: " + e
            );
            
        }
       
        // getJarEntry can throw exceptions.  Handle them all here.
        
        try {
            
            // For a jar URL that names only the jar and no entry, there is no entry to copy.
            JE = Connection.getJarEntry();
            
        } catch( Exception e) {
            
            System.out.println(
                "ExtractFromJar: Unable to get the JarEntry from the JarConnection." +
                "\n\nJarURLConnection: " + Connection +
                "\n\nException: " + e
            );
            
        }
        
        // Copy the file from the jar to the disk as pure data in a byte array Bytes[]
        
        Copied = true;
        
        // Register an InputStream to read it before handing the bytes to the FileOutputStream...
        
        try {
            
            // Without JF and JE from the lookups above this step fails too.
            IS = JF.getInputStream( JE);
            
        } catch( Exception e) {
            System.out.println( "ExtractFromJar: Couldn't establish the InputStream.\n\nException: " + e);
            Copied = false;
            return;
        }
        
        // Use the JarEntry to determine the entry length and make a byte
        // buffer        
        
        int EntrySize = ( int) JE.getSize();
        
        // Now create the array of the right size
        
        Bytes = new byte[ EntrySize];
        
        // Wrap the data stream to speed things up
        
        BIS = new BufferedInputStream( IS);
        
        // Mark the buffered input stream so it can be reset later, if necessary
        
        BIS.mark( EntrySize);
        
        // Get the bytes from the buffered data input stream
        
        try {
            
            BIS.readNBytes( Bytes, 0, EntrySize);
            
        } catch( IOException e) {
            System.out.println( "ExtractFromJar: Couldn't read from the buffered input stream.\n\nException: " + e);
            Copied = false;
        }
        
        // Close the input stream when done

        try {
            
            IS.close();
            
        } catch( IOException e) {
            System.out.println( "ExtractFromJar: Couldn't close the input stream.\n\nException: " + e);
            Copied = false;
        }
        
        // Get an output file to copy the data to.
        
        OutFile = new File( OutFilename);
        
        // Open a stream to it
        
        try {
            
            // Creates the file or truncates an existing one; a missing parent directory makes this
            // throw.
            FOS = new FileOutputStream( OutFile);
            
        } catch( IOException e) {
            System.out.println( "ExtractFromJar: Couldn't open output stream.\n\nException: " + e);
            Copied = false;
            return;
        }
        
        // Write the bytes directly to the disk
        
        try {
            
            // The whole entry is written in one call, so the entry is held fully in memory.
            FOS.write( Bytes, 0, EntrySize);
            
        } catch( IOException e) {
            System.out.println( "ExtractFromJar: Couldn't write output stream.\n\nException: " + e);
            Copied = false;
        }
        
        // Close the output stream
        
        try {
            
            FOS.close();
            
        } catch( IOException e) {
            System.out.println( "ExtractFromJar: Couldn't close output stream.\n\nException: " + e);
            Copied = false;
        }
     
    } // End of constructor.
    
    /**
     * True unless a stream, read, write or close step failed.
     */
    public
    boolean extractionDone() { return( Copied); }
    
    /**
     * Prints every entry in the jar, not just DesiredFile; JF must have been obtained.
     */
    public
    void list() {
        
        // Create enumeration of entries in this object.
        
        Enumeration<JarEntry> Entries = JF.entries();
        
        System.out.println( "\n\nExtractFromJar: Files in " + DesiredFile + ":\n\n");
        
        while( Entries.hasMoreElements()) {
            
            System.out.println( Entries.nextElement());
        }
        
        System.out.println( "\n");
        
    } // end of method list()
    
} // end of class ExtractFromJar
