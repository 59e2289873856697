// Stand-in for the Objective-C foundation framework's undo manager, seen through the Java bridge (outside code, not
// shipped with this project). Type name only.
package com.apple.cocoa.foundation;

public class NSUndoManager extends NSObject {
}
