/*
 * Shows a message in a dialog built on OkCancelDialog and ties its two buttons to optional
 * commands. Confirming runs the yes command and cancelling runs the no command. Either path then
 * runs the clean command before the superclass handling.
 */
package com.apple.client.directtoweb.utils;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;

public class YorNDialog extends OkCancelDialog {

    protected Command _yesCommand = null;
    protected Command _noCommand = null;
    /**
     * Runs after whichever of the yes or no commands fires. Any of the three commands may be null
     * and is then skipped.
     */
    protected Command _cleanCommand = null;
    
    public YorNDialog(Frame owner, String message, Command yesCommand, Command noCommand, Command cleanCommand) {
        super(owner, "Yes or No", true); 
        _yesCommand = yesCommand;
        _noCommand = noCommand;
        _cleanCommand = cleanCommand;
        Label label = Services.newLabel("    " + message +"    ");
        Services.addToGridBag(dialogPanel(), label, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
        pack();
        Decorator.defaultDecorator().center(this);
    }

    public void okClicked() {
        if(_yesCommand != null) _yesCommand.doIt();
        if(_cleanCommand != null) _cleanCommand.doIt();
        super.okClicked();
    }

    public void cancelAction() {
        if(_noCommand != null) _noCommand.doIt();
        if(_cleanCommand != null) _cleanCommand.doIt();
        super.cancelAction();
    }
}
