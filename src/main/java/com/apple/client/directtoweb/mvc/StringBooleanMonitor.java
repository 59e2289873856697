/*
 * Sets the given ObservableBoolean to true whenever the observed string notifies while updates are
 * passing, whatever the string holds. This class never sets it back to false.
 */
package com.apple.client.directtoweb.mvc;

import java.util.Observable;

public class StringBooleanMonitor extends Monitor {
    private ObservableBoolean _boolean = null;

    public StringBooleanMonitor(ObservableString string, ObservableBoolean booleanIn) {
        super(string);
        _boolean = booleanIn;
    }

    public void update(Observable obs, Object obj) {
        if (areUpdatesPassing()) {
            if (_boolean != null) _boolean.newBoolean(true);
        }
    }
}
