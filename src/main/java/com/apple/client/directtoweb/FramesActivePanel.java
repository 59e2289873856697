/*
 * Two-entry list choosing whether a page opens in a top-level window or inside a frame, driven by
 * the settings' page configuration. Its two constants serve as both the visible labels and the
 * selected values. As in EntitiesPanel, a user pick either triggers the assistant's newContext()
 * or marks the client side dirty, depending on the mode.
 */
package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.Settings;
import com.apple.client.directtoweb.mvc.ObservableBoolean;
import com.apple.client.directtoweb.utils.ObjectList;
import com.apple.client.directtoweb.utils.Services;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FramesActivePanel extends Panel implements ItemListener {
	public final static String insideFrameKey = "Inside Frame";
	public final static String topLevelWindowKey = "Top Level Window";
	private ObjectList _framesList = new ObjectList(2, false, null);
    private AssistantApplet _assistant;
    public boolean _synchronizeAssistant;
    public ObservableBoolean _dirty;

    FramesActivePanel(AssistantApplet assistant) {
        this(assistant, true);
    }
    
    FramesActivePanel(AssistantApplet assistant, boolean synchronizeAssistant) {
        _assistant = assistant;
        _synchronizeAssistant = synchronizeAssistant;
        setLayout(new GridBagLayout());
		_framesList.addObject(topLevelWindowKey);
		_framesList.addObject(insideFrameKey);
        Services.addToGridBag(this, Services.newLabel("Frame"), 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1, 0, 0, 0, 3, 0);
        Services.addToGridBag(this, _framesList, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1, 1, 0, 0, 0, 0);
        newSettings(assistant.settings());

        _framesList.addItemListener(this);
        if (!_synchronizeAssistant) _dirty = _assistant.clientSideDirty();
    }

    /**
     * A frame value of "1" selects inside-frame. Any other value, including null, selects
     * top-level window. Null settings change nothing.
     */
    void newSettings(Settings settings) {
        if (settings != null) {
		  if (settings.pageConfiguration.frame() != null && settings.pageConfiguration.frame().equals("1"))
		     _framesList.selectObject(insideFrameKey);
		  else
		  _framesList.selectObject(topLevelWindowKey);
        }
    }
	
    /**
     * The listener is attached in the constructor only after newSettings(), so the initial
     * selection is set before it.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (_synchronizeAssistant) _assistant.newContext();
            if (_dirty != null) _dirty.newBoolean(true);
        }
    }
}
