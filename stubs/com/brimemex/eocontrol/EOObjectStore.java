// Stand-in for the control framework's object store (outside code, not shipped with this project): only the
// type, the common base of the stores an editing context can have as its parent.
package com.brimemex.eocontrol;

public abstract class EOObjectStore {
}
