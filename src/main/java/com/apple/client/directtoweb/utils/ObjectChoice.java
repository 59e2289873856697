package com.apple.client.directtoweb.utils;

import java.awt.Choice;
import java.util.Vector;

/**
 * Choice over arbitrary objects, each shown by its toString(). items() holds the objects in the
 * order of the entries, also after Choice's own remove and removeAll.
 */
public class ObjectChoice extends Choice {

    private Vector _items = new Vector();

    public void addObject(Object object) {
        _items.addElement(object);
        add(object.toString());
    }

    public void addObjectAt(Object object, int index) {
        _items.insertElementAt(object, index);
        insert(object.toString(), index);
    }

    /**
     * Selects the entry equal to the object, without an item event. Null or an object not in the
     * choice leaves the selection as it is.
     */
    public void selectObject(Object object) {
        int index = _items.indexOf(object);
        if (index >= 0)
            select(index);
    }

    public Object selectedObject() {
        int index = getSelectedIndex();
        return (index < 0) ? null : _items.elementAt(index);
    }

    public Vector items() {
        return _items;
    }

    /**
     * Removes the first entry whose label is the string; Choice.remove(String) also throws
     * IllegalArgumentException for an unknown label.
     */
    public void remove(String item) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).equals(item)) {
                remove(i);
                return;
            }
        }
        throw new IllegalArgumentException("item " + item + " not found in choice");
    }

    public void remove(int position) {
        super.remove(position);
        _items.removeElementAt(position);
    }

    public void removeAll() {
        super.removeAll();
        _items.removeAllElements();
    }
}
