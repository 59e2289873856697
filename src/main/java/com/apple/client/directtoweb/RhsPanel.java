/*
 * Switches a card area between the property editor, the data-type editor and two italic message
 * cards, based on the inspected Settings. The constructor builds every card once and registers it
 * under a string key, and showAppropriatePanel only changes which card is visible. newSettings
 * loads both editors before it picks the card. fillSettingsWithUI asks both editors to write back,
 * whichever card is showing.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.Services;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Very customized RHS panel for the assistant. It holds cards for the properties and data types, but if a page configuration
 * is inspected that is neither, it displays a card that this is not possible.
 */
class RhsPanel extends Panel {
    AssistantApplet _assistant;
    PropertiesPanel _propertiesPanel;
    DataTypesPanel _dataTypesPanel;
    Panel _customPagePanel = new Panel();
    Panel _notAvailablePanel = new Panel();
    private CardLayout _cardLayout = new CardLayout();
    private Panel _cardPanel = new Panel();
    /**
     * Card names: show looks cards up by these strings, so each must match the name used in the
     * add calls in the constructor.
     */
    private static final String propertiesKey = "properties";
    private static final String notAvailableKey = "N/A";
    private static final String customKey = "custom";
    private static final String dataTypesKey = "dataTypes";
    
    RhsPanel(AssistantApplet assistant) {
        super();
        
        _assistant = assistant;
        _customPagePanel.setLayout(new GridBagLayout());
        Label cannotDetermineSelectionLabel = Services.newItalicLabel(
            "Not available because you are using a custom page (see Advanced Options)"
        );        
        // NONE fill with CENTER anchor keeps the message at its natural size in the middle of the
        // card.
        Services.addToGridBag(_customPagePanel, cannotDetermineSelectionLabel, 1, 1, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.CENTER, 1.0, 1.0, 20, 20, 20, 20);
        _notAvailablePanel.setLayout(new GridBagLayout());
        Label notAvailableLabel = Services.newItalicLabel("This page does not support customization of properties");
        Services.addToGridBag(_notAvailablePanel, notAvailableLabel, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 
            1.0, 1.0, 20, 20, 20, 20);
        _propertiesPanel = new PropertiesPanel(assistant);
        _dataTypesPanel = new DataTypesPanel(assistant);
        _cardPanel.setLayout(_cardLayout);
        // CardLayout first shows the first card added, so the properties editor is visible until
        // showAppropriatePanel runs.
        _cardPanel.add(propertiesKey, _propertiesPanel);
        _cardPanel.add(dataTypesKey, _dataTypesPanel);
        _cardPanel.add(customKey, _customPagePanel);
        _cardPanel.add(notAvailableKey, _notAvailablePanel);
        setLayout(new GridBagLayout());
        // BOTH fill lets the card area grow with this panel.
        Services.addToGridBag(this, _cardPanel, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 
                              1.0, 1.0, 0, 8, 8, 2);
    }
    
    /**
     * The branch order decides ties. For example, a page that supports property configuration,
     * inspected for all entities, shows data types even if it is static. A static page not in that
     * case shows the message card even when forAllTasks holds. forAllTasks with a specific entity
     * shows properties without checking page support. A null pageConfiguration always gives the
     * message card.
     */
    void showAppropriatePanel(Settings settings) {
        if (settings.pageConfiguration != null) {
            if (settings.forAllEntities() && _assistant.pageSupportsPropertyConfiguration(settings.pageConfiguration.componentName())) {
                _cardLayout.show(_cardPanel, dataTypesKey);
            } else if (settings.pageConfiguration.staticPage()) {
                _cardLayout.show(_cardPanel, notAvailableKey);
            } else if (settings.forAllTasks() && !settings.forAllEntities()) {
                _cardLayout.show(_cardPanel, propertiesKey);
            } else if (_assistant.pageSupportsPropertyConfiguration(settings.pageConfiguration.componentName())) {
                _cardLayout.show(_cardPanel, propertiesKey);
            } else {
                _cardLayout.show(_cardPanel, notAvailableKey);
            }
        } else {
            _cardLayout.show(_cardPanel, notAvailableKey);
        }
    }
    
    /**
     * The editors receive the settings before a card is chosen, so the card that becomes visible
     * already holds the new values.
     */
    void newSettings(Settings settings) {
        _propertiesPanel.newSettings(settings);
        _dataTypesPanel.newSettings(settings);
        showAppropriatePanel(settings);
    }

    /**
     * Both editors write back, not just the visible one, so edits made on either card are kept.
     */
    void fillSettingsWithUI() {
        _propertiesPanel.fillSettingsWithUI();
        _dataTypesPanel.fillSettingsWithUI();
    }
}
