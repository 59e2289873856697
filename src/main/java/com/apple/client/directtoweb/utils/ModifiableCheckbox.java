/*
 * Checkbox that raises a shared modified flag to true whenever an item event reports a change.
 * setStateNoModify sets the state from code while the flag is detached, so that change is not
 * counted as an edit.
 */
package com.apple.client.directtoweb.utils;

import com.apple.client.directtoweb.mvc.ObservableBoolean;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ModifiableCheckbox extends Checkbox implements ItemListener {

    private ObservableBoolean _isModifiedFlag;
    
    public ModifiableCheckbox(String title, ObservableBoolean isModifiedFlag) {
        super(title);
	_isModifiedFlag = isModifiedFlag;
	addItemListener(this);
    }

    public void itemStateChanged(ItemEvent e) {
	if (_isModifiedFlag != null) {
	    _isModifiedFlag.newBoolean(true);
	}
    }
    
    public void setStateNoModify(boolean state) {
        ObservableBoolean isModifiedFlag;
	isModifiedFlag = _isModifiedFlag;
	// While the field is null, itemStateChanged skips the flag; it is restored right after.
	_isModifiedFlag = null;
        super.setState(state);
	_isModifiedFlag = isModifiedFlag;
    }
    
    
}
