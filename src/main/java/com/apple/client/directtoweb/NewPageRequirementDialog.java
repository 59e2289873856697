/*
 * Alert shown when a dynamic page is requested without a concrete task and entity; dismissing it
 * reverts the panel to the previously selected page.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.utils.AlertDialog;

import java.awt.Frame;

@SuppressWarnings("serial")
class NewPageRequirementDialog extends AlertDialog {
    private final DynamicPagesPanel dynamicPagesPanel;

    NewPageRequirementDialog(DynamicPagesPanel dynamicPagesPanel, Frame frame, String message) {
        super(frame, message);
        this.dynamicPagesPanel = dynamicPagesPanel;
    }
    
    /**
     * Closes the alert, then has the panel reselect the page recorded before the latest selection.
     */
    public void okClicked() {
        super.okClicked();
        dynamicPagesPanel.cancel();
    }
}
