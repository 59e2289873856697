/*
 * Right-hand page panel that holds one PageConfigurationPanel and passes settings to it in both
 * directions. It keeps the last settings it was given. Its expert and novice mode hooks do
 * nothing.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

public class PageRhsPanel extends Panel {
    private PageConfigurationPanel _pageConfigurationContainer;
    private AssistantApplet _assistant;
    private Settings _settings;

    PageRhsPanel (AssistantApplet applet) {
		_assistant = applet;
		setLayout (new GridBagLayout());
		_pageConfigurationContainer = new PageConfigurationPanel (applet);
		Services.addToGridBag (this, _pageConfigurationContainer, 1, 1,1,1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 10, 5,3);
    }

	/**
	 * Nothing changes between modes here; the enclosing panel shows or hides its left panel
	 * instead.
	 */
	public void expertMode () {
	}

	public void noviceMode () {
	}
	
	/**
	 * @see com.apple.client.directtoweb.common.Settings
	 * for the format of the parameter.
	 */
    void newSettings (Settings settings) {
		_settings = settings;
		_pageConfigurationContainer.newSettings (settings);
    }

    void fillSettingsWithUI () {
		_pageConfigurationContainer.fillSettingsWithUI();
    }
}
