/*
 * Keeps a detail display group's selection in step with a relationship of the object selected in a
 * master group. While connected, the association observes its detail group. On each change, a
 * changed master selection drives the detail selection; otherwise a changed detail selection is
 * written into the relationship by adding and removing objects; otherwise the detail selection is
 * resynchronised when it differs.
 */
package com.brimemex.eointerface;

import com.brimemex.eocontrol.EOObserverCenter;
import com.brimemex.eocontrol.EORelationshipManipulation;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation._NSUtilities;

public class EODetailSelectionAssociation extends EOAssociation {
  public static final Class _CLASS = _NSUtilities._classWithFullySpecifiedName("com.brimemex.eointerface.EODetailSelectionAssociation");

  public EODetailSelectionAssociation(Object obj) { super(obj); }

  protected String[][] _aspectInfo() {
    return new String[][]{ {"selectedObject","1M" } };
  }

  public boolean isUsableWithObject(Object obj) { return obj instanceof EODisplayGroup; }

  protected void _connectionWasEstablished() {
    super._connectionWasEstablished();
    EOObserverCenter.addObserver(this,object());
  }

  protected void _connectionWasBroken() {
    super._connectionWasBroken();
    // Stops observing the detail group so a broken connection no longer reacts to its changes.
    EOObserverCenter.removeObserver(this,object());
  }
// Keeps the detail group's selection and the master's relationship in sync, in whichever direction changed
  public void subjectChanged() {
    EODisplayGroup masterDG = displayGroupForAspect("selectedObject");
    // With no master selection there is no relationship to read or edit, so nothing happens.
    if (masterDG.selectedObjects().count() <= 0)
      return;
    Object tmp = valueForAspect("selectedObject");
    // The aspect value is normalised to an array: null becomes empty and a single object becomes a
    // one-element array.
    NSArray oldSelections = ((tmp == null) ? NSArray.EmptyArray : (tmp instanceof NSArray ? (NSArray)tmp : new NSArray(tmp)));
    EODisplayGroup detailDG = (EODisplayGroup)object();
    if (masterDG.selectionChanged())
      detailDG.selectObjectsIdenticalTo(oldSelections);
    else if (detailDG.selectionChanged()) {
      String key = displayGroupKeyForAspect("selectedObject");
      EORelationshipManipulation master = (EORelationshipManipulation)masterDG.selectedObject();
      NSArray objects = detailDG.selectedObjects();
      // For example, relationship [A, B] and detail selection [B, C]: this loop removes A, and the
      // next loop adds C, leaving the relationship as [B, C].
      int i = oldSelections.count();
      while (--i >= 0) {
        EORelationshipManipulation object = (EORelationshipManipulation)oldSelections.objectAtIndex(i);
        if (objects.indexOfIdenticalObject(object) == -1)
          master.removeObjectFromBothSidesOfRelationshipWithKey(object, key);
      }
      i = objects.count();
      while (--i >= 0) {
        EORelationshipManipulation object = (EORelationshipManipulation)objects.objectAtIndex(i);
        if (oldSelections.indexOfIdenticalObject(object) == -1)
          master.addObjectToBothSidesOfRelationshipWithKey(object, key);
      }
    } else if (!oldSelections.isEqualToArray(detailDG.selectedObjects()))
      detailDG.selectObjectsIdenticalTo(oldSelections);
  }

  public String primaryAspect() { return "selectedObject"; }
}
