/*
 * Left-hand "When:" area grouping the task, entity and named-configuration panels plus a
 * Synchronize button. newSettings() passes the settings to each child and then sets which of them
 * are enabled. The frames panel is created and placed in grid row 4 the first time settings have
 * frames active, and it stays placed after that. The Synchronize button asks the assistant to
 * synchronize with the browser.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.BorderPanel;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

class LhsPanel extends Panel {
    private TasksPanel _tasksPanel;
    private EntitiesPanel _entitiesPanel;
    private DynamicPagesPanel _dynamicPagesPanel;
    private FramesActivePanel _framesActivePanel;
    /**
     * Ensures the frames panel is added to the border panel once, however many times newSettings()
     * runs.
     */
    private boolean _framesActivePanelVisible = false;
    private AssistantApplet _assistant;
    private Settings _settings;
    private Button _synchronizeButton = new Button("Synchronize");
    private BorderPanel _borderPanel = new BorderPanel();

    LhsPanel(AssistantApplet assistant) {
        _assistant = assistant;
        
        _borderPanel.setLayout(new GridBagLayout());
        _borderPanel.setLabel("When:");

		_tasksPanel = new TasksPanel(assistant);
        Services.addToGridBag(_borderPanel, _tasksPanel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1 , 0, 15, 8, 0, 8);

		_entitiesPanel = new EntitiesPanel(assistant);
		Services.addToGridBag(_borderPanel, _entitiesPanel, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1 , 0, 0, 8, 8, 8);

		// Grid rows 2, 3, 5 and 7 are used here; row 4 is left for the frames panel added later.
		Services.addToGridBag(_borderPanel, _synchronizeButton, 1, 7, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTH, 0 , 0, 10, 8, 12, 8);
		_dynamicPagesPanel = new DynamicPagesPanel(assistant);
		Services.addToGridBag(_borderPanel, _dynamicPagesPanel, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1 , 0, 10, 8, 8, 8);
        
        setLayout(new GridBagLayout());
        Services.addToGridBag(this, _borderPanel, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1 , 1, 5, 5, 5, 5);
    }
    
    /**
     * Children update their own selections first; the enablement set below then overrides what
     * they chose.
     */
    void newSettings(Settings settings) {
	    _settings = settings;
	    
	    _tasksPanel.newSettings(settings);
	    _entitiesPanel.newSettings(settings);
	    _dynamicPagesPanel.newSettings(settings);
	    
	    // For a dynamic page only the task panel is locked here; the entities panel has already
	    // locked itself in its own newSettings().
	    if (settings.forADynamicPage()) {
	        _tasksPanel.setEnabled(false);
	    } else {
			// When frames become inactive, the frames panel is not removed and its selection is
			// left unchanged.
			if (_settings.framesActive){
			  if (!_framesActivePanelVisible){
				if (_framesActivePanel == null) _framesActivePanel = new FramesActivePanel(_assistant);
				Services.addToGridBag(_borderPanel, _framesActivePanel, 1, 4, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1 , 1, 0, 8, 8, 8);
				_framesActivePanelVisible = true;
			  }
				 _framesActivePanel.newSettings(settings);
			}
		    // A specific task that needs no entity forces the entity to "*all*" and disables the
		    // list. A task covering all tasks, or one needing an entity, enables it. Example:
		    // forAllTasks() true enables the list even though requiresEntity() may be false.
		    if (! settings.forAllTasks() && ! settings.requiresEntity()) {
		        _entitiesPanel.setEnabled(false);
		        _entitiesPanel.selectEntity("*all*");
		    }
		    else _entitiesPanel.setEnabled(true);
	        _tasksPanel.setEnabled(true);        
	    }
	}
    
	String selectedTask() {
	    return _tasksPanel.selectedTask();
	}

	String selectedEntity() {
	    return _entitiesPanel.selectedEntity();
	}
	
	public String selectedDynamicPage() {
	    return _dynamicPagesPanel.selectedDynamicPage();
	}

	/**
	 * Only the dynamic page name is copied; task and entity are not written here.
	 */
	void fillSettingsWithUI() {
		_dynamicPagesPanel.fillSettingsWithUI();
	}
	
	public boolean action(Event event, Object arg) {
        if (event.target == _synchronizeButton) {
            _assistant.synchronizeWithBrowser();
            return true;
        } else return super.action(event, arg);
    }
}
