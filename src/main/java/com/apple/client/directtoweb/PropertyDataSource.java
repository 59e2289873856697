/*
 * Feeds the property browser: the first column holds only top-level properties, deeper columns
 * come from the assistant, and each item is labelled by the last segment of its key path.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.utils.BrowserDataSource;

import java.util.Enumeration;
import java.util.Vector;

class PropertyDataSource implements BrowserDataSource {
    private AssistantApplet _assistant;
    private Vector _rootSet;
    private Vector _filteredRootSet;
    
    /**
     * Keeps the full vector but exposes only names without a dot; "department" is kept while
     * "department.name" is left out.
     */
    public void setRootSet(Vector rootSet) {
        _rootSet=rootSet;
        _filteredRootSet=new Vector();
        Enumeration e1 = _rootSet.elements();
        while (e1.hasMoreElements()) {
            Property p = (Property)e1.nextElement();
            if (p.propertyName().indexOf(".")==-1) _filteredRootSet.addElement(p);
        }
    }
    
    public Vector rootSet() {
        return _filteredRootSet;
    }
    
    public void setAssistant(AssistantApplet assistant) {
        _assistant=assistant;
    }    
    
    public boolean hasChildren(Object item) {
        return item!=null?((Property)item).hasChildren():false;
    }
    
    public Vector children(Object item) {
        // Requires setAssistant to have been called first.
        return _assistant.childrenForProperty((Property)item);
    }
    
    public boolean shouldShowItem(Object item) {
        Property p = (Property)item;
        // Hides properties already shown unless they have children, so relationships stay
        // browsable.
        return (!p.visibility()) || p.hasChildren();
    }
    
    public String stringForItem(Object item) {
        String s = ((Property)item).propertyName();
        if (s!=null) {
            // "department.name" is displayed as "name".
            int i = s.lastIndexOf(".");
            if (i!=-1) s=s.substring(i+1);
        }
        return s;
    }
    
}
