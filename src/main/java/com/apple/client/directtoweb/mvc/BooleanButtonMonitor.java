/*
 * Keeps an AWT button's enabled state in step with an ObservableBoolean. The constructor registers
 * through Monitor and applies the current value at once, so the button is correct before any
 * change arrives.
 */
package com.apple.client.directtoweb.mvc;

import java.awt.Button;
import java.util.Observable;

public class BooleanButtonMonitor extends Monitor {
    private Button _button = null;
    private boolean _enabledIfTrue = false;

    public static final boolean ENABLED_IF_TRUE = true;
    public static final boolean ENABLED_IF_FALSE = false;

    public BooleanButtonMonitor(ObservableBoolean booleanIn, Button button, boolean enabledIfTrue) {
        super(booleanIn);
        _button = button;
	_enabledIfTrue = enabledIfTrue;
        update(booleanIn.theBoolean());
    }

    public void update(boolean value) {
	// With enabledIfTrue false the value is inverted, so a true value disables the button.
	boolean newValue = _enabledIfTrue ? value : !value;
        _button.setEnabled(newValue);
    }

    public void update(Observable obs, Object obj) {
        if (areUpdatesPassing()) update(((ObservableBoolean)obs).theBoolean());
    }
}
