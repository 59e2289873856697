package com.apple.client.directtoweb.mvc;

import java.util.Observable;

/**
 * Holds any object reference, with notification that can be suppressed.
 */
public class ObservableReference extends Observable {
    private Object _reference;
    private boolean _passUpdates = true;

    public ObservableReference() {
        _reference = null;
    }

    public ObservableReference(Object valueIn) {
        _reference = valueIn;
    }

    /**
     * Notifies observers only when the new value is a different object
     * than the old one and updates are not blocked.
     */
    public void setReference(Object valueIn) {
        // Identity test: an equal but distinct object still notifies, while the same object never
        // does.
        if ( valueIn != _reference ) {
            _reference = valueIn;
            // While blocked the value still changes, and observers are not told of it later, even
            // after unblocking.
            if ( _passUpdates ) {
                setChanged();
                notifyObservers(valueIn);
            }
        }
    }

    public Object reference() {
        return _reference;
    }

    public String toString() {
        return _reference != null ? _reference.toString() : "";
    }

    /**
     * How to really block updates:  create all the involved ObservableObjects.
     * Then create the Monitors hooked up to said observables, then block,
     * then set values, then unblock.
     */
    public void blockUpdates() {
        _passUpdates = false;
    }

    public void unblockUpdates() {
        _passUpdates = true;
    }
}
