/*
 * Edits the table background color of a PageConfiguration with one text field. initialize builds
 * the label and field. newInspectedConfiguration loads the stored color into the field, and
 * fillConfigurationWithUI writes the field text back into the same configuration.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.common.PageConfiguration;
import com.apple.client.directtoweb.utils.ModifiableTextField;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Hashtable;

/**
	<div>
		A component which adds a background color to all the D2W Display Group in one page.
	</div>
 */
class BkgColorComponentConfigurationPanel extends ComponentConfigurationPanel {

    private ModifiableTextField _colorTextField;
    private Label _title = Services.newLabel("Background color for table");
    
    public void initialize(AssistantApplet assistant, Hashtable elementDescription, String ruleKey) {
    	super.initialize(assistant, elementDescription, ruleKey);
        
        setLayout(new GridBagLayout());
        
        _title.setFont(Services.listFont());

        Services.addToGridBag(this, _title, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);

        // Edits in this 12-column field are reported to the assistant's client-side dirty flag.
        _colorTextField = new ModifiableTextField("", 12, assistant.clientSideDirty());
        Services.addToGridBag(this, _colorTextField, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 0, 0, 0);
    }

    /**
     * The superclass call runs first, so the configuration is recorded before the type check.
     * Anything other than a PageConfiguration, null included, throws.
     */
    void newInspectedConfiguration(ComponentConfiguration componentConfiguration) {
        super.newInspectedConfiguration(componentConfiguration);
        if (!(componentConfiguration instanceof PageConfiguration)) {
            throw new IllegalArgumentException("BkgColorComponentConfigurationPanel only accepts PageConfiguration");
        }
        if (configuration() != null) {
            _colorTextField.setText(((PageConfiguration)configuration()).backgroundColorForTable());
        }
    }

    /**
     * Copies the field text into the page configuration as it stands.
     */
    void fillConfigurationWithUI() {
        if (configuration() != null) {
            ((PageConfiguration)configuration()).setBackgroundColorForTable(_colorTextField.getText());
        }
    }

}
