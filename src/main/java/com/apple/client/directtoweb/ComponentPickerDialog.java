/*
 * Modal OK/Cancel dialog listing framework components followed by app-wrapper components in one
 * list. It preselects the name currently held in the given ObservableString and, on OK, writes the
 * selected name back into that string for its observers.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.OkCancelDialog;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.Enumeration;
import java.util.Vector;

/**
**  This class presents a convenient dialog to pick a component name amongst
**	both framework components and the app wrapper components
*/

class ComponentPickerDialog extends OkCancelDialog {

private ObjectList _componentsAvailable = new ObjectList(5, false, null);
/**
 * Shared with the caller; it supplies the preselected name and receives the result.
 */
private ObservableString _componentSelected;


/**********************************************************************************/
/* construction */

ComponentPickerDialog(Frame aFrame, Vector frameworkComponents, Vector appWrapperComponents, ObservableString componentSelected) {
	super(aFrame, "Pick a component", true);
	_componentSelected = componentSelected;
	
	// A null vector is skipped, so either source may be missing.
	if (frameworkComponents != null) {
		Enumeration componentsEnum = frameworkComponents.elements();
		while (componentsEnum.hasMoreElements())
			_componentsAvailable.addObject(componentsEnum.nextElement());
		}
	
	if (appWrapperComponents != null) {
		Enumeration componentsEnum = appWrapperComponents.elements();
		while (componentsEnum.hasMoreElements())
			_componentsAvailable.addObject(componentsEnum.nextElement());
		}

	Services.addToGridBag(dialogPanel(), _componentsAvailable, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
	
	// Requires componentSelected to be non-null, because its current value is read for the
	// preselection.
	_componentsAvailable.selectObject(componentSelected.getString());
	
	pack();
	
	}

/**********************************************************************************/
/* handling ok */

public void okClicked() {
	// The superclass runs first, then the selection is stored; on cancel the string stays
	// unchanged.
	super.okClicked();
	// The selected object is cast to String, so the list must hold only strings.
	_componentSelected.setString((String)_componentsAvailable.selectedObject());
	}
	
}
