// Stand-in for the Objective-C foundation framework's immutable byte buffer, seen through the Java bridge (outside code, not
// shipped with this project). Type name only.
package com.apple.cocoa.foundation;

public class NSData extends NSObject {
}
