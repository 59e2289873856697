package com.apple.client.directtoweb.utils;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;

/**
 * Shared helpers of the assistant applets: grid bag placement, fonts and labels, the registered
 * applet and the resource manager that loads images and names the server host.
 */
public class Services {

    private static Applet _applet = null;
    private static ResourceManager _resourceManager = null;
    private static Font _labelFont = new Font("Helvetica", Font.PLAIN, 12);
    private static Font _listFont = new Font("Helvetica", Font.PLAIN, 11);
    private static Color _backgroundColor = Color.lightGray;

    /**
     * Adds the component to a container laid out by a GridBagLayout. The four last values are the
     * insets: top, left, bottom and right.
     */
    public static void addToGridBag(Container container, Component component, int gridx, int gridy,
                                    int gridwidth, int gridheight, int fill, int anchor,
                                    double weightx, double weighty,
                                    int top, int left, int bottom, int right) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        constraints.gridwidth = gridwidth;
        constraints.gridheight = gridheight;
        constraints.fill = fill;
        constraints.anchor = anchor;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
        constraints.insets = new Insets(top, left, bottom, right);
        container.add(component, constraints);
    }

    public static void registerApplet(Applet applet) {
        _applet = applet;
    }

    public static Applet getApplet() {
        return _applet;
    }

    /**
     * The resource manager set by newResourceManager. When none was set, one is made for the
     * registered applet and its default resource place.
     */
    public static ResourceManager resourceManager() {
        if (_resourceManager == null)
            _resourceManager = new ResourceManager(_applet, (String) null);
        return _resourceManager;
    }

    public static ResourceManager resourceManagerCanBeNull() {
        return _resourceManager;
    }

    public static void newResourceManager(ResourceManager resourceManager) {
        _resourceManager = resourceManager;
    }

    /**
     * The first Frame among the component and its parents, or null when there is none.
     */
    public static Frame getFrame(Component component) {
        while (component != null && !(component instanceof Frame))
            component = component.getParent();
        return (Frame) component;
    }

    public static Color backgroundColor() {
        return _backgroundColor;
    }

    /**
     * Wraps the text at spaces into lines of at most lineLength characters; a longer word is cut.
     * Existing line breaks are kept. For example, ("one two three", 7) gives "one two\nthree".
     */
    public static String breakDown(String text, int lineLength) {
        if (text == null)
            return null;
        StringBuffer result = new StringBuffer(text.length() + 16);
        int lineStart = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == '\n') {
                _breakLine(text.substring(lineStart, i), lineLength, result);
                if (i < text.length())
                    result.append('\n');
                lineStart = i + 1;
            }
        }
        return result.toString();
    }

    private static void _breakLine(String line, int lineLength, StringBuffer result) {
        while (line.length() > lineLength) {
            int cut = line.lastIndexOf(' ', lineLength);
            if (cut <= 0) {
                result.append(line.substring(0, lineLength)).append('\n');
                line = line.substring(lineLength);
            } else {
                result.append(line.substring(0, cut)).append('\n');
                line = line.substring(cut + 1);
            }
        }
        result.append(line);
    }

    public static Label newLabel(String text) {
        Label label = new Label(text);
        label.setFont(_labelFont);
        return label;
    }

    public static Label newBoldLabel(String text) {
        Label label = new Label(text);
        label.setFont(new Font(_labelFont.getName(), Font.BOLD, _labelFont.getSize()));
        return label;
    }

    public static Label newItalicLabel(String text) {
        Label label = new Label(text);
        label.setFont(new Font(_labelFont.getName(), Font.ITALIC, _labelFont.getSize()));
        return label;
    }

    public static Checkbox newCheckbox(String text, CheckboxGroup group, boolean state) {
        Checkbox checkbox = new Checkbox(text, group, state);
        checkbox.setFont(_labelFont);
        return checkbox;
    }

    public static Font listFont() {
        return _listFont;
    }

    public static Font labelFont() {
        return _labelFont;
    }
}
