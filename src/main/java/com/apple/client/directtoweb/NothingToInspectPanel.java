/*
 * Fixed 300 by 300 panel that holds only a centered bold label saying that no inspector is
 * available.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.utils.Services;

import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;

class NothingToInspectPanel extends Panel {
	NothingToInspectPanel () {
		Label label = Services.newBoldLabel ("No Inspector available");
		label.setAlignment (Label.CENTER);
		add ("Center", label);
	}
	
	private final static Dimension _myDimension = new Dimension (300,300);

    public Dimension getMinimumSize () {
		return _myDimension;
    }

    public Dimension getPreferredSize () {
		return _myDimension;
    }
}
