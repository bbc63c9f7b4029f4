package com.milaza.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

// Displays a message in a little window centered at the point in settings "MessagePoint"
// The message text is passed to the constructor.  The user
// clicks the OK button to continue.
// If type = YES_NO, the yes button returns 0, no returns 1.


/**

    This is a class for displaying a simple Message, with 0-2 buttons in its
    own window.  
    <p>
    The layout uses these values from the
    Settings instance passed to the constructor:
	<p><pre>
	Setting                 Notes
	
	TextFont                Used for message text
	HorizontalSpacer        Blank horizontal spacing
	VerticalSpacer          Blank vertical spacing
	MessagePoint            Center point of the message window
	
	</pre>
    <p>&nbsp;
    <p>
    The following constants can be used as the Type argument when
    constructing an instance:
   	<p><pre>
	NON_MODAL	The message window has no buttons and does not
			block the caller.
					
	OK		User must click the OK button.
				
	YES_NO		User must click "Yes" or "No".
	</pre>
    <p>&nbsp;
    <p>
    Choose from one of three constructors.
	<dl>
	<dt>Message( SuperFrame, C, Title, Text)
	<dd>Explained in the constructor.
	<p>
	<dt>Message( SuperFrame, C, Title, Text, Type)
	<dd>Explained in the constructor.
	<p>	
	<dt>Message( SuperFrame, C, Title, Text, Type, B, FontColor)
	<dd>Explained in the constructor.
	<p>	
	</dl>
	<p>&nbsp;
	<p>
	Access information from and about the message dialog window with methods.
	<dl>
	<dt>getAnswer()
	<dd>Returns 0 if OK or Yes was clicked, 1 if No was clicked.
	<p>
	<dt>actionPerformed( ActionEvent e)
	<dd>If e.getSource() is the Button OKButton or YesButton, this
	Message instance's Value is set to 0.  If e.getSource() is NoButton, the Message instance's
	Value is set to 1.  In each case the dialog window is disposed.
	<p>

    Below, if the title and text would be "Frame Constructed." and "The JFrame has been constructed.",
    respectively, creating the message window could look like this.

		<dd><code>Message M = new Message( this, C, "Frame Constructed.", "The JFrame has been constructed.");</code>

    </p>
	*/

public class 
Message
  implements ActionListener, Stoppable, Runnable
{
	
	/**
	<dl>
	<dt>NON_MODAL
	<dd>
	<p>
	An integer value of zero used to indicate that the Message
	window to be displayed should have no buttons and should not
	block the caller.
	<p>
	</dl>
	*/

	public final static int NON_MODAL = 0;
	
	/**
	<dl>
	<dt>OK
	<dd>
	<p>
	An integer value of one used to indicate that the Message
	window to be diplayed should have just one button, the OK
	button.
	<p>
	</dl>
	*/
	
	public final static int OK = 1;
	
	/**
	<dl>
	<dt>YES_NO
	<dd>
	<p>
	An integer value of two used to indicate that the Message
	window to be diplayed should have two buttons, the Yes
	button and the No button.
	<p>
	</dl>
	*/
	
	public final static int YES_NO = 2;
	
	Frame SuperFrame;
	
	/**
	 * Must hold HorizontalSpacer and VerticalSpacer as Integer, TextFont as Font and MessagePoint
	 * as Point; a missing key or wrong type throws in run().
	 */
	Settings C;
	
	String Title;
	
	String Text;
	
	int Type;
	
	Border B;
	
	Color FontColor;
	
	JButton OKButton;
	
	JButton YesButton;
	
	JButton NoButton;
	
	/**
	 * Starts at 0, so getAnswer reads as OK/Yes until No is clicked.
	 */
	int Value = 0;
	
	JDialog dialog;
	
	/**
	<dl>
	<dt>Message( SuperFrame, C, Title, Text)
	<dd>
	<p>
    Parameters of this call include its superframe, Frame instance, 
    the Settings instance, a String value for the window legend (title),
    and a String value containing the text.  The message is of type OK.
    <p>
    </dl>
	*/
  
     public 
	 Message( 
	 			Frame SuperFrame, 
	 			Settings C,
				String Title,
				String Text) 
	 { 
		// A message built this way is of type OK.
		this( SuperFrame, C, Title, Text, OK); 
	 }

	/**
	<dl>
	<dt>Message( SuperFrame, C, Title, Text, Type)
	<dd>
    <p>
    Parameters of this call include its superframe, Frame instance, 
    the Settings instance, a String value for the window legend (title),
    a String value containing the text, and an integer type designator
    value explained above (e.g., OK, NON_MODAL, YES_NO).  The window
    gets a lowered bevel border and black text.
    <p>
    </dl>

	*/

	public 
	Message( 
	   			Frame SuperFrame, 
				Settings C,
				String Title, 
				String Text, 
				int Type) 
	{ 
		// Defaults are a lowered bevel border and black text.
		this(
			SuperFrame, 
			C,
			Title, 
			Text,
			Type,
			new BevelBorder( BevelBorder.LOWERED),
			Color.black
			);
	}

	/**
	<dl>
	<dt>Message( SuperFrame, C, Title, Text, Type, B, FontColor)
	<dd>
    <p>
    Parameters of this call are the same as the constructor just above,
    plus the Border of the message panel and the color of the text.
    <p>
    </dl>
	*/

	public 
	 Message( 
	 		Frame 	SuperFrame, 
	 		Settings C,
	 		String 	Title,
			String 	Text,
			int 	Type,
			Border 	B,
			Color 	FontColor
			) 
	 {
		this.SuperFrame = SuperFrame;
		this.C = C;
		this.Title = Title;
		this.Text = Text;
		this.Type = Type;
		this.B = B;
		this.FontColor = FontColor;
		
		// A NON_MODAL message is set up later on the event dispatch
		// thread so the caller isn't held up.
		
		if( Type == NON_MODAL) {
			
			// run() then executes on the event dispatch thread after this constructor returns, so
			// dialog is still null right after construction. Exceptions from scheduling are
			// ignored.
			try { SwingUtilities.invokeLater( this); } catch( Exception e) { }
		
		// OK and YES_NO dialogs are modal, so set them up here; the
		// caller waits until the window disappears.
		
		} else {
			
			// run() executes on the caller's thread, and setVisible(true) there blocks until the
			// dialog is disposed, so getAnswer() is final once the constructor returns.
			run();
			
		       }
		}
		
	// Set up the panel
	
	public
	void
	run()
	{
		// Use this hs while generating horizontal spaces in the layouts
		
		int hs = C.getI( "HorizontalSpacer");
		
		// Use this vs while generating vertical spaces in the layouts
		
		int vs = C.getI( "VerticalSpacer");
		
		// Get the panel to be used to put all the message components on
		
		JPanel panel = new JPanel(); 
		Color Background = panel.getBackground();
		panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS));
		
		// Put some blank space at the top of the message window
		
		panel.add( Box.createVerticalStrut( 2 * vs));
		
		// Create the text panel and text
		
		JPanel textPanel = new JPanel();
		textPanel.setBackground( Color.white);
		textPanel.setLayout( new BoxLayout( textPanel, BoxLayout.X_AXIS));
		
		// The text area keeps line breaks, so multi-line messages use "\n" in Text.
		JTextArea TA = new JTextArea( Text);
		TA.setEditable( false);
		TA.setBackground( Background);
		TA.setFont( ( Font) C.get( "TextFont"));
		TA.setForeground( FontColor);
		TA.setBackground( Color.white);
		textPanel.add( Box.createHorizontalStrut( 2 * hs));
		textPanel.add( TA);
		textPanel.add( Box.createHorizontalStrut( 2 * hs));
		panel.add( textPanel);
		
		// Put some blank space at the bottom of the message window
		
		panel.add( Box.createVerticalStrut( 2 * vs));
		
		// Depending on the message type, create either one button or two
		
		if( Type == OK) {
			OKButton = new JButton( "OK");
			OKButton.setDefaultCapable( true);
			OKButton.addActionListener( this);
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBackground( Color.white);
			buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS));
			buttonPanel.add( Box.createHorizontalGlue());
			buttonPanel.add( OKButton);
			buttonPanel.add( Box.createHorizontalStrut( 2 * hs));
			panel.add( buttonPanel);
			
			// Put some blank space at the bottom of the message window
			
			panel.add( Box.createVerticalStrut( 2 * vs));
			
			// A modal dialog owned by SuperFrame blocks input to it until closed.
			dialog = new JDialog( SuperFrame, Title, true);
		} else if( Type == YES_NO) {
			YesButton = new JButton( "Yes");
			YesButton.setDefaultCapable( true);
			YesButton.addActionListener( this);
			NoButton = new JButton( "No");
			NoButton.addActionListener( this);
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBackground( Color.white);
			buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS));
			buttonPanel.add( Box.createHorizontalGlue());
			buttonPanel.add( YesButton);
			buttonPanel.add( Box.createHorizontalStrut( 2 * hs));
			buttonPanel.add( NoButton);
			buttonPanel.add( Box.createHorizontalGlue());
			panel.add( buttonPanel);
			
			// Put some blank space at the bottom of the message window
			
			panel.add( Box.createVerticalStrut( 2 * vs));
			
			dialog = new JDialog( SuperFrame, Title, true);
		} else if( Type == NON_MODAL) {
			// No buttons are added, so actionPerformed never fires for this type; done() has to be
			// reached another way.
			dialog = new JDialog( SuperFrame, Title, false);
		}
		
		// Type must be NON_MODAL, OK or YES_NO; any other value leaves dialog null here.
		panel.setBorder( B);
		panel.setBackground( Color.white);
		dialog.getContentPane().add( panel);
		dialog.addWindowListener( new WindowEventHandler( this));
		// pack must come before getSize, or the size is 0 by 0 and the centring below is off.
		dialog.pack();

		// Position the window centered at the MessagePoint
		
		Point centerpt = ( Point) C.get( "MessagePoint");
		Dimension size = dialog.getSize();
		// The corner is the centre less half the size: centre (400,300) and size 200x100 give
		// corner (300,250).
		Point cornerpt = new Point(
			( int) ( centerpt.getX() - size.getWidth() / 2.0),
			( int) ( centerpt.getY() - size.getHeight() / 2.0));
		dialog.setLocation( cornerpt);
		
		// Set the default button as directed so they can hit Enter or Return
		// and use that to click the default button.  This must happen before
		// a modal dialog is shown, since showing it blocks until it closes.
	
		JRootPane RP = dialog.getRootPane();
		if( Type == OK) {
			RP.setDefaultButton( OKButton);
		} else if( Type == YES_NO) {
			RP.setDefaultButton( YesButton);
		}
		dialog.setVisible( true);
		// For modal types this runs only after the dialog has closed.
		RP.requestFocus();
	} // end of method run
			
	/**
	<dl>
	<dt>done()
	<dd>
	<p>
	Saves the Message dialog window location at the center of the
	window to the Settings "MessagePoint".  First, gets the dialog 
	window center point and puts it in the Settings.  
	Then it disposes of the dialog window.  Finally, it saves the 
	Settings instance in persistent storage.
	<p>
	</dl>
  */
  
	public
	void
	done()
	{
		// The size is read before dispose. This inverts the centring in run(): corner (300,250)
		// and size 200x100 give centre (400,300), so the next message opens where the user left
		// this one.
		Dimension size = dialog.getSize();
		Point cornerpt = dialog.getLocation();
		Point centerpt = new Point(
			( int) ( cornerpt.getX() + size.getWidth() / 2.0),
			( int) ( cornerpt.getY() + size.getHeight() / 2.0));
			C.put( "MessagePoint", centerpt);
		dialog.dispose();
		// Writes the whole Current table to the SettingsFile each time a message closes.
		C.save();
	}

	/**
	<dl>
	<dt>getAnswer()
	<dd>
	<p>
	Returns 0 if the OK or Yes button was clicked, 1 if the No button
	was clicked.  It is 0 until a button is clicked.
	<p>
	</dl>
  */
  
  	public
  	int
  	getAnswer() { return( Value); }
  	
	/**
	<dl>
	<dt>actionPerformed( ActionEvent e)
	<dd>
	<p>
	The action performed routine for Message.  If this is from the
	OKButton or the YesButton, the Value variable is set to zero and the
	done method is called.  If this is from the NoButton, the Value
	variable is set to one and the done method is called.
	<p>
	</dl>
  */
  
	public
	void
	actionPerformed( ActionEvent e) { 
	// Separate tests are enough: buttons unused by this type stay null, and a button event's
	// source is never null, so only one branch matches.
	if( e.getSource() == OKButton) {
		Value = 0;
		done();
	}
	if( e.getSource() == YesButton) {
		Value = 0;
		done();
	}
	if( e.getSource() == NoButton) {
		Value = 1;
		done();
	}
    }
}
