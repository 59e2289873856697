// Stand-in for the Objective-C foundation framework's archiving coder, seen through the Java bridge (outside code, not
// shipped with this project). Type name only.
package com.apple.cocoa.foundation;

public class NSCoder extends NSObject {
}
