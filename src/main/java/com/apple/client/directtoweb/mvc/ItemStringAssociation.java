package com.apple.client.directtoweb.mvc;

import java.awt.Choice;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

// this is not a monitor: it associates an ItemSelectable with an observable string so that
// a change in the selected items state will change the string, and vice versa;  there is
// no code for blocking updates
public class ItemStringAssociation implements ItemListener, Observer {
    private ItemSelectable _itemSelectable;
    private ObservableString _observableString;

    public ItemStringAssociation(ItemSelectable itemSelectableIn, ObservableString obsStringIn) {
        itemSelectableIn.addItemListener(this);
        obsStringIn.addObserver(this);
        _observableString = obsStringIn;
        _itemSelectable = itemSelectableIn;
    }

    // copies the first selected item into the observable string
    public void itemStateChanged(ItemEvent evt) {

        // Assumes at least one object is selected and that the first one is a String.
        _observableString.setString((String)(_itemSelectable.getSelectedObjects()[0]));
    }

    public void update(Observable obs, Object obj) {
        // Only a Choice follows the string back. Other ItemSelectables update the string but are
        // never updated from it. A null string leaves the selection as it is.
        if (_itemSelectable instanceof Choice) {
            if (_observableString.getString() !=  null) {
                ((Choice)_itemSelectable).select(_observableString.getString());
            }
        }
    }
}
