/*
 * Lets the user choose which properties a page shows and in what order. A two-column browser lists
 * candidate properties from the current settings, arrow buttons move them into or out of the
 * ordered "Show:" list, and an inspector panel edits the one selected there. newSettings rebuilds
 * both lists from a Settings object and, when task and entity are unchanged, reselects the
 * property that was selected before. Selection changes in the visible list go through update into
 * inspectProperty, which has the assistant complete partial properties before they are inspected.
 * fillSettingsWithUI writes the list back into the settings, so newSettings must have run first.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.ColumnBrowser;
import com.apple.client.directtoweb.utils.ImageButton;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

class PropertiesPanel extends Panel implements Observer {

    AssistantApplet _assistant;
    /**
     * Ordered list of the properties to show; this panel observes its selection, which drives the
     * inspector.
     */
    ObjectList _visibleProperties;
    ColumnBrowser _propertyPicker;
    /**
     * Supplies the browser's columns; its root set is replaced on every newSettings.
     */
    PropertyDataSource _dataSource=new PropertyDataSource();
    TextField _keyPathTextField;
    ImageButton _showButton=new ImageButton(Services.resourceManager().imageNamed("RightArrow.gif"));
    ImageButton _hideButton=new ImageButton(Services.resourceManager().imageNamed("LeftArrow.gif"));
    ImageButton _upButton=new ImageButton(Services.resourceManager().imageNamed("UpArrow.gif"));
    ImageButton _downButton=new ImageButton(Services.resourceManager().imageNamed("DownArrow.gif"));
    
    PropertyInspectorPanel _inspectorPanel;
    private Settings _settings;

    private String _task; // last determined task
    private String _entity; // last determined entity
    /**
     * Written by update on each selection change and read by newSettings to restore the selection
     * after a reload.
     */
    private String _propertyName;// last determined property name

    PropertiesPanel(AssistantApplet assistant) {
        _assistant=assistant;
        _visibleProperties=new ObjectList(10,false,assistant.clientSideDirty());
        _propertyPicker=new ColumnBrowser(2,7);
        _dataSource.setAssistant(_assistant);
        _propertyPicker.setDataSource(_dataSource);
        
        _inspectorPanel=new PropertyInspectorPanel(assistant);
        
        setLayout(new GridBagLayout());
        // Runs before the key-path field below is built; newSettings touches only the lists, the
        // data source and the inspector, which already exist at this point.
        if (assistant.settings()!=null)
            newSettings(assistant.settings());
        // LHS part        
        Services.addToGridBag(this,
                Services.newLabel("Pick Properties To Show:"),
                1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0,0,0,0,0,0);
    
        _keyPathTextField=new TextField();
        _keyPathTextField.setFont(Services.listFont());
        _keyPathTextField.setBackground(Color.white);
        // The key-path field mirrors the browser's current path string, or is emptied when no
        // observable is passed.
        _propertyPicker.observableReference().addObserver(new Observer() {
            public void update(Observable o,Object arg) {
                _keyPathTextField.setText(o!=null?o.toString():"");
            };
        });
        Services.addToGridBag(this,
                _keyPathTextField,
                1,2,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.CENTER,1,0,0,0,0,0);
        
        // Extra width is split by the weights .25 here, .75 for the Show list and 0.4 for the
        // inspector, so the Show list gets three times the browser's share.
        Services.addToGridBag(this,_propertyPicker,1,3,1,1,
                GridBagConstraints.BOTH,GridBagConstraints.CENTER,.25,1,4,0,0,0);
        // Buttons        
        Panel buttonsPanel=new Panel();
        buttonsPanel.setLayout(new GridBagLayout());
        
        _showButton.setBorderWidth(0);
        _hideButton.setBorderWidth(0);

      Services.addToGridBag(buttonsPanel,_showButton,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,0,2,0,2);
      Services.addToGridBag(buttonsPanel,_hideButton,1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,2,2,0,2);
        _upButton.setBorderWidth(0);
        _downButton.setBorderWidth(0);

        Services.addToGridBag(buttonsPanel,_upButton,1,4,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0,0,20,0,0,0);
        Services.addToGridBag(buttonsPanel,_downButton,1,5,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0,0,2,0,0,0);
        Services.addToGridBag(this,buttonsPanel,2,2,1,2,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,0,0,0,0);
        // RHS part        
        Services.addToGridBag(this,Services.newLabel("Show:"),3,1,1,1,GridBagConstraints.NONE,
                GridBagConstraints.CENTER,0,0,0,0,0,0);
           Services.addToGridBag(this,_visibleProperties,3,2,1,2,GridBagConstraints.BOTH,
                GridBagConstraints.CENTER,.75,1,0,0,0,0);
        // Makes update run whenever the selection in the visible list changes.
        _visibleProperties.observableReference().addObserver(this);

        Services.addToGridBag(this,_inspectorPanel,4,1,1,3,GridBagConstraints.BOTH,GridBagConstraints.NORTH,0.4,1,0,10,0,0);
        
        ActionListener showListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Property selectedProperty=(Property)_propertyPicker.selectedObject();
                // A typed key path that differs from the selection becomes a new property
                String typed = _keyPathTextField.getText();
                // Typed text wins when nothing is selected or it differs from the selected name:
                // with "name" selected and "department.name" typed, a new custom property for
                // "department.name" is added instead.
                if (typed!=null && typed.length()>0 && (
                        selectedProperty==null || (selectedProperty!=null && !selectedProperty.propertyName().equals(typed))))
                    selectedProperty=new Property(typed,typed,true,Property.CUSTOM_KEY,"Unknown",null,null);
                if (selectedProperty!=null) {                  
                    // Setting visibility before updateShownNodes lets the browser drop the item,
                    // since the data source hides visible properties that have no children.
                    selectedProperty.setVisibility(true);
                    _propertyPicker.updateShownNodes();
                    _visibleProperties.addObject(selectedProperty);
                }
            };
        };
        ActionListener hideListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Property selectedProperty=(Property)_visibleProperties.selectedObject();
                if (selectedProperty != null) {
                    // Once cleared, the property passes the data source's shouldShowItem again and
                    // reappears in the browser after updateShownNodes.
                    selectedProperty.setVisibility(false);
                    selectedProperty.markIncomplete();
                    _propertyPicker.updateShownNodes();                    
                    _visibleProperties.removeObject(selectedProperty);
                }
            };
        };
        // To Add
        _showButton.addActionListener(showListener);
        // To remove
        _visibleProperties.addActionListener(hideListener);
        _hideButton.addActionListener(hideListener);
        
    }
    
    void newSettings(Settings s) {
        _settings=s;
        // Read before the list is cleared, since any selection change that reaches update
        // overwrites _propertyName.
        String previousPropertyName = _propertyName;
        _visibleProperties.removeAll();
        _propertyPicker.clearAllColumns();
        _dataSource.setRootSet(s.properties());
        _propertyPicker.setDataSource(_dataSource);
        if (s==null) return;
        Enumeration properties = s.properties().elements();
        while (properties.hasMoreElements()) {
            Property property=(Property)properties.nextElement();
            if (property.visibility()) _visibleProperties.addObject(property);
        }
        _inspectorPanel.newSettings(s);
        // Reselects only when task and entity match the previous settings, with entity compared
        // null-safely; for example, reloading the same task and entity with "name" selected
        // selects the new settings' "name" property again.
        if (previousPropertyName!=null && s.task.equals(_task) && (s.entity == null ? _entity == null : s.entity.equals(_entity))) {
            Enumeration e = s.properties().elements();
            while (e.hasMoreElements()) {
                Property p = (Property)e.nextElement();
                if (p.propertyName().equals(previousPropertyName)) {
                    _visibleProperties.selectObject(p);
                    break;
                }
            }
        }            
        // Remembered so the next newSettings can tell whether it is reloading the same task and
        // entity.
        _task=s.task;
        _entity=s.entity;

    }
    
    /**
     * Callback that fills in a property once the server sends its complete values.
     */
    class InspectionCallback implements AssistantPacket.ReceptionCallback {
        /**
         * The property whose completion was requested; compared by identity with the selection
         * when the reply arrives.
         */
        private Property _property;
        
        public InspectionCallback(Property p) {
            _property=p;
        }
        
        public void receivedPacket(AssistantPacket packet) {
            Property property=packet.property;
            Property selectedProperty=(Property)_visibleProperties.selectedObject();
            // If the selection moved while the server was answering, the values go into the
            // visible entry with the same name and the inspector is left alone; when no entry
            // matches, the reply is dropped.
            if (selectedProperty!=_property) {      // The user changed the property during the request.
                String propertyName=property.propertyName();
                Enumeration e = _visibleProperties.elements();
                while (e.hasMoreElements()) {
                    Property candidate=(Property)e.nextElement();
                    if (candidate.propertyName().equals(propertyName)) {
                        candidate.copyValuesFrom(property);
                        break;
                    }
                }
            } else {
                selectedProperty.copyValuesFrom(property);
                // The inspector is refreshed only here, for the property that is still selected.
                _inspectorPanel.updateInspectedProperty(selectedProperty);
            }
        }
    }

    public void inspectProperty(Property property) {
        // Incomplete properties are fetched from the server before being inspected
    	if ((property!=null && !property.isComplete())) {
    		// The reply comes back through InspectionCallback; until then the inspector keeps
    		// showing whatever it showed before.
    		_assistant.completeProperty(property,new InspectionCallback(property));
    	} else {
    		_inspectorPanel.updateInspectedProperty(property);
    	}
    }

    // Observable interface
    public void update(Observable who, Object arg) {
        // The Observable and argument are ignored; the selection is read again from the list, and
        // null clears the inspector.
        Property selected = (Property)_visibleProperties.selectedObject();
        _propertyName = (selected != null) ? selected.propertyName() : null;
        inspectProperty(selected);
    }
    
    /**
     * Old-style AWT event hook for the up and down buttons; true marks the event handled, false
     * lets it propagate.
     */
    public boolean action(Event evt,Object arg) {
        if (evt.target==_upButton) _visibleProperties.moveSelectedObjectUp();
        else if (evt.target==_downButton) _visibleProperties.moveSelectedObjectDown();
        else return false;
        return true;
    }

    void fillSettingsWithUI() {
        // First pass clears visibility on every property in the settings, including ones that are
        // no longer listed.
        Enumeration e = _settings.properties().elements();
        while (e.hasMoreElements()) {
            Property p = (Property)e.nextElement();
            p.setVisibility(false);
        }
        // The settings' vector is rebuilt in list order: with settings [a,b,c] and the list
        // showing [c,a], the settings become [c,a] and b is dropped with its visibility off.
        _settings.properties().removeAllElements();
        e = _visibleProperties.elements();
        while (e.hasMoreElements()) {
            Property p = (Property)e.nextElement();
            p.setVisibility(true);
            _settings.addProperty(p);
        }
        // Finally stores the inspector's pending edits into the property it currently shows.
        _inspectorPanel.fillPropertyWithUI();
    }
    
}
