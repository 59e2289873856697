package com.apple.client.directtoweb.utils;

import com.apple.client.directtoweb.mvc.ObservableBoolean;
import com.apple.client.directtoweb.mvc.ObservableReference;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Single-selection list of arbitrary objects, each shown as stringForItem(object). The selected
 * object is held in observableReference(), so observers hear of every selection, whether made by
 * a click or in code, and of its clearing. A click also reaches the item listeners, and a
 * double-click the action listeners and, as an ACTION_EVENT, the action() methods of the
 * parents. Objects are found by equals(). Every change of the content sets the modified flag,
 * when one was given.
 */
public class ObjectList extends Panel implements ItemListener, ActionListener {

    private List _list;
    private Vector _items = new Vector();
    private ObservableReference _observableReference = new ObservableReference();
    private ObservableBoolean _modified;
    private ActionListener _actionListener = null;
    private ItemListener _itemListener = null;

    /**
     * A scrollable list sits in a scroll pane, so entries wider than the list can be scrolled to.
     */
    public ObjectList(int rows, boolean scrollable, ObservableBoolean modified) {
        _modified = modified;
        _list = new List(rows, false);
        _list.setFont(Services.listFont());
        _list.setBackground(Color.white);
        _list.addItemListener(this);
        _list.addActionListener(this);
        setLayout(new BorderLayout());
        if (scrollable) {
            ScrollPane scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
            scrollPane.add(_list);
            add("Center", scrollPane);
        } else {
            add("Center", _list);
        }
    }

    protected String stringForItem(Object item) {
        return String.valueOf(item);
    }

    public ObservableReference observableReference() {
        return _observableReference;
    }

    public Object selectedObject() {
        return _observableReference.reference();
    }

    private void _contentChanged() {
        if (_modified != null)
            _modified.newBoolean(true);
    }

    public void addObject(Object object) {
        _items.addElement(object);
        _list.add(stringForItem(object));
        _contentChanged();
    }

    /**
     * Removes the object; when it was the selected one, the selection becomes null.
     */
    public void removeObject(Object object) {
        int index = _items.indexOf(object);
        if (index < 0)
            return;
        Object removed = _items.elementAt(index);
        removeObjectNoSelectionUpdate(removed);
        if (removed == _observableReference.reference())
            _observableReference.setReference(null);
    }

    /**
     * Removes the object and leaves observableReference() as it is, even when it held the object.
     */
    public void removeObjectNoSelectionUpdate(Object object) {
        int index = _items.indexOf(object);
        if (index < 0)
            return;
        _items.removeElementAt(index);
        _list.remove(index);
        _contentChanged();
    }

    /**
     * Puts newObject in the place of the object equal to oldObject, keeping the entry selected
     * when it was.
     */
    public void replaceObject(Object oldObject, Object newObject) {
        int index = _items.indexOf(oldObject);
        if (index < 0)
            return;
        Object replaced = _items.elementAt(index);
        boolean selected = _list.isIndexSelected(index);
        _items.setElementAt(newObject, index);
        _list.replaceItem(stringForItem(newObject), index);
        if (selected)
            _list.select(index);
        if (replaced == _observableReference.reference())
            _observableReference.setReference(newObject);
        _contentChanged();
    }

    /**
     * Empties the list and clears the selection.
     */
    public void removeAll() {
        boolean hadItems = !_items.isEmpty();
        _items.removeAllElements();
        _list.removeAll();
        _observableReference.setReference(null);
        if (hadItems)
            _contentChanged();
    }

    /**
     * Selects the object equal to the given one and shows it; null or an object not in the list
     * clears the selection. Item listeners are not called.
     */
    public void selectObject(Object object) {
        int index = _items.indexOf(object);
        if (index < 0) {
            int selected = _list.getSelectedIndex();
            if (selected >= 0)
                _list.deselect(selected);
            _observableReference.setReference(null);
        } else {
            _list.select(index);
            _list.makeVisible(index);
            _observableReference.setReference(_items.elementAt(index));
        }
    }

    /**
     * Clears the selection when it holds the object; otherwise nothing changes.
     */
    public void deselectObject(Object object) {
        int index = _items.indexOf(object);
        if (index >= 0 && _list.isIndexSelected(index)) {
            _list.deselect(index);
            _observableReference.setReference(null);
        }
    }

    public boolean contains(Object object) {
        return _items.contains(object);
    }

    public Vector items() {
        return _items;
    }

    public Enumeration elements() {
        return _items.elements();
    }

    public void moveSelectedObjectUp() {
        _moveSelectedObject(-1);
    }

    public void moveSelectedObjectDown() {
        _moveSelectedObject(1);
    }

    /**
     * Swaps the selected entry with its neighbour; the moved object stays selected. Nothing
     * happens without a selection or at the end of the list.
     */
    private void _moveSelectedObject(int offset) {
        int index = _list.getSelectedIndex();
        int other = index + offset;
        if (index < 0 || other < 0 || other >= _items.size())
            return;
        Object moved = _items.elementAt(index);
        Object neighbour = _items.elementAt(other);
        _items.setElementAt(neighbour, index);
        _items.setElementAt(moved, other);
        _list.replaceItem(stringForItem(neighbour), index);
        _list.replaceItem(stringForItem(moved), other);
        _list.select(other);
        _list.makeVisible(other);
        _contentChanged();
    }

    public synchronized void addActionListener(ActionListener listener) {
        _actionListener = AWTEventMulticaster.add(_actionListener, listener);
    }

    public synchronized void addItemListener(ItemListener listener) {
        _itemListener = AWTEventMulticaster.add(_itemListener, listener);
    }

    /**
     * A click on an entry of the inner list. The item listeners get an event from the inner list
     * whose item is the selected object.
     */
    public void itemStateChanged(ItemEvent e) {
        int index = _list.getSelectedIndex();
        Object selected = (index < 0) ? null : _items.elementAt(index);
        _observableReference.setReference(selected);
        ItemListener listener = _itemListener;
        if (listener != null)
            listener.itemStateChanged(new ItemEvent(_list, ItemEvent.ITEM_STATE_CHANGED,
                    selected, (selected == null) ? ItemEvent.DESELECTED : ItemEvent.SELECTED));
    }

    /**
     * A double-click on an entry of the inner list.
     */
    public void actionPerformed(ActionEvent e) {
        ActionListener listener = _actionListener;
        if (listener != null)
            listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
        postEvent(new Event(this, Event.ACTION_EVENT, selectedObject()));
    }
}
