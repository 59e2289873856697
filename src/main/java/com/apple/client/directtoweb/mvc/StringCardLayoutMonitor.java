/*
 * Shows the card of a CardLayout whose name equals the observed string, inside the given parent
 * container. The constructor shows the current card at once. Later string notifications switch
 * cards while updates are passing.
 */
package com.apple.client.directtoweb.mvc;

import java.awt.CardLayout;
import java.awt.Container;
import java.util.Observable;

public class StringCardLayoutMonitor extends Monitor {
    private CardLayout _cardLayout = null;
    private Container _parent;

    public StringCardLayoutMonitor(ObservableString observableString, CardLayout layoutIn, Container parentIn) {
        super(observableString);
	_parent = parentIn;
        _cardLayout = layoutIn;
        update(observableString);
    }

    private void update(ObservableString string) {
        // A null layout or a null string skips the switch.
        if (_cardLayout != null && string != null) {
	    System.out.println("showing " + string.getString());
            _cardLayout.show(_parent, string.getString());
        }
    }

    public void update(Observable obs, Object obj) {
        if (areUpdatesPassing()) update((ObservableString)obs);
    }
}
