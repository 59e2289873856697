/*
 * Combines several configuration panels into one by stacking them in rows. Each sub-panel receives
 * the same newInspectedConfiguration and fillConfigurationWithUI calls, in the order the panels
 * were added.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
**  Acts as a composite for diverse component configurations.
*/

public class CompositeComponentConfigurationPanel extends ComponentConfigurationPanel {

/**
 * Sub-panels in insertion order; this order sets both their rows and the order of forwarded calls.
 */
private Vector _configurationSubComponents = new Vector();

/**********************************************************************************/
/* construction */

public void initialize(AssistantApplet anApplet, Hashtable displayGroupUIParameters, String ruleKey) {
	// Sets the GridBagLayout that the constraints in addConfigurationPanel are built for, so
	// initialize should come before any add.
	super.initialize(anApplet, displayGroupUIParameters, ruleKey);
	setLayout(new GridBagLayout());
	}

public void addConfigurationPanel(ComponentConfigurationPanel configurationPanel) {
	_configurationSubComponents.addElement(configurationPanel);
	// The row is the count after adding. Example: the first panel goes to row 1 and the second to
	// row 2, each stretching only horizontally.
	Services.addToGridBag(this, configurationPanel, 1, _configurationSubComponents.size(), 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 0.0, 2, 2, 2, 2);
	}
	
/**
 * Does not call super, so configuration() on the composite itself stays null and only the
 * sub-panels hold the configuration.
 */
void newInspectedConfiguration(ComponentConfiguration componentConfiguration) {
	Enumeration componentEnum = _configurationSubComponents.elements();
	while (componentEnum.hasMoreElements())
	((ComponentConfigurationPanel)componentEnum.nextElement()).newInspectedConfiguration(componentConfiguration);
	}

void fillConfigurationWithUI() {
	Enumeration componentEnum = _configurationSubComponents.elements();
	while (componentEnum.hasMoreElements())
	((ComponentConfigurationPanel)componentEnum.nextElement()).fillConfigurationWithUI();
	}

}
