/*
 * Edits one rule value of a component configuration through a title label and a text field.
 * initialize must run first: it builds both widgets from the parameters table and requires a rule
 * key. newInspectedConfiguration copies the configuration's value for that key into the field
 * through setTextNoModify. fillConfigurationWithUI writes the field text back under the same key.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.utils.ModifiableTextField;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Hashtable;

/**
 * Panel with a label and a single text field
 */
class TextFieldComponentConfigurationPanel extends ComponentConfigurationPanel {
    private ModifiableTextField _textField;
    public void initialize(AssistantApplet assistant, Hashtable parameters, String ruleKey) {
        super.initialize(assistant, parameters, ruleKey);
        // Without a rule key the panel has no entry to read or write, so setup stops before any
        // widget is built.
        if (_ruleKey == null)
            throw new IllegalArgumentException("no rule key provided in "+parameters);
        setLayout(new GridBagLayout());
        Label title = Services.newLabel((String)parameters.get("title"));
        title.setFont(Services.listFont());
        Services.addToGridBag(this, title, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);
        // Width of 10 columns is kept when inputSize is missing or not an integer. For example
        // "abc" or an absent entry makes parseInt throw NumberFormatException, which is logged,
        // and the width stays 10.
        int inputSize = 10;
        try {
            inputSize = Integer.parseInt((String)parameters.get("inputSize"));
        } catch (NumberFormatException e) {
            System.err.println("Invalid Integer found when creating a TextFieldComponentConfigurationPanel:"
                +parameters.get("inputSize"));
        }
        _textField = new ModifiableTextField("", inputSize, assistant.clientSideDirty());
        Services.addToGridBag(this, _textField, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);
    }

    void newInspectedConfiguration(ComponentConfiguration newConfiguration) {
        super.newInspectedConfiguration(newConfiguration);
        if (newConfiguration != null) {
            // A missing value clears the field so text from the previously inspected configuration
            // does not linger; a null configuration leaves the field as it was.
            if (newConfiguration.valueForKey(_ruleKey) == null) _textField.setTextNoModify("");
            else _textField.setTextNoModify((String) newConfiguration.valueForKey(_ruleKey));
        }
    }

    void fillConfigurationWithUI() {        
        if (configuration() != null) {
            // An empty field stores an empty string under the key; the key is not removed.
            configuration().takeValueForKey(_textField.getText(), _ruleKey);
        }
    }

}
