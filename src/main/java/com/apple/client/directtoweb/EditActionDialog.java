/*
 * Modal dialog for editing an action's label, task and entity. Its fields are prefilled from the
 * action's three fields, in that order. On OK the edited values are written back into the same
 * Action object before the caller's command runs.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Action;
import com.apple.client.directtoweb.utils.Command;
import com.apple.client.directtoweb.utils.OkCancelDialog;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.TextField;

@SuppressWarnings("serial")
class EditActionDialog extends OkCancelDialog {
    private TasksPanel _tasksPanel;
    private EntitiesPanel _entitiesPanel;
    private TextField _actionLabel = new TextField();
    private Command _okCommand;
    private Action _action;

    EditActionDialog(Frame frame, Action action, AssistantApplet assistant, Command okCommand) {
        super(frame, "Edit Action", true);
        _okCommand = okCommand;
        _action = action;

        Services.addToGridBag(dialogPanel(), _actionLabel, 1, 1, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1 , 0, 5, 5, 5, 5);      
        // Both panels are built in non-synchronizing mode, so picking in them does not trigger the
        // assistant's newContext(). For EntitiesPanel, a pick marks the client side dirty instead.
        _tasksPanel = new TasksPanel(assistant, false);
        Services.addToGridBag(dialogPanel(), _tasksPanel, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1, 1, 5, 5, 0, 5);
        _entitiesPanel = new EntitiesPanel(assistant, false);
        Services.addToGridBag(dialogPanel(), _entitiesPanel, 2, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1, 1, 5, 5, 5, 5);

        // Expects at least three elements: label at 0, task at 1, entity at 2.
        String[] actionFields = action.getFields();
        _actionLabel.setText(actionFields[0]);
        _tasksPanel.selectTask(actionFields[1]);
        _entitiesPanel.selectEntity(actionFields[2]);

        pack();
    }

    /**
     * The action is updated before the dialog closes and before okCommand runs, so the command
     * sees the new values.
     */
    public void okClicked() {
        _action.setFields(_actionLabel.getText(), _tasksPanel.selectedTask(), _entitiesPanel.selectedEntity());
        super.okClicked();
        _okCommand.doIt();
    }
}
