/*
 * Builds an alert dialog, non-modal unless asked otherwise, with an exclamation image in grid cell
 * 1,1 and the message in cell 2,1. It then packs the dialog and centers it.
 */
package com.apple.client.directtoweb.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.TextArea;

public class AlertDialog extends OkCancelDialog {

    public AlertDialog(Frame parentIn, String msg) {
	this(parentIn, msg, false);
    }

    public AlertDialog(Frame parentIn, String msg, boolean isModal) {
	super(parentIn, "Alert", false, isModal);
	ImageLabel imageLabel = new ImageLabel(Services.resourceManager().imageNamed("exclamation.gif"));
	Services.addToGridBag(dialogPanel(), imageLabel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
					  GridBagConstraints.CENTER, 0.0, 0.0, 5, 5, 5, 5);

	Component label;
	// Messages under 90 characters go in a label padded with four spaces on each side. Longer ones
	// go in a read-only white text area of five rows and 100 columns, with the text passed through
	// Services.breakDown with 120.
	if (msg.length() < 90) {
	    label = Services.newLabel("    " + msg + "    ");
	}
	else {
	    label = new TextArea(Services.breakDown(msg, 120), 5, 100);
	    ((TextArea)label).setBackground(Color.white);
	    ((TextArea)label).setEditable(false);
	}
	
	Services.addToGridBag(dialogPanel(), label, 2, 1, 1, 1, GridBagConstraints.BOTH,
			      GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);

	pack();
	Decorator.defaultDecorator().center(this);
    }
}
