// Stand-in for the Java bridge's method selector (outside code, not shipped with this project). Type name only.
package com.apple.cocoa.foundation;

public class NSSelector {
}
