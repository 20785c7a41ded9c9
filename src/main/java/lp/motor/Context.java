package lp.motor;

import java.awt.Graphics;

/**
 * What the application updates and renders each frame; the caller (a game) implements it.
 */
public interface Context {
	void update(MouseHandler handler);
	void render(Graphics g);
}
