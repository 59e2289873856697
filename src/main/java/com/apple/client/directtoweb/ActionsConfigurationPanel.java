/*
 * Lets the user view and edit the list of actions of a page configuration. initialize builds a
 * title, the action list and a right-aligned row with new and delete buttons.
 * newInspectedConfiguration fills the list from a PageConfiguration, and fillConfigurationWithUI
 * writes the list back into that same configuration. Adding and editing go through an
 * EditActionDialog paired with a ValidateActionCommand over the list. initialize must run first
 * because it creates the list, and newInspectedConfiguration must run before
 * fillConfigurationWithUI, which uses the stored configuration.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Action;
import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.common.PageConfiguration;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class ActionsConfigurationPanel extends ComponentConfigurationPanel {
  private Button _newActionButton = new Button("new.."); // NON-NLS
  private Button _deleteActionButton = new Button("delete"); // NON-NLS
  private ObjectList _actions;
  private Label _title = Services.newLabel("Actions"); // NON-NLS
  private PageConfiguration _configuration;

  public void initialize(AssistantApplet assistant, Hashtable bindings, String name) {
    super.initialize(assistant, bindings, name);
   
    setLayout(new GridBagLayout());

    _title.setFont(Services.listFont());
    
    _actions = new ObjectList(4, false, assistant.clientSideDirty());
    
    // Column 1 holds the title in row 1, the list in row 2, which takes all extra space (weights 1
    // and 1), and the buttons in row 3 at the top right.
    Services.addToGridBag(this, _title,1,  1,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,0.,0.,0,0,0,0);
    Services.addToGridBag(this, _actions, 1,  2,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.,1.,0,0,0,0);

    Panel buttonsPanel = new Panel();
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    buttonsPanel.add(_newActionButton);
    buttonsPanel.add(_deleteActionButton);
    Services.addToGridBag(this, buttonsPanel, 1,  3,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHEAST,0.,0.,0,0,0,0);
  }

  void newInspectedConfiguration(ComponentConfiguration configuration) {
    // The list is cleared before the type check, so a rejected configuration leaves the list empty
    // while the previously stored configuration stays in place.
    _actions.removeAll();
    
    if (!(configuration instanceof PageConfiguration))
        throw new IllegalArgumentException("BkgColorComponentConfigurationPanel only accepts PageConfiguration"); // NON-NLS

    _configuration = (PageConfiguration)configuration;
    
    if (_configuration != null) {
        Enumeration e = _configuration.actions().elements();
      
        while (e.hasMoreElements())
            _actions.addObject(e.nextElement());
    }
  }

  void fillConfigurationWithUI() {
    Vector v = new Vector();
    Enumeration e = _actions.elements();
    
    while (e.hasMoreElements())
        v.addElement(e.nextElement());

    _configuration.setActions(v);
  }
  
  public boolean action(Event event, Object arg) {
    if (event.target == _newActionButton) {
        Action newAction = new Action("Put your title here", "",""); // NON-NLS
        // The dialog edits the placeholder action and is handed a command built over the list.
        // Nothing is put into the list directly here.
        ValidateActionCommand commandAddAction = new ValidateActionCommand(_actions, newAction);
      (new EditActionDialog(Services.getFrame(this), newAction, assistant(), commandAddAction)).show();
      return true;
        
    } else if (event.target == _deleteActionButton) {
        _actions.removeObject(_actions.selectedObject());
      return true;
            
    } else if (event.target == _actions) {
        ValidateActionCommand commandEditAction = new ValidateActionCommand(_actions, (Action)_actions.selectedObject());
      (new EditActionDialog(Services.getFrame(this),
                             (Action)_actions.selectedObject(),
                             assistant(),
                             commandEditAction)).show();
    }

    // List events open the dialog on the selected action but are not consumed, so they still reach
    // the superclass, as do events from any other source.
    return super.action(event, arg);
  }

}
