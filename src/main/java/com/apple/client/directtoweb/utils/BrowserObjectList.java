/*
 * Lists items using the text a BrowserDataSource gives for each one, marking items that have
 * children.
 */
package com.apple.client.directtoweb.utils;

import com.apple.client.directtoweb.mvc.ObservableBoolean;

class BrowserObjectList extends ObjectList {
    private BrowserDataSource _dataSource;

    public void setDataSource(BrowserDataSource ds) {
	_dataSource = ds;
    }

    public BrowserObjectList(int preferredLength, boolean isScrollable, ObservableBoolean observableBoolean) {
	super(preferredLength, isScrollable, observableBoolean);
    }

    protected String stringForItem(Object item) {
	// setDataSource must be called before any item is drawn. Items with children get a "+" in
	// front, and others get two spaces.
	String rawString = _dataSource.stringForItem(item);
	return _dataSource.hasChildren(item) ? "+" + rawString : "  " + rawString;
    }
}
