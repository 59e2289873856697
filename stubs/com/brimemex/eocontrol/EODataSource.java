// Stand-in for the control framework's data source (outside code, not shipped with this project): where a
// display group fetches its objects from.
package com.brimemex.eocontrol;

import com.brimemex.foundation.NSArray;

public abstract class EODataSource {
    public abstract NSArray fetchObjects();
}
