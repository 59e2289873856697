/*
 * Choice list of the assistant's entities that follows the current settings. A dynamic page locks
 * the entity. A task that requires an entity enables the list; otherwise it is disabled. A user
 * pick either asks the assistant for a new context or only marks client-side state dirty,
 * depending on the mode given at construction.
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

class EntitiesPanel extends Panel implements ItemListener {
    private ObjectChoice _entitiesList = new ObjectChoice();
    AssistantApplet _assistant;
    /**
     * Fixed at construction; it selects which reaction itemStateChanged() has.
     */
    boolean _synchronizeAssistant;
    /**
     * Null when synchronizing, so itemStateChanged() skips it in that mode.
     */
    public ObservableBoolean _dirty;

    EntitiesPanel(AssistantApplet assistant) {
        this(assistant, true);
    }
    
    /**
     * When synchronizeAssistant is true, a selection calls newContext(). Otherwise _dirty is bound
     * to the assistant's client-side flag, and a selection sets it.
     */
    EntitiesPanel(AssistantApplet assistant, boolean synchronizeAssistant) {
        _assistant = assistant;
        _synchronizeAssistant = synchronizeAssistant;
        setLayout(new GridBagLayout());
        // Filled before newSettings() so that selectEntity() can find the settings' entity.
        for(Enumeration entities = assistant.entities().elements(); entities.hasMoreElements();)
            _entitiesList.addObject(entities.nextElement());
        Services.addToGridBag(this, Services.newLabel("Entities"), 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1, 0, 0, 0, 0, 3);
        Services.addToGridBag(this, _entitiesList, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1, 1, 0, 0, 0, 0);
        // The listener is attached after the initial selection is applied.
        newSettings(assistant.settings());

        _entitiesList.addItemListener(this);
        if (!_synchronizeAssistant) _dirty = _assistant.clientSideDirty();
    }

    /**
     * Null settings leave the panel unchanged. For a dynamic page the entity is selected and then
     * the list is locked. With no task, or a task not needing an entity, the list is disabled and
     * keeps its selection.
     */
    void newSettings(Settings settings) {
        if (settings != null) {
            if (settings.forADynamicPage()) {
                selectEntity(settings.entity);
                setEnabled(false);
            } else if (settings.task != null && settings.requiresEntity()) {
                setEnabled(true);
                selectEntity(settings.entity);                
            } else setEnabled(false);
        }
    }

    String selectedEntity() {
        return (String) _entitiesList.selectedObject();
    }

    void selectEntity(String entityName) {
        _entitiesList.selectObject(entityName);
    }

    /**
     * Only SELECTED events act; the two branches match the two modes.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (_synchronizeAssistant) _assistant.newContext();
            if (_dirty != null) _dirty.newBoolean(true);
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _entitiesList.setEnabled(enabled);
    }
}
