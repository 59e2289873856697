/*
 * Wraps a native lock whose reading and writing sides each have lock and unlock calls plus try
 * variants returning a boolean; suspendReaderLocks and retrieveReaderLocks form a further pair.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;

public class EOMultiReaderLock extends NSObject {

    static {
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
    }

    public native void lockForReading();

    public native void unlockForReading();

    public native void lockForWriting();

    public native void unlockForWriting();

    public native void suspendReaderLocks();

    public native void retrieveReaderLocks();

    public native boolean tryLockForWriting();

    public native boolean tryLockForReading();

    protected EOMultiReaderLock(boolean nativeConstruct, int dummy) { super(nativeConstruct, dummy); }

    /**
     * The no-argument constructor makes no init call of its own.
     */
    public EOMultiReaderLock() {}
}
