package com.apple.client.directtoweb.mvc;

import java.util.Observable;

public class ObservableString extends Observable {
    private String _string;

    /**
     * Starts as an empty string rather than null, so getString, equals and toString work before
     * the first set.
     */
    public ObservableString() {
        _string = new String();
    }

    public ObservableString(String stringIn) {
        _string = stringIn;
    }

    /**
     * Sets the value and always notifies observers, even if the new
     * value is the same as the old one.
     */
    public void setString(String stringIn) {
	setStringNoModify(stringIn);
        setChanged();
        notifyObservers(stringIn);
    }

    /**
     * Stores without notifying; observers keep showing the previous value until the next
     * setString.
     */
    public void setStringNoModify(String stringIn) {
        _string = stringIn;
    }



    public String getString() {
        return _string;
    }
     public boolean equals(Object obj) {
        // Compares the text with obj directly, so it can match a String but not another
        // ObservableString.
        return (_string.equals(obj));
    }

    public String toString() {
        return _string;
    }
}
