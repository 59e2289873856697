/*
 * Adds the objects selected in the "source" display group to a relationship of the single object
 * selected in the "destination" group. The relationship key is the key bound to the "destination"
 * aspect, and each add updates both sides of the relationship. Enablement requires at least one
 * selected source and exactly one selected destination. Source objects and the destination must
 * implement EORelationshipManipulation, since they are cast to it.
 */
package com.brimemex.eointerface;

import com.brimemex.eocontrol.EORelationshipManipulation;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation._NSUtilities;

public class EOActionInsertionAssociation extends EOActionWidgetAssociation {
  public static final Class _CLASS = _NSUtilities._classWithFullySpecifiedName("com.brimemex.eointerface.EOActionInsertionAssociation");

  public EOActionInsertionAssociation(Object obj) { super(obj); }

  protected String[][] _aspectInfo() {
    return new String[][]{ {"source", ""} , {"destination", "1M"}, {"enabled", "A"} };
  }

  protected String _indexAspect() { return "destination"; }

  public void invokeAction() {
    if (isEnabled()) {
      EODisplayGroup destinationGroup = displayGroupForAspect("destination");
      if (destinationGroup != null) {
        EORelationshipManipulation destination = (EORelationshipManipulation)destinationGroup.selectedObject();
        if (destination != null) {
          EODisplayGroup sourceGroup = displayGroupForAspect("source");
          // A missing source group ends the action silently rather than failing.
          if (sourceGroup == null) return;
          NSArray objects = sourceGroup.selectedObjects();
          String key = displayGroupKeyForAspect("destination");
          int i = 0, count = objects.count();
          // Each selected source object is added in selection order, once per object.
          while (i < count)
            destination.addObjectToBothSidesOfRelationshipWithKey((EORelationshipManipulation)objects.objectAtIndex(i++), key);
        }
      }
    }
  }

  protected boolean displayGroupSelectionsAllowEnabled() {
    EODisplayGroup sourceGroup = displayGroupForAspect("source");
    EODisplayGroup destinationGroup = displayGroupForAspect("destination");
    // A destination selection of two or more disables the action, since only one object can
    // receive the additions.
    return (sourceGroup != null) && (sourceGroup.selectedObjects().count() > 0) &&
           (destinationGroup != null) && (destinationGroup.selectedObjects().count() == 1);
  }

  public String primaryAspect() { return "destination"; }
}
