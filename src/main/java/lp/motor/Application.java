package lp.motor;

import java.awt.Insets;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

/**
 * Creates an application using the passed in height, width and title,
 * shows it in a JFrame and runs the update and render loop.
 */
public class Application {
	private static Context context;
	private static String title;
	private static int height;
	private static int width;
	private static float fps;
	
	private JFrame frame;
	private MouseHandler handler;
	private BufferedImage backBuffer;
	private Insets insets;
	
	private boolean running = true;

	/**
	 * Create new application window with the set
	 * width and title, a back buffer of the set
	 * width and height, and a mouse handler
	 */
	private Application(){
		frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The frame is packed first so that getInsets returns the real border sizes.
		frame.pack();
		insets = frame.getInsets();
		// The borders are added so the drawable area is exactly width by height, matching the back
		// buffer.
		frame.setSize(insets.left + width + insets.right,  insets.top + height + insets.bottom);
		backBuffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		frame.setTitle(title);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		handler = new MouseHandler();
		frame.addMouseListener(handler);
	}
	
	public static void start(int width, int height, String title, float fps, Context context){
		Application.width = width;
		Application.height = height;
		Application.title = title;
		Application.context = context;
		Application.fps = fps;
		// The constructor reads the static fields, so they must be set before this line.
		new Application().run();
	}
	/**
	 * Inifinte Loop that calls rendering frame and also calls mouse handler
	 */
	private void run(){
		while(running){
			long time = System.currentTimeMillis();
			context.update(handler);
			context.render(backBuffer.getGraphics());
			//Renders the elements onto the screen
			frame.getGraphics().drawImage(backBuffer, insets.left, insets.top, frame);
			
			// getMousePosition is null while the pointer is outside the frame.
			Point position = frame.getMousePosition();
			if(position != null)
				handler.update(position);
			long elapsed = System.currentTimeMillis() - time;
			
			
			if((1000/fps)-elapsed > 0){
				try {
					// With fps 50 and elapsed 0 this sleeps 20 ms; the cast truncates fractions.
					Thread.sleep((long) ((1000/fps) - elapsed));
				} catch (InterruptedException e) {
				}
			}
			
			
		}
		frame.setVisible(false);
	}

	public static int getWidth() {
		return width;
	}
	public static int getHeight() {
		return height;
	}
}
