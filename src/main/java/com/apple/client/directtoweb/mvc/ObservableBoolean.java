/*
 * Holds one boolean and notifies observers with a Boolean on every newBoolean call, even when the
 * value is unchanged.
 */
package com.apple.client.directtoweb.mvc;

import java.util.Observable;

public class ObservableBoolean extends Observable {
    private boolean _boolean;

    public ObservableBoolean() {
        _boolean = false;
    }

    public ObservableBoolean(boolean value) {
        _boolean = value;
    }

    public void newBoolean(boolean value) {
        _boolean = value;
        setChanged();
        notifyObservers(new Boolean(value));
    }

    public boolean theBoolean() {
        return _boolean;
    }

    public boolean equals(Object obj) {
        // Accepts only a Boolean argument: any other type throws ClassCastException, and null
        // throws NullPointerException.
        return (_boolean == ((Boolean)obj).booleanValue());
    }

    public String toString() {
        return "" + _boolean;
    }
}
