/*
 * Sorts the application's entities into three lists (hidden, read-only and read-write) and lets
 * the user move one selected name at a time between neighbouring lists. newSettings rebuilds the
 * lists from a Settings object and the assistant's entity names. The buttons and list actions move
 * names, and fillSettingsWithUI writes the result back into the same Settings. The visible set
 * written back is read-write plus read-only. A flag records whether any move happened since the
 * last load or write-back, and it is handed on to the settings.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.utils.ImageButton;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

class ApplicationManipulationPanel extends Panel implements ManipulationInterface {
  private AssistantApplet _assistant;
  private Settings _settings;
  
  ObjectList _readWriteEntities;
  ObjectList _readOnlyEntities;
  ObjectList _hiddenEntities;
  /**
   * Every move sets this flag. newSettings clears it, and fillSettingsWithUI clears it after
   * copying it into the settings.
   */
  boolean _dirtyReadOnlyEntities = false;
  
  ImageButton _authorizeWriteButton = new ImageButton(Services.resourceManager().imageNamed("RightArrow.gif"));
  ImageButton _preventWriteButton = new ImageButton(Services.resourceManager().imageNamed("LeftArrow.gif"));
  ImageButton _showButton = new ImageButton(Services.resourceManager().imageNamed("RightArrow.gif"));
  ImageButton _hideButton = new ImageButton(Services.resourceManager().imageNamed("LeftArrow.gif"));
  
  ApplicationManipulationPanel(AssistantApplet assistant) {
    _assistant = assistant;
    _readWriteEntities = new ObjectList(10, false, assistant.clientSideDirty());
    _readOnlyEntities = new ObjectList(10, false, assistant.clientSideDirty());
    _hiddenEntities = new ObjectList(10, false, assistant.clientSideDirty());
    
    setLayout(new GridBagLayout());
    
    // The lists already exist at this point, so newSettings can fill them before they are laid
    // out.
    if (assistant.settings() != null)
        newSettings(assistant.settings());
        
    Services.addToGridBag(this, Services.newLabel("Hidden Entities"), // NON-NLS
                                                  1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0,0,0,0,0,0);
    Services.addToGridBag(this, _hiddenEntities,
            1,2,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,.25,1,0,0,0,0);

    // The panel in column 2, between hidden and read-only, holds the show and hide buttons. The
    // one in column 4, between read-only and read-write, holds the authorize-write and
    // prevent-write buttons.
    Panel authorizePanel = new Panel();
    authorizePanel.setLayout(new GridBagLayout());

    _showButton.setBorderWidth(0);
    _hideButton.setBorderWidth(0);
    
    Services.addToGridBag(authorizePanel, _showButton,
            1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,0,2,0,2);
    Services.addToGridBag(authorizePanel, _hideButton,
            1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,2,2,0,2);
    Services.addToGridBag(this, authorizePanel,
            2,2,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,0,0,0,0);
    
    Services.addToGridBag(this, Services.newLabel("Read-Only Entities"), // NON-NLS
                                                  3,1,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0,0,0,0,0,0);
    Services.addToGridBag(this, _readOnlyEntities,
            3,2,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,.25,1,0,0,0,0);

    Panel showHidePanel = new Panel();
    showHidePanel.setLayout(new GridBagLayout());

    _authorizeWriteButton.setBorderWidth(0);
    _preventWriteButton.setBorderWidth(0);
    
    Services.addToGridBag(showHidePanel, _authorizeWriteButton,
            1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,0,2,0,2);
    Services.addToGridBag(showHidePanel, _preventWriteButton,
            1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,2,2,0,2);
    Services.addToGridBag(this, showHidePanel,
            4,2,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTH,0,0,0,0,0,0);
    
    Services.addToGridBag(this, Services.newLabel("Read-Write Entities"), // NON-NLS
                                                  5,1,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0,0,0,0,0,0);
    Services.addToGridBag(this, _readWriteEntities,
            5,2,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,.25,1,0,0,0,0);
  
    // Each listener moves the selected name from one list to another and marks the panel dirty.
    // With no selection it does nothing.
    ActionListener moveHiddenToReadOnly = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String entityName = (String)_hiddenEntities.selectedObject();
        if (entityName != null) {
          _dirtyReadOnlyEntities = true;
          _hiddenEntities.removeObject(entityName);
          _readOnlyEntities.addObject(entityName);
        }
      }
    };
    
    ActionListener moveReadOnlyToHidden = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String entityName = (String)_readOnlyEntities.selectedObject();
        if (entityName != null) {
          _dirtyReadOnlyEntities = true;
          _readOnlyEntities.removeObject(entityName);
          _hiddenEntities.addObject(entityName);
        }
      }
    };
    
    ActionListener moveReadOnlyToReadWrite = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String entityName = (String)_readOnlyEntities.selectedObject();
        if (entityName != null) {
          _dirtyReadOnlyEntities = true;
          _readOnlyEntities.removeObject(entityName);
          _readWriteEntities.addObject(entityName);
        }
      }
    };
    
    ActionListener moveReadWriteToReadOnly = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String entityName = (String)_readWriteEntities.selectedObject();
        if (entityName != null) {
          _dirtyReadOnlyEntities = true;
          _readWriteEntities.removeObject(entityName);
          _readOnlyEntities.addObject(entityName);
        }
      }
    };

    // An action on a list moves its entry one step: hidden to read-only, read-only back to hidden,
    // and read-write back to read-only. Only the authorize button moves read-only to read-write.
    _hiddenEntities.addActionListener(moveHiddenToReadOnly);
    _showButton.addActionListener(moveHiddenToReadOnly);

    _readOnlyEntities.addActionListener(moveReadOnlyToHidden);
    _hideButton.addActionListener(moveReadOnlyToHidden);
    
    _readWriteEntities.addActionListener(moveReadWriteToReadOnly);
    _authorizeWriteButton.addActionListener(moveReadOnlyToReadWrite);
    _preventWriteButton.addActionListener(moveReadWriteToReadOnly);
  }
  
  public void newSettings(Settings settings) {
    _settings = settings;
    // Loading counts as a clean state. The lists are emptied even when settings is null, so names
    // from earlier settings never remain.
    _dirtyReadOnlyEntities = false;
    
    _readWriteEntities.removeAll();
    _readOnlyEntities.removeAll();
    _hiddenEntities.removeAll();
    
    if (settings == null)
        return;
    
    Enumeration e = _assistant.entities().elements();
    while (e.hasMoreElements()) {
        String entityName = (String)e.nextElement();
      // The "*all*" name is never placed in any list. A name is read-only only if it is both
      // visible and among the read-only names, and read-write if it is visible but not read-only.
      // Any other name goes to hidden, and when visibleEntityNames is null every name does.
      if (!entityName.equals("*all*"))
      if (settings.visibleEntityNames() != null && settings.visibleEntityNames().contains(entityName)) {
        if (settings.readOnlyEntityNames().contains(entityName)) {
          _readOnlyEntities.addObject(entityName);
        } else
            _readWriteEntities.addObject(entityName);
      } else _hiddenEntities.addObject(entityName);
    }
  }
  
  public void fillSettingsWithUI() {
    // These are clones, so appending the read-only names and sorting leave the lists' own item
    // vectors unchanged. Example: read-write [Movie] and read-only [Actor] give visible [Actor,
    // Movie] and read-only [Actor].
    Vector rw = (Vector)_readWriteEntities.items().clone();
    Vector ro = (Vector)_readOnlyEntities.items().clone();
    Enumeration e = ro.elements();
    
    while (e.hasMoreElements())
        rw.addElement(e.nextElement());
    
    bubbleSortStringVector(rw);
    _settings.setVisibleEntityNames(rw);
    bubbleSortStringVector(ro);
    _settings.setReadOnlyEntityNames(ro);
    _settings.dirtyReadOnlyEntities = _dirtyReadOnlyEntities;
    _dirtyReadOnlyEntities = false;
  }

  /**
   * This panel tracks no task, entity or page selection and has no novice or expert difference, so
   * these methods return null or do nothing.
   */
  public String selectedTask() { return null; }
  public String selectedEntity() { return null; }
  public String selectedDynamicPage() { return null; }
  public void expertMode() {}
  public void noviceMode() {}

  /**
   * Sorts in place with String.compareTo, which orders by character code, so capitals come before
   * lower case: [b, a, C] becomes [a, C, b] after the first pass and [C, a, b] after the second.
   * With zero or one element no pass runs.
   */
  void bubbleSortStringVector(Vector v) {
    if (v == null)
        return;
    
    int n = v.size();
    
    for (int i = 0; i < n - 1; i++)
        for (int j = 0; j < n - 1 - i; j++)
            if (((String) v.elementAt(j + 1)).compareTo((String) v.elementAt(j)) < 0) {
                String temp = (String)v.elementAt(j);
                v.setElementAt(v.elementAt(j + 1), j);
                v.setElementAt(temp, j + 1);
            }
  }
}
