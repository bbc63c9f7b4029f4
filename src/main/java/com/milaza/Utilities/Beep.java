package com.milaza.Utilities;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

// Beeps computer's play sound "beep" method "Beeps" number of times with "BeepDelay"
// milliseconds delay between the beeps.

public class Beep implements ActionListener {
    
    /**
     * Stays null when Beeps is 1 or less, since no timer is needed; Beeps of 0 or below still
     * gives the one immediate beep.
     */
    Timer Tmr;
    
    int    Count =0;
    
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    
    public Beep( int Beeps, int BeepDelay) {
        
        // Beeps the computer immediately
        
        toolkit.beep();
        
        // Now if only 1 beep was requested, we're done.
        
        if( Beeps > 1) {
            
            // Count the beeps still to do.

            Count = Beeps -1;
            
            // Now, start a timer to do the rest of them.
            
            Tmr = new Timer( BeepDelay, this);
            // The timer repeats every BeepDelay ms until stopped, so Beeps = 3 gives one beep now
            // and two from the timer.
            Tmr.start();
            
        } // End of if. ( Beeps > 1)
        
    } // End of constructor.
    
    
    /**
     * Timer events arrive on the event dispatch thread after the constructor has returned.
     */
    public void actionPerformed( ActionEvent e) {
        
        // Is this from the timer?  Should always be true.
        
        if( e.getSource() == Tmr) {
            
            // Yes.  Do a beep.
            
            toolkit.beep();
            
            // Decrement the count of remaining beeps.
            
            Count--;
            
            // Check if we're done.
            
            if( Count == 0) {
                
                // Yep, we're done.
                
                Tmr.stop();
                
            } // End of if. ( Count == 0)
            
        } // End of if. ( e.getSource() == Tmr)
        
    } // End of method actionPerformed .
    
} // End of class Beep.
