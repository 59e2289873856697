/*
 * Declares an event type that can add a child event and list its collected events; both operations
 * are native, from libraries loaded on first use.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSRuntime;

public class EOAggregateEvent extends EOEvent {

  static {
    NSRuntime.loadLibrary("ObjCJava");
    NSRuntime.loadLibrary("FoundationJava");
    NSRuntime.loadLibrary("EOControlJava");
  }

  public EOAggregateEvent() { }

  protected EOAggregateEvent(boolean init, int dummy) {
    super(init, dummy);
  }

  public native void addEvent(EOEvent event);

  public native NSArray events();
}
