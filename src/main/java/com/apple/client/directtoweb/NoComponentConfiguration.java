/*
 * Placeholder configuration panel for when there is nothing to configure. It shows the component
 * name, or a notice when there is none, with the page name below it, and keeps a fixed 150 by 160
 * size. Its configuration hooks do nothing.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

class NoComponentConfiguration extends ComponentConfigurationPanel {
    NoComponentConfiguration (String componentName,String pageName) {
		setLayout (new GridBagLayout());
		Services.addToGridBag (this, Services.newLabel ((componentName != null) ? componentName : "No component selected"), 1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 0., 0., 0, 0, 0, 0);
		// The page name appears only when a component name is present too; otherwise the second
		// label is empty.
		Services.addToGridBag (this, Services.newLabel ((componentName != null && pageName != null) ? pageName : ""), 1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 0., 0., 0, 0, 0, 0);
    }

    private final static Dimension _myDimension = new Dimension (150,160);

    public Dimension getMinimumSize () {
		return _myDimension;
    }

    public Dimension getPreferredSize () {
		return _myDimension;
    }

	void newInspectedConfiguration (ComponentConfiguration configuration) {}

	void fillConfigurationWithUI () {}
}
