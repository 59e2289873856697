/*
 * Supplies browser items: roots, children, display text, and whether each item is shown.
 */
package com.apple.client.directtoweb.utils;

import java.util.Vector;

public interface BrowserDataSource {
    public Vector rootSet();
    public boolean hasChildren(Object item);
    public Vector children(Object item);
    public String stringForItem(Object item);
    public boolean shouldShowItem(Object item);
}
