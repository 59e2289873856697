/*
 * Wraps the assistant applet in a resizable top-level window with Settings and View menus, and
 * turns each menu choice into one call on the applet. The save and revert items each get a
 * BooleanMenuItemMonitor over the applet's dirty() value. Closing the window only hides it.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.mvc.BooleanMenuItemMonitor;
import com.apple.client.directtoweb.utils.Decorator;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

class AssistantFrame extends Frame {
  
  AssistantApplet _assistantApplet;
  MenuItem _saveSettingsCommand = new MenuItem("Save Settings"); // NON-NLS
  MenuItem _revertSettingsCommand = new MenuItem("Revert Settings");    // NON-NLS
  MenuItem _removeCustomSettingsCommand = new MenuItem("Remove Custom Settings"); // NON-NLS
  MenuItem _synchronizeWithBrowserCommand = new MenuItem("Synchronize With Browser"); // NON-NLS
  MenuItem _viewPropertiesCommand = new MenuItem("Properties"); // NON-NLS
  MenuItem _viewPagesCommand = new MenuItem("Page"); // NON-NLS
  MenuItem _viewApplicationCommand = new MenuItem("Application"); // NON-NLS
  
  AssistantFrame(AssistantApplet assistantApplet) {
    super("WebAssistant");  // NON-NLS

    _assistantApplet = assistantApplet;
    // The menus are set, and the applet is initialised and added, before pack(), so the packed
    // size accounts for both the menu bar and the applet's preferred size.
    setupMenus();
    _assistantApplet.initApplet();
    add("Center", _assistantApplet); // NON-NLS
    setResizable(true);
    pack();
    Decorator.defaultDecorator();
  }

  void setupMenus() {
    MenuBar menuBar = new MenuBar();
    Menu settingsMenu = new Menu("Settings"); // NON-NLS
    
    settingsMenu.add(_saveSettingsCommand);
    // Only save and revert get a monitor over dirty(). The other menu items get none.
    new BooleanMenuItemMonitor(_assistantApplet.dirty(), _saveSettingsCommand, true);
    settingsMenu.add(_revertSettingsCommand);
    new BooleanMenuItemMonitor(_assistantApplet.dirty(), _revertSettingsCommand, true);
    settingsMenu.add(_removeCustomSettingsCommand);
    settingsMenu.add(_synchronizeWithBrowserCommand);
    
    menuBar.add(settingsMenu);
    
    Menu viewMenu = new Menu("View"); // NON-NLS
    
    viewMenu.add(_viewPropertiesCommand);
    viewMenu.add(_viewPagesCommand);
    viewMenu.add(_viewApplicationCommand);

    menuBar.add(viewMenu);
    setMenuBar(menuBar);
  }

  public boolean handleEvent(Event event) {
    if (event.id == Event.WINDOW_DESTROY) {
        // Hides the window instead of disposing of it, so the frame and the applet inside it stay
        // alive and can be shown again.
        setVisible(false); 
        return true;
    }
    
    return super.handleEvent(event);
  }
  
  /**
   * Checks the event's target against each menu item in turn. A matching item calls one applet
   * method and consumes the event, and anything else goes to Frame's default handling.
   */
  public boolean action(Event event, Object arg) {
    if (event.target == _saveSettingsCommand) {
        _assistantApplet.saveSettings();
      return true;
        
    } else if (event.target == _revertSettingsCommand) {
        _assistantApplet.revertSettings();
      return true;
            
    } else if (event.target == _removeCustomSettingsCommand) {
        _assistantApplet.removeCustomSettings();
      return true;
            
    } else if (event.target == _synchronizeWithBrowserCommand) {
        _assistantApplet.synchronizeWithBrowser();
      return true;
        
    } else if (event.target == _viewPropertiesCommand) {
        _assistantApplet.viewProperties();
      return true;
        
    } else if (event.target == _viewPagesCommand) {
        _assistantApplet.viewPages();
      return true;
        
    } else if (event.target == _viewApplicationCommand) {
        _assistantApplet.viewApplication();
      return true;
        
    } else return super.action(event, arg);
  }
}
