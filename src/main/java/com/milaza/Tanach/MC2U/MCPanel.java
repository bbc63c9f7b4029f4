/*
 * Offers a text field for input, a button to pick the output directory and a button to convert.
 * Pressing Enter or the convert button sends the field text to doIt. doIt copies the XSL and
 * background resources into the output directory when they are absent, has Test write
 * MC2U.<Case>.xml, turns that path into a file URI and opens it in the desktop browser. The output
 * directory starts from the settings in setPanel; getDirectory replaces it and also replaces the
 * Test, so later results go to the new place.
 */
package com.milaza.Tanach.MC2U;

import com.milaza.Utilities.ExtractFromJar;
import com.milaza.Utilities.FileCopy;
import com.milaza.Utilities.Stoppable;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class MCPanel extends JPanel implements ActionListener, Stoppable {

	static final long serialVersionUID = 20070307L;

	MC2U mc2u;

	String MCString;
	/**
	 * File names are appended directly to this, so it must end with a separator; getDirectory and
	 * the default "Directory" setting both add one.
	 */
	String OutputDirectory;

	JTextField MCField;
	JPopupMenu Popup;
	JMenuItem PopupPaste, PopupClear;
	JButton Set, DirectorySet;
	JLabel DirectoryLabel = new JLabel("Output directory not specified.");

	/**
	 * This is created by setPanel and recreated by getDirectory; doIt uses it without checking.
	 */
	Test test;
	
	public MCPanel(MC2U mc2u, String Default) {
		this.mc2u = mc2u;
		this.setLocation(new Point(300, 300));
		MCString = Default;

		Set = new JButton("Convert to Unicode");
		DirectorySet = new JButton("Set output directory");

		Set.addActionListener(this);
		DirectorySet.addActionListener(this);

		//Set up components for the popup menu
        Popup = new JPopupMenu("Popup menu");
        PopupPaste = new JMenuItem("Paste");
        PopupPaste.addActionListener(this);
        PopupClear = new JMenuItem("Clear");
        PopupClear.addActionListener(this);
        Popup.add(PopupPaste);
		Popup.addSeparator();
		Popup.add(PopupClear);

		int
		//Horizontal spacers on the left and right of this panel
		hs = 10,
		
		//Vertical spacers on the top and bottom of this panel
		vs = 10;
	
        // Rows are stacked top to bottom: instructions, directory label, text field, buttons, with
        // a vs strut between each pair of rows.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(Box.createVerticalStrut(vs));

        JLabel InstructionLabel = new JLabel(
        	"Enter the Michigan-Claremont text in the text field below.");

        JLabel BlankLabel = new JLabel(
       		"Exit with blank input.");
        // In an applet, blank input does not end the program, so the hint is removed.
        if(mc2u.SC.isApplet()) BlankLabel.setText("");
        
		MCField = new JTextField();
		SuperMouseListener ML = new SuperMouseListener();
		MCField.addMouseListener(ML);
		// Enter in the field fires an action with MCField as its source, which is handled the same
		// way as the convert button.
		MCField.addActionListener(this);
		MCField.setText(Default);
        // Setting both the preferred and the maximum size stops BoxLayout from stretching the
        // field beyond 600x25.
        Dimension TFD = new Dimension(600, 25);
		MCField.setPreferredSize(TFD);
		MCField.setMaximumSize(TFD);

	    JPanel labelPanel = new JPanel();

	    labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
	    labelPanel.add(Box.createHorizontalStrut(hs));

	    labelPanel.add(InstructionLabel);

	    labelPanel.add(Box.createHorizontalStrut(hs));
	    add(labelPanel);

	    add(Box.createVerticalStrut(vs));

	    JPanel directoryPanel = new JPanel();

	    directoryPanel.setLayout(new BoxLayout(directoryPanel, BoxLayout.X_AXIS));
	    directoryPanel.add(Box.createHorizontalStrut(hs));

	    directoryPanel.add(DirectoryLabel);

	    directoryPanel.add(Box.createHorizontalStrut(hs));
	    add(directoryPanel);

	    add(Box.createVerticalStrut(vs));

	    JPanel fieldPanel = new JPanel();
	    fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.X_AXIS));
	    fieldPanel.add(Box.createHorizontalStrut(hs));

	    fieldPanel.add(MCField);

	    fieldPanel.add(Box.createHorizontalStrut(hs));
	    add(fieldPanel);

	    add(Box.createVerticalStrut(vs));

	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	    buttonPanel.add(Box.createHorizontalStrut(hs));

	    buttonPanel.add(DirectorySet);
	    
	    buttonPanel.add(Box.createHorizontalStrut(hs));
	    
	    buttonPanel.add(BlankLabel);
	    
	    // The glue pushes the convert button to the right edge of the row.
	    buttonPanel.add(Box.createHorizontalGlue());
	    buttonPanel.add(Set);

	    buttonPanel.add(Box.createHorizontalStrut(hs));

	    add(buttonPanel);
	    add(Box.createVerticalStrut(vs));
	    // Clearing any explicit size lets the panel compute its preferred size from its rows; MC2U
	    // sizes the window from that value.
	    setPreferredSize(null);
	    setPreferredSize(null);
	    
	    validate();
	}
	
	public void done() {
		mc2u.done();
	}
	
	public class SuperMouseListener extends MouseAdapter {

		/**
		 * Popup menus can trigger on either the press or the release depending on the platform, so
		 * both events are checked.
		 */
		public void mousePressed(MouseEvent e) {
			MCFieldPopupActions(e);
		}

		public void mouseReleased(MouseEvent e) {
			MCFieldPopupActions(e);
		}
    }

	public void MCFieldPopupActions(MouseEvent e) {
		if(e.isPopupTrigger()) {
			Popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * The sources are tested one by one with separate ifs; the Set and MCField branches are
	 * identical and pass the current text to doIt, where empty text becomes "".
	 */
	public void actionPerformed(ActionEvent e) {

		if(e.getSource() == Set) {	
			String tname = MCField.getText();
			if(tname.length() != 0) {
				MCString = tname;
			}
			else {
				MCString = "";
			}
			doIt(MCString);
        }

		if(e.getSource() == DirectorySet) {	
			getDirectory();
        }

		if(e.getSource() == PopupPaste) {
			MCField.paste();
		}

		if(e.getSource() == PopupClear) {
			MCField.setText("");
			// Clearing also resets MCString, so a stale value is not kept after the field is
			// emptied.
			MCString = "";
		}
		
		if(e.getSource() == MCField) {	
			String tname = MCField.getText();
			if(tname.length() != 0) {
				MCString = tname;
			}
			else {
				MCString = "";
			}
		    doIt(MCString);
        }
	}

	void doIt(String MCString) {
		
		// Empty input ends a stand-alone MC2U. In an applet it goes on: only non-empty input
		// copies the XSL file, and the background GIF and the conversion below run for it too.
		if(MCString.length() == 0 && !mc2u.SC.isApplet()) done();
		if(MCString.length() != 0) {

			//copy the needed MC2U.xsl.xml file into the directory specified
			String XSLFilename = OutputDirectory + "MC2U.xsl.xml";
			File OutputXSLFile = new File(XSLFilename);
			// An existing XSL file is never overwritten.
			if(!OutputXSLFile.exists()) {
				//Otherwise, create it from the resource file.
				
				URL url = mc2u.getClass().getResource("XML/MC2U.xsl.xml");
				
				//check to see whether a file is in the jar.
				int Exclamation = url.getFile().indexOf('!');  // -1 if not in jar
				
				//copy from the jar to the output location by un-jarring
				//or by regular file copy.
				boolean Copied = false;
				if (Exclamation >= 0) {
					ExtractFromJar Extract = new ExtractFromJar(url, XSLFilename);
					Copied = Extract.extractionDone();
				} else {
					//Perform the actual file copy.
					FileCopy FC = new FileCopy();
					Copied = FC.copy(url.getFile(), XSLFilename);
				}
				if(Copied) System.out.println("MC2U.xsl.xml has been copied to the output directory.");
			}
		}
			
		//copy the needed background file into the directory specified
		String GIFFilename = OutputDirectory + "MC2UBackground.gif";
		File OutputGIFFile = new File(GIFFilename);
		// As with the XSL file, the GIF is copied only when it is absent.
		if(!OutputGIFFile.exists()) {
		
			//Otherwise, create it from the resource file.
			
			URL url = mc2u.getClass().getResource("Images/MC2UBackground.gif");
			
			//check to see whether a file is in the jar.
			int Exclamation = url.getFile().indexOf('!');  // -1 if not in jar
			
			//copy from the jar to the output location by un-jarring
			//or by regular file copy.
			boolean Copied = false;
			if (Exclamation >= 0) {
				ExtractFromJar Extract = new ExtractFromJar(url, GIFFilename);
				Copied = Extract.extractionDone();
			} else {
				//Perform the actual file copy.
				FileCopy FC = new FileCopy();
				Copied = FC.copy(url.getFile(), GIFFilename);
			}
			if(Copied) System.out.println("MC2UBackground.gif has been copied to the output directory.");
		}
		
		// The count is incremented before writing, so case n writes the file MC2U.n.xml.
		mc2u.Case++;
		test.test(mc2u.Case, MCString);
		System.out.println("Case " + mc2u.Case + ": \"" + MCString + 
		"\" \n        is shown in " + test.getOutputFilename() + ".xml .");
		
		String filename = (test.getOutputFilename() + ".xml");
		if (filename.contains(":")) {
			System.out.println("Input file name contains ':'   >" + filename + "<." +
				"\nProbably a Windows OS.");
			String newFilename = "";
			for(int k=0;k<filename.length();k++){
				if(filename.charAt(k) == '\\') {
					newFilename = newFilename + '/';
				} else {
					newFilename = newFilename + filename.charAt(k);
				}
			}
			filename = newFilename;
			filename = "file:///" + filename;
		} else {
			filename = "file://" + filename;
		}
		System.out.println("The system-specific file name is: >" + filename + "<.");
		// Only spaces are escaped, e.g. "My Dir" becomes "My%20Dir", so that the URI constructor
		// accepts the path.
		if (filename.contains(" ")) {
			filename = filename.replaceAll(" ", "%20");
		}
		
		// open the file in the default browser, if available.

		if(Desktop.isDesktopSupported()) {
			// Any failure, whether a URI syntax error or a failure to browse, ends in the same
			// dialog showing the file name.
			try {
				URI uri = new URI(filename);
				Desktop.getDesktop().browse(uri);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, 
						"\nThe browser could not open the file:\n\n" +
						filename + "\n\nYou may open the" +
						" file yourself by clicking on it directly.\n\n\n", 
						"URI is a problem for browser", 
						JOptionPane.PLAIN_MESSAGE);
			}
			// The field is cleared only when Desktop is supported.
			MCField.setText("");
		}
	}

	//Routine to get the desired output directory
	void getDirectory() {
		// The dialog starts from the saved directory, not from the current OutputDirectory.
		OutputDirectory = (String) mc2u.settings.get("Directory");
		System.out.println("OutputDirectory on input: " + OutputDirectory);
		
		JFileChooser Chooser = new JFileChooser();
		Chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		File InitialDirectory = new File(OutputDirectory);
		Chooser.setCurrentDirectory(InitialDirectory);
		Chooser.setDialogTitle("Choose the output DIRECTORY");
		Chooser.setApproveButtonText("Set");
		
		Chooser.setLocation((Point) mc2u.settings.get("FileChooserPoint"));
		Chooser.setSize((Dimension) mc2u.settings.get("FileChooserSize"));
		Chooser.revalidate();
	
		int selected = Chooser.showDialog(mc2u.SuperFrame, "Choose");
		
		// The chooser's place and size are stored even on cancel, but they reach the file only at
		// the next save.
		mc2u.settings.put("FileChooserPoint", Chooser.getLocation());
		mc2u.settings.put("FileChooserSize", Chooser.getSize());
		
		// On cancel, OutputDirectory keeps the saved value that was just read, and the label and
		// Test are still rebuilt from it.
		if(selected == JFileChooser.APPROVE_OPTION) {
			File NewDirectory = Chooser.getSelectedFile();
			OutputDirectory = NewDirectory.getPath() + File.separator;
			mc2u.settings.put("Directory", OutputDirectory);
			mc2u.settings.save();
			System.out.println("OutputDirectory on choice: " + OutputDirectory);
		}
		
		System.out.println("\nResults will be put in the directory " + 
		OutputDirectory + "  .\n ");
		DirectoryLabel.setText("Output directory: " + OutputDirectory);
		validate();
		// The XSL directory passed is empty.
		test = new Test(OutputDirectory, "");
		
	}
	
	/**
	 * MC2U calls this once, after adding the panel, so that test exists before the first
	 * conversion.
	 */
	public void setPanel() {

		//Routine to set the panel
		OutputDirectory = (String) mc2u.settings.get("Directory");
		System.out.println("\nResults will be put in the directory " + 
		OutputDirectory + "  .\n ");
		DirectoryLabel.setText("Output directory: " + OutputDirectory);
		validate();
		test = new Test(OutputDirectory, "");
	}
}
