/*
 * Opens a file in the system's default browser, or tells the user why it can't, all inside the
 * constructor, so creating an instance is the whole call. A path with no blanks is turned into a
 * file URI and passed to the platform desktop's browse action. Each failure ends in a message: no
 * desktop or browse support shows a dialog on SuperFrame, and a bad URI or browse error only
 * prints a stack trace. Nothing is returned, so the caller can't tell whether the browser opened.
 */
package com.milaza.Utilities;

import java.awt.Desktop;
import java.awt.Frame;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

public class BrowserLauncher {

    public
    BrowserLauncher(
    Frame SuperFrame,
    String Filename
    )
    {

        System.out.println( "Filename: >" + Filename + "<.");



        // A space is not legal in a URI string, so new URI would reject such a path; those paths
        // go straight to the dialog in the else branch.
        if( Filename.indexOf( " ") < 0)
        {
            // "uri" is the uniform resource identifier of the file.  URIs use "/"
            // to separate folders, so replace any "\" with "/".
            
            String uri = "file://" + Filename;
            uri = uri.replace( '\\', '/');

            if( Desktop.isDesktopSupported()) {
           
                Desktop desktop = Desktop.getDesktop();
            
                // Returning here skips the browse attempt after the dialog is shown.
                if( !desktop.isSupported( Desktop.Action.BROWSE)) {
                
                    System.out.println( "Utilities.DesktopBrowserLauncher: The BROWSE Desktop.Action is not supported.");
                    JOptionPane.showMessageDialog(
                        SuperFrame,
                        "com.milaza.utilities.BrowserLauncher: \n\n" +
                        "The Java desktop on this operating system.\n" +
                        "doesn't support browsing.",
                        "Java Desktop does NOT support browsing",
                        JOptionPane.PLAIN_MESSAGE
                        );
                    return;
                } // end of if block
            
                // Errors here are only printed to the console; no dialog is shown and the caller
                // is not told.
                try {
                
                    URI actualuri = new URI(uri);
                    desktop.browse( actualuri);
                
                } catch( IOException ioe){
                
                    ioe.printStackTrace();
                
                } catch( URISyntaxException use){
                
                    use.printStackTrace();
                
                } // end of try-catch blocks
            
        } else {

            System.out.println( "Utilities.DesktopBrowserLauncher: Desktop isn't supported.");
            JOptionPane.showMessageDialog(
                SuperFrame,
                "com.milaza.utilities.BrowserLauncher: \n\n" +
                "The Java desktop isn't supported on this operating system.\n" +
                "Check that the Java JRE is at least level 1.6 (Java 6).",
                "Java Desktop not supported",
                JOptionPane.PLAIN_MESSAGE
            );

            } // end of if else block

        } else {
            // The dialog repeats the full path so the user can find the file by hand.
            JOptionPane.showMessageDialog(
                SuperFrame,
                "The specified file path:\n\n" +
                "                  " + Filename +
                "\n\n" +
                "contains blanks, preventing the file from being opened automatically with a browser." +
                " \n" +
                "Please go to the above file directly and open it with a browser." +
                "\n\n" +
                "Better yet, choose an output directory without blanks in its file path.\n",
                "File path contains blanks",
                JOptionPane.PLAIN_MESSAGE
            );

        } // end of if - else

    } // end of constructor BrowserLauncher()

} // end of class BrowserLauncher
