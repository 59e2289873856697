/*
 * Lets the user pick, add and delete named configurations (dynamic pages) in a choice list whose
 * first entry is always "*all*". An observable string holds the name currently in use and is
 * shared with the add dialog, which writes the new name into it. Selecting an item records the
 * previous name and asks the assistant for a new context, so cancel() can put that name back.
 * Adding and deleting go through dialogs whose callbacks run newPage(), deletePage() or cancel().
 * Those callbacks change the shared settings and mark the assistant's client-side state dirty.
 * newSettings() must run before any method that reads _settings.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.mvc.ObservableBoolean;
import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.ObjectChoice;
import com.apple.client.directtoweb.utils.Services;
import com.apple.client.directtoweb.utils.YorNDialog;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

class DynamicPagesPanel extends Panel implements ItemListener, ActionListener {
    /**
     * Current page name; "*all*" means no particular configuration. The add dialog writes a new
     * name here before calling newPage().
     */
    private ObservableString _dynamicPageUsedObservable = new ObservableString();
    private ObjectChoice _dynamicPageUsedChoice = new ObjectChoice();
    private Button _addButton = new Button("Add..");
    private Button _deleteButton = new Button("Delete");
    /**
     * Name in use just before the latest selection event; cancel() reselects it.
     */
    private String _oldDynamicPage;
    private AssistantApplet _assistant;
    public ObservableBoolean _dirty;
    /**
     * Null until newSettings() is first called; defaultComponentName(), newPage(), deletePage()
     * and fillSettingsWithUI() dereference it.
     */
    private Settings _settings;

    DynamicPagesPanel(AssistantApplet applet) {
        _assistant = applet;
        setLayout(new GridBagLayout());
        
        // The list is filled before the initial "*all*" selection below, so that entry exists when
        // it is selected.
        buildListOfDynamicPages(applet.dynamicPages());

        Services.addToGridBag(this, Services.newLabel("Named Configurations"), 1, 1, 2, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1, 0, 0, 0, 3, 0);
        Services.addToGridBag(this, _dynamicPageUsedChoice, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 2, 1, 0, 0, 5, 0);

        Services.addToGridBag(this, _addButton, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 2, 1, 0, 2, 0, 0);
        Services.addToGridBag(this, _deleteButton, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 2, 1, 0, 2, 0, 0);

        // Listeners are attached only after the initial selection is set.
        _dynamicPageUsedObservable.setString("*all*");
        _dynamicPageUsedChoice.select("*all*");
        _dynamicPageUsedChoice.addItemListener(this);

        _addButton.addActionListener(this);
        _deleteButton.addActionListener(this);
    }

    /**
     * Clears the choice and adds "*all*" first, then adds every other name in order. A duplicate
     * "*all*" is skipped so it appears once. A null vector leaves only "*all*". Elements must be
     * Strings or the cast fails.
     */
    private void buildListOfDynamicPages(Vector dynamicPages) {
        _dynamicPageUsedChoice.removeAll();
        _dynamicPageUsedChoice.addObject("*all*");
        if (dynamicPages != null) {
            for(Enumeration enumeration = dynamicPages.elements(); enumeration.hasMoreElements();) {
    	        String dynamicPage = (String) enumeration.nextElement();
    	        if (! dynamicPage.equals("*all*"))
    	        	_dynamicPageUsedChoice.addObject(dynamicPage);
            }
        }
    }
    
    /**
     * A null name list keeps the current entries. Otherwise the list is rebuilt, then the
     * settings' page is selected, or "*all*" when the settings are not for a dynamic page.
     */
    void newSettings(Settings settings) {
        _settings = settings;
        if (settings._dynamicPageNames != null) buildListOfDynamicPages(settings._dynamicPageNames);
        if (settings.forADynamicPage()) {
	        _dynamicPageUsedObservable.setString(settings.dynamicPage);
	        _dynamicPageUsedChoice.select(settings.dynamicPage);
        } else {
			_dynamicPageUsedObservable.setString("*all*");
			_dynamicPageUsedChoice.select("*all*");
        }
    }

    /**
     * Capitalises the task and appends the entity, or "Page" when the settings cover all entities.
     * A number starting at 2 is added until the name is unused. Example: task "edit", entity
     * "Movie" gives "EditMovie"; if taken, "EditMovie2", then "EditMovie3". The task must be
     * non-empty for charAt(0).
     */
    String defaultComponentName() {
        StringBuffer defaultName = new StringBuffer(_settings.task);
        defaultName.setCharAt(0, Character.toUpperCase(defaultName.charAt(0)));
        defaultName.append(_settings.forAllEntities() ? "Page" : _settings.entity);
        String defaultStringName = defaultName.toString();
        int i = 2;
        String componentName = defaultStringName;
        while (_assistant.dynamicPages().contains(componentName)) {
            componentName = defaultStringName + i;
            i++;
        }
        return componentName;
    }
    
    public void actionPerformed(ActionEvent event) {
    	if(event.getID() == ActionEvent.ACTION_PERFORMED) {
    		if(event.getSource() == _addButton)
    			newPageDialog();
    		else if(event.getSource() == _deleteButton)
    			deleteDialog();
    	}
    }
    
    /**
     * Deselection events are ignored. The observable is read before newContext() runs, so it still
     * holds the previously used name.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            _oldDynamicPage = _dynamicPageUsedObservable.getString();
            _assistant.newContext();
        }
    }
    
    /**
     * Dynamic pages need a concrete task and entity. If either is missing or "*all*", an alert is
     * shown and dismissing it reverts the choice. Otherwise the add dialog runs newPage() on
     * confirm and cancel() on abort.
     */
    public void newPageDialog() {
        String selectedTask = _assistant.visibleManipulationPanel().selectedTask();
        String selectedEntity = _assistant.visibleManipulationPanel().selectedEntity();
        if (selectedTask == null || selectedTask.equals("*all*") || selectedEntity == null || selectedEntity.equals("*all*")) {
            String message = "You can only create a dynamic page when both the task and the entity are specified!";
            new NewPageRequirementDialog(this, Services.getFrame(this), message).show();
        } else {
            String defaultComponentName = defaultComponentName();
            new NewDynamicPageDialog(Services.getFrame(this), _assistant, _dynamicPageUsedObservable, defaultComponentName, new Command() { public void doIt() { newPage(); }}, new Command() { public void doIt() {cancel();}}).show();
        }
    }
    
    public void cancel() {
        _dynamicPageUsedChoice.select(_oldDynamicPage);
    }
    
    /**
     * Unsaved UI edits are sent first so they are not lost when the settings switch to the new
     * page. The name is inserted at index 1, right after "*all*". The item vector is cloned so
     * that later edits to the choice do not change the settings' list.
     */
    public void newPage() {
        if (_assistant.clientSideDirty().theBoolean()) {
            _assistant.fillSettingsWithUI();
            _assistant.sendSettings(_assistant.settings());
        }
        _dynamicPageUsedChoice.addObjectAt(_dynamicPageUsedObservable.getString(), 1);
        _dynamicPageUsedChoice.selectObject(_dynamicPageUsedObservable.getString());
        _settings.dynamicPage = _dynamicPageUsedObservable.getString();
        _settings._dynamicPageNames = (Vector) _dynamicPageUsedChoice.items().clone();
        _assistant.newSettings(_settings);
        _assistant.clientSideDirty().newBoolean(true);
    }

    /**
     * Null, empty and "*all*" cannot be deleted, so only the alert is shown. Any other name asks
     * for confirmation; "yes" runs deletePage() and "no" reverts the selection.
     */
    public void deleteDialog() {
        if (_dynamicPageUsedObservable.getString() == null || _dynamicPageUsedObservable.getString().equals("") || _dynamicPageUsedObservable.getString().equals("*all*")) {
            String message = "You can not delete this page!";                
	        new CannotDeletePageDialog(this, Services.getFrame(this), message).show();
        }else {
	        new YorNDialog(Services.getFrame(this), "Are you sure you want to delete '" + _dynamicPageUsedObservable.getString() + "'?",
	        				new Command() { public void doIt() { deletePage(); }},
	        				new Command() { public void doIt() { cancel(); }},
	        				null).show();
        }
    }
    
    /**
     * The name is removed from the choice before the assistant deletes the page, and the deleted
     * name is stored as the settings' page.
     */
    public void deletePage() {
        _dynamicPageUsedChoice.remove(_dynamicPageUsedObservable.getString());
        _settings.dynamicPage = _dynamicPageUsedObservable.getString();
        _assistant.deleteDynamicPage(_dynamicPageUsedObservable.getString());
        _assistant.clientSideDirty().newBoolean(true);
    }
    
    public String selectedDynamicPage() {
        return (String) _dynamicPageUsedChoice.selectedObject();
    }
    
    void fillSettingsWithUI() {
        _settings.dynamicPage = _dynamicPageUsedObservable.getString();
    }

    /**
     * Only the choice follows the enabled state; the Add and Delete buttons are not changed here.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _dynamicPageUsedChoice.setEnabled(enabled);
    }
}
