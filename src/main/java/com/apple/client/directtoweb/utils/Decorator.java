package com.apple.client.directtoweb.utils;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Places windows at fractions of the screen size. The dispatch counters live in the instance, so
 * windows cascade only when they share one Decorator, such as defaultDecorator.
 */
public class Decorator {

    private int xOffset = 15;
    private int yOffset = 50;
 
 // Number of windows already placed by each dispatch method, so that a new
 // window is shifted by the offsets and does not exactly cover an old one.
 // A counter goes back to zero once the window would leave the allowed area.
    private int alreadyDispatchedFromCenter = 0;
    private int alreadyDispatchedTopLeftCorner = 0;
    private int alreadyDispatchedBottomRightCorner = 0;
    
    public void center(Window aFrame) {
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	// On a 1280x1024 screen, a 400x300 window goes to (440, 362).
	Point nextPoint = new Point(dim.width * 50/100, dim.height * 50/100);
	nextPoint.translate(-aFrame.getBounds().width/2, -aFrame.getBounds().height/2);
	aFrame.setLocation(nextPoint.x, nextPoint.y);
    }

    public void upperRightAlign(Window aFrame) {
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	Point nextPoint = new Point(dim.width * 95/100, 0);
	nextPoint.translate(-aFrame.getBounds().width, 0);
	aFrame.setLocation(nextPoint.x, nextPoint.y);
    }
    
    public void dispatchFromCenter(Window aFrame) {
    Dimension theSize;
	Dimension screenDimensions = Toolkit.getDefaultToolkit().getScreenSize();
	Point nextPoint = new Point(screenDimensions.width * 25/100, screenDimensions.height * 25/100);
	// The n-th window is shifted n*15 pixels right and n*50 pixels down. For example, the third
	// window (n = 2) moves by (30, 100).
	nextPoint.translate(alreadyDispatchedFromCenter * xOffset, alreadyDispatchedFromCenter * yOffset);
	aFrame.setLocation(nextPoint.x, nextPoint.y);
	theSize = aFrame.getSize();
	// The window has already been placed here, so the window that crosses a limit still shows at
	// this spot. Only the next window restarts from the base point.
	if ((nextPoint.x > (screenDimensions.width * 65/100)) 
	    || (nextPoint.y > (screenDimensions.height * 65/100))
	    || ((nextPoint.x + theSize.width) > (screenDimensions.width * 90/100))
	    || ((nextPoint.y + theSize.height) > (screenDimensions.height * 90/100))) {
	    alreadyDispatchedFromCenter = 0;
	} else {
	    alreadyDispatchedFromCenter++;
	}
    }

/** this is used for dealing only with top-left alignments.
    @param aFrame the frame to dispatch.
*/
    public void dispatchFromTopLeftCorner(Window aFrame) {
    Dimension theSize;
	Dimension screenDimensions = Toolkit.getDefaultToolkit().getScreenSize();
	Point nextPoint = new Point(screenDimensions.width * 5/100, screenDimensions.height * 5/100);
	nextPoint.translate(alreadyDispatchedTopLeftCorner * xOffset, alreadyDispatchedTopLeftCorner * yOffset);
	aFrame.setLocation(nextPoint.x, nextPoint.y);
	theSize = aFrame.getSize();
	if ((nextPoint.x > screenDimensions.width * 65/100) 
	    || (nextPoint.y > screenDimensions.height * 65/100)
	    || (nextPoint.x + theSize.width > screenDimensions.width * 90/100)
	    || (nextPoint.y + theSize.height > screenDimensions.height * 90/100)) {
	    alreadyDispatchedTopLeftCorner = 0;
	} else {
	    alreadyDispatchedTopLeftCorner++;
	}
    }

    public void dispatchFromBottomRightCorner(Window aFrame) {
    Dimension theSize;
	Dimension screenDimensions = Toolkit.getDefaultToolkit().getScreenSize();
	Point nextPoint = new Point(screenDimensions.width * 98/100, screenDimensions.height * 98/100);
	// Cascades up and left, keeping the window's bottom-right corner at 98% of the screen, minus
	// the offsets.
	nextPoint.translate(- (alreadyDispatchedBottomRightCorner * xOffset), - (alreadyDispatchedBottomRightCorner * yOffset));
	theSize = aFrame.getSize();
	nextPoint.translate(-theSize.width, -theSize.height);
	aFrame.setLocation(nextPoint.x, nextPoint.y);
	// The counter restarts only once the window's left or top edge would fall off the screen.
	if ((nextPoint.x < 0)
	    || (nextPoint.y < 0)) {
	    alreadyDispatchedBottomRightCorner = 0;
	} else {
	    alreadyDispatchedBottomRightCorner++;
	}
    }

    private static Decorator theDefaultDecorator = null;
    private static Decorator theDecorator;
    
    /** Shortcut method for getting the shared default decorator, created on first use.
     @return the default decorator.
     */
    public static Decorator defaultDecorator() {
        if (theDefaultDecorator == null) {
	    theDefaultDecorator = new Decorator();
	}
	return theDefaultDecorator;
    }
}
