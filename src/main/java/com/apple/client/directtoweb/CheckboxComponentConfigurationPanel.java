package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.utils.ModifiableCheckbox;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;

/**
	<div>
		A ComponentConfiguration panel which represents a component edited with a checkbox.
	</div>
	<div>
		The checkbox is checked when the key affected by the component has a non null value
		other than "0", and unchecked in the other case.
	</div>
 */
class CheckboxComponentConfigurationPanel extends ComponentConfigurationPanel {

    private ModifiableCheckbox _checkbox;
    
    public void initialize(AssistantApplet assistant, Hashtable elementDescription, String ruleKey) {
    	super.initialize(assistant, elementDescription, ruleKey);
        // A rule key is required because the checkbox reads and writes that key.
        if (this._ruleKey == null) {
            throw new IllegalArgumentException("no rule key provided in " + elementDescription);
        }
        setLayout(new GridBagLayout());
        _checkbox = new ModifiableCheckbox((String)elementDescription.get("title"), assistant.clientSideDirty());
        Services.addToGridBag(this, _checkbox, 1, 1, 2, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    }

    void newInspectedConfiguration(ComponentConfiguration componentConfiguration) {
        super.newInspectedConfiguration(componentConfiguration);
        if (componentConfiguration != null) {
            // Any non-null value other than "0" checks the box, for example "1" or "yes". Values
            // are compared as strings, so "0" must match exactly.
            _checkbox.setStateNoModify(componentConfiguration.valueForKey(_ruleKey) != null && !componentConfiguration.valueForKey(_ruleKey).equals("0"));
        }
    }

    void fillConfigurationWithUI() {
        if (configuration() != null) {
            // Always writes "1" or "0", never null, so a key that was unset becomes "0" once
            // saved.
            configuration().takeValueForKey(_checkbox.getState() ? "1" : "0", _ruleKey);
        }
    }

}
