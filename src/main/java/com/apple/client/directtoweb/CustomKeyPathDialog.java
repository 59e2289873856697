/*
 * Modal dialog with one text field for entering a custom key path. On OK it builds a CUSTOM_KEY
 * Property from the typed text, adds it to both the settings and the visible property list, and
 * asks the assistant to synchronize settings.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.OkCancelDialog;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.TextField;

/**
**  This class presents custom key path dialog with which one can input theirs own value.
*/

public class CustomKeyPathDialog extends OkCancelDialog {

private TextField _propertyNameTextField = new TextField(25);

private ObjectList _propertyList;
private Settings _settings;
private AssistantApplet _assistant;

/**********************************************************************************/
/* construction */

public CustomKeyPathDialog(Frame aFrame, String dialogTitle, Settings aSettings, ObjectList aPropertyList, AssistantApplet assistant) {
	super(aFrame, dialogTitle, true, true);
	
	_assistant = assistant;
	
	Services.addToGridBag(dialogPanel(), new Label("Property Name:"), 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
	Services.addToGridBag(dialogPanel(), _propertyNameTextField, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
	
	_settings = aSettings;
	_propertyList = aPropertyList;
	
	pack();
	}

/**
 * Runs after the superclass's OK handling and does not check the typed text, so an empty field
 * produces a property with an empty name.
 */
public void okClicked() {
	super.okClicked();
	String keyName = _propertyNameTextField.getText();
	// The typed text fills both of the first two arguments.
	Property property = new Property(keyName, keyName, true, Property.CUSTOM_KEY, "Unknown", null, null);
	_settings.addProperty(property);
	_propertyList.addObject(property);
	// Synchronizes only after the property is in both the settings and the list, so both already
	// hold it.
	_assistant.synchronizeSettings();
	}

}
