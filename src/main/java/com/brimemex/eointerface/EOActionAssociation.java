/*
 * Runs an action method on every object selected in the display group bound to the "action"
 * aspect, optionally passing the object selected in the "argument" group. When a connection is
 * made and no argument group is bound, a no-argument selector is cached; otherwise the method is
 * looked up by reflection for each target at call time. Breaking the connection drops the cached
 * selector. Enablement requires at least one selected target and, when an argument group is bound,
 * a selected argument.
 */
package com.brimemex.eointerface;

import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSSelector;
import com.brimemex.foundation._NSReflectionUtilities;
import com.brimemex.foundation._NSUtilities;

import java.lang.reflect.Method;

public class EOActionAssociation extends EOActionWidgetAssociation {
  public static final Class _CLASS = _NSUtilities._classWithFullySpecifiedName("com.brimemex.eointerface.EOActionAssociation");

  private NSSelector _invocationSelector = null;

  public EOActionAssociation(Object obj) { super(obj); }

  protected String[][] _aspectInfo() {
    return new String[][]{ {"action", "A1M"} , {"argument", ""}, {"enabled", "A"} };
  }

  protected void _connectionWasEstablished() {
    super._connectionWasEstablished();
    // The selector is cached only when no argument group is bound, because then the call never
    // takes an argument; with an argument group it stays null and invokeAction resolves the method
    // per target.
    _invocationSelector = (displayGroupForAspect("argument") == null ? new NSSelector(displayGroupKeyForAspect("action"), _NSUtilities._NoClassArray) : null);
  }

  protected void _connectionWasBroken() {
    super._connectionWasBroken();
    _invocationSelector = null;
  }

  protected String _indexAspect() { return "action"; }

  public void invokeAction() {
    if (isEnabled()) {
      String actionKey;
      Method actionMethod;
      EODisplayGroup actionGroup = displayGroupForAspect("action");
      if (actionGroup != null) {
        EODisplayGroup argDG = displayGroupForAspect("argument");
        Object argument = (argDG == null ? null : argDG.selectedObject());
        // Without an argument group no arguments are passed; with one, a one-element array is
        // passed even if its selection is empty, so the argument may be null.
        Object[] arguments = (argDG == null) ? _NSUtilities._NoObjectArray : new Object[]{argument};
        NSArray objects = actionGroup.selectedObjects();
        int i = 0, count = objects.count();
        // For example, three selected targets and no argument group means the cached selector is
        // invoked three times with no arguments.
        while (i < count) {
          Object target = objects.objectAtIndex(i++);
          if (_invocationSelector != null)
            NSSelector._safeInvokeSelector(_invocationSelector, target, arguments);
          else {
            actionKey = displayGroupKeyForAspect("action");
            // The argument's runtime class, or null when nothing is selected, is used to find a
            // matching method on this target's class.
            actionMethod = _NSReflectionUtilities._keyManipulationMethod(target.getClass(), actionKey, (argument != null ? argument.getClass() : null), null);
            if (actionMethod != null)
              NSSelector._safeInvokeMethod(actionMethod, target, arguments);
            else
              throw new IllegalArgumentException("Cannot find an action method " + actionKey + " on target " + target + " which takes one argument");
          }
        }
      }
    }
  }

  protected boolean displayGroupSelectionsAllowEnabled() {
    EODisplayGroup actionGroup = displayGroupForAspect("action");
    // Enabled only if there is something to act on.
    if ((actionGroup == null) || (actionGroup.selectedObjects().count() <= 0))
      return false;
    EODisplayGroup argGroup = displayGroupForAspect("argument");
    return ((argGroup == null) || (argGroup.selectedObject() != null));
  }

  public String primaryAspect() { return "action"; }
}
