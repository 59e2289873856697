/*
 * One shared inspector frame that shows one panel at a time through a CardLayout whose cards are
 * keyed by title. Panels given while the window is hidden are kept pending and placed when show()
 * is called. Closing the window hides it, so the single instance can be shown again.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.utils.Decorator;
import com.apple.client.directtoweb.utils.Services;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

public class InspectorWindow extends Frame {
    /**
     * Cards are looked up by the title passed with each panel.
     */
    CardLayout _cardLayout = new CardLayout();
    private static InspectorWindow _inspectorWindowInstance = null;
    private NothingToInspectPanel _nothingToInspectPanel = new NothingToInspectPanel();
    private Panel _inspectionPanel = null;
    private String _pendingTitle;
    private Panel _pendingPanel;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static InspectorWindow inspectorWindowInstance() {
        if (_inspectorWindowInstance == null) _inspectorWindowInstance = new InspectorWindow();
        return _inspectorWindowInstance;
    }
    
    private InspectorWindow() {
        super();
        setLayout(_cardLayout);
        // Runs while the frame is not yet visible, so the placeholder panel is only stored as
        // pending and appears on the first show().
        inspectNothing();
        resize(300, 300);
        setTitle("Inspector");
        Decorator.defaultDecorator().upperRightAlign(this);
    }

    /**
     * A white background is replaced by the shared application background colour; other colours,
     * and null, pass through.
     */
    public Color getBackground() {
        Color color = super.getBackground();
        if (color != null && color.equals(Color.white)) color = Services.backgroundColor();
        return color;
    }

	public void inspectNothing() {
	    inspect(_nothingToInspectPanel, "No Information available");
	}
	
    public void inspect(Panel panel, String title) {
        // The panel is added to the card layout only if it differs from the
        // current one. While the inspector is hidden, the panel is kept pending
        // until show() is called.
	    if (isVisible()) {
		    if (_inspectionPanel != panel) {
		        add(title, panel);
		        _inspectionPanel = panel;
		    }
		    _cardLayout.show(this, title);
		    pack();
	    } else {
	        _pendingTitle = title;
	        _pendingPanel = panel;
	    }
    }
    
    public void show() {
        // same as inspect, just delayed until the inspector is visible
        if (_pendingPanel != null) {
            if (_inspectionPanel != _pendingPanel) {
		        add(_pendingTitle, _pendingPanel);
		        _inspectionPanel = _pendingPanel;
		    }
		    _cardLayout.show(this, _pendingTitle);
		    pack();
		    // Pending values are cleared so a later show() does not place the same panel again.
		    _pendingTitle = null;
		    _pendingPanel = null;
        }
        super.show();
    }

    public boolean handleEvent(Event event) {
        // Hiding instead of disposing keeps the single instance usable.
        if (event.id == Event.WINDOW_DESTROY) {
            setVisible(false);
            return true;
        } else return super.handleEvent(event); 
    }
}
