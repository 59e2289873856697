/*
 * Base for observers that can be muted. A subclass passes its client to this constructor, which
 * registers it unless the client is null. The subclass then checks areUpdatesPassing before
 * reacting, so blockUpdates silences it until passUpdates.
 */
package com.apple.client.directtoweb.mvc;

import java.util.Observable;
import java.util.Observer;

public abstract class Monitor implements Observer {
    private boolean _passUpdates = true;

    public Monitor(Observable clientIn) {
        if (clientIn != null) clientIn.addObserver(this);
    }

    public void blockUpdates() {
        _passUpdates = false;
    }

    public void passUpdates() {
        _passUpdates = true;
    }

    public boolean areUpdatesPassing() {
        return _passUpdates;
    }

    public abstract void update(Observable obs, Object obj);
}
