/*
 * Calls done() on the given Stoppable when the window it listens to is being closed.
 */
package com.milaza.Utilities;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowEventHandler extends WindowAdapter{
    Stoppable T;
    public WindowEventHandler(Stoppable T){this.T=T;}
    public void windowClosing(WindowEvent evt) {          
                T.done();
                }
};
