/*
 * Text field that raises a shared modified flag to true once its text differs from the last text
 * it remembered. Text and key events all call the same check, so whichever event comes first
 * catches the change. setTextNoModify stores the new text as remembered before setting it, so that
 * change finds no difference.
 */
package com.apple.client.directtoweb.utils;

import com.apple.client.directtoweb.mvc.ObservableBoolean;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ModifiableTextField extends TextField implements KeyListener, TextListener {

    private ObservableBoolean _isModifiedFlag;
    private String _previousText = null;
    
    public ModifiableTextField(String initialValue, int numberOfColumns, ObservableBoolean isModifiedFlag) {
        super(initialValue, numberOfColumns);
	_isModifiedFlag = isModifiedFlag;
	_previousText = this.getText();
	addKeyListener(this);
	addTextListener(this);
    }
    
    public void textValueChanged(TextEvent e) {
	checkChange();
    }

    public void keyPressed(KeyEvent e) {
	checkChange();
    }

    public void keyReleased(KeyEvent e) {
	checkChange();
    }
    
    public void keyTyped(KeyEvent e) {
	checkChange();
    }
    
    private void checkChange() {
        String currentText;
	// With no flag, the remembered text is not updated either.
	if (_isModifiedFlag == null) {
	    return;
	}
	currentText = getText();
	// Same reference, or both null, means nothing changed, so equals is skipped.
	if (_previousText == currentText) {
	    return;
	}
    // Check both for null because either might be null at one instant.
	if ((_previousText == null)
	    || (currentText == null)
	    || !_previousText.equals(currentText)) { 
	    _isModifiedFlag.newBoolean(true);
	    _previousText = currentText;
	}
    }

    public void setTextNoModify(String aString) {
        // Set first so the text event fired by setText sees no difference.
        _previousText = aString;
        setText(aString);
    }
}
