/*
 * Register-panel page for inspecting and configuring a page: a left-hand task, entity and dynamic
 * page selector beside a page configuration panel. Settings pass to both sub-panels, the left one
 * first. Selection queries are answered by the left panel.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

/**
 * Panel to be in the register panel of the assistant for both page inspecting & configuration.
 */

class PageManipulationPanel extends Panel implements ManipulationInterface {
    private LhsPanel _lhsPanel;
    private PageRhsPanel _pagePanel;
    private AssistantApplet _assistant;

    PageManipulationPanel (AssistantApplet applet) {
		_assistant = applet;
		setLayout (new GridBagLayout());
		_lhsPanel = new LhsPanel (applet);
		_pagePanel = new PageRhsPanel (applet);
		// The constructor places only the right panel, in column 2; the left panel goes into
		// column 1 when expertMode is called.
		Services.addToGridBag (this, _pagePanel, 2, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 0, 0);
    }
    
    /**
     * @see com.apple.client.directtoweb.common.Settings
     * for the format of the parameter.
     */
    public void newSettings (Settings settings) {
		_lhsPanel.newSettings (settings);
		_pagePanel.newSettings (settings);
    }

    public void fillSettingsWithUI () {
		_lhsPanel.fillSettingsWithUI();
		_pagePanel.fillSettingsWithUI();
    }

	public String selectedTask () {
		return _lhsPanel.selectedTask();
	}

	public String selectedEntity() {
		return _lhsPanel.selectedEntity();
	}

	public String selectedDynamicPage	() {
		return _lhsPanel.selectedDynamicPage();
	}
	
	public void expertMode () {
		Services.addToGridBag (this, _lhsPanel, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.25, 1.0, 0, 0, 0, 0);
		_pagePanel.expertMode();
	}

	public void noviceMode () {
		_pagePanel.noviceMode();
		// Once removed, the left panel is hidden but still receives settings and answers selection
		// queries.
		remove (_lhsPanel);
	}
	
}
