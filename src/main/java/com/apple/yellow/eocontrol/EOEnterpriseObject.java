/*
 * Declares an empty interface, with no methods, that types implement only to be marked.
 */
package com.apple.yellow.eocontrol;

public interface EOEnterpriseObject {
}
