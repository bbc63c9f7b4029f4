/*
 * Wraps a Swing top-level container, which is a JApplet, JFrame or JDialog, behind one set of
 * calls, recording which kind it is in flags set once by the constructor. Window calls such as
 * size, location, pack, dispose and window listeners pass through only for a JFrame or JDialog and
 * are ignored or return null for an applet. The status-bar call goes through only when the
 * container is not a window. Content pane, glass pane and mouse listeners go to the JRootPane
 * taken from whichever type matched. The enclosing Frame is looked up once, from the content pane,
 * and handles resizing and icon calls.
 */
package com.milaza.Utilities;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;

public class SuperContainer{

/**
 * At most one of the three type flags is true, since the constructor sets at most one of them.
 */
boolean IsJApplet=false;
boolean IsJFrame=false;
boolean IsJDialog=false;
/**
 * True for a JFrame or JDialog; every Window-only call below checks it before casting.
 */
boolean IsWindow=false;
public Container InputContainer;
JRootPane RP;
/**
 * Nearest Frame above the content pane, or null when none encloses it; for a JFrame it is the
 * JFrame itself.
 */
Frame SuperFrame;
    
    
    public SuperContainer(Container InputContainer){
    this.InputContainer=InputContainer;
    if (InputContainer instanceof JApplet) {
        IsJApplet=true;
        RP=((JApplet)InputContainer).getRootPane();
        }
    else if (InputContainer instanceof JFrame) {
        IsJFrame=true;
        RP=((JFrame)InputContainer).getRootPane();
       }
    else if (InputContainer instanceof JDialog) {
        RP=((JDialog)InputContainer).getRootPane();
        IsJDialog=true;
        }
    else System.out.println("SuperContainer: Bad input type!");
    
    // Derived after the type checks, so a JApplet always gives false here.
    IsWindow=(IsJFrame|IsJDialog);
    // For a JFrame the walk stops at the JFrame itself; for a JDialog or JApplet it stops at the
    // first Frame further up the parent chain.
    SuperFrame=getParentFrame(RP.getContentPane());
    }
    
    public Container getContentPane(){
    return RP.getContentPane();
    }
    
     public boolean isApplet( ){
    return IsJApplet;
    }
     
     public boolean isWindow( ){
    return IsWindow;
    }
     
     public void setResizable(boolean Resizable){
     // A dialog is made resizable directly; a frame or applet goes through SuperFrame, which for
     // an applet is its enclosing Frame.
     if (IsJDialog)((Dialog) InputContainer).setResizable(Resizable);
     else SuperFrame.setResizable(Resizable);
    
    }
     
     public void setTitle(String Title){
    // An applet has no title bar, so the call does nothing for it.
    if (IsJFrame)((JFrame) InputContainer).setTitle(Title);
    else if (IsJDialog)((JDialog) InputContainer).setTitle(Title);
    }
     
     public void setDefaultCloseOperation(int WindowConstant){
    if (IsJFrame)((JFrame) InputContainer).setDefaultCloseOperation(WindowConstant);
    else if (IsJDialog)((JDialog) InputContainer).setDefaultCloseOperation(WindowConstant);
    }
     
     public void addWindowListener(WindowListener WL){
    if (IsWindow)((Window) InputContainer).addWindowListener(WL);
    }
     
     public void setLocation(Point P){
    if (IsWindow)((Window) InputContainer).setLocation(P);
    }
     
     public void setSize(Dimension D){
    if (IsWindow)((Window) InputContainer).setSize(D);
    }
     
     public void setVisible(boolean Visible){
    InputContainer.setVisible(Visible);
    }
     
     public void dispose(){
     if (IsWindow)((Window) InputContainer).dispose();
    
    }
     
     public Point getLocation(){
     // Returns null for an applet, so callers must check before using the point.
     if (IsWindow)return ((Window) InputContainer).getLocation();
        else return null;
    }
     
     public void pack(){
    if (IsWindow)((Window) InputContainer).pack();
    }
     
     public Dimension getSize(){
     if (IsWindow)return ((Window) InputContainer).getSize();
        else return null;
    }
     
      public void setIconImage(Image I){
    // The icon is set on SuperFrame, so for a JDialog it lands on its enclosing Frame rather than
    // on the dialog.
    if (IsWindow)SuperFrame.setIconImage(I);
   }
     
    public Frame superFrame(){
    return SuperFrame;}
    
    public void showStatus(String Status){
    // Only an applet reaches this cast; the text appears through the applet context's status area.
    if (!IsWindow)((Applet) InputContainer).getAppletContext().showStatus(Status);
    }
    
    public Component getGlassPane(){
    return RP.getGlassPane();
    }
    
    public void setGlassPane(Component GP){
    RP.setGlassPane(GP);
    }
    
    public JRootPane getRootPane(){
    // Asking a JRootPane for its root pane gives back the same pane.
    return RP.getRootPane();
    }
    
    public void addMouseListener(MouseListener ML){
    RP.addMouseListener(ML);
    }
    
    public Container getInputContainer(){
    return InputContainer;
    }
    
    // Walks up the component hierarchy to the nearest enclosing Frame.
static public Frame getParentFrame(Component comp) {
        if (comp instanceof Frame){
            return((Frame)comp);
        }

        // Climbs parent links until a Frame is met; returns null for null input or when no Frame
        // lies above.
        for (Component c = comp; c != null; c = c.getParent()) {
            if (c instanceof Frame){
                return((Frame) c);
            }
        }
        return null;
    }
}
