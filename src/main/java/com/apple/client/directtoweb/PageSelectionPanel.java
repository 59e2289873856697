/*
 * Register-panel page for choosing which component or template renders a page: the left-hand
 * selection panel beside a PageSelectionRhsPanel. It forwards settings and UI write-back to both,
 * the left one first, and answers selection queries from the left panel. It also exposes the right
 * panel to callers.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

class PageSelectionPanel extends Panel implements ManipulationInterface {
    private LhsPanel _lhsPanel;
    private PageSelectionRhsPanel _pageSelectionPanel;
    private AssistantApplet _assistant;

    PageSelectionPanel (AssistantApplet applet) {
		_assistant = applet;
		setLayout (new GridBagLayout());
		_lhsPanel = new LhsPanel (applet);
		_pageSelectionPanel = new PageSelectionRhsPanel (applet);
		// Only expertMode places the left panel in column 1, so novice mode shows just the right
		// panel.
		Services.addToGridBag (this, _pageSelectionPanel, 2, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 0, 0);
    }
    
	PageSelectionRhsPanel _pageSelectionRhsPanel() {
		return _pageSelectionPanel;
	}

    /**
     * @see com.apple.client.directtoweb.common.Settings
     * for the format of the parameter.
     */
    public void newSettings (Settings settings) {
		_lhsPanel.newSettings (settings);
		_pageSelectionPanel.newSettings (settings);
    }

    public void fillSettingsWithUI () {
		_lhsPanel.fillSettingsWithUI();
		_pageSelectionPanel.fillSettingsWithUI ();
    }

	public String selectedTask () {
		return _lhsPanel.selectedTask();
	}

	public String selectedEntity() {
		return _lhsPanel.selectedEntity();
	}

	public String selectedDynamicPage() {
		return _lhsPanel.selectedDynamicPage();
	}
	
	public void expertMode () {
		Services.addToGridBag (this, _lhsPanel, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.25, 1.0, 0, 0, 0, 0);
		_pageSelectionPanel.expertMode();
	}

	public void noviceMode () {
		_pageSelectionPanel.noviceMode();
		// The left panel is removed after the right panel has switched mode, and it still answers
		// selection queries while hidden.
		remove (_lhsPanel);
	}

}
