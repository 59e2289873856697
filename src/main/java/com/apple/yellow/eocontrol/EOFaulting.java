/*
 * Declares a single willRead callback for faulting objects.
 */
package com.apple.yellow.eocontrol;

public interface EOFaulting {

    public abstract void willRead();
}
