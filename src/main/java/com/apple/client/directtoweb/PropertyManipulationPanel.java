/*
 * Combines a left-hand and a right-hand panel into one view and forwards settings, selection
 * queries and UI write-back to both. The right panel is always laid out; the left one appears only
 * after expertMode adds it and is removed again by noviceMode, yet it keeps receiving settings
 * either way.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

class PropertyManipulationPanel extends Panel implements ManipulationInterface {
    private LhsPanel _lhsPanel;
    private RhsPanel _rhsPanel;
    
    PropertyManipulationPanel(AssistantApplet assistant) {
        setLayout(new GridBagLayout());
        _lhsPanel = new LhsPanel(assistant);
        _rhsPanel = new RhsPanel(assistant);       
        Services.addToGridBag(this,_rhsPanel,2,1,1,1,
                GridBagConstraints.BOTH,GridBagConstraints.CENTER,1,1,0,5,0,0);
    }

    public void newSettings(Settings s) {
        
        _rhsPanel.newSettings(s);
        _lhsPanel.newSettings(s);
        
    }
    public void fillSettingsWithUI() {
        _lhsPanel.fillSettingsWithUI();
        _rhsPanel.fillSettingsWithUI();
    }
    
    /**
     * Answers from the left panel even while it is not on screen.
     */
    public String selectedTask() {
        return _lhsPanel.selectedTask();
    }
        
    public String selectedEntity() {
        return _lhsPanel.selectedEntity();
    }      
        
    public String selectedDynamicPage() {
        return _lhsPanel.selectedDynamicPage();
    }
 
    public void expertMode() {
        // Places the left panel in the first column with a small weight, leaving most extra width
        // to the right panel.
        Services.addToGridBag(this,_lhsPanel,1,1,1,1,GridBagConstraints.BOTH,
                GridBagConstraints.CENTER,.1,1,0,0,0,0);
    }

    public void noviceMode() {
        remove(_lhsPanel);
    }
    
}
