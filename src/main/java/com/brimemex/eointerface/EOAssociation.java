package com.brimemex.eointerface;

import com.brimemex.eocontrol.EODelayedObserver;
import com.brimemex.eocontrol.EOObserverCenter;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSMutableArray;
import com.brimemex.foundation._NSReflectionUtilities;

import java.util.Hashtable;
import java.util.Vector;

// Binds the aspects of an object (a widget or a display group) to display groups and keys, and keeps it in
// step with them: once connected it observes the bound groups and gets subjectChanged after they change.
public abstract class EOAssociation extends EODelayedObserver {
  private Object _object;
  private Hashtable _displayGroups = new Hashtable();
  private Hashtable _keys = new Hashtable();
  private Vector _observedGroups = null;

  public EOAssociation(Object obj) { _object = obj; }

  public Object object() { return _object; }

  // Each entry is an aspect name and its binding flags.
  protected String[][] _aspectInfo() { return new String[0][]; }

  // The aspect names, in the order of _aspectInfo().
  public NSArray aspects() {
    String[][] info = _aspectInfo();
    NSMutableArray aspects = new NSMutableArray();
    for (int i = 0; i < info.length; i++)
      aspects.addObject(info[i][0]);
    return aspects;
  }

  // The key may be null for aspects that use only the group's selection.
  public void bindAspect(String aspect, EODisplayGroup displayGroup, String key) {
    _displayGroups.put(aspect, displayGroup);
    if (key != null)
      _keys.put(aspect, key);
  }

  public EODisplayGroup displayGroupForAspect(String aspect) { return (EODisplayGroup)_displayGroups.get(aspect); }

  public String displayGroupKeyForAspect(String aspect) { return (String)_keys.get(aspect); }

  // The value of the aspect's key on the selected object of the aspect's group; null when unbound or
  // nothing is selected.
  public Object valueForAspect(String aspect) {
    EODisplayGroup displayGroup = displayGroupForAspect(aspect);
    String key = displayGroupKeyForAspect(aspect);
    Object selected = ((displayGroup == null) || (key == null)) ? null : displayGroup.selectedObject();
    return (selected == null) ? null : _NSReflectionUtilities._valueForKey(selected, key);
  }

  // Observes each bound group once, lets the subclass connect, then brings the object up to date.
  public void establishConnection() {
    if (_observedGroups != null) return;
    _observedGroups = new Vector();
    java.util.Enumeration groups = _displayGroups.elements();
    while (groups.hasMoreElements()) {
      Object displayGroup = groups.nextElement();
      if (!_observedGroups.contains(displayGroup)) {
        _observedGroups.addElement(displayGroup);
        EOObserverCenter.addObserver(this, displayGroup);
      }
    }
    _connectionWasEstablished();
    objectWillChange(_object);
    EOObserverCenter.notifyDelayedObservers();
  }

  public void breakConnection() {
    if (_observedGroups == null) return;
    for (int i = 0; i < _observedGroups.size(); i++)
      EOObserverCenter.removeObserver(this, _observedGroups.elementAt(i));
    _observedGroups = null;
    _connectionWasBroken();
  }

  protected void _connectionWasEstablished() { }

  protected void _connectionWasBroken() { }

  protected String _indexAspect() { return null; }

  public String primaryAspect() { return null; }

  public boolean isUsableWithObject(Object obj) { return true; }

  public void subjectChanged() { }
}
