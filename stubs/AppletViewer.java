/*
 * Stand-in for an applet host (JDK 17 has no appletviewer), not part of the program: it makes the
 * applet named on the command line, puts it in a frame, calls init() and start(), and shows it.
 * Run from source beside the built classes:
 *   java -cp target/classes stubs/AppletViewer.java be.ralbenix.AppletMain
 */
import java.applet.Applet;

import javax.swing.JFrame;

public class AppletViewer {
	public static void main(String[] args) throws Exception {
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		JFrame frame = new JFrame(args[0]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		applet.init();
		applet.start();
		frame.setSize(400, 200);
		frame.setVisible(true);
	}
}
