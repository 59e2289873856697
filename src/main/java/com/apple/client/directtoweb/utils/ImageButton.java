package com.apple.client.directtoweb.utils;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Button showing an image inside a raised border of borderWidth pixels; the border is lowered
 * while the mouse is held down. Releasing the mouse over an enabled button calls the action
 * listeners and then posts an ACTION_EVENT, so the action() methods of the parents see the
 * click too. With a border width of 0 only the image moves by one pixel while pressed.
 */
public class ImageButton extends ImageLabel {

    private int _borderWidth = 2;
    private boolean _pressed = false;
    private ActionListener _actionListener = null;

    public ImageButton(Image image) {
        super(image);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void setBorderWidth(int borderWidth) {
        _borderWidth = borderWidth;
        invalidate();
        repaint();
    }

    public synchronized void addActionListener(ActionListener listener) {
        _actionListener = AWTEventMulticaster.add(_actionListener, listener);
    }

    public void paint(Graphics g) {
        Dimension size = getSize();
        g.setColor(getBackground());
        for (int i = 0; i < _borderWidth; i++)
            g.draw3DRect(i, i, size.width - 1 - 2 * i, size.height - 1 - 2 * i, !_pressed);
        if (_image != null) {
            Dimension image = imageSize();
            int shift = _pressed ? 1 : 0;
            g.drawImage(_image, (size.width - image.width) / 2 + shift,
                    (size.height - image.height) / 2 + shift, this);
        }
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(size.width + 2 * _borderWidth + 1, size.height + 2 * _borderWidth + 1);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled()) {
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                _pressed = true;
                repaint();
            } else if (e.getID() == MouseEvent.MOUSE_RELEASED && _pressed) {
                _pressed = false;
                repaint();
                if (contains(e.getX(), e.getY()))
                    fireAction();
            }
        }
        super.processMouseEvent(e);
    }

    private void fireAction() {
        ActionListener listener = _actionListener;
        if (listener != null)
            listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        postEvent(new Event(this, Event.ACTION_EVENT, null));
    }
}
