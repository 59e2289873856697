/*
 * Alert shown when the selected named configuration cannot be deleted; dismissing it also puts the
 * panel's choice back to the page selected before.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.utils.AlertDialog;

import java.awt.Frame;

@SuppressWarnings("serial")
class CannotDeletePageDialog extends AlertDialog {
    private final DynamicPagesPanel dynamicPagesPanel;

    CannotDeletePageDialog(DynamicPagesPanel dynamicPagesPanel, Frame frame, String message) {
        super(frame, message);
        this.dynamicPagesPanel = dynamicPagesPanel;
    }
    
    /**
     * Closes the alert first, then asks the panel to reselect the page it recorded before the last
     * selection change.
     */
    public void okClicked() {
        super.okClicked();
        dynamicPagesPanel.cancel();
    }
}
