/*
 * Shows the assistant's tasks in a choice list and reacts when the user picks one. The constructor
 * fills the list once from assistant.tasks() and selects the current settings' task. It adds the
 * item listener last, so that first selection produces no callback. On a user selection the panel
 * either asks the assistant for a new context or raises the shared dirty flag, depending on the
 * constructor flag.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.mvc.ObservableBoolean;
import com.apple.client.directtoweb.utils.ObjectChoice;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

class TasksPanel extends Panel implements ItemListener {
	private ObjectChoice _taskList = new ObjectChoice();
	private AssistantApplet _assistant;
	/**
	 * When true, the constructor leaves _dirty null, so a selection calls newContext and leaves
	 * the dirty flag alone.
	 */
	public boolean _synchronizeAssistant;
	public ObservableBoolean _dirty;

	TasksPanel(AssistantApplet assistant) {     
		this(assistant, true);
	}

	/**
	 * With listenToAssistantChanges true, selecting a task calls the assistant's newContext.
	 * Otherwise selecting a task sets the assistant's client-side dirty flag instead.
	 */
	TasksPanel(AssistantApplet assistant, boolean listenToAssistantChanges) {
		super();
		_assistant = assistant;
		_synchronizeAssistant = listenToAssistantChanges;
		setLayout(new GridBagLayout());

		for (Enumeration e = assistant.tasks().elements(); e.hasMoreElements();) {
			_taskList.addObject(e.nextElement());
		}

		Services.addToGridBag(this, Services.newLabel("Tasks"), 1, 1, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0,
				0.0, 0, 0, 3, 0);
		Services.addToGridBag(this, _taskList, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0,
				0, 0);
		newSettings(assistant.settings());
		
		if (!_synchronizeAssistant) {
			_dirty = _assistant.clientSideDirty();
		}
		_taskList.addItemListener(this);
	}
	
	String selectedTask() {
		return (String)_taskList.selectedObject();
	}
	
	void selectTask(String task) {
		_taskList.selectObject(task	);
	}
	
	/**
	 * A null settings object leaves the current selection unchanged.
	 */
	void newSettings(Settings s) {
		if (s != null) {
			selectTask(s.task);
		}
	}
	
	public void setEnabled(boolean flag) {
		super.setEnabled(flag);
		_taskList.setEnabled(flag);
	}

	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act; the matching DESELECTED events are ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (_synchronizeAssistant) {
				_assistant.newContext();
            }
            if (_dirty != null) {
                _dirty.newBoolean(true);
            }
		}
	}

}
