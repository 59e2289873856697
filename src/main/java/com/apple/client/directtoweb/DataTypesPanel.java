/*
 * Shows the settings' data types in a list on the left and the component configuration of the
 * selected type on the right. Selecting a type first writes the UI back into the previous
 * configuration, then loads the new type's configuration and framework alternatives into the
 * container. newSettings refills the list and clears the container.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

/**
**  This class lists the data types and shows the component configuration
**	of the selected one.
*/

class DataTypesPanel extends Panel implements Observer {

/** UI Components **/
private ObjectList _dataTypesList = new ObjectList(10, false, null);
private ComponentConfigurationContainer _configurationContainer;

/**********************************************************************************/
/* construction */

DataTypesPanel(AssistantApplet anApplet) {
	super();	
	setLayout(new GridBagLayout());
	Services.addToGridBag(this, _dataTypesList, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.5, 1.0, 5, 5, 5, 5);
	// The two false flags give no Freeze button and no app-wrapper components.
	_configurationContainer = new ComponentConfigurationContainer("WO Component", anApplet, false, false);
	Services.addToGridBag(this, _configurationContainer, 2, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
	// Every selection change in the list calls update below.
	_dataTypesList.observableReference().addObserver(this);
	}

/**********************************************************************************/
/* accessing */

private boolean _dataTypesInitialized = false;

void newSettings(Settings aSettings) {
	_dataTypesList.removeAll();
	Enumeration dataTypesEnumeration = aSettings.dataTypes().elements();
	while (dataTypesEnumeration.hasMoreElements())
		_dataTypesList.addObject(dataTypesEnumeration.nextElement());
	// Clears the container; with no configuration and no alternatives its drop-down shows a
	// disabled "N/A".
	_configurationContainer.updateInspectedComponent(null, null);
	// Component configuration is disabled when the settings apply to all tasks.
	_configurationContainer.setEnabled(!aSettings.forAllTasks());
	}

/** called from observance **/
void fillSettingsWithUI() {
	_configurationContainer.fillConfigurationWithUI();
	}

public void update(Observable anObservable, Object arg) {
	// Must run before the container switches configurations, or edits made to the previous
	// selection would be lost.
	fillSettingsWithUI();
	Property selection = (Property)_dataTypesList.selectedObject();
	// With no selection, the previous configuration stays inspected.
	if (selection != null)
	_configurationContainer.updateInspectedComponent(selection.alternativeComponentsInFramework(), selection.componentConfiguration());
	}

}
