import java.awt.Color;
import java.awt.Graphics;

import lp.motor.Application;
import lp.motor.Context;
import lp.motor.MouseHandler;

/**
 * The library's example: a dot that follows the pointer, red while a button is held.
 */
public class Demo implements Context {
	private MouseHandler handler;

	public void update(MouseHandler handler) {
		this.handler = handler;
	}

	public void render(Graphics g) {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, Application.getWidth(), Application.getHeight());
		g.setColor(handler.isPressed() ? Color.RED : Color.WHITE);
		g.fillOval(handler.getPosition().x - 10, handler.getPosition().y - 10, 20, 20);
	}

	public static void main(String[] args) {
		Application.start(320, 240, "Demo", 50, new Demo());
	}
}
