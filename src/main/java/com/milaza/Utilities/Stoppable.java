/*
 * Declares done(); Message implements it to close and save.
 */
package com.milaza.Utilities;

public interface Stoppable {
	
	public void done();
}
