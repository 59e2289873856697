/*
 * Modal dialog that asks for a name for a new dynamic page, with the suggested name already in the
 * text field. On OK it copies the text field into the shared ObservableString and then runs the OK
 * command. On cancel it runs the cancel command and leaves that string alone. Either command may
 * be null.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.mvc.ObservableString;
import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.OkCancelDialog;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.TextField;

class NewDynamicPageDialog extends OkCancelDialog {
	private TextField _dynamicPageNameTextField = new TextField();
	private Command _okCommand;
	private Command _cancelCommand;
	private AssistantApplet _assistant;
	private ObservableString _dynamicPageName;

	NewDynamicPageDialog (Frame frame,AssistantApplet assistant,
						  ObservableString dynamicPageName, String suggestedName,
						  Command okCommand, Command cancelCommand) {
		super (frame,"New Dynamic Page",true);
		_assistant = assistant;
		_dynamicPageName = dynamicPageName;
		_okCommand = okCommand;
		_cancelCommand = cancelCommand;
		// The prompt label sits in row 1 and the text field in row 3, where it spans two columns.
		Services.addToGridBag (dialogPanel(), Services.newLabel("Pick a name for your dynamic page created from the current settings:"),
							   1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER,
							   1., 0., 5, 5, 5, 5);
		_dynamicPageNameTextField.setText (suggestedName);
		Services.addToGridBag (dialogPanel(), _dynamicPageNameTextField,
							   1, 3, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER,
							   1., 0., 5, 5, 5, 5);
		pack();
	}
	
	public void okClicked () {
		super.okClicked();
		// The name is stored before the OK command runs, so the command can read the chosen name
		// from the observable.
		_dynamicPageName.setString (_dynamicPageNameTextField.getText());
		if (_okCommand != null)
			_okCommand.doIt();
	}
	
	public void cancelAction () {
		super.okClicked();
		if (_cancelCommand != null)
			_cancelCommand.doIt();
	}
	
}
