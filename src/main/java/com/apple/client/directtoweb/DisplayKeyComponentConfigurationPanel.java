/*
 * Lets the user pick which target key a relationship displays. Loading a configuration refills the
 * list from its choices and preselects its keyWhenRelationship. fillConfigurationWithUI stores the
 * selected key back. Selection changes made while refilling are not counted as user edits, so they
 * do not mark the assistant's client-side state dirty.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

/**
**  This class lets one pick the target key shown for a relationship.
*/

class DisplayKeyComponentConfigurationPanel extends ComponentConfigurationPanel implements Observer {

private ObjectList _keys;
/**
 * False only during newInspectedConfiguration, so that filling the list programmatically does not
 * set the dirty flag.
 */
private boolean _passUpdates = true;
private Label _title = Services.newLabel("Target Key");

/**********************************************************************************/
/* construction */

DisplayKeyComponentConfigurationPanel() {	
setLayout(new GridBagLayout());
	_title.setFont(Services.listFont());
	_keys = new ObjectList(4, false, null);
	Services.addToGridBag(this, _title, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
	Services.addToGridBag(this, _keys, 1, 2, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
	_keys.observableReference().addObserver(this);
	}

/**********************************************************************************/

void newInspectedConfiguration(ComponentConfiguration aComponentConfiguration) {
	// Stores the configuration first, so the configuration() check below tests the same object as
	// aComponentConfiguration.
	super.newInspectedConfiguration(aComponentConfiguration);
	_passUpdates = false;
	// The list is cleared even for a null configuration, which leaves it empty.
	_keys.removeAll();
	if (configuration() != null) {
		Enumeration choicesEnum = aComponentConfiguration.choices().elements();
		while (choicesEnum.hasMoreElements())
			_keys.addObject(choicesEnum.nextElement());
		// Preselects the stored key so the list reflects the current configuration.
		_keys.selectObject(aComponentConfiguration.keyWhenRelationship());
		}
	_passUpdates = true;
	}
	
void fillConfigurationWithUI() {
	if (configuration() != null)
	configuration().setKeyWhenRelationship((String)_keys.selectedObject());
	}

public void update(Observable anObservable, Object arg) {
	// Any selection change outside a refill marks the client side dirty.
	if (_passUpdates)
	assistant().clientSideDirty().newBoolean(true);
	}

}
