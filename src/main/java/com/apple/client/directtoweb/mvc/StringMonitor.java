package com.apple.client.directtoweb.mvc;

import java.awt.Label;
import java.awt.TextField;
import java.util.Observable;

/**
 * Copies an ObservableString's text into either a Label or a TextField, depending on the
 * constructor used. The other field stays null, so update writes to only one of them. The current
 * text is shown at construction, and later notifications apply while updates are passing.
 */
public class StringMonitor extends Monitor {
    private Label _label = null;
    private TextField _textField = null;

    public StringMonitor(ObservableString string, Label label) {
        super(string);

        _label = label;
        update(string);
    }

    public StringMonitor(ObservableString string, TextField textField) {
        super(string);

        _textField = textField;
        update(string);
    }

    private void update(ObservableString string) {
        if (_label != null) _label.setText(string.getString());
        if (_textField != null) _textField.setText(string.getString());
    }

    public void update(Observable obs, Object obj) {
        if (areUpdatesPassing()) update((ObservableString)obs);
    }
}
