package com.brimemex.eointerface;

import com.brimemex.eocontrol.EODataSource;
import com.brimemex.eocontrol.EOObserverCenter;
import com.brimemex.eocontrol.EOQualifier;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSMutableArray;
import com.brimemex.foundation._NSUtilities;

public class EODisplayGroup {
  private EODataSource _dataSource = null;
  private EOQualifier _qualifier = null;
  private NSArray _allObjects = NSArray.EmptyArray;
  private NSArray _displayedObjects = NSArray.EmptyArray;
  // Integers, indexes into the displayed objects.
  private NSArray _selectionIndexes = NSArray.EmptyArray;
  // A change not yet delivered starts from these objects and selection; the delivery round _changeRound tells
  // the observers of it. The flags tell what the change delivered in round _deliveredRound did.
  private NSArray _changeObjects, _changeDisplayedObjects, _changeSelectedObjects;
  private int _changeRound = -1, _deliveredRound = -1;
  private boolean _contentsChanged = false, _selectionChanged = false;

  public EODisplayGroup() { }

  public EODataSource dataSource() { return _dataSource; }

  // Setting the same data source again changes nothing and tells no observer.
  public void setDataSource(EODataSource dataSource) {
    if (dataSource != _dataSource) {
      EOObserverCenter.notifyObserversObjectWillChange(this);
      _dataSource = dataSource;
      EOObserverCenter.notifyDelayedObservers();
    }
  }

  // Takes the objects of the data source; the selected objects that are still displayed stay selected.
  public void fetch() {
    if (_dataSource != null) {
      NSArray objects = _dataSource.fetchObjects();
      NSArray displayed = _filteredObjects(objects);
      _change(objects, displayed, _indexesOfIdenticalObjects(displayed, selectedObjects()));
    }
  }

  public void setQualifier(EOQualifier qualifier) { _qualifier = qualifier; }

  // Displays the objects that the qualifier accepts, all of them without a qualifier.
  public void updateDisplayedObjects() {
    NSArray displayed = _filteredObjects(_allObjects);
    _change(_allObjects, displayed, _indexesOfIdenticalObjects(displayed, selectedObjects()));
  }

  public NSArray displayedObjects() { return _displayedObjects; }

  public NSArray selectionIndexes() { return _selectionIndexes; }

  public void setSelectionIndexes(NSArray indexes) { _change(_allObjects, _displayedObjects, indexes); }

  public NSArray selectedObjects() {
    NSMutableArray objects = new NSMutableArray();
    for (int i = 0; i < _selectionIndexes.count(); i++)
      objects.addObject(_displayedObjects.objectAtIndex(((Integer)_selectionIndexes.objectAtIndex(i)).intValue()));
    return objects;
  }

  public Object selectedObject() {
    return (_selectionIndexes.count() == 0) ? null : _displayedObjects.objectAtIndex(((Integer)_selectionIndexes.objectAtIndex(0)).intValue());
  }

  public void clearSelection() { setSelectionIndexes(NSArray.EmptyArray); }

  public void selectObjectsIdenticalTo(NSArray objects) { selectObjectsIdenticalToSelectFirstOnNoMatch(objects, false); }

  // Selects the displayed objects identical to the given ones; on no match, the first displayed object
  // when selectFirst is set, else nothing.
  public void selectObjectsIdenticalToSelectFirstOnNoMatch(NSArray objects, boolean selectFirst) {
    NSArray indexes = _indexesOfIdenticalObjects(_displayedObjects, objects);
    if ((indexes.count() == 0) && selectFirst && (_displayedObjects.count() > 0))
      indexes = new NSArray(_NSUtilities.IntegerForInt(0));
    setSelectionIndexes(indexes);
  }

  // True when the change now being delivered to the observers changed the objects (all or displayed).
  public boolean contentsChanged() { _deliver(); return _contentsChanged && (_deliveredRound == EOObserverCenter.deliveryRound()); }

  // True when the change now being delivered to the observers changed the selected objects.
  public boolean selectionChanged() { _deliver(); return _selectionChanged && (_deliveredRound == EOObserverCenter.deliveryRound()); }

  // Once the round that tells of the change has begun, compares the group with how it was before the change.
  private void _deliver() {
    if ((_changeRound != -1) && (EOObserverCenter.deliveryRound() >= _changeRound)) {
      _deliveredRound = _changeRound;
      _changeRound = -1;
      _contentsChanged = !(_identical(_allObjects, _changeObjects) && _identical(_displayedObjects, _changeDisplayedObjects));
      _selectionChanged = !_identical(selectedObjects(), _changeSelectedObjects);
    }
  }

  // Observers are told only of a real change, and get subjectChanged once it is made.
  private void _change(NSArray objects, NSArray displayed, NSArray indexes) {
    if (_identical(objects, _allObjects) && _identical(displayed, _displayedObjects) && indexes.isEqualToArray(_selectionIndexes))
      return;
    _deliver();
    if (_changeRound == -1) {
      _changeRound = EOObserverCenter.deliveryRound() + 1;
      _changeObjects = _allObjects;
      _changeDisplayedObjects = _displayedObjects;
      _changeSelectedObjects = selectedObjects();
    }
    EOObserverCenter.notifyObserversObjectWillChange(this);
    _allObjects = objects;
    _displayedObjects = displayed;
    _selectionIndexes = indexes;
    EOObserverCenter.notifyDelayedObservers();
  }

  private NSArray _filteredObjects(NSArray objects) {
    if (_qualifier == null)
      return objects;
    NSMutableArray displayed = new NSMutableArray();
    for (int i = 0; i < objects.count(); i++)
      if (_qualifier.evaluateWithObject(objects.objectAtIndex(i)))
        displayed.addObject(objects.objectAtIndex(i));
    return displayed;
  }

  private static NSArray _indexesOfIdenticalObjects(NSArray displayed, NSArray objects) {
    NSMutableArray indexes = new NSMutableArray();
    for (int i = 0; i < displayed.count(); i++)
      if (objects.indexOfIdenticalObject(displayed.objectAtIndex(i)) != -1)
        indexes.addObject(_NSUtilities.IntegerForInt(i));
    return indexes;
  }

  private static boolean _identical(NSArray one, NSArray other) {
    if (one.count() != other.count())
      return false;
    for (int i = 0; i < one.count(); i++)
      if (one.objectAtIndex(i) != other.objectAtIndex(i))
        return false;
    return true;
  }
}
