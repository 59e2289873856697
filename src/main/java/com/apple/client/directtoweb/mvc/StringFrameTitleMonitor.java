/*
 * Sets a frame's title from an observable's toString, both at construction and on every
 * notification. Unlike the Monitor subclasses, it cannot block updates.
 */
package com.apple.client.directtoweb.mvc;

import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;

public class StringFrameTitleMonitor implements Observer {
    private Frame _frame = null;

    public StringFrameTitleMonitor(Observable observable, Frame frameIn) {
        _frame = frameIn;
	observable.addObserver(this);
	frameIn.setTitle(observable.toString());
    }

    public void update(Observable obs, Object obj) {
	if (_frame != null) _frame.setTitle(obs.toString());
    }
}
