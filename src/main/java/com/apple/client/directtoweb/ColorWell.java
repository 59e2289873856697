/*
 * Fills the whole canvas with its background colour, then frames it, and asks layouts for a fixed
 * 30 by 30 pixels.
 */
package com.apple.client.directtoweb;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Swatch that shows its background colour inside a thin black frame.
 */
class ColorWell extends Canvas {

    public void paint(Graphics g) {
        Dimension d = getSize();
        g.setColor(getBackground());
        g.fillRect(0, 0, d.width, d.height);
        g.setColor(Color.black);
        // drawRect covers width+1 by height+1 pixels, so the minus one keeps the right and bottom
        // edges of the frame inside the canvas.
        g.drawRect(0, 0, d.width - 1, d.height - 1);
    }

    public Dimension getPreferredSize() {
        return new Dimension(30, 30);
    }

    public Dimension getMinimumSize() {
        // Matching the preferred size stops layouts from shrinking the swatch below 30 by 30.
        return getPreferredSize();
    }
}
