/*
 * Keeps a copy display group consistent with its parent group. Each change makes the copy use the
 * parent's data source, refetches whichever side did not change its contents, and copies the
 * selection across by identity. The parent is checked first, so when both sides changed, the
 * parent's contents and selection win.
 */
package com.brimemex.eointerface;

import com.brimemex.eocontrol.EOObserverCenter;
import com.brimemex.foundation._NSUtilities;

public class EOMasterCopyAssociation extends EOMasterAssociation {
  public static final Class _CLASS = _NSUtilities._classWithFullySpecifiedName("com.brimemex.eointerface.EOMasterCopyAssociation");

  public EOMasterCopyAssociation(Object obj) { super(obj); }

  protected void _connectionWasEstablished() {
    super._connectionWasEstablished();
    EOObserverCenter.addObserver(this,object());
  }

  protected void _connectionWasBroken() {
    super._connectionWasBroken();
    EOObserverCenter.removeObserver(this,object());
  }
// Shares the parent's data source and mirrors contents and selection between parent and copy
  public void subjectChanged() {
    EODisplayGroup parent = displayGroupForAspect("parent");
    EODisplayGroup copy = (EODisplayGroup)object();
    // The data source is reassigned on every change, so the copy follows a parent whose data
    // source is replaced.
    copy.setDataSource(parent.dataSource());
    if (parent.contentsChanged())
      copy.fetch();
    else if (copy.contentsChanged())
      parent.fetch();
    if (parent.selectionChanged()) {
      // Clearing first means objects selected before the copy are dropped rather than kept
      // alongside the parent's selection.
      copy.clearSelection();
      copy.selectObjectsIdenticalToSelectFirstOnNoMatch(parent.selectedObjects(), false);
    } else if (copy.selectionChanged()) {
      parent.clearSelection();
      parent.selectObjectsIdenticalToSelectFirstOnNoMatch(copy.selectedObjects(), false);
    }
  }
}
