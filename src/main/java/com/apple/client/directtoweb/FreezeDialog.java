/*
 * Modal dialog that asks for a component name. It shows the names already in the application
 * wrapper and prefills the field with a suggested name. On OK the name is checked: a name with a
 * space or hyphen is rejected, and so is one already in that list. Each rejection shows an alert
 * and the dialog stays open. An accepted name is written into the shared observable string and
 * then the optional command runs.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.utils.AlertDialog;
import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.ModifiableCheckbox;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.OkCancelDialog;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.TextField;
import java.util.Enumeration;

@SuppressWarnings("serial")
class FreezeDialog extends OkCancelDialog {
    private TextField _componentNameTextField = new TextField();
    private ObjectList _componentsInAppWrapperList = new ObjectList(5, false, null);
    private Command _okCommand;
    private AssistantApplet _assistant;
    /**
     * Shared with the caller; the accepted name is written here so the caller can read it after
     * okCommand runs.
     */
    private ObservableString _componentUsed;
    private ModifiableCheckbox _checkbox;
    
    FreezeDialog(Frame frame, AssistantApplet assistant, ObservableString componentUsed, String componentName, Command okCommand, String dialogTitle, String freezeText) {
        super(frame, dialogTitle, true);
        _assistant = assistant;
        _componentUsed = componentUsed;
        _okCommand = okCommand;        
        Services.addToGridBag(dialogPanel(), Services.newLabel(freezeText), 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1 , 0, 5, 5, 5, 5);
        _componentNameTextField.setText(componentName);
        // The list is taken from the assistant's current settings when the dialog is built; it is
        // not refreshed later.
        for(Enumeration components = _assistant.settings().componentsInApplicationWrapper().elements(); components.hasMoreElements();) {
            _componentsInAppWrapperList.addObject(components.nextElement());
        }
        Services.addToGridBag(dialogPanel(), _componentsInAppWrapperList, 1, 2, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1 , 1, 5, 5, 5, 5);
        Services.addToGridBag(dialogPanel(), _componentNameTextField, 1, 3, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1 , 0, 5, 5, 5, 5);
        pack();
    }

    /**
     * super.okClicked() runs only on the accepted path, so invalid or duplicate names keep the
     * dialog open for correction. Example: "My Page" fails the space check and "Edit-Movie" fails
     * the hyphen check.
     */
    public void okClicked() {
        String componentName = _componentNameTextField.getText();
    	if (componentName.indexOf(' ') != -1 || componentName.indexOf('-') != -1){
    	    new AlertDialog(Services.getFrame(this), "Invalid component name: " + componentName).show();
        } else if (_componentsInAppWrapperList.contains(componentName)) {
            new AlertDialog(Services.getFrame(this), "You already have a component named: " + componentName).show();
        } else {
            super.okClicked();
            // The observable is set before okCommand so the command reads the new name.
            _componentUsed.setString(_componentNameTextField.getText());
            if (_okCommand != null) _okCommand.doIt();
        }
    }
}
