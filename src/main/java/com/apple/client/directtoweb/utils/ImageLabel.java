package com.apple.client.directtoweb.utils;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Shows one image with margin pixels of background around it. The image is loaded before the
 * label is sized; a null image or one that fails to load shows nothing.
 */
public class ImageLabel extends Canvas {

    public int margin = 0;
    protected Image _image;

    public ImageLabel(Image image) {
        _image = image;
        if (image != null) {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(image, 0);
            try {
                tracker.waitForID(0);
            } catch (InterruptedException e) {}
        }
    }

    /**
     * The size of the image, or 0 by 0 when there is no image to show.
     */
    protected Dimension imageSize() {
        if (_image == null)
            return new Dimension(0, 0);
        return new Dimension(Math.max(_image.getWidth(this), 0), Math.max(_image.getHeight(this), 0));
    }

    /**
     * Draws the image centred in the label.
     */
    public void paint(Graphics g) {
        if (_image != null) {
            Dimension size = getSize();
            Dimension image = imageSize();
            g.drawImage(_image, (size.width - image.width) / 2, (size.height - image.height) / 2, this);
        }
    }

    public Dimension getPreferredSize() {
        Dimension image = imageSize();
        return new Dimension(image.width + 2 * margin, image.height + 2 * margin);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
