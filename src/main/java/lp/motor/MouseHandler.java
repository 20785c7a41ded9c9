package lp.motor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Keeps where the pointer was last over the frame and whether a mouse button is held.
 */
public class MouseHandler extends MouseAdapter {
	private volatile Point position = new Point();
	private volatile boolean pressed;

	public void update(Point position){
		this.position = position;
	}

	public Point getPosition() {
		return position;
	}

	public boolean isPressed() {
		return pressed;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		pressed = true;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pressed = false;
	}
}
