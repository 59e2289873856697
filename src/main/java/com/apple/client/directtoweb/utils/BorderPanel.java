package com.apple.client.directtoweb.utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Panel framed by a lowered border of the given width, with an optional title set into the top
 * edge. The insets keep the children clear of the border and the title.
 */
public class BorderPanel extends Panel {

    private static final int _padding = 4;
    private String _label = null;
    private int _border = 2;

    public void setLabel(String label) {
        _label = label;
        invalidate();
        repaint();
    }

    public void setBorder(int border) {
        _border = border;
        invalidate();
        repaint();
    }

    /**
     * Height of the title band at the top; without a title it is 0.
     */
    private int _labelHeight() {
        return (_label == null) ? 0 : getFontMetrics(Services.labelFont()).getHeight();
    }

    public Insets getInsets() {
        int side = _border + _padding;
        return new Insets(Math.max(_labelHeight(), side), side, side, side);
    }

    public void paint(Graphics g) {
        Dimension size = getSize();
        int top = _labelHeight() / 2;
        g.setColor(getBackground());
        for (int i = 0; i < _border; i++)
            g.draw3DRect(i, top + i, size.width - 1 - 2 * i, size.height - 1 - top - 2 * i, false);
        if (_label != null) {
            FontMetrics metrics = getFontMetrics(Services.labelFont());
            int x = _border + 2 * _padding;
            g.fillRect(x - 2, 0, metrics.stringWidth(_label) + 4, metrics.getHeight());
            g.setColor(Color.black);
            g.setFont(Services.labelFont());
            g.drawString(_label, x, metrics.getAscent());
        }
        super.paint(g);
    }
}
