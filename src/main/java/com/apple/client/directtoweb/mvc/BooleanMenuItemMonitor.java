/*
 * Keeps an AWT menu item's enabled state in step with an ObservableBoolean. The constructor
 * registers through Monitor and applies the current value at once, so the item is correct before
 * any change arrives.
 */
package com.apple.client.directtoweb.mvc;

import java.awt.MenuItem;
import java.util.Observable;

public class BooleanMenuItemMonitor extends Monitor {
    private MenuItem _menuItem = null;
    private boolean _enabledIfTrue = false;

    public static final boolean ENABLED_IF_TRUE = true;
    public static final boolean ENABLED_IF_FALSE = false;

    public BooleanMenuItemMonitor(ObservableBoolean booleanIn, MenuItem menuItem, boolean enabledIfTrue) {
        super(booleanIn);
        _menuItem = menuItem;
	_enabledIfTrue = enabledIfTrue;
        update(booleanIn.theBoolean());
    }

    public void update(boolean value) {
	// With enabledIfTrue false the value is inverted, so a true value disables the menu item.
	boolean newValue = _enabledIfTrue ? value : !value;
        _menuItem.setEnabled(newValue);
    }

    public void update(Observable obs, Object obj) {
        if (areUpdatesPassing()) update(((ObservableBoolean)obs).theBoolean());
    }
}
