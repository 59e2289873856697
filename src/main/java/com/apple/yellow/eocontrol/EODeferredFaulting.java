/*
 * Extends EOFaulting with one relationship-read hook that takes and returns Object.
 */
package com.apple.yellow.eocontrol;

public interface EODeferredFaulting extends EOFaulting {

  Object willReadRelationship(Object relationship);
}
