package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Action;
import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.ObjectList;

/**
 * Command that adds the action to the list, or replaces
 * it if the list already contains it.
 */
class ValidateActionCommand implements Command {
    ObjectList _list;
    Action _action;
    
    public ValidateActionCommand (ObjectList list, Action action) {
        _list = list;
        _action = action;
    }
    
    /**
     * Action equality compares label, task and entity. An equal action already in the list is
     * replaced by this instance instead of added twice.
     */
    public void doIt() {
        if (!_list.contains(_action))
            _list.addObject(_action);
        else _list.replaceObject(_action, _action);
    }
}
