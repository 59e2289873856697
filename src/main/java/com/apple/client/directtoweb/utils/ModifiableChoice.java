/*
 * Choice that raises a shared modified flag to true on each item event. selectNoModify selects
 * from code while the flag is detached, so that selection is not counted as an edit.
 */
package com.apple.client.directtoweb.utils;

import com.apple.client.directtoweb.mvc.ObservableBoolean;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ModifiableChoice extends Choice implements ItemListener {

    private ObservableBoolean _isModifiedFlag;
    
    public ModifiableChoice(ObservableBoolean isModifiedFlag) {
        super();
	_isModifiedFlag = isModifiedFlag;
	addItemListener(this);
    }
    
    public void itemStateChanged(ItemEvent e) {
	if (_isModifiedFlag != null) {
	    _isModifiedFlag.newBoolean(true);
	}
    }

    public void selectNoModify(String anItem) {
        ObservableBoolean isModifiedFlag;
	isModifiedFlag = _isModifiedFlag;
	// itemStateChanged ignores events while the field is null; the flag is restored after the
	// select.
	_isModifiedFlag = null;
        super.select(anItem);
	_isModifiedFlag = isModifiedFlag;
    }

}
