/*
 * Wraps a page configuration container and keeps the assistant's current page name in step with
 * the component chosen in it. newSettings loads the page configuration into the container and
 * disables the panel for static pages, and fillSettingsWithUI writes the UI back. The panel
 * observes the container's component observable, which is set to the assistant's template
 * observable.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;

public class PageConfigurationPanel extends Panel implements Observer {
    private ComponentConfigurationContainer _configurationPanel;
    private AssistantApplet _assistant;

	private boolean _hasUpdated = false;

    PageConfigurationPanel (AssistantApplet applet) {
		_assistant = applet;
		_configurationPanel = new ComponentConfigurationContainer("Page Configuration", applet, false, false);
		_configurationPanel.setComponentUsedObservable(_assistant.templateUsedObservableString());
		setLayout (new GridBagLayout());
		Services.addToGridBag (this, _configurationPanel, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

		_configurationPanel.componentUsedObservable().addObserver(this);
    }

    void newSettings (Settings settings) {
		// Cleared so that the first component change after new settings reports false to the
		// assistant, and every later change reports true.
		_hasUpdated = false;
		// With no page configuration nothing is reloaded and the enabled state stays as it was.
		if (settings.pageConfiguration != null) {
			_configurationPanel.updateInspectedComponent (settings.pageConfiguration.alternativePagesInFramework(), settings.pageConfiguration);
			if (settings.pageConfiguration.staticPage()) {
				setEnabled (false);
			} else {
				setEnabled (true);
			}
		}
    }

    void fillSettingsWithUI () {
		_configurationPanel.fillConfigurationWithUI();
    }

    public void update(Observable o, Object arg) {
		/*
		 * Update the page name if the component changes
		 */
		_assistant.setCurrentPageName(_configurationPanel.componentUsedObservable().getString(),_hasUpdated);
		_hasUpdated = true;
	}

}
