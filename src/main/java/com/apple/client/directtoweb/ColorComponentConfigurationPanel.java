package com.apple.client.directtoweb;

import com.apple.client.directtoweb.common.ComponentConfiguration;
import com.apple.client.directtoweb.utils.BorderPanel;
import com.apple.client.directtoweb.utils.ModifiableTextField;
import com.apple.client.directtoweb.utils.Services;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Hashtable;

/**
	<div>
		A color panel.
	</div>
	<div>
		This panel displays a field with the color, and three scrollbar components
		editing each subcolors' values (red, green and blue).
		These field returns a #rrggbb value affected to the key which was
		modified in the rules editor.
	</div>
	@see #colorFromString(String)
	@see #stringFromInts(int, int, int)
 */
public class ColorComponentConfigurationPanel extends ComponentConfigurationPanel
		implements AdjustmentListener {

    private ModifiableTextField _textField;
    
    // maximum is 255 plus the visible amount, so that 255 can be reached
    private Scrollbar _redScrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 10, 0, 265);
    private Scrollbar _greenScrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 10, 0, 265);
    private Scrollbar _blueScrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 10, 0, 265);
    private Canvas _colorWell = new ColorWell();

    /**
     * False while the scrollbars are being set from a configuration, so those changes don't
     * rewrite the text or mark the client dirty. It stays false until the first configuration is
     * shown.
     */
    private boolean _passUpdates = false;

	public void initialize(AssistantApplet assistant, Hashtable elementDescription, String ruleKey) {
		super.initialize(assistant, elementDescription, ruleKey);
		if (_ruleKey == null) {
			throw new IllegalArgumentException("no rule key provided in " + elementDescription);
		}

		setLayout(new GridBagLayout());
		Label l = Services.newLabel((String)elementDescription.get("title"));
		l.setFont(Services.listFont());
		Services.addToGridBag(this, l, 1, 1, 1, 1, GridBagConstraints.NONE,
												GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

		int inputSize=10; // the default size for the textfield

		// A missing "inputSize" makes parseInt throw NumberFormatException too, so the width falls
		// back to 10 with a warning.
		try { inputSize = Integer.parseInt((String)elementDescription.get("inputSize")); }
		catch (NumberFormatException e) {
			// just print a warning and use the default
			System.err.println("Invalid Integer found when creating a ColorComponentConfigurationPanel:"+elementDescription.get("inputSize"));
		}				
		_textField = new ModifiableTextField("", inputSize, assistant.clientSideDirty());
		// we may want to make it editable
		_textField.setEditable(false);
		Services.addToGridBag(this, _textField, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

		_redScrollbar.addAdjustmentListener(this);
		_redScrollbar.setBackground(Color.red);
		_greenScrollbar.addAdjustmentListener(this);
		_greenScrollbar.setBackground(Color.green);
		_blueScrollbar.addAdjustmentListener(this);
		_blueScrollbar.setBackground(Color.blue);

		Services.addToGridBag(this, _redScrollbar, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL,
													GridBagConstraints.CENTER, 0.5, 0.5, 1, 0, 0, 0);
		Services.addToGridBag(this, _greenScrollbar, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL,
													GridBagConstraints.CENTER, 0.5, 0.5, 1, 0, 0, 0);
		Services.addToGridBag(this, _blueScrollbar, 2, 4, 1, 1, GridBagConstraints.HORIZONTAL,
													GridBagConstraints.CENTER, 0.5, 0.5, 1, 0, 0, 0);

		BorderPanel colorPanel = new BorderPanel();
		colorPanel.setLayout(new GridBagLayout());
		colorPanel.setBorder(1);

		Services.addToGridBag(colorPanel, _colorWell, 1, 1, 1, 1, GridBagConstraints.BOTH,
													GridBagConstraints.CENTER, 0.5, 0.5, 9, 4, 9, 4);
		Services.addToGridBag(this, colorPanel, 1, 2, 1, 3, GridBagConstraints.NONE, GridBagConstraints.CENTER,
													0.5, 0.5, 0, 0, 0, 0);
	}


	/**
	 * Rebuilds "#rrggbb" from the three scrollbars, e.g. 255, 128, 0 gives "#ff8000". It then
	 * repaints the well and marks the client dirty.
	 */
	public void adjustmentValueChanged(AdjustmentEvent ae) {
		if(_passUpdates){
			_textField.setText(stringFromInts(_redScrollbar.getValue(), _greenScrollbar.getValue(),
												_blueScrollbar.getValue()));
			_colorWell.setBackground(colorFromString(_textField.getText()));
			_colorWell.repaint();
			assistant().clientSideDirty().newBoolean(true);
		}
	}
	
	/**
		Converts a #RRGGBB value to a java.awt.Color.
	 */
	public static Color colorFromString(String colorString) {
		// Null or empty means black.
		if(colorString==null || colorString.equals(""))
			return Color.black;

		// cut out the first character if it is #
		if(colorString.charAt(0) == '#')
			colorString = colorString.substring(1);

		// Reads the remaining digits as hex, e.g. "#ff8000" gives 0xFF8000. Bits above the low 24
		// are ignored by Color(int).
		return new Color(Integer.parseInt(colorString, 16));
	}

	/**
		Converts three integers representing the red, green, and blue value
		of a color to a #rrggbb string representation.
	 */
	public static String stringFromInts(int red, int green, int blue) {
		// Each component must be 0..255 so the parts don't overlap. For example, 1, 2, 3 gives
		// 0x010203, whose hex string "10203" is padded to "010203".
		int colorInt = (red << 16) + (green << 8) + blue;
		String colorString = Integer.toHexString(colorInt);
		if(colorString.length() < 6)
			colorString = zeros.substring(colorString.length()) + colorString;

		return "#"+colorString;
	}

    void newInspectedConfiguration(ComponentConfiguration componentConfiguration) {
    	super.newInspectedConfiguration(componentConfiguration);
		if (componentConfiguration != null && componentConfiguration.valueForKey(_ruleKey) != null) {
			_textField.setTextNoModify((String)componentConfiguration.valueForKey(_ruleKey));
			Color currentColor = Color.white;
			try {
				currentColor = colorFromString((String)componentConfiguration.valueForKey(_ruleKey));
			} catch (NumberFormatException e) {
				// we leave the default.
			}

			// Suspends the listener while the scrollbars move. The finally block turns it back on
			// even if a setter throws.
			_passUpdates = false;
		try {
			_redScrollbar.setValue(currentColor.getRed());
			_greenScrollbar.setValue(currentColor.getGreen());
			_blueScrollbar.setValue(currentColor.getBlue());
			_colorWell.setBackground(currentColor);
			_colorWell.repaint();
		} catch (Throwable e){
			return; // the finally clause will be executed
		} finally {
			_passUpdates = true;
		}
		}
		else {
			// An unset key is shown as black. Saving then writes "#000000" rather than leaving the
			// key unset.
			_textField.setTextNoModify("#000000");
		try {
			_redScrollbar.setValue(0);
			_greenScrollbar.setValue(0);
			_blueScrollbar.setValue(0);
			_colorWell.setBackground(Color.black);
			_colorWell.repaint();
		} catch (Throwable e){
			return; // the finally clause will be executed
		} finally {
			_passUpdates = true;
		}
		}

	}

	/**
	 * Stores whatever the read-only text field shows, which the scrollbars keep in "#rrggbb" form.
	 */
	void fillConfigurationWithUI() {
		if (configuration() != null) {
			configuration().takeValueForKey(_textField.getText(), _ruleKey);
		}
	}

	private static final String zeros = "000000";

}
