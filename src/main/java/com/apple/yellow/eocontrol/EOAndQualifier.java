/*
 * A qualifier that combines an array of qualifiers. Evaluation, binding substitution and key
 * validation are all native code from the libraries that the static block loads.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSRuntime;

public class EOAndQualifier extends EOQualifier implements EOQualifierEvaluation {

  static {
    NSRuntime.loadLibrary("ObjCJava");
    NSRuntime.loadLibrary("FoundationJava");
    NSRuntime.loadLibrary("EOControlJava");
  }

  public EOAndQualifier() { }

  protected EOAndQualifier(boolean init, int dummy) {
    super(init, dummy);
  }

  /**
   * The superclass constructor runs first with (false, 0); only after it has run does the native
   * initializer receive the qualifier array.
   */
  public EOAndQualifier(NSArray qualifiers) {
    super(false, 0);
    initWithQualifierArray(qualifiers);
  }

  public native NSArray qualifiers();

  public native EOQualifier qualifierWithBindings(NSDictionary bindings,
      boolean requiresAllVariables);

  public native Throwable validateKeysWithRootClassDescription(
      EOClassDescription classDescription);

  public native boolean evaluateWithObject(Object object);

  private native void initWithQualifierArray(NSArray qualifiers);

}
