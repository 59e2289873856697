/*
 * A tab panel made of a row of buttons above a CardLayout. Each added component becomes a card
 * with a button labelled with its name. Pressing a button, handled in the AWT action method, shows
 * that card and darkens its button while resetting the others. Three tables map button to name,
 * name to button and name to component, so the name ties them together. Disabling the visible tab
 * moves the display to an enabled one.
 */
package com.apple.client.directtoweb.utils;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;

public class ButtonTabPanel extends Panel {
    CardLayout _cardLayout = new CardLayout();
    Panel _cardPanel = new Panel();
    Hashtable _switchButtons = new Hashtable();
    Hashtable _switchButtonsByName = new Hashtable();
    Hashtable _components = new Hashtable();

    Panel _switchButtonsPanel = new Panel();

    Component _visibleComponent = null;
    String _visibleComponentName = null;

    public ButtonTabPanel() {
	setLayout(new GridBagLayout());
	// The fixed row count of one puts all buttons in a single row; GridLayout adds columns past
	// ten as needed.
	_switchButtonsPanel.setLayout(new GridLayout(1, 10, 3, 3));
	Services.addToGridBag(this, _switchButtonsPanel, 1, 1, 1, 1, GridBagConstraints.NONE,
				      GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 10, 5);

	_cardPanel = new Panel();
	_cardPanel.setLayout(_cardLayout);
	// The card panel spans both columns below the button row and takes all extra space. The
	// component from addToUpperRightCorner sits in column 2 of the button row.
	Services.addToGridBag(this, _cardPanel, 1, 2, 2, 1, GridBagConstraints.BOTH,
	    			      GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
    }

    public void addToUpperRightCorner(Component component) {
	Services.addToGridBag(this, component, 2, 1, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.EAST, 0.0, 0.0, 5, 5, 10, 5);
    }

    /**
     * Names should be unique. A repeated name overwrites the name-keyed tables, but the older
     * button stays in the row and in the button table.
     */
    public void addComponentNamed(Component component, String name) {
	_cardPanel.add(name, component);
	_components.put(name, component);
	Button button = new Button(name);
	_switchButtons.put(button, name);
	_switchButtonsByName.put(name, button);
	_switchButtonsPanel.add(button);
    }

    /**
     * The name must have been added already, because emphasizeShownButton sets colors on the
     * button looked up here.
     */
    public void show(String name) {
	emphasizeShownButton((Button)_switchButtonsByName.get(name));
	_switchButtonsPanel.repaint();
	_cardLayout.show(_cardPanel, name);
	_visibleComponentName = name; 
	_visibleComponent = (Component)_components.get(_visibleComponentName);
    }

    public Component visibleComponent() {
	if (_visibleComponent == null) throw new NullPointerException("TabPanel: null visibleComponent");
	return _visibleComponent;
    }

    public String visibleComponentName() {
	return _visibleComponentName;
    }

    public void emphasizeShownButton(Button visibleButton) {
	Enumeration enumerator = _switchButtons.keys();
	while (enumerator.hasMoreElements()) {
	    Button button = (Button)enumerator.nextElement();
	    if (button != visibleButton) {
		button.setBackground(getBackground());
		button.setForeground(Color.black);
		button.setLabel(button.getLabel());
	    }
	}
	visibleButton.setBackground(Color.darkGray);
	visibleButton.setForeground(Color.white);
	visibleButton.setLabel(visibleButton.getLabel());
    }

    public Button buttonForComponentNamed(String name) {
	return (Button)_switchButtonsByName.get(name);
    }

    /**
     * Hashtable enumeration order is unspecified, so this returns whichever enabled name comes up
     * first, not necessarily the first one added.
     */
    public String firstEnabledComponentName() {
	for (Enumeration e = _components.keys(); e.hasMoreElements();) {
	    String name = (String)e.nextElement();
	    Button button = buttonForComponentNamed(name);
	    if (button.isEnabled()) return name;
	}
	return null;
    }

    public void disableComponentNamed(String name) {
	Button button = buttonForComponentNamed(name);
	if (button != null) {
	    button.setEnabled(false);
	    // The display moves only when the disabled tab is the visible one. If no tab is enabled,
	    // the disabled card stays shown.
	    if (name.equals(visibleComponentName())) {
		String firstEnabledName = firstEnabledComponentName();
		if (firstEnabledName != null) show(firstEnabledName);
	    }
	}
    }

    public void enableComponentNamed(String name) {
	Button button = buttonForComponentNamed(name);
	if (button != null) button.setEnabled(true);
    }

    public boolean action(Event evt, Object arg) {
        Enumeration enumerator = _switchButtons.keys();
        while (enumerator.hasMoreElements()) {
            Button button = (Button)enumerator.nextElement();
	    // Each tab button is compared with the event target. Actions from other sources fall
	    // through to Panel's default handling.
	    if (evt.target == button) {
		show((String)_switchButtons.get(button));
		return true;
	    }
	        }
	return super.action(evt, arg);
    }


}
