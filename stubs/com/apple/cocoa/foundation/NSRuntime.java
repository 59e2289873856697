// Stand-in for the Objective-C bridge's runtime class (outside code, not shipped with this project).
// loadLibrary loads the native library where it is present; where it is not, the natives stay unbound,
// so the Java side still runs and a native call throws UnsatisfiedLinkError.
package com.apple.cocoa.foundation;

public class NSRuntime {
    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            return;
        }
    }
}
