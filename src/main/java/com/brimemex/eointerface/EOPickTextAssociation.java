/*
 * Filters a display group as text is typed into a widget. The typed text becomes a
 * case-insensitive contains match, ORed across the keys bound to each match aspect, and is set as
 * the qualifier of the group bound to "matchKey1". The association never writes back to the
 * widget, and continuous change notification makes each edit refilter the group.
 */
package com.brimemex.eointerface;

import com.brimemex.eocontrol.EOKeyValueQualifier;
import com.brimemex.eocontrol.EOOrQualifier;
import com.brimemex.eocontrol.EOQualifier;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSMutableArray;
import com.brimemex.foundation._NSUtilities;

public class EOPickTextAssociation extends EOValueAssociation {
  public static final Class _CLASS = _NSUtilities._classWithFullySpecifiedName("com.brimemex.eointerface.EOPickTextAssociation");

  public EOPickTextAssociation(Object obj) {
    super(obj);
    setPrefersContinuousChangeNotification(true);
  }

  protected String[][] _aspectInfo() {
    return new String[][] {{"matchKey1", "A"} , {"matchKey2", "A"}, {"matchKey3", "A"} };
  }

  protected String displayValueAspect() { return null; }

  protected boolean _storeDisplayValue() {
    EOValueAssociation.ValuePlugin pt = (EOValueAssociation.ValuePlugin)widgetPlugin();
    if (pt != null) {
      Object value = pt.value();
      // A null widget value is treated as empty text, which leaves the qualifier null.
      String str = (value != null ? value.toString() : "");
      EOQualifier qual = null;
      if (str.length() != 0) {
        NSMutableArray quals = null;
        // For example, typing "ab" with keys name and city gives name like "*ab*" OR city like
        // "*ab*", both case-insensitive.
        String cmp = "*" + str + "*";
        NSArray aspects = aspects();
        String aspect, key;
        EOQualifier clause;
        int i = aspects.count();
        // Aspects are visited from last to first, so the last aspect's clause comes first in the
        // OR; aspects with no bound key add no clause.
        while (i-- > 0) {
          aspect = (String)aspects.objectAtIndex(i);
          key = displayGroupKeyForAspect(aspect);
          if (key != null) {
            clause = new EOKeyValueQualifier(key, EOQualifier.QualifierOperatorCaseInsensitiveLike, cmp);
            if (quals == null)
              quals = new NSMutableArray();
            quals.addObject(clause);
          }
        }
        if (quals != null)
          qual = new EOOrQualifier(quals);
      }
      // Only the "matchKey1" group is filtered, so all match keys are expected to refer to that
      // group.
      EODisplayGroup dg = displayGroupForAspect("matchKey1");
      if (dg != null) {
        dg.setQualifier(qual);
        dg.updateDisplayedObjects();
        // When the filter leaves rows but no selection, the first displayed row is selected.
        if ((dg.displayedObjects().count() > 0) && (dg.selectionIndexes().count() == 0))
          dg.setSelectionIndexes(new NSArray(_NSUtilities.IntegerForInt(0))); // Hardwired
      }
    }
    // Always reports success, including when no widget plugin exists.
    return true;
  }

  /**
   * Deliberately empty: the typed text is never overwritten from the group.
   */
  protected void _updateDisplayValue(boolean updateTextField) { }

  protected boolean _beginEditing() { return true; }

  /**
   * Ending an edit, whether continuous or final, reapplies the filter.
   */
  protected boolean _endEditing(boolean continuous) { return _storeDisplayValue(); }

  public String primaryAspect() { return "matchKey1"; }
}
