package com.milaza.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

// A binary file copy class

public class FileCopy {
    
    /**
     * These fields hold the streams of the most recent call, so one instance serves calls one at a
     * time.
     */
    File InFile;
    
    File OutFile;
    
    FileInputStream FIS;
    
    FileOutputStream FOS;
    
    String OutFilename;
    
    int FileSize;
    
    byte[] Bytes;
    
    
    /**
     * Returns false at the first failed step, after printing which file and step failed; true only
     * when every step succeeded. The whole file is held in memory.
     */
    public
    boolean copy( String InFilename, String OutFilename) {
        
        // Get the input file
        
        InFile = new File( InFilename);
        
        
        // First open the input stream.  Wrap it in try-catch block in case of failure.
        
        try {
            
            FIS = new FileInputStream( InFile);
            
        } catch( IOException e) {
            
            System.out.println(
                "CopyFile: Couldn't open the input file, " + InFilename +
                ".\n\nException: " + e
            );

            return( false);
            
        }
        
        // Get the length of the input file
        
        try {
            
            // available() is taken as the file length; for a freshly opened regular file that is
            // the whole file.
            FileSize = FIS.available();
            
        } catch( IOException e) {
            
            System.out.println(
                "CopyFile: Couldn't get the size of the input file, " + InFilename +
                ".\n\nException: " + e
            );
            try { FIS.close(); } catch( IOException ce) { }
            
            return( false);
            
        }
        
        // Create the array of the right size
        
        byte[] Bytes = new byte[ FileSize];
        
        // Get the contents of the in file from the disk into the byte array
        
        try {
            
            FIS.readNBytes( Bytes, 0, FileSize);
            
        } catch( IOException e) {
            System.out.println(
                "CopyFile: Couldn't read from the input file, " + InFilename +
                ".\n\nException: " + e
            );
            try { FIS.close(); } catch( IOException ce) { }
            
            return( false);
            
        }
        
        // Close the input stream
        
        try {
            
            // The input is read fully and closed before the output is opened, so copying a file
            // onto its own path rewrites it rather than emptying it.
            FIS.close();
            
        } catch( IOException e) {
            
            System.out.println(
                "CopyFile: Couldn't close the input file, " + InFilename +
                ".\n\nException: " + e
            );
            
            return( false);
            
        }
        
        // Get an output file
        
        OutFile = new File( OutFilename);
        
        // Open a stream to it
        
        try {
            
            // Creates OutFilename or truncates an existing file of that name.
            FOS = new FileOutputStream( OutFile);
            
        } catch( IOException e) {
            
            System.out.println(
                "CopyFile: Couldn't open the output file, " + OutFilename +
                ".\n\nException: " + e
            );
            
            return( false);
            
        }
        
        // Write the bytes directly to the disk
        
        try {
            
            FOS.write( Bytes, 0, FileSize);
            
        } catch( IOException e) {
            
            System.out.println(
                "CopyFile: Couldn't write the output file, " + OutFilename +
                ".\n\nException: " + e
            );
            try { FOS.close(); } catch( IOException ce) { }
            
            return( false);
            
        }

        // Close the output stream
        
        try {
            
            FOS.close();
            
        } catch( IOException e) {
            
            System.out.println(
                "CopyFile: Couldn't close the output file, " + OutFilename +
                ".\n\nException: " + e
            );
            
            return( false);
            
        }
        
        // Reached only when all six steps succeeded.
        return( true);
        
    } // end of method copy
    
} // end of class FileCopy
