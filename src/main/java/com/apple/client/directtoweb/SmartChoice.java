package com.apple.client.directtoweb;

import java.awt.Choice;
import java.util.Vector;

/**
 * Choice that also keeps its items in a list, so that
 * membership of an item can be checked.
 */

public class SmartChoice extends Choice {
    /**
     * Mirrors the Choice's items for contains(). Items changed through other Choice methods such
     * as add, insert or remove(int) bypass this list.
     */
    private Vector _list = new Vector();

    public void addItem(String item) {
        _list.addElement(item);
        super.addItem(item);
    }
    public void removeAll() {
        _list.removeAllElements();
        super.removeAll();
    }
    public void remove(String item) {
        _list.removeElement(item);
        super.remove(item);
    }
    public boolean contains(String item) {
        return _list.contains(item);
    }
}
