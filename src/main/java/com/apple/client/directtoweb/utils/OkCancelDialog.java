/*
 * Puts a grid-bag content panel in the centre and the buttons right-aligned below it. OK clicks
 * reach okClicked; Cancel clicks and window closing reach cancelAction. By default both methods
 * dispose the dialog.
 */
package com.apple.client.directtoweb.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog with a content panel above a row of OK and, optionally, Cancel buttons. Subclasses fill
 * dialogPanel() through Services.addToGridBag and override okClicked and cancelAction, calling
 * super to close the dialog. Closing the window counts as Cancel.
 */
public class OkCancelDialog extends Dialog implements ActionListener {

    private Panel _dialogPanel = new Panel();
    private Button _okButton = new Button("OK");
    private Button _cancelButton = new Button("Cancel");

    public OkCancelDialog(Frame parent, String title, boolean modal) {
        // Cancel is shown by default.
        this(parent, title, true, modal);
    }

    public OkCancelDialog(Frame parent, String title, boolean showCancel, boolean modal) {
        super(parent, title, modal);
        setLayout(new BorderLayout());
        _dialogPanel.setLayout(new GridBagLayout());
        add("Center", _dialogPanel);

        Panel buttonsPanel = new Panel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Without Cancel, that button is never added or listened to, so only OK or closing the
        // window ends the dialog.
        if (showCancel) {
            // Added before OK, so in the right-aligned row Cancel sits to the left of OK.
            buttonsPanel.add(_cancelButton);
            _cancelButton.addActionListener(this);
        }
        buttonsPanel.add(_okButton);
        _okButton.addActionListener(this);
        add("South", buttonsPanel);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window goes through cancelAction, so a subclass override runs here
                // too, not only on the button.
                cancelAction();
            }
        });
    }

    public Panel dialogPanel() {
        return _dialogPanel;
    }

    public void actionPerformed(ActionEvent event) {
        // Buttons are told apart by identity; an event from any other source does nothing.
        if (event.getSource() == _okButton)
            okClicked();
        else if (event.getSource() == _cancelButton)
            cancelAction();
    }

    public void okClicked() {
        dispose();
    }

    public void cancelAction() {
        dispose();
    }
}
