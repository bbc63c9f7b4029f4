package com.milaza.Tanach.MC2U;

import com.milaza.Utilities.SuperContainer;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class MC2UMain extends JApplet {
	
	static final long serialVersionUID = 20070314L;

	static MC2U mc2u;

	@Override
	public void init() {
	}
	
	@Override
	public void start() {
		// A new MC2U is built on every start, not once in init.
		mc2u = new MC2U(this);
		setVisible(true);
	}

	@Override
	public void stop() {
		mc2u.stop();  // call the MC2U stop routine
	}

	public static void main(String[] args) {

		boolean 
		Dialog = false;

		Frame SuperFrame = SuperContainer.getParentFrame(new JFrame());
		
		// With Dialog false, the JFrame branch runs. In the other branch, the exit comes after the
		// MC2U constructor returns.
		if(Dialog) {

			//Set the Container either as a JDialog or as a JFrame, as desired.
			JDialog MC2UDialog = new JDialog(SuperFrame, true);
			mc2u = new MC2U(MC2UDialog);
			System.exit(0);
		}
		else {
			JFrame ThisFrame = new JFrame();
			mc2u = new MC2U(ThisFrame);
	     }
    }
}
