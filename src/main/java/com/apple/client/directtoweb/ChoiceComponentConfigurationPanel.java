package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.utils.ModifiableChoice;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
	<div>
		A ComponentConfiguration panel which represent a component for which
		a list of choices was specified.
	</div>
	<div>
		In this panel, the user is presented with a list of options, and
		chooses one. The selection affects the value returned by the key
		affected by the component.
	</div>
	@see CheckboxComponentConfigurationPanel
 */
class ChoiceComponentConfigurationPanel extends ComponentConfigurationPanel {

    private ModifiableChoice _choice;
    
    public void initialize(AssistantApplet assistant, Hashtable elementDescription, String ruleKey) {
    	super.initialize(assistant, elementDescription, ruleKey);
        if (_ruleKey == null) {
            throw new IllegalArgumentException("no rule key provided in " + elementDescription);
        }
        setLayout(new GridBagLayout());
        Label l = Services.newLabel((String)elementDescription.get("title"));
        l.setFont(Services.listFont());
        Services.addToGridBag(this, l, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);
        // "choices" must be a Vector of Strings. If it is missing, the panel refuses to build.
        Vector choices = (Vector)elementDescription.get("choices");
        if (choices == null)
        	throw new IllegalArgumentException("No choices specified for " +
        					"ChoiceComponentConfigurationPanel");
        _choice = new ModifiableChoice(assistant.clientSideDirty());
        for (Enumeration e = choices.elements(); e.hasMoreElements(); ) {
            _choice.add((String)e.nextElement());
        }
        Services.addToGridBag(this, _choice, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);
    }

    void newInspectedConfiguration(ComponentConfiguration componentConfiguration) {
        super.newInspectedConfiguration(componentConfiguration);
        if (componentConfiguration != null) {
            if (componentConfiguration.valueForKey(_ruleKey) == null) {
                // An unset key selects the "*default*" entry, which is expected to be among the
                // choices. On save, fillConfigurationWithUI maps that entry back to null.
                _choice.selectNoModify("*default*");
            } else {
                // The stored value must be a String and should match one of the choices.
                _choice.selectNoModify((String)componentConfiguration.valueForKey(_ruleKey));
            }
        }
    }

    void fillConfigurationWithUI() {
        if (configuration() != null) {
            String sel = _choice.getSelectedItem();
            if (sel.equals("*default*")) sel = null; // the default entry clears the value
            configuration().takeValueForKey(sel, _ruleKey);
        }
    }

}
