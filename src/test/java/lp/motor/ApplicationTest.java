/*
 * Launches the application on a daemon thread with a context that keeps the mouse handler passed
 * to each update and, on each render, paints the drawable area red and counts the call. Setup
 * waits for the frame titled "Test" to show, then records the insets. The tests read the screen
 * and drive the mouse through a Robot, and the static fields carry state from setup into them.
 */
package lp.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the application once, as a caller would, and checks its window, loop and mouse handler.
 */
public class ApplicationTest {
	/**
	 * Volatile because the application's thread writes these fields and the test thread reads
	 * them.
	 */
	private static volatile MouseHandler handler;
	private static volatile int renders;
	private static Frame frame;
	private static Point origin;
	private static Robot robot;

	@BeforeClass
	public static void start() throws Exception {
		robot = new Robot();
		Thread thread = new Thread(() -> Application.start(200, 100, "Test", 50, new Context() {
			public void update(MouseHandler h) {
				handler = h;
			}

			public void render(Graphics g) {
				robot.delay(15);
				g.setColor(Color.RED);
				g.fillRect(0, 0, Application.getWidth(), Application.getHeight());
				renders++;
			}
		}));
		thread.setDaemon(true);
		thread.start();
		waitFor(() -> Frame.getFrames().length > 0 && "Test".equals(Frame.getFrames()[0].getTitle()) && Frame.getFrames()[0].isShowing());
		frame = Frame.getFrames()[0];
		// On a bare X server the frame's place can be stale.
		frame.setLocation(9, 9);
		// The drawable area's top left corner, in frame coordinates.
		origin = new Point(frame.getInsets().left, frame.getInsets().top);
	}

	/**
	 * Polls up to 100 times, 50 ms apart (about five seconds), then asserts, so a condition that
	 * never holds fails the test.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void startShowsRenderedFrames() throws Exception {
		Point corner = frame.getLocationOnScreen();
		// Offsets 199 and 99 name the last pixel of the 200 by 100 drawable area, shifted by the
		// frame's screen position and insets.
		waitFor(() -> robot.getPixelColor(corner.x + origin.x + 199, corner.y + origin.y + 99).equals(Color.RED));
		int rendered = renders;
		Thread.sleep(2000);
		// More than 80 renders in 2000 ms means over 40 per second.
		assertTrue(renders - rendered > 80);
	}

	@Test
	public void mouseReportsPositionAndButton() throws Exception {
		Point corner = frame.getLocationOnScreen();
		Point inside = new Point(origin.x + 50, origin.y + 30);
		robot.mouseMove(corner.x + inside.x, corner.y + inside.y);
		// The expected point includes the insets, so the handler must report positions in frame
		// coordinates.
		waitFor(() -> handler.getPosition().equals(inside));
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		waitFor(() -> handler.isPressed());
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		waitFor(() -> !handler.isPressed());
		// Outside the window the last position stays.
		robot.mouseMove(0, 0);
		Thread.sleep(200);
		assertEquals(inside, handler.getPosition());
	}
}
